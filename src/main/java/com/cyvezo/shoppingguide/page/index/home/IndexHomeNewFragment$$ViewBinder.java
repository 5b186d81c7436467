/*
 * Copies views out of a source into the view fields of an IndexHomeNewFragment, and later clears
 * those fields again. The fragment calls bind through ButterKnife.bind(this, view) in its
 * onCreateView, with the root view as the source. bind looks up each id with findRequiredView and
 * converts the result to the field's declared type with castView. unbind sets each field that bind
 * filled back to null, and the fragment calls it through ButterKnife.unbind(this) in
 * onDestroyView.
 */
package com.cyvezo.shoppingguide.page.index.home;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app674471.R;

public class IndexHomeNewFragment$$ViewBinder<T extends IndexHomeNewFragment> implements ButterKnife.ViewBinder<T> {

	/**
	 * Fills the fields one at a time, in declaration order. Every lookup is required, so a layout
	 * that lacks any one of these ids fails the whole bind with an exception instead of leaving a
	 * null field. Fields that are filled before the failing lookup stay set.
	 */
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		// Each step pairs findRequiredView and castView on the same id. The quoted description
		// names the target field, and ButterKnife puts it into the exception message when the view
		// is missing or has the wrong type.
		target.linear_index_home_search_base = finder.castView((View) finder
				.findRequiredView(source, R.id.linear_index_home_search_base,
						"field 'linear_index_home_search_base'"),
				R.id.linear_index_home_search_base,
				"field 'linear_index_home_search_base'");
		target.tv_index_home_search_recommend = finder.castView(

		(View) finder.findRequiredView(source,
				R.id.tv_index_home_search_recommend,
				"field 'tv_index_home_search_recommend'"),
				R.id.tv_index_home_search_recommend,
				"field 'tv_index_home_search_recommend'");
		target.relative_index_home_sign_base = finder.castView(

		(View) finder.findRequiredView(source,
				R.id.relative_index_home_sign_base,
				"field 'relative_index_home_sign_base'"),
				R.id.relative_index_home_sign_base,
				"field 'relative_index_home_sign_base'");
		target.linear_index_home_not_sign_base = finder
				.castView(

				(View) finder.findRequiredView(source,
						R.id.linear_index_home_not_sign_base,
						"field 'linear_index_home_not_sign_base'"),
						R.id.linear_index_home_not_sign_base,
						"field 'linear_index_home_not_sign_base'");
		target.img_index_home_not_sign_pic = finder.castView(

		(View) finder.findRequiredView(source,
				R.id.img_index_home_not_sign_pic,
				"field 'img_index_home_not_sign_pic'"),
				R.id.img_index_home_not_sign_pic,
				"field 'img_index_home_not_sign_pic'");
		target.tv_index_home_not_sign_remind = finder.castView(

		(View) finder.findRequiredView(source,
				R.id.tv_index_home_not_sign_remind,
				"field 'tv_index_home_not_sign_remind'"),
				R.id.tv_index_home_not_sign_remind,
				"field 'tv_index_home_not_sign_remind'");
		target.linear_index_home_sign_base = finder.castView(

		(View) finder.findRequiredView(source,
				R.id.linear_index_home_sign_base,
				"field 'linear_index_home_sign_base'"),
				R.id.linear_index_home_sign_base,
				"field 'linear_index_home_sign_base'");
		// castView returns the type the field expects, here GifView, so no explicit cast is
		// written. If the view at this id is not a GifView, the bind fails at this step.
		target.gf_index_home_sign_pic = finder
				.castView(

				(View) finder.findRequiredView(source,
						R.id.gf_index_home_sign_pic,
						"field 'gf_index_home_sign_pic'"),
						R.id.gf_index_home_sign_pic,
						"field 'gf_index_home_sign_pic'");
		// v_p_holder is declared as a plain View, so the found view is assigned directly without
		// the castView type check.
		target.v_p_holder = (View) finder.findRequiredView(source,
				R.id.v_p_holder, "field 'v_p_holder'");
		target.linear_index_home_msg_base = finder.castView(

		(View) finder.findRequiredView(source,
				R.id.linear_index_home_msg_base,
				"field 'linear_index_home_msg_base'"),
				R.id.linear_index_home_msg_base,
				"field 'linear_index_home_msg_base'");
		// Like v_p_holder, the message dot is a plain View and skips castView.
		target.v_index_home_msg_point = (View) finder.findRequiredView(source,
				R.id.v_index_home_msg_point, "field 'v_index_home_msg_point'");
		target.index_home_strategy_base = finder.castView(

		(View) finder.findRequiredView(source,
				R.id.index_home_strategy_base,
				"field 'index_home_strategy_base'"),
				R.id.index_home_strategy_base,
				"field 'index_home_strategy_base'");
		target.linear_index_home_strategy_btn = finder
				.castView(

				(View) finder.findRequiredView(source,
						R.id.linear_index_home_strategy_btn,
						"field 'linear_index_home_strategy_btn'"),
						R.id.linear_index_home_strategy_btn,
						"field 'linear_index_home_strategy_btn'");
		target.frame_index_home_tab_base = finder.castView(

		(View) finder.findRequiredView(source,
				R.id.frame_index_home_tab_base,
				"field 'frame_index_home_tab_base'"),
				R.id.frame_index_home_tab_base,
				"field 'frame_index_home_tab_base'");
		target.tv_index_home_pick_fixation1 = finder.castView(

		(View) finder.findRequiredView(source,
				R.id.tv_index_home_pick_fixation1,
				"field 'tv_index_home_pick_fixation1'"),
				R.id.tv_index_home_pick_fixation1,
				"field 'tv_index_home_pick_fixation1'");
		target.tv_index_home_pick_fixation2 = finder.castView(

		(View) finder.findRequiredView(source,
				R.id.tv_index_home_pick_fixation2,
				"field 'tv_index_home_pick_fixation2'"),
				R.id.tv_index_home_pick_fixation2,
				"field 'tv_index_home_pick_fixation2'");
		target.tv_index_home_pick_fixation = finder.castView(

		(View) finder.findRequiredView(source,
				R.id.tv_index_home_pick_fixation,
				"field 'tv_index_home_pick_fixation'"),
				R.id.tv_index_home_pick_fixation,
				"field 'tv_index_home_pick_fixation'");
		target.linear_index_home_pick_fixation_base = finder
				.castView(

				(View) finder.findRequiredView(source,
						R.id.linear_index_home_pick_fixation_base,
						"field 'linear_index_home_pick_fixation_base'"),
						R.id.linear_index_home_pick_fixation_base,
						"field 'linear_index_home_pick_fixation_base'");
		target.linear_index_home_category_pick_open = finder
				.castView(

				(View) finder.findRequiredView(source,
						R.id.linear_index_home_category_pick_open,
						"field 'linear_index_home_category_pick_open'"),
						R.id.linear_index_home_category_pick_open,
						"field 'linear_index_home_category_pick_open'");
		// The field name and the id differ here (linearFloatClose against linear_float_close). The
		// description string uses the field name, so error messages point to the Java field rather
		// than the layout id.
		target.linearFloatClose = finder.castView(

		(View) finder.findRequiredView(source, R.id.linear_float_close,
				"field 'linearFloatClose'"), R.id.linear_float_close,
				"field 'linearFloatClose'");
		// imageFloatContent is bound to the id image_float_index_ad, not to an id derived from its
		// own name. Renaming either side must keep this pairing.
		target.imageFloatContent = finder.castView(

		(View) finder.findRequiredView(source, R.id.image_float_index_ad,
				"field 'imageFloatContent'"), R.id.image_float_index_ad,
				"field 'imageFloatContent'");
		target.linearErrorReload = finder.castView(

		(View) finder.findRequiredView(source, R.id.linear_net_error_reload,
				"field 'linearErrorReload'"),
				R.id.linear_net_error_reload,
				"field 'linearErrorReload'");
		target.tvNetErrorGoNetSetting = finder.castView(

		(View) finder.findRequiredView(source,
				R.id.tv_net_error_go_net_setting,
				"field 'tvNetErrorGoNetSetting'"),
				R.id.tv_net_error_go_net_setting,
				"field 'tvNetErrorGoNetSetting'");
		// The last required lookup. Its Button type must match the view in the layout, or castView
		// throws.
		target.btnErrorReload = finder.castView(

		(View) finder.findRequiredView(source,
				R.id.btn_net_error_reload, "field 'btnErrorReload'"),
				R.id.btn_net_error_reload, "field 'btnErrorReload'");
	}

	/**
	 * Called once the fragment's views are gone. It drops every view reference that bind set, so
	 * the fragment instance no longer holds the destroyed hierarchy.
	 */
	@Override
	public void unbind(T target) {
		// The order does not matter here. Each assignment is independent and touches only the
		// target's field.
		target.linear_index_home_search_base = null;
		target.tv_index_home_search_recommend = null;
		target.relative_index_home_sign_base = null;
		target.linear_index_home_not_sign_base = null;
		target.img_index_home_not_sign_pic = null;
		target.tv_index_home_not_sign_remind = null;
		target.linear_index_home_sign_base = null;
		target.gf_index_home_sign_pic = null;
		target.v_p_holder = null;
		target.linear_index_home_msg_base = null;
		target.v_index_home_msg_point = null;
		target.index_home_strategy_base = null;
		target.linear_index_home_strategy_btn = null;
		target.frame_index_home_tab_base = null;
		target.tv_index_home_pick_fixation1 = null;
		target.tv_index_home_pick_fixation2 = null;
		target.tv_index_home_pick_fixation = null;
		target.linear_index_home_pick_fixation_base = null;
		target.linear_index_home_category_pick_open = null;
		target.linearFloatClose = null;
		target.imageFloatContent = null;
		target.linearErrorReload = null;
		target.tvNetErrorGoNetSetting = null;
		target.btnErrorReload = null;
	}
}
