/*
 * Contract that a single rush-buy round list page exposes to its presenter: the goods recycler and
 * its layout manager, the round data, the pull-to-refresh container, and the loading, empty, error
 * and floating-button views. The presenter works with the page only through these getters, so each
 * getter must return the view that is currently bound.
 */
package com.cyvezo.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.cyvezo.shoppingguide.model.RushBuyRoundBean;
import com.cyvezo.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public interface IndexDdqListView {

    BetterRecyclerView getGoodsRecycler();


    RushBuyRoundBean getRoundBean();
    String getRoundTag();

    String getRoundLabel();

    SwipeToLoadLayout getSwipeLayout();


    LinearLayoutManager getLayoutManager();

    RelativeLayout getEmptyBaseLayout();

    /**
     * In the list fragment, this getter and the coordinator, app-bar and other floating-button
     * getters hand back views owned by the parent page.
     */
    RelativeLayout getFloatBtnLayout();

    LinearLayout getFloatBtnNumLayout();

    LinearLayout getFloatToTopLayout();

    CoordinatorLayout getCoordinatorLayout();

    AppBarLayout getAppBarLayout();

    LinearLayout getErrorReloadLayout();

    LinearLayout getLoadingLayout();

    Button getErrorReloadButton();

    Activity getHostActivity();
}
