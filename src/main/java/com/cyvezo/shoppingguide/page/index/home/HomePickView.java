/*
 * Adds the pick page's header parts to the shared home goods views: the backgrounds and fixed tabs
 * that fade and move with the scroll, the goods recycler with its staggered layout manager, and
 * whether the category popup is open.
 */
package com.cyvezo.shoppingguide.page.index.home;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * 首页 - 首选页
 */
public interface HomePickView extends HomeGoodsView {

    View getBannerBackground();

    View getNorBackground();

    View getPickFixationBase1();

    View getPickFixationBase2();

    View getBackgroundView();

    View getRecyclerView();

    View getSnapTopLine();

    View getSnapBottomLine();

    RecyclerView getRecyclerNewsArrival();

    boolean isCategoryPopOpen();

    StaggeredGridLayoutManager getLayoutManager();
}
