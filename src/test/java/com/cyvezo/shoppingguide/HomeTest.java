/*
 * Covers the home tab of IndexActivity. Channel tabs and pages are built from the server, and a
 * pop-up grid lists the channels. The tests also cover the search hint and the check-in and
 * message buttons before and after sign-in. Further tests cover the float ad and type 6 and type
 * 13 pushes, arriving while the app runs or at start. view() casts findViewById to the type the
 * caller assigns it to. nextStarted() reduces the next started activity to its simple class name.
 * push() builds the push intent, with the bean under intentBean.
 */
package com.cyvezo.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvezo.shoppingguide.aapush.bean.IntentDataBean;
import com.cyvezo.shoppingguide.page.index.aindex.IndexActivity;
import com.cyvezo.shoppingguide.page.index.home.HomeCategoryNewFragment;
import com.cyvezo.shoppingguide.page.index.home.HomePickNewFragment;
import com.cyvezo.shoppingguide.page.index.home.presenter.PickPresenter;
import com.cyvezo.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.dataoke.shoppingguide.app674471.R;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class HomeTest extends AppTestBase {

    private IndexActivity activity;

    @SuppressWarnings("unchecked")
    private <T extends View> T view(int id) {
        // The cast is unchecked, so a wrong target type fails only where the result is used, with
        // a ClassCastException.
        return (T) activity.findViewById(id);
    }

    private ViewPager pagerWithTabs() throws Exception {
        ViewPager pager = view(R.id.viewpager);
        // Five pages are expected: 精选 and four channels, as the next test asserts on the tabs.
        waitFor(() -> pager.getAdapter().getCount() == 5);
        return pager;
    }

    private String nextStarted() {
        // Drops everything up to the last dot, e.g. "...login.UserLoginActivity" becomes
        // "UserLoginActivity". It throws if no activity was started.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName().replaceAll(".*\\.", "");
    }

    /** The channels that are on, in their order, as tabs and pages after 精选; the pop grid selects one. */
    @Test
    public void channelsBecomeTabsAndPopGridSelectsOne() throws Exception {
        activity = startIndex();
        ViewPager pager = pagerWithTabs();
        CustomTabLayout tabs = view(R.id.index_home_custom_tab);
        assertEquals("精选|女装|男装|美妆|食品|", texts(tabs));
        FragmentStatePagerAdapter adapter = (FragmentStatePagerAdapter) pager.getAdapter();
        // Page 0 is the pick fragment. The others are channel fragments, each carrying its name in
        // the page_name argument.
        assertTrue(adapter.getItem(0) instanceof HomePickNewFragment);
        assertTrue(adapter.getItem(3) instanceof HomeCategoryNewFragment);
        assertEquals("美妆", adapter.getItem(3).getArguments().getString("page_name"));

        view(R.id.linear_index_home_category_pick_open).performClick();
        idle();
        GridView grid = view(R.id.index_home_grid_pop_category);
        assertEquals(5, grid.getAdapter().getCount());
        assertEquals("美妆", grid.getAdapter().getItem(3));
        // Position and id are both 3, the 美妆 entry of the grid.
        grid.performItemClick(null, 3, 3);
        // Advances the looper clock by 2 s, so delayed work posted by the click runs before the
        // checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(3, pager.getCurrentItem());
        assertTrue(tabs.getTabView(3).isSelected());
        assertFalse(view(R.id.index_home_category_pop_base).isShown());
    }

    /** The hot keyword with assign 1 is the search hint, and the search screen opens with it. */
    @Test
    public void searchHintOpensSearch() throws Exception {
        activity = startIndex();
        // The hint is polled, because the hot keywords arrive after start.
        waitFor(() -> "羽绒服".equals(((TextView) view(R.id.tv_index_home_search_recommend)).getText().toString()));
        view(R.id.linear_index_home_search_base).performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals("羽绒服", search.getStringExtra("intent_search_keyword"));
    }

    /** Signed out, check-in and messages go to sign-in; u1 has checked in and has an unread message. */
    @Test
    public void checkInAndMessageFollowTheUser() throws Exception {
        activity = startIndex();
        // Before sign-in only the not-signed view shows, and the unread dot stays hidden.
        waitFor(() -> view(R.id.linear_index_home_not_sign_base).isShown());
        assertFalse(view(R.id.v_index_home_msg_point).isShown());
        view(R.id.relative_index_home_sign_base).performClick();
        assertEquals("UserLoginActivity", nextStarted());
        view(R.id.linear_index_home_msg_base).performClick();
        assertEquals("UserLoginActivity", nextStarted());

        // Once back on the screen signed in, the same two buttons open their own screens instead
        // of sign-in.
        signInThroughStandIn();
        waitFor(() -> view(R.id.linear_index_home_sign_base).isShown());
        assertFalse(view(R.id.linear_index_home_not_sign_base).isShown());
        assertTrue(view(R.id.v_index_home_msg_point).isShown());
        view(R.id.relative_index_home_sign_base).performClick();
        assertEquals("SignInActivity", nextStarted());
        view(R.id.linear_index_home_msg_base).performClick();
        assertEquals("MessageActivity", nextStarted());
    }

    /** The float ad that is on shows its picture; its close button hides it. */
    @Test
    public void floatAdShowsAndCloses() throws Exception {
        activity = startIndex();
        waitFor(() -> view(R.id.drag_float_view_index_ad).isShown());
        // A drawable on the image shows that the ad picture was set.
        assertNotNull(((ImageView) view(R.id.image_float_index_ad)).getDrawable());
        view(R.id.linear_float_close).performClick();
        assertFalse(view(R.id.drag_float_view_index_ad).isShown());
    }

    /** A type 6 push selects the channel named by its url; type 13 shows the pick page and hands it on. */
    @Test
    public void pushesSelectChannelOrPickPage() throws Exception {
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
        activity = controller.get();
        ViewPager pager = pagerWithTabs();
        // With url "4" the pager moves to page 4.
        controller.newIntent(push(6, "4"));
        assertEquals(4, pager.getCurrentItem());
        // Type 13 returns the pager to page 0 and leaves its url in the static
        // PickPresenter.jumpValue for the pick page.
        controller.newIntent(push(13, "goods_9"));
        assertEquals(0, pager.getCurrentItem());
        assertEquals("goods_9", PickPresenter.jumpValue);
    }

    /** A type 6 push that starts the app selects its channel, as one that comes while it runs. */
    @Test
    public void pushThatStartsTheAppSelectsChannel() throws Exception {
        // Here the push is the launch intent, so it is handled during setup instead of through
        // newIntent.
        activity = Robolectric.buildActivity(IndexActivity.class, push(6, "4")).setup().get();
        assertEquals(4, pagerWithTabs().getCurrentItem());
    }

    /** A failed channel load shows the error view; reload loads the channels. */
    @Test
    public void failedChannelsReload() throws Exception {
        // Armed before start, so the first channel request is refused.
        server.failNext("home/channels", 100);
        activity = startIndex();
        ViewGroup content = (ViewGroup) view(R.id.viewpager).getParent();
        // The error view is found without an id of its own: it is the sibling right after the
        // category pop, in the pager's parent.
        View error = content.getChildAt(content.indexOfChild(view(R.id.index_home_category_pop_base)) + 1);
        waitFor(error::isShown);
        error.findViewById(R.id.tv_net_error_go_net_setting).performClick();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        // Reset before the reload click, so the reload's request is answered.
        server.failNext("home/channels", 0);
        error.findViewById(R.id.btn_net_error_reload).performClick();
        // Returns once the pager has five pages, which shows the reload worked.
        pagerWithTabs();
        assertFalse(error.isShown());
    }

    private static Intent push(int type, String url) {
        IntentDataBean bean = new IntentDataBean();
        bean.setType(type);
        bean.setUrl(url);
        return new Intent().putExtra("INTENT_FROM_TYPE", "push").putExtra("intentBean", bean);
    }
}
