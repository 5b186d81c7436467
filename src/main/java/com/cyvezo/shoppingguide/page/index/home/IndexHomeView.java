/*
 * Views of the home screen frame that HotSearchCache fills: the tab strip and pager of channel
 * pages, the category grid, the search hint, the sign-in and unread-message badges, the error
 * reload view and the floating ad.
 */
package com.cyvezo.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvezo.shoppingguide.ui.widget.HackyViewPager;
import com.cyvezo.shoppingguide.ui.widget.MyGridView;
import com.cyvezo.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public interface IndexHomeView {
    Activity getHostActivity();

    /**
     * Its child fragment manager hosts the channel pages.
     */
    Fragment getFragment();

    CustomTabLayout getTabLayout();

    HackyViewPager getViewPager();

    MyGridView getCategoryGridView();

    TextView getSearchRecommendView();

    RelativeLayout getSignBase();

    LinearLayout getNotSignBase();

    LinearLayout getSignedBase();

    View getPlaceholderView();

    View getMsgPointView();

    LinearLayout getStrategyLayout();

    LinearLayout getStrategyButton();

    LinearLayout getErrorReloadView();

    LinearLayout getFloatAdView();

    LinearLayout getFloatCloseView();

    ImageView getFloatContentImage();
}
