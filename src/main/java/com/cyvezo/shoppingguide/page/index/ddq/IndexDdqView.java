/*
 * Contract that the rush-buy parent page exposes to its presenter: the host activity, a fragment
 * manager, the tab background and indicator, the view pager, and the loading and error-reload
 * views.
 */
package com.cyvezo.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cyvezo.shoppingguide.ui.widget.HackyViewPager;
import com.cyvezo.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;

public interface IndexDdqView {
    Activity getHostActivity();

    FragmentManager getHostFragmentManager();

    RelativeLayout getTabBackground();
    RecyclerIndicatorView getRecyclerIndicator();
    HackyViewPager getViewPager();
    LinearLayout getLoadingLayout();

    LinearLayout getErrorReloadLayout();
    Button getErrorReloadButton();
}
