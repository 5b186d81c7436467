/*
 * Lists the accessors an index screen must expose: its host activity and fragment manager, a
 * refresh layout, a navigation list, an app bar with an indicator container, a custom tab bar with
 * a view pager, and the loading, error and reload views.
 */
package com.cyvezo.shoppingguide.page.index.nine;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.cyvezo.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public interface NineIndexView {

	Activity getHostActivity();

	FragmentManager getHostFragmentManager();

	SwipeToLoadLayout getSwipeLayout();

	RecyclerView getNavigationRecycler();  //条目

	AppBarLayout getAppBarLayout();

	FrameLayout getIndicatorBase();

	CustomTabLayout getTabLayout();  //tab条目

	ViewPager getViewPager();    //内容视图


	LinearLayout getLoadingLayout();   //加载布局

	LinearLayout getErrorLayout();   //错误布局

	Button getReloadButton();   //重新load
}
