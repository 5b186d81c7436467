/*
 * Connects NineNewListFragment's view fields to its inflated layout and clears them again. bind
 * finds each ID in source, casts the view to the field's type and stores it. unbind nulls the same
 * seven fields, so both methods must change together.
 */
package com.cyvezo.shoppingguide.page.index.nine;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app674471.R;
import com.cyvezo.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public class NineNewListFragment$$ViewBinder<T extends NineNewListFragment> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		// The list is cast to BetterRecyclerView, so the layout's swipe_target view must be of
		// that class or castView fails. A missing ID fails in findRequiredView, which names the
		// quoted field.
		View view = (View)finder.findRequiredView(source, R.id.swipe_target, "field \'recyclerGoodsList\'");
		target.recyclerGoodsList = (BetterRecyclerView)finder.castView(view, R.id.swipe_target, "field \'recyclerGoodsList\'");
		view = (View)finder.findRequiredView(source, R.id.scroll_load_status_base, "field \'scrollLoadStatusBase\'");
		target.scrollLoadStatusBase = (NestedScrollView)finder.castView(view, R.id.scroll_load_status_base, "field \'scrollLoadStatusBase\'");
		view = (View)finder.findRequiredView(source, R.id.linear_net_error_reload, "field \'linearErrorReload\'");
		target.linearErrorReload = (LinearLayout)finder.castView(view, R.id.linear_net_error_reload, "field \'linearErrorReload\'");
		view = (View)finder.findRequiredView(source, R.id.tv_net_error_go_net_setting, "field \'tvNetErrorGoNetSetting\'");
		target.tvNetErrorGoNetSetting = (TextView)finder.castView(view, R.id.tv_net_error_go_net_setting, "field \'tvNetErrorGoNetSetting\'");
		view = (View)finder.findRequiredView(source, R.id.btn_net_error_reload, "field \'btnErrorReload\'");
		target.btnErrorReload = (Button)finder.castView(view, R.id.btn_net_error_reload, "field \'btnErrorReload\'");
		view = (View)finder.findRequiredView(source, R.id.linear_loading, "field \'linearLoading\'");
		target.linearLoading = (LinearLayout)finder.castView(view, R.id.linear_loading, "field \'linearLoading\'");
		// The empty-state layout is required like the others, so the layout must contain
		// relative_empty_base.
		view = (View)finder.findRequiredView(source, R.id.relative_empty_base, "field \'relativeEmptyBase\'");
		target.relativeEmptyBase = (RelativeLayout)finder.castView(view, R.id.relative_empty_base, "field \'relativeEmptyBase\'");
	}

	@Override
	public void unbind(T target) {
		// This runs when onDestroyView calls ButterKnife.unbind, and it leaves these fields null
		// until the next onCreateView binds them again.
		target.recyclerGoodsList = null;
		target.scrollLoadStatusBase = null;
		target.linearErrorReload = null;
		target.tvNetErrorGoNetSetting = null;
		target.btnErrorReload = null;
		target.linearLoading = null;
		target.relativeEmptyBase = null;
	}
}
