package com.cyvezo.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * 首页 - 首选页
 */
public interface HomePickView {

    Activity getHostActivity();

    View getIndexTopView();

    View getIndexMidView();

    View getIndexBottomView();

    View getIndexTitleView();

    View getBackgroundView();

    View getRecyclerView();

    View getIndexSideView();

    View getIndexSideLayout();

    RecyclerView getRecyclerNewsArrival();

    SwipeToLoadLayout getSwipeToLoadLayout();

    boolean isShowTopFlag();

    StaggeredGridLayoutManager getLayoutManager();

    LinearLayout getIndexTopLinear();

    RelativeLayout getIndexTopRelative();

    LinearLayout getIndexMidLinear();

    TextView getIndexTitleText();

    TextView getIndexSubtitleText();

    LinearLayout getIndexBottomLinear();
}
