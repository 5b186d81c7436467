/*
 * Walks the bottom tabs of IndexActivity from the last to the first, and checks that only the
 * shown tab's fragment is added and visible. It then checks that the first back press closes the
 * home category pop, and that only the next one finishes the activity. After the activity is
 * destroyed, it checks that the static fields in the tab fragments and in BaseChildFragment are
 * null.
 */
package com.cyvezo.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;

import com.cyvezo.shoppingguide.page.index.aindex.IndexActivity;
import com.cyvezo.shoppingguide.page.index.home.IndexHomeNewFragment;
import com.cyvezo.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.cyvezo.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.dataoke.shoppingguide.app674471.R;

import java.time.Duration;

import org.junit.Test;

public class IndexTest extends AppTestBase {

    /** Each bottom tab shows its own fragment and hides the others; back closes the home category pop first. */
    @Test
    public void tabsSwitchFragmentsAndBackClosesCategoryPop() throws Exception {
        IndexActivity activity = startIndex();
        // Tabs run from 5 down to 0, so fragments not yet created are met and count as not shown.
        for (int tab = 5; tab >= 0; tab--) {
            showTab(activity, tab);
            for (int i = 0; i < 6; i++) {
                Fragment fragment = tab(activity, i);
                assertEquals("tab " + tab + ", fragment " + i, i == tab,
                        fragment != null && fragment.isAdded() && !fragment.isHidden());
            }
        }
        activity.findViewById(R.id.linear_index_home_category_pick_open).performClick();
        idle();
        View pop = activity.findViewById(R.id.index_home_category_pop_base);
        assertTrue(pop.isShown());

        back(activity);
        // Advances the looper clock by 2 s, so delayed work after the back press runs before the
        // check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(pop.isShown());
        assertFalse(activity.isFinishing());
        back(activity); // the pop is closed: back leaves
        assertTrue(activity.isFinishing());
        index.pause().stop().destroy(); // the tabs' static fields keep none of the destroyed screen
        assertNull(IndexHomeNewFragment.getFloatBtnBase());
        assertNull(IndexNineNewFragment.getFloatBtnLayout());
        assertNull(BaseChildFragment.activity);
    }

    private static void back(IndexActivity activity) {
        // A back press is a down event followed by an up event. changeAction copies the down
        // event, so both share its times.
        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        activity.dispatchKeyEvent(down);
        activity.dispatchKeyEvent(KeyEvent.changeAction(down, KeyEvent.ACTION_UP));
    }
}
