/*
 * Declares what a tab's goods list screen exposes: its host activity, the list, the tab bean and
 * stat string, and the empty, top, bottom, loading and error layouts. NineNewListFragment
 * implements it and passes itself to NineNewListPresenterImpl.
 */
package com.cyvezo.shoppingguide.page.index.nine;

import android.app.Activity;
import android.support.v4.widget.NestedScrollView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cyvezo.shoppingguide.page.index.nine.bean.NineNewTabBean;
import com.cyvezo.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public interface NineNewListView {

	Activity getHostActivity();

	BetterRecyclerView getRecyclerGoodsList();

	NineNewTabBean getTabBean();

	String getPageStat();

	RelativeLayout getRelativeEmptyBase();

	LinearLayout getLinearTopLayout();

	LinearLayout getLinearBottomLayout();

	NestedScrollView getScrollLoadStatusBase();

	LinearLayout getLinearErrorReload();

	Button getBtnErrorReload();

	LinearLayout getLinearLoading();

}
