/*
 * Checks the category bottom tab (index 3). Its level-1 tab strip and vertical pager are filled
 * from the server's categories, and tab and page follow each other. The widths of the strip and
 * the pager change with the data, and the search box shows the hot keyword. A refused category
 * request shows an error view, and its reload button brings the categories back. Helpers read a
 * page's text through the pager adapter, and find the category fragment's own root among the
 * activity's fragments.
 */
package com.cyvezo.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvezo.shoppingguide.model.db.Goods_Search_Hot_New;
import com.cyvezo.shoppingguide.page.index.aindex.IndexActivity;
import com.cyvezo.shoppingguide.page.index.category.IndexCategoryPro2Fg;
import com.cyvezo.shoppingguide.page.index.category.widget.vertical.DummyViewPager;
import com.cyvezo.shoppingguide.page.index.home.presenter.HotSearchCache;
import com.dataoke.shoppingguide.app674471.R;

import java.util.ArrayList;

import org.junit.Test;

public class CategoryTest extends AppTestBase {

    private static String page(DummyViewPager pager, int i) {
        // Gets the fragment at position i from the adapter and flattens the shown text of its
        // view.
        return texts(((Fragment) pager.getAdapter().instantiateItem(pager, i)).getView());
    }

    private static float weight(View root, int id) {
        // Reads the layout weight set on that view. The test expects 0.3 and 0.7 with the server's
        // data, and 0.25 with an empty category list.
        return ((LinearLayout.LayoutParams) root.findViewById(id).getLayoutParams()).weight;
    }

    /** The tab's own view: other tabs use the same ids. */
    private static View root(IndexActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof IndexCategoryPro2Fg) {
                return fragment.getView();
            }
        }
        // null while no category fragment is added, so callers use it only after showTab(activity,
        // 3).
        return null;
    }

    /** Level-1 names on the tabs, level-2 names on the pages, tab and page in step, the search hint. */
    @Test
    public void tabsAndPagesFollowTheServer() throws Exception {
        IndexActivity activity = startIndex();
        // Waits for the hot keywords first, because the hint asserted at the end is read from
        // them.
        waitFor(() -> !HotSearchCache.hotSearchList.isEmpty());
        showTab(activity, 3);
        View root = root(activity);
        DummyViewPager pager = root.findViewById(R.id.vertical_viewpager_category_level1);
        // The strip's first child holds the tab views, so its children are the level-1 tabs.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) root.findViewById(R.id.tab_layout_category_level1)).getChildAt(0);
        // Both lists fill only after the category response arrives.
        waitFor(() -> tabs.getChildCount() > 0 && pager.getChildCount() > 0);
        // 家电 has no level-2 category and is left out; 女装 has an image: 30/70
        assertEquals("女装|男装|美妆|食品|", texts(tabs));
        assertEquals("连衣裙|T恤|半身裙|", page(pager, 0));
        assertEquals(0.3f, weight(root, R.id.tab_layout_category_level1), 0f);
        assertEquals(0.7f, weight(root, R.id.vertical_viewpager_category_level1), 0f);

        // Clicking the third tab (index 2) must move the pager to page 2.
        tabs.getChildAt(2).performClick();
        idle();
        assertEquals(2, pager.getCurrentItem());
        assertEquals("面霜|口红|", page(pager, 2));
        // The reverse direction: moving the pager checks tab 1 and unchecks the tab that was
        // checked before.
        pager.setCurrentItem(1);
        idle();
        assertTrue(((Checkable) tabs.getChildAt(1)).isChecked());
        assertFalse(((Checkable) tabs.getChildAt(2)).isChecked());
        assertEquals("衬衫|夹克|休闲裤|", page(pager, 1));

        ((IndexCategoryPro2Fg) tab(activity, 3)).applyCategories(new ArrayList<>());
        // Applying an empty list resets the strip's weight to 0.25.
        assertEquals(0.25f, weight(root, R.id.tab_layout_category_level1), 0f);

        // the keyword with assign 1 is the hint and goes to the search screen; none: "搜索"
        TextView hint = root.findViewById(R.id.tv_search_keyword);
        assertEquals("羽绒服", hint.getText().toString());
        root.findViewById(R.id.linear_title_search_bac).performClick();
        assertEquals("羽绒服", shadowOf(activity).getNextStartedActivity().getStringExtra("intent_search_keyword"));
        // The cache now holds one keyword object with no fields set. The tab is left and shown
        // again so the fragment reads the changed cache.
        HotSearchCache.hotSearchList.clear();
        HotSearchCache.hotSearchList.add(new Goods_Search_Hot_New());
        showTab(activity, 0);
        showTab(activity, 3);
        assertEquals("搜索", hint.getText().toString());
    }

    /** A refused request shows the error view; net settings; reload shows the categories. */
    @Test
    public void failedLoadReloads() throws Exception {
        IndexActivity activity = startIndex();
        // Armed before the tab is first shown, so its first category load is refused.
        server.failNext("list/cates", 100);
        showTab(activity, 3);
        View root = root(activity);
        waitFor(() -> root.findViewById(R.id.linear_net_error_reload).isShown());
        // The category content is hidden while the error view shows.
        assertFalse(root.findViewById(R.id.linear_category_base).isShown());
        // Reset before the reload click, so the reload's request gets an answer.
        server.failNext("list/cates", 0);

        root.findViewById(R.id.tv_net_error_go_net_setting).performClick();
        // The settings link starts an intent with the wireless settings action.
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        root.findViewById(R.id.btn_net_error_reload).performClick();
        // The strip view already exists; only its children arrive with the reloaded data.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) root.findViewById(R.id.tab_layout_category_level1)).getChildAt(0);
        waitFor(() -> root.findViewById(R.id.linear_category_base).isShown());
        assertFalse(root.findViewById(R.id.linear_net_error_reload).isShown());
        assertEquals("女装|男装|美妆|食品|", texts(tabs));
    }
}
