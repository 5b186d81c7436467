/*
 * Declares the views of the gathered goods list screen so that code holding only this interface
 * can reach them: the activity, the refresh layout, the goods list, the floating count and
 * back-to-top controls, and the loading and error states.
 */
package com.cyvezo.shoppingguide.page.index.nine;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public interface GatherSnapView {

    /**
     * NineGatherSnapGoodsListActivity returns itself here, so the view and the context are one
     * object.
     */
    Activity getActivity(); //获取上下文

    LinearLayout getLinearErrorReload(); //获取错误视图中重新请求按钮的布局
    SwipeToLoadLayout getSwipeToLoadLayout(); //获取刷新控件

    RecyclerView getRecyclerGoodsList(); //获取商品列表recl控件
    RelativeLayout getRelativeFloatBtn(); //浮动按钮部分跟随布局

    LinearLayout getLinearFloatBtnNum(); //浮动按钮部分显示数据的布局
    TextView getTvFloatBtnNumCurrent(); //浮动按钮部分，显示当前数据的控件

    TextView getTvFloatBtnNumTotal(); //浮动按钮部分，显示总数据量的控件
    LinearLayout getLinearFloatBtnToTop(); //浮动按钮部分，置顶控件

    Button getBtnErrorReload(); //获取错误列布重新加载按钮

    LinearLayout getLinearLoading(); //获取加载布局

    TextView getTvLoadingMessage(); //获取加载提示部分
}
