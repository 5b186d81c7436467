/*
 * Shows a titled, pull-to-refresh goods list whose title and tag come from the launching intent,
 * and hands the loading of the list to a GoodsListPresenterImpl. It implements GatherSnapView by
 * returning its bound views, and it passes itself to the presenter it creates. The presenter is
 * asked to set up and load the list only while no adapter is attached, and to load again on each
 * pull-to-refresh.
 */
package com.cyvezo.shoppingguide.page.index.nine;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app674471.R;
import com.cyvezo.shoppingguide.page.index.nine.presenter.GoodsListPresenter;
import com.cyvezo.shoppingguide.page.index.nine.presenter.GoodsListPresenterImpl;
import com.cyvezo.shoppingguide.ui.activity.base.BaseActivity;
import com.cyvezo.shoppingguide.util.intent.NetSettingIntent;
import com.cyvezo.shoppingguide.util.statusbar.StatusBarHelper;

public class NineGatherSnapGoodsListActivity extends BaseActivity implements OnRefreshListener, GatherSnapView {
	@Bind(R.id.tv_goods_list_title)
	TextView tvGoodsListTitle;
	@Bind(R.id.linear_left_back)
	LinearLayout linearLeftBack;
	@Bind(R.id.swipe_target)
	RecyclerView recyclerGoodsList;
	@Bind(R.id.swipeToLoadLayout)
	SwipeToLoadLayout mSwipeToLoadLayout;
	@Bind(R.id.relative_float_btn)
	RelativeLayout relativeFloatBtn;
	@Bind(R.id.linear_float_btn_num)
	LinearLayout linearFloatBtnNum;
	@Bind(R.id.tv_float_btn_num_current)
	TextView tvFloatBtnNumCurrent;
	@Bind(R.id.tv_float_btn_num_total)
	TextView tvFloatBtnNumTotal;
	@Bind(R.id.linear_float_btn_to_top)
	LinearLayout linearFloatBtnToTop;

	// 请求错误
	@Bind(R.id.linear_net_error_reload)
	LinearLayout linearErrorReload;
	@Bind(R.id.tv_net_error_go_net_setting)
	TextView tvNetErrorGoNetSetting;
	@Bind(R.id.btn_net_error_reload)
	Button btnErrorReload;

	// 请求中
	@Bind(R.id.linear_loading)
	LinearLayout linearLoading;
	@Bind(R.id.custom_dialog_progress_message)
	TextView tvLoadingMessage;
	@Bind(R.id.ll_title_bar)
	LinearLayout ll_title_bar;

	private GoodsListPresenter presenter;
	/**
	 * initViews replaces this with the intent_title extra, which is null when the caller did not
	 * put that extra.
	 */
	private String title = "Title";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initTag() {
		// The tag is the intent_tag extra with an underscore in front; a missing extra gives
		// "_null" through string concatenation.
		tag = "_" + intent.getStringExtra("intent_tag");
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_nine_gather_goods_list;
	}

	@Override
	public void initViews(Bundle savedInstanceState) {
		title = intent.getStringExtra("intent_title");
		// This activity is the refresh listener, so a pull calls onRefresh, and clicks on the back
		// layout go to onClick below.
		mSwipeToLoadLayout.setOnRefreshListener(this);
		linearLeftBack.setOnClickListener(this);
		tvGoodsListTitle.setText(title);

		StatusBarHelper.fitTitleBar(this,ll_title_bar,true);

		// Only the network-settings link gets a listener here; the reload button is exposed
		// through getBtnErrorReload.
		setNetErrorListener();
	}

	@Override
	public void initPresenter() {
		presenter = new GoodsListPresenterImpl(this);
	}

	@Override
	protected void loadData() {
		// A null adapter means the list has not been set up yet. Repeated loadData calls therefore
		// leave an existing list alone, and only the first call initialises it and loads with code
		// 70002.
		if (null == recyclerGoodsList.getAdapter()) {
			presenter.initList();
			presenter.loadData(70002);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.linear_left_back: // 导航栏，左侧返回按钮
				finish();
				break;
		}
	}

	@Override
	public void onRefresh() {
		// A pull requests a load with code 70001, which differs from the first load's 70002, and
		// it does not call initList again.
		presenter.loadData(70001);
	}

	// 设置点击监听
	public void setNetErrorListener() {
		tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NetSettingIntent.goNetSetting(NineGatherSnapGoodsListActivity.this);
			}
		});
	}

	@Override
	public TextView getTvLoadingMessage() {
		return tvLoadingMessage;
	}

	@Override
	public Button getBtnErrorReload() {
		return btnErrorReload;
	}

	@Override
	public TextView getTvFloatBtnNumCurrent() {
		return tvFloatBtnNumCurrent;
	}

	@Override
	public TextView getTvFloatBtnNumTotal() {
		return tvFloatBtnNumTotal;
	}

	@Override
	public Activity getActivity() {
		// Returns the activity itself, so callers get the screen and its context as one object.
		return this ;
	}

	@Override
	public LinearLayout getLinearFloatBtnToTop() {
		return linearFloatBtnToTop;
	}

	@Override
	public LinearLayout getLinearFloatBtnNum() {
		return linearFloatBtnNum;
	}

	@Override
	public LinearLayout getLinearErrorReload() {
		return linearErrorReload;
	}

	@Override
	public LinearLayout getLinearLoading() {
		return linearLoading;
	}

	@Override
	public RecyclerView getRecyclerGoodsList() {
		return recyclerGoodsList;
	}

	@Override
	public SwipeToLoadLayout getSwipeToLoadLayout() {
		return mSwipeToLoadLayout;
	}

	@Override
	public RelativeLayout getRelativeFloatBtn() {
		return relativeFloatBtn;
	}
}
