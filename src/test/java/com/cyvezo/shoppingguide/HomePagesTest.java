/*
 * Exercises the pages of the home tab's pager. The pick page is tested for its list, refresh,
 * paging and float button. A push moves the pick list to the goods it names. A channel page is
 * tested with its sort bar, and another channel page recovers from a failed load. page(index)
 * waits for all five pages, switches to one without animation and waits until its list has rows,
 * so each test starts from a filled list. Data is changed on server.data() before a refresh, so
 * the reloaded text shows the new values.
 */
package com.cyvezo.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.cyvezo.shoppingguide.aapush.bean.IntentDataBean;
import com.cyvezo.shoppingguide.page.index.aindex.IndexActivity;
import com.cyvezo.shoppingguide.page.index.home.presenter.PickPresenter;
import com.dataoke.shoppingguide.app674471.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class HomePagesTest extends AppTestBase {

    /**
     * Set by each test before page or text runs, since both read from it.
     */
    private IndexActivity activity;

    private Fragment page(int index) throws Exception {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
        // Five pages: 精选 plus the four channels.
        waitFor(() -> pager.getAdapter().getCount() == 5);
        pager.setCurrentItem(index, false);
        Fragment page = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(index);
        // Waits until the page's view exists and its list has at least one row.
        waitFor(() -> page.getView() != null && list(page).getChildCount() > 0);
        return page;
    }

    private static RecyclerView list(Fragment page) {
        return (RecyclerView) page.getView().findViewById(R.id.swipe_target);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Pick goods shown; refresh reloads; the end loads the next page; float button counts and goes to top. */
    @Test
    public void pickListRefreshesPagesAndGoesBackToTop() throws Exception {
        // jumpValue is static, and a type 13 push sets it in other tests. It is cleared so the
        // pick page opens at its start.
        PickPresenter.jumpValue = "";
        activity = startIndex();
        Fragment page = page(0);
        RecyclerView list = list(page);
        assertTrue(texts(list).startsWith("纯棉短袖T恤|¥9.90|无线蓝牙耳机|¥16.90|"));
        // Renames the first pick goods on the server; only a reload can show the new title.
        server.data().getAsJsonObject("pick").getAsJsonArray("goods").get(0).getAsJsonObject().addProperty("title", "新款T恤");
        ((SwipeToLoadLayout) page.getView().findViewById(R.id.swipeToLoadLayout)).setRefreshing(true);
        waitFor(() -> texts(list).startsWith("新款T恤|"));

        // Scrolling near the end of the loaded rows loads the next page, and the item count then
        // reaches 24.
        list.scrollToPosition(19);
        waitFor(() -> list.getAdapter().getItemCount() == 24);
        View floatButton = activity.findViewById(R.id.relative_float_btn);
        assertTrue(floatButton.isShown());
        assertEquals("24", text(R.id.tv_float_btn_num_total));
        // findLastVisibleItemPositions gives one last position per span. The shown number is the
        // larger one plus one, e.g. last positions 5 and 6 show "7".
        int[] last = ((StaggeredGridLayoutManager) list.getLayoutManager()).findLastVisibleItemPositions(null);
        assertEquals(String.valueOf(Math.max(last[0], last[1]) + 1), text(R.id.tv_float_btn_num_current));
        // Going to the top hides the float button and leaves the refreshed list at its first row.
        activity.findViewById(R.id.linear_float_btn_to_top).performClick();
        idle();
        assertFalse(floatButton.isShown());
        assertTrue(texts(list).startsWith("新款T恤|"));
    }

    /** A pick push brings the goods it names to the top of the list. */
    @Test
    public void pickPushLocatesItsGoods() throws Exception {
        // The controller is kept so newIntent can deliver a push to the running activity.
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
        activity = controller.get();
        RecyclerView list = list(page(0));
        assertFalse(texts(list).contains("颈枕|"));
        IntentDataBean bean = new IntentDataBean();
        bean.setType(13);
        bean.setUrl("p17");
        // The push is sent as a new intent carrying the bean under intentBean. Afterwards the list
        // holds 颈枕 and no longer holds the goods it started with.
        controller.newIntent(new Intent().putExtra("INTENT_FROM_TYPE", "push").putExtra("intentBean", bean));
        idle();
        assertTrue(texts(list).contains("颈枕|") && !texts(list).contains("纯棉短袖T恤|"));
    }

    /** A channel page shows only its goods; a sort choice reorders them through the server. */
    @Test
    public void channelPageShowsItsGoodsAndSorts() throws Exception {
        activity = startIndex();
        Fragment page = page(1);
        RecyclerView list = list(page);
        // Page 1 lists only this channel's four goods, in the server's order.
        assertEquals("雪纺连衣裙|¥89.00|针织开衫|¥59.00|高腰牛仔裤|¥79.00|羊毛大衣|¥299.00|", texts(list));
        ViewGroup order = (ViewGroup) page.getView().findViewById(R.id.order_view_today_category);
        order.getChildAt(2).performClick();
        // After child 2 of the sort bar, the list starts 59, 79, 89, i.e. by rising price.
        waitFor(() -> texts(list).startsWith("针织开衫|¥59.00|高腰牛仔裤|¥79.00|雪纺连衣裙|"));
        order.getChildAt(1).performClick();
        waitFor(() -> texts(list).startsWith("针织开衫|¥59.00|雪纺连衣裙|¥89.00|高腰牛仔裤|"));
    }

    /** A failed channel load shows the error view; its reload button loads the goods. */
    @Test
    public void channelErrorReloads() throws Exception {
        activity = startIndex();
        // The pick page is loaded first, so its requests are done before the failure is armed for
        // page 2.
        page(0);
        server.failNext("home/goods", 1);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
        // false switches the page at once, without a smooth scroll.
        pager.setCurrentItem(2, false);
        View page = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(2).getView();
        waitFor(() -> page.findViewById(R.id.linear_net_error_reload).isShown());
        page.findViewById(R.id.btn_net_error_reload).performClick();
        // After the reload, page 2's list starts with its first goods.
        waitFor(() -> texts(page.findViewById(R.id.swipe_target)).startsWith("男士衬衫|"));
        assertFalse(page.findViewById(R.id.linear_net_error_reload).isShown());
    }
}
