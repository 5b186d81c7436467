package com.cyvezo.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.cyvezo.shoppingguide.ui.widget.GoodsListOrderByView;
import com.cyvezo.shoppingguide.ui.widget.recycler.BetterRecyclerView;

/**
 * 首页 - 分类页
 */
public interface HomeCategoryView {

    Activity getHostActivity();

    Button getBtnErrorReload();

    LinearLayout getLinearErrorReload();

    LinearLayout getLinearLoading();

    GoodsListOrderByView getOrderView();

    BetterRecyclerView getRecyclerGoodsList();

    String getCategoryId();

    String getStatId();

    View getIndexTopView();

    View getIndexBottomView();

    SwipeToLoadLayout getSwipeToLoadLayout();

    GridLayoutManager getLayoutManager();

    LinearLayout getIndexTopLinear();

    RelativeLayout getIndexTopRelative();

    LinearLayout getIndexMidLinear();

    TextView getIndexTitleText();

    TextView getIndexSubtitleText();

    LinearLayout getIndexBottomLinear();
}
