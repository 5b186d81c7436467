/*
 * Tests the nine tab (bottom tab 2) and its two gather list screens. titles reads goods titles
 * straight from a RecyclerView adapter by creating and binding a holder for every position, so it
 * also sees rows that are not laid out. page gets a pager page's list through the adapter.
 * addNineTab adds a fourth tab to the server's data, so a later refresh shows whether it reloaded.
 * The tests cover a push that opens a given tab, paging and refresh, and a pull gesture on the
 * shown page. They also cover the gather lists, with error, reload, refresh and back.
 */
package com.cyvezo.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.cyvezo.shoppingguide.aapush.bean.IntentDataBean;
import com.cyvezo.shoppingguide.page.index.aindex.IndexActivity;
import com.cyvezo.shoppingguide.page.index.nine.NineGatherGoodsListActivity;
import com.cyvezo.shoppingguide.page.index.nine.NineGatherSnapGoodsListActivity;
import com.cyvezo.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.dataoke.shoppingguide.app674471.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class NineTest extends AppTestBase {

    private static String titles(RecyclerView list) {
        // A missing list or adapter gives "", so titles can be polled before the page exists.
        RecyclerView.Adapter adapter = list == null ? null : list.getAdapter();
        StringBuilder out = new StringBuilder();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            // Every row is bound into a new holder of view type 0, and that holder's layout must
            // contain tv_goods_title.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(holder, i);
            out.append(((TextView) holder.itemView.findViewById(R.id.tv_goods_title)).getText()).append('|');
        }
        return out.toString();
    }

    private static RecyclerView page(ViewPager pager, int i) {
        View view = ((Fragment) pager.getAdapter().instantiateItem(pager, i)).getView();
        // null while the page's view is not created; titles accepts that.
        return view == null ? null : view.findViewById(R.id.swipe_target);
    }

    /** Adds a fourth nine tab, 数码配件, to the server's data: a refresh shows it. */
    private void addNineTab() {
        JsonObject tab = new JsonObject();
        // The server already has three tabs; the title is the text the tab strip will show for the
        // new one.
        tab.addProperty("id", 4);
        tab.addProperty("title", "数码配件");
        server.data().getAsJsonObject("nine").getAsJsonArray("tabs").add(tab);
    }

    /** A push opens the nine tab on the tab its url names; entries, tabs, pages of each tab's goods, refresh. */
    @Test
    public void nineTabShowsEntriesTabsAndEachTabsGoods() throws Exception {
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
        IndexActivity activity = controller.get();
        IntentDataBean bean = new IntentDataBean();
        bean.setType(2);
        // The push's url names tab 3, and the pager is then expected on page 2.
        bean.setUrl("https://m.guide.example/nine?tab=3");
        controller.newIntent(new Intent().putExtra("INTENT_FROM_TYPE", "push").putExtra("intentBean", bean));
        View root = tab(activity, 2).getView();
        ViewPager pager = root.findViewById(R.id.viewpager);
        // The adapter is set only after the tabs arrive, hence the null check in the wait.
        waitFor(() -> pager.getAdapter() != null && titles(page(pager, 2)).equals("牛肉干|坚果小包|"));
        assertEquals(2, pager.getCurrentItem());
        assertEquals("今日爆款|限量秒杀|", texts(root.findViewById(R.id.recycler_nine_new_top_navigation)));
        assertEquals("新品首发|居家百货|美食零嘴|", texts(root.findViewById(R.id.custom_smart_text_tab)));

        ((CustomTabLayout) root.findViewById(R.id.custom_smart_text_tab)).getTabView(0).performClick();
        RecyclerView first = page(pager, 0);
        // The first tab's first page ends with 保鲜袋.
        waitFor(() -> titles(first).startsWith("抽纸巾3包|不锈钢勺|") && titles(first).endsWith("|保鲜袋|"));
        first.scrollToPosition(9); // the end of page 1 loads page 2
        // After the scroll, the next page's goods follow 保鲜袋.
        waitFor(() -> titles(first).endsWith("保鲜袋|粘毛器|冰箱贴|"));

        addNineTab();
        ((CustomTabLayout) root.findViewById(R.id.custom_smart_text_tab)).getTabView(2).performClick();
        ((SwipeToLoadLayout) root.findViewById(R.id.swipeToLoadLayout)).setRefreshing(true);
        // The refresh reloads the tabs too, so 数码配件 shows as the fourth.
        waitFor(() -> texts(root.findViewById(R.id.custom_smart_text_tab)).endsWith("数码配件|"));
        assertEquals(2, pager.getCurrentItem()); // refresh keeps the selected tab
        waitFor(() -> titles(page(pager, 2)).equals("牛肉干|坚果小包|"));

        RecyclerView navigation = root.findViewById(R.id.recycler_nine_new_top_navigation);
        navigation.getChildAt(1).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        // Entry 1 opens the snap list with its title and the tag "snap"; entry 0 opens the plain
        // gather list.
        assertEquals(NineGatherSnapGoodsListActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("限量秒杀", started.getStringExtra("intent_title"));
        assertEquals("snap", started.getStringExtra("intent_tag"));
        navigation.getChildAt(0).performClick();
        started = shadowOf(activity).getNextStartedActivity();
        assertEquals(NineGatherGoodsListActivity.class.getName(), started.getComponent().getClassName());
    }

    /** A pull on the shown page refreshes the tab, though the list of the page before it is scrolled down. */
    @Test
    public void pullOnShownPageRefreshes() throws Exception {
        IndexActivity activity = startIndex();
        showTab(activity, 2);
        View root = tab(activity, 2).getView();
        ViewPager pager = root.findViewById(R.id.viewpager);
        waitFor(() -> pager.getAdapter() != null && titles(page(pager, 0)).endsWith("|保鲜袋|"));
        // The first page's list is scrolled down so it is no longer at its top before page 1 is
        // shown.
        page(pager, 0).scrollToPosition(9);
        ((CustomTabLayout) root.findViewById(R.id.custom_smart_text_tab)).getTabView(1).performClick();
        // canScrollVertically(-1) is true only when the list is not at its top.
        waitFor(() -> page(pager, 0).canScrollVertically(-1) && page(pager, 1).getChildCount() > 0);

        addNineTab();
        View swipe = root.findViewById(R.id.swipeToLoadLayout);
        long time = SystemClock.uptimeMillis();
        // The down, move and up events move 100 px lower each, 50 ms apart, to form a pull on the
        // shown page.
        swipe.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 200, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, 100, 300, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, 100, 400, 0));
        waitFor(() -> texts(root.findViewById(R.id.custom_smart_text_tab)).endsWith("数码配件|"));
    }

    private Activity gather(Class<? extends Activity> type, String title, String tag) {
        // setup() creates, starts and resumes the screen with the title and tag extras it reads.
        return Robolectric.buildActivity(type, new Intent().putExtra("intent_title", title).putExtra("intent_tag", tag))
                .setup().get();
    }

    /** Each gather list shows its title and only its tag's goods; reload after an error, refresh, back. */
    @Test
    public void gatherListsShowTitleAndTaggedGoods() throws Exception {
        // Only goods tagged hot are listed.
        Activity hot = gather(NineGatherGoodsListActivity.class, "今日爆款", "hot");
        waitFor(() -> titles(hot.findViewById(R.id.swipe_target)).equals("抽纸巾3包|手机支架|垃圾袋|"));
        assertEquals("今日爆款", ((TextView) hot.findViewById(R.id.tv_goods_list_title)).getText().toString());

        // Armed before the snap screen starts, so its first gather request fails.
        server.failNext("nine/gather", 1);
        Activity snap = gather(NineGatherSnapGoodsListActivity.class, "限量秒杀", "snap");
        RecyclerView list = snap.findViewById(R.id.swipe_target);
        waitFor(() -> snap.findViewById(R.id.linear_net_error_reload).isShown());
        snap.findViewById(R.id.btn_net_error_reload).performClick();
        // Only goods tagged snap are listed.
        waitFor(() -> titles(list).equals("不锈钢勺|拖鞋|牛肉干|"));
        assertEquals("限量秒杀", ((TextView) snap.findViewById(R.id.tv_goods_list_title)).getText().toString());

        // Adds snap to the tags of goods 2. After the refresh, 厨房抹布 is listed second, so the list
        // follows the server's order.
        server.data().getAsJsonObject("nine").getAsJsonArray("goods").get(2).getAsJsonObject()
                .getAsJsonArray("tags").add("snap");
        ((SwipeToLoadLayout) snap.findViewById(R.id.swipeToLoadLayout)).setRefreshing(true);
        waitFor(() -> titles(list).equals("不锈钢勺|厨房抹布|拖鞋|牛肉干|"));
        snap.findViewById(R.id.linear_left_back).performClick();
        hot.findViewById(R.id.linear_left_back).performClick();
        // Each screen's back button finishes that screen.
        assertTrue(snap.isFinishing() && hot.isFinishing());
    }
}
