package com.cyvezo.shoppingguide.page.index.nine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app674471.R;
import com.cyvezo.shoppingguide.page.index.nine.presenter.NineNewListPresenter;
import com.cyvezo.shoppingguide.page.index.nine.presenter.NineNewListPresenterImpl;
import com.cyvezo.shoppingguide.page.index.nine.bean.NineNewTabBean;
import com.cyvezo.shoppingguide.ui.fragment.base.BaseFragment;
import com.cyvezo.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.cyvezo.shoppingguide.util.track.PageTracker;
import com.cyvezo.shoppingguide.util.track.event.stat.EventTracker;
import com.cyvezo.shoppingguide.util.intent.NetSettingIntent;

/**
 * 9.9包邮 - 新品首发
 */
public class NineNewListFragment extends BaseFragment implements NineNewListView, OnItemClickListener {
	@Bind(R.id.swipe_target)
	BetterRecyclerView recyclerGoodsList;
	@Bind(R.id.relative_empty_base)
	RelativeLayout relativeEmptyBase;
	@Bind(R.id.scroll_load_status_base)
	NestedScrollView scrollLoadStatusBase;

	// 错误
	@Bind(R.id.linear_net_error_reload)
	LinearLayout linearErrorReload;
	@Bind(R.id.tv_net_error_go_net_setting)
	TextView tvNetErrorGoNetSetting;
	@Bind(R.id.btn_net_error_reload)
	Button btnErrorReload;

	// 加载中
	@Bind(R.id.linear_loading)
	LinearLayout linearLoading;

	private NineNewListPresenter presenter;

	private NineNewTabBean tabBean = new NineNewTabBean();
	private String title;
	private int tabId;
	public static int visibleFlag = 0;
	private int pageIndex;
	private String pageStat;

	public static NineNewListFragment newInstance(NineNewTabBean pageObj, int pageIndex, String pageFromStatStr) {
		Bundle args = new Bundle();
		args.putSerializable("page_obj", pageObj);
		args.putSerializable("page_index", pageIndex);
		args.putSerializable("page_from_stat", pageFromStatStr);
		NineNewListFragment fragment = new NineNewListFragment();
		fragment.g(args);
		return fragment;
	}

	@Override
	public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.a(inflater, container, savedInstanceState);
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	protected void bindViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_index_nine_new_list, container, false);
		tabBean = (NineNewTabBean) J_().getSerializable("page_obj");
		title = tabBean.getTitle();
		tabId = tabBean.getId();
		pageIndex = J_().getInt("page_index");
		pageStat = EventTracker.buildPageStat(false, J_().getString("page_from_stat"), (pageIndex + 1 + ""));
	}

	@Override
	protected void initViews() {
		super.initViews();
		if (isShowing) {
		}
	}

	@Override
	protected void onFragmentReady() {
		isPrepared = true;
		// 加载数据
		loadDataIfVisible();
		// 注册网络错误监听器
		setNetErrorListener();
	}

	// 加载数据
	@Override
	protected void loadDataIfVisible() {
		if (isVisibleToUser && isPrepared) {
			presenter.setPage(1);
			if (recyclerGoodsList.getAdapter() == null && mActivity != null) {
				presenter.initList();
				presenter.loadData(70004);
			}
		}
	}

	@Override
	protected void onLazyLoad() {
		super.onLazyLoad();

		if (isShowing) {
			if (null == title) {
				tabBean = (NineNewTabBean) J_().getSerializable("page_obj");
				title = tabBean.getTitle();
				tabId = tabBean.getId();
				pageIndex = J_().getInt("page_index");
				pageStat = EventTracker.buildPageStat(false, J_().getString("page_from_stat"), (pageIndex + 1 + ""));
			}
			// PageTracker - Page
			PageTracker.trackPage(Y_(), title + "");
			// PageTracker - Tab
			PageTracker.trackTab(Y_(), (pageIndex + 1) + "", "", title, tabId + "");

		}
	}

	@Override
	public void a(Context context) {
		super.a(context);
	}

	@Override
	public void b(Bundle savedInstanceState) {
		super.b(savedInstanceState);
	}


	@Override
	public void initPresenter() {
		presenter = new NineNewListPresenterImpl(this);
	}

	public void requestFirstPage() {
		new NineNewListPresenterImpl(this).loadData(70001);
	}

	@Override
	public void onNewIntent(Intent intent) {

	}

	@Override
	public void i() {
		super.i();
		ButterKnife.unbind(this);
	}

	// 设置点击监听
	public void setNetErrorListener() {
		tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NetSettingIntent.goNetSetting(o());
			}
		});
	}

	///////////////////////////////////////////////////////////////////////////
	// getter
	///////////////////////////////////////////////////////////////////////////

	@Override
	public NineNewTabBean getTabBean() {
		return tabBean;
	}

	@Override
	public String getPageStat() {
		return pageStat;
	}

	@Override
	public Activity getActivity() {
		return mActivity;
	}

	@Override
	public Button getBtnErrorReload() {
		return btnErrorReload;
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
	public BetterRecyclerView getRecyclerGoodsList() {
		return recyclerGoodsList;
	}

	@Override
	public RelativeLayout getRelativeEmptyBase() {
		return IndexNineNewFragment.getFloatBtnLayout();
	}

	@Override
	public LinearLayout getLinearTopLayout() {
		return IndexNineNewFragment.getFloatBtnNumLayout();
	}

	@Override
	public LinearLayout getLinearBottomLayout() {
		return IndexNineNewFragment.getFloatBtnToTopLayout();
	}

	@Override
	public NestedScrollView getScrollLoadStatusBase() {
		return scrollLoadStatusBase;
	}

	///////////////////////////////////////////////////////////////////////////
	// 生命周期
	///////////////////////////////////////////////////////////////////////////

	@Override
	public void q_() {
		super.q_();
		visibleFlag = 1;
	}

	@Override
	public void r_() {
		super.r_();
		visibleFlag = 0;
	}

	@Override
	public void onItemClick(int position) {

	}
}
