/*
 * Shows one tab of goods as a list. The tab is built from a NineNewTabBean, its position and a
 * source stat string, which newInstance passes as arguments. The arguments are read when the
 * content view is inflated, and read again on visibility if the title is still null. The presenter
 * can reach them through the NineNewListView getters. Loading runs only when the fragment is both
 * visible to the user and prepared by initEvents, and only while no adapter is set. The top and
 * bottom layouts come from IndexNineNewFragment's static getters.
 */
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
import com.cyvezo.shoppingguide.util.track.event.common.EventTracker;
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
	/**
	 * This field is static, so every instance shares one value: it becomes 1 after any of them
	 * pauses and 0 after any of them resumes.
	 */
	public static int visibleFlag = 0;
	private int pageIndex;
	private String pageStat;

	/**
	 * Putting the values into arguments keeps them across recreation of the fragment;
	 * inflateContentView and onVisible read them back under the same three keys.
	 */
	public static NineNewListFragment newInstance(NineNewTabBean pageObj, int pageIndex, String pageFromStatStr) {
		Bundle args = new Bundle();
		args.putSerializable("page_obj", pageObj);
		args.putSerializable("page_index", pageIndex);
		args.putSerializable("page_from_stat", pageFromStatStr);
		NineNewListFragment fragment = new NineNewListFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// Binding here fills the @Bind fields from the view that the base class returns;
		// onDestroyView unbinds them.
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	protected void inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mRootView = inflater.inflate(R.layout.fragment_index_nine_new_list, container, false);
		// This needs the arguments set by newInstance; without them getArguments returns null and
		// this line throws.
		tabBean = (NineNewTabBean) getArguments().getSerializable("page_obj");
		title = tabBean.getTitle();
		tabId = tabBean.getId();
		pageIndex = getArguments().getInt("page_index");
		// The stat takes a 1-based position: page_index 0 gives "1", and index 2 gives "3".
		pageStat = EventTracker.buildStatParams(false, getArguments().getString("page_from_stat"), (pageIndex + 1 + ""));
	}

	@Override
	protected void onFirstVisible() {
		super.onFirstVisible();
		if (isShowing) {
		}
	}

	@Override
	protected void initEvents() {
		// isPrepared must be set before loadData runs, because its guard needs this flag together
		// with isVisibleToUser.
		isPrepared = true;
		// 加载数据
		loadData();
		// 注册网络错误监听器
		setNetErrorListener();
	}

	// 加载数据
	@Override
	protected void loadData() {
		if (isVisibleToUser && isPrepared) {
			// The page is reset to 1 on every pass, even when the adapter already exists and
			// nothing is requested.
			presenter.setPage(1);
			// The list is set up and loaded with code 70004 only while no adapter is attached and
			// an activity is present, so later visibility changes do not reload it.
			if (recyclerGoodsList.getAdapter() == null && mActivity != null) {
				presenter.initList();
				presenter.loadData(70004);
			}
		}
	}

	@Override
	protected void onVisible() {
		super.onVisible();

		if (isShowing) {
			// A null title means the argument fields are not set yet, or the bean has no title. In
			// both cases the same reads as in inflateContentView are repeated before tracking.
			if (null == title) {
				tabBean = (NineNewTabBean) getArguments().getSerializable("page_obj");
				title = tabBean.getTitle();
				tabId = tabBean.getId();
				pageIndex = getArguments().getInt("page_index");
				pageStat = EventTracker.buildStatParams(false, getArguments().getString("page_from_stat"), (pageIndex + 1 + ""));
			}
			// PageTracker - Page
			PageTracker.trackPage(getContext(), title + "");
			// PageTracker - Tab
			PageTracker.trackPage(getContext(), (pageIndex + 1) + "", "", title, tabId + "");

		}
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}


	@Override
	public void initPresenter() {
		presenter = new NineNewListPresenterImpl(this);
	}

	/**
	 * Requests a load with code 70001 without resetting the page or checking the adapter, unlike
	 * loadData.
	 */
	public void requestFirstPage() {
		presenter.loadData(70001);
	}

	@Override
	public void onNewIntent(Intent intent) {

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
	}

	// 设置点击监听
	public void setNetErrorListener() {
		tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NetSettingIntent.goNetSetting(getActivity());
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
	public Activity getHostActivity() {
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
		return relativeEmptyBase;
	}

	@Override
	public LinearLayout getLinearTopLayout() {
		// This layout and the one below come from IndexNineNewFragment's static getters rather
		// than from this fragment's own layout.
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
	public void onPause() {
		super.onPause();
		visibleFlag = 1;
	}

	@Override
	public void onResume() {
		super.onResume();
		visibleFlag = 0;
	}

	@Override
	public void onItemClick(int position) {

	}
}
