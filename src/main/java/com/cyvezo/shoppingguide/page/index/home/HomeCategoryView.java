/*
 * Adds the category page's own parts to the shared home goods views: error and loading layouts,
 * the sort control, the goods recycler, the channel id sent with each request, and the divider
 * lines shown once the list scrolls.
 */
package com.cyvezo.shoppingguide.page.index.home;

import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.cyvezo.shoppingguide.ui.widget.GoodsListOrderByView;
import com.cyvezo.shoppingguide.ui.widget.recycler.BetterRecyclerView;

/**
 * 首页 - 分类页
 */
public interface HomeCategoryView extends HomeGoodsView {

    Button getBtnErrorReload();

    LinearLayout getLinearErrorReload();

    LinearLayout getLinearLoading();

    GoodsListOrderByView getOrderView();

    BetterRecyclerView getRecyclerGoodsList();

    String getCategoryId();

    String getStatId();

    View getSnapTopLine();

    View getSnapBottomLine();

    GridLayoutManager getLayoutManager();
}
