/*
 * Tests the ddq rounds, both as bottom tab 1 of IndexActivity and as DdqActivity. The round
 * indicator and the pager come from the server, and each page lists the goods of its round. A
 * failed goods or rounds request shows an error view, and its reload recovers. A page also
 * refreshes from changed server data. page returns "" until the pager's adapter and the page view
 * exist, so waitFor can poll it from the start.
 */
package com.cyvezo.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.provider.Settings;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.cyvezo.shoppingguide.page.ddq.DdqActivity;
import com.cyvezo.shoppingguide.page.index.aindex.IndexActivity;
import com.dataoke.shoppingguide.app674471.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

@Config(qualifiers = "w411dp-h800dp")
public class DdqTest extends AppTestBase {

    /** The tab shows the server's rounds from the current one; each page lists only its round's goods. */
    @Test
    public void tabShowsRoundsAndEachRoundsGoods() throws Exception {
        IndexActivity activity = startIndex();
        showTab(activity, 1);
        View tab = tab(activity, 1).getView();
        ViewGroup indicator = tab.findViewById(R.id.recycler_indicator);
        ViewPager pager = tab.findViewById(R.id.viewpager);
        waitFor(() -> page(pager, 2).contains("坚果礼盒 750g|¥49.90|洗衣凝珠 52颗|¥25.90|运动速干T恤"));
        // The pager opens on page 2, the round whose indicator reads "12:00|抢购中".
        assertEquals(2, pager.getCurrentItem());
        assertEquals("08:00|10:00|12:00|抢购中|15:00|20:00|", texts(indicator));

        // Armed just before round 1 is tapped, so that page's goods request fails and the page
        // shows 網络 text 网络不给力.
        server.failNext("ddq/goods", 1);
        indicator.getChildAt(1).performClick();
        waitFor(() -> page(pager, 1).contains("网络不给力"));
        assertEquals(1, pager.getCurrentItem());
        pageView(pager, 1).findViewById(R.id.btn_net_error_reload).performClick();
        waitFor(() -> page(pager, 1).equals("无线蓝牙耳机|¥59.00|纯棉毛巾三条装|¥15.90|"));

        pager.setCurrentItem(3);
        waitFor(() -> page(pager, 3).equals("本场暂无商品|"));
        // Only the selected round's indicator has a background: round 3 after the move, none on
        // round 2.
        assertTrue(indicator.getChildAt(3).getBackground() != null);
        assertTrue(indicator.getChildAt(2).getBackground() == null);
    }

    /** DdqActivity loads its rounds after a failed first try, refreshes a page, and its back button finishes it. */
    @Test
    public void activityReloadsRoundsAndBackFinishes() throws Exception {
        // Armed before the activity is built, so its first rounds request fails and the error view
        // shows.
        server.failNext("ddq/rounds", 1);
        DdqActivity activity = Robolectric.buildActivity(DdqActivity.class).setup().get();
        waitFor(() -> activity.findViewById(R.id.linear_net_error_reload).isShown());
        activity.findViewById(R.id.tv_net_error_go_net_setting).performClick();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        activity.findViewById(R.id.btn_net_error_reload).performClick();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        waitFor(() -> page(pager, 2).startsWith("坚果礼盒 750g|"));
        assertEquals("08:00|10:00|12:00|抢购中|15:00|20:00|", texts(activity.findViewById(R.id.recycler_indicator)));

        SwipeToLoadLayout swipe = pageView(pager, 2).findViewById(R.id.swipeToLoadLayout);
        // Renames goods 4 on the server. setRefreshing(true) then reloads page 2, which starts
        // with the new title.
        server.data().getAsJsonObject("ddq").getAsJsonArray("goods").get(4).getAsJsonObject().addProperty("title", "坚果礼盒 1kg");
        swipe.setRefreshing(true);
        waitFor(() -> page(pager, 2).startsWith("坚果礼盒 1kg|"));

        activity.findViewById(R.id.linear_left_back).performClick();
        // The back button finishes the activity.
        assertTrue(activity.isFinishing());
    }

    private static View pageView(ViewPager pager, int i) {
        // Reaches the page's fragment through getItem; page() handles a view that is still null.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
    }

    private static String page(ViewPager pager, int i) {
        return pager.getAdapter() == null || pageView(pager, i) == null ? "" : texts(pageView(pager, i));
    }
}
