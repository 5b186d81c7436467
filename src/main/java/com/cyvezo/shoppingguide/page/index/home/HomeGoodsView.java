/*
 * Views a home goods list needs from its page: the host activity for adapters and request signing,
 * the pull-to-refresh layout it stops after each page, the floating ad it dims while scrolling,
 * and the shared floating button's parts.
 */
package com.cyvezo.shoppingguide.page.index.home;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * 首页商品页（精选 / 分类）共有的视图：下拉刷新，以及首页的浮动广告与浮动按钮
 */
public interface HomeGoodsView {

    Activity getHostActivity();

    SwipeToLoadLayout getSwipeToLoadLayout();

    LinearLayout getDragFloatView();

    RelativeLayout getFloatBtnBase();

    LinearLayout getFloatNumBase();

    TextView getFloatNumCurrent();

    TextView getFloatNumTotal();

    LinearLayout getFloatToTopBase();
}
