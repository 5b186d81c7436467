/*
 * Connects NineGatherSnapGoodsListActivity's view fields to the views of its layout and clears
 * them again. bind looks up each field's view ID in source, casts the view to the field's type and
 * stores it on the target. unbind sets the same fields back to null. Every field that bind fills
 * is one that unbind clears, so the two lists must change together when a field is added or
 * removed.
 */
package com.cyvezo.shoppingguide.page.index.nine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app674471.R;

/**
 * T is bounded to the activity so that its package-private fields can be written directly, which
 * ties this binder to the activity's package.
 */
public class NineGatherSnapGoodsListActivity$$ViewBinder<T extends NineGatherSnapGoodsListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws an exception naming the quoted field when the ID is absent from
    // source, so a layout without any one of these views fails to bind rather than leaving a null
    // field. castView fails the same way when the view's class differs from the field's type.
    View view = (View)finder.findRequiredView(source, R.id.tv_goods_list_title, "field \'tvGoodsListTitle\'");
    target.tvGoodsListTitle = (TextView)finder.castView(view, R.id.tv_goods_list_title, "field \'tvGoodsListTitle\'");
    view = (View)finder.findRequiredView(source, R.id.linear_left_back, "field \'linearLeftBack\'");
    target.linearLeftBack = (LinearLayout)finder.castView(view, R.id.linear_left_back, "field \'linearLeftBack\'");
    // The goods list is found under swipe_target rather than under an ID of its own name.
    // NineNewListFragment's binder uses the same ID for its list.
    view = (View)finder.findRequiredView(source, R.id.swipe_target, "field \'recyclerGoodsList\'");
    target.recyclerGoodsList = (RecyclerView)finder.castView(view, R.id.swipe_target, "field \'recyclerGoodsList\'");
    view = (View)finder.findRequiredView(source, R.id.swipeToLoadLayout, "field \'mSwipeToLoadLayout\'");
    target.mSwipeToLoadLayout = (SwipeToLoadLayout)finder.castView(view, R.id.swipeToLoadLayout, "field \'mSwipeToLoadLayout\'");
    view = (View)finder.findRequiredView(source, R.id.relative_float_btn, "field \'relativeFloatBtn\'");
    target.relativeFloatBtn = (RelativeLayout)finder.castView(view, R.id.relative_float_btn, "field \'relativeFloatBtn\'");
    view = (View)finder.findRequiredView(source, R.id.linear_float_btn_num, "field \'linearFloatBtnNum\'");
    target.linearFloatBtnNum = (LinearLayout)finder.castView(view, R.id.linear_float_btn_num, "field \'linearFloatBtnNum\'");
    view = (View)finder.findRequiredView(source, R.id.tv_float_btn_num_current, "field \'tvFloatBtnNumCurrent\'");
    target.tvFloatBtnNumCurrent = (TextView)finder.castView(view, R.id.tv_float_btn_num_current, "field \'tvFloatBtnNumCurrent\'");
    view = (View)finder.findRequiredView(source, R.id.tv_float_btn_num_total, "field \'tvFloatBtnNumTotal\'");
    target.tvFloatBtnNumTotal = (TextView)finder.castView(view, R.id.tv_float_btn_num_total, "field \'tvFloatBtnNumTotal\'");
    view = (View)finder.findRequiredView(source, R.id.linear_float_btn_to_top, "field \'linearFloatBtnToTop\'");
    target.linearFloatBtnToTop = (LinearLayout)finder.castView(view, R.id.linear_float_btn_to_top, "field \'linearFloatBtnToTop\'");
    view = (View)finder.findRequiredView(source, R.id.linear_net_error_reload, "field \'linearErrorReload\'");
    target.linearErrorReload = (LinearLayout)finder.castView(view, R.id.linear_net_error_reload, "field \'linearErrorReload\'");
    view = (View)finder.findRequiredView(source, R.id.tv_net_error_go_net_setting, "field \'tvNetErrorGoNetSetting\'");
    target.tvNetErrorGoNetSetting = (TextView)finder.castView(view, R.id.tv_net_error_go_net_setting, "field \'tvNetErrorGoNetSetting\'");
    view = (View)finder.findRequiredView(source, R.id.btn_net_error_reload, "field \'btnErrorReload\'");
    target.btnErrorReload = (Button)finder.castView(view, R.id.btn_net_error_reload, "field \'btnErrorReload\'");
    view = (View)finder.findRequiredView(source, R.id.linear_loading, "field \'linearLoading\'");
    target.linearLoading = (LinearLayout)finder.castView(view, R.id.linear_loading, "field \'linearLoading\'");
    // The loading message field maps to custom_dialog_progress_message, so renaming that ID in the
    // loading layout breaks this lookup.
    view = (View)finder.findRequiredView(source, R.id.custom_dialog_progress_message, "field \'tvLoadingMessage\'");
    target.tvLoadingMessage = (TextView)finder.castView(view, R.id.custom_dialog_progress_message, "field \'tvLoadingMessage\'");
    view = (View)finder.findRequiredView(source, R.id.ll_title_bar, "field \'ll_title_bar\'");
    target.ll_title_bar = (LinearLayout)finder.castView(view, R.id.ll_title_bar, "field \'ll_title_bar\'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field drops the activity's references to its views. After this, the
    // GatherSnapView getters return null until bind runs again.
    target.tvGoodsListTitle = null;
    target.linearLeftBack = null;
    target.recyclerGoodsList = null;
    target.mSwipeToLoadLayout = null;
    target.relativeFloatBtn = null;
    target.linearFloatBtnNum = null;
    target.tvFloatBtnNumCurrent = null;
    target.tvFloatBtnNumTotal = null;
    target.linearFloatBtnToTop = null;
    target.linearErrorReload = null;
    target.tvNetErrorGoNetSetting = null;
    target.btnErrorReload = null;
    target.linearLoading = null;
    target.tvLoadingMessage = null;
    target.ll_title_bar = null;
  }
}
