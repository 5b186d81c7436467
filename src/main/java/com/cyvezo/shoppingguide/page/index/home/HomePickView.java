package com.cyvezo.shoppingguide.page.index.home;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * 首页 - 首选页
 */
public interface HomePickView extends HomeGoodsView {

    View getIndexTopView();

    View getIndexMidView();

    View getIndexBottomView();

    View getIndexTitleView();

    View getBackgroundView();

    View getRecyclerView();

    View getIndexSideView();

    View getIndexSideLayout();

    RecyclerView getRecyclerNewsArrival();

    boolean isShowTopFlag();

    StaggeredGridLayoutManager getLayoutManager();
}
