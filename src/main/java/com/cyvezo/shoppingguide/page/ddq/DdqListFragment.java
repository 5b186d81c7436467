/*
 * Shows the goods list for one rush-buy round inside DdqActivity's pager, with pull-to-refresh,
 * loading, error and empty panels. newInstance packs the round, its page index and a source string
 * into the arguments; inflateContentView unpacks them and builds the tracking parameters.
 * initEvents configures the recycler, marks the fragment prepared and triggers loadData, which
 * asks the presenter for the list only while the page is visible and only until an adapter exists.
 * The presenter reads state and views back through the IndexDdqListView getters, some of which
 * reach into the host activity.
 */
package com.cyvezo.shoppingguide.page.ddq;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app674471.R;
import com.cyvezo.shoppingguide.model.RushBuyRoundBean;
import com.cyvezo.shoppingguide.page.index.ddq.presenter.DdqListPresenterImpl;
import com.cyvezo.shoppingguide.page.index.ddq.IndexDdqListView;
import com.cyvezo.shoppingguide.page.index.ddq.presenter.DdqListPresenter;
import com.cyvezo.shoppingguide.ui.fragment.base.BaseFragment;
import com.cyvezo.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.cyvezo.shoppingguide.util.recycler.SpaceItemDecoration;
import com.cyvezo.shoppingguide.util.track.PageTracker;
import com.cyvezo.shoppingguide.util.track.event.common.EventTracker;
import com.cyvezo.shoppingguide.util.intent.NetSettingIntent;

public class DdqListFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener, IndexDdqListView {

    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.relative_empty_base)
    RelativeLayout relativeEmptyBase;

    // Presenter
    private DdqListPresenter presenter;

    int pendingCount = 0;
    int loadedCount = 0;
    /**
     * Static and shared by every instance: it is set to 1 on pause and 0 on resume, so it reflects
     * the latest of those lifecycle calls across all list fragments.
     */
    public static int visibleFlag = 0;

    private LinearLayoutManager layoutManager;
    /**
     * Starts as an empty bean so getRoundBean has an object to return before the arguments are
     * read; inflateContentView replaces it.
     */
    private RushBuyRoundBean roundBean = new RushBuyRoundBean();

    private String roundShow;
    private String statParams;
    private int pageIndex;

    /**
     * All three values must be put here, because inflateContentView and onVisible read them back
     * by the same keys. A fragment created without arguments fails there with a
     * NullPointerException.
     */
    public static DdqListFragment newInstance(RushBuyRoundBean roundBean, int page_index, String from_stat) {
        Bundle args = new Bundle();
        args.putSerializable("page_obj", roundBean);
        // The int is boxed to an Integer when stored, which is why getInt can read it back later.
        args.putSerializable("page_index", page_index);
        args.putSerializable("page_from_stat", from_stat);
        DdqListFragment fragment = new DdqListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the Bind fields from the returned view; they stay null until this runs.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onItemClick(int position) {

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
    public void onNewIntent(Intent intent) {

    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    protected void inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_index_ddq_new_list, container, false);
        roundBean = (RushBuyRoundBean) getArguments().getSerializable("page_obj");
        roundShow = roundBean.getRound_show();
        pageIndex = getArguments().getInt("page_index");
        // The round label is appended to an empty string, so a null round_show becomes the text
        // "null" instead of failing.
        statParams = EventTracker.buildStatParams(false,getArguments().getString("page_from_stat"),"" + roundShow);
    }

    @Override
    protected void onFirstVisible() {
        super.onFirstVisible();
        if (isShowing && roundBean.getRound_show() != null) {
        }
    }

    /**
     * 初始化View
     */
    @Override
    protected void initEvents() {
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10023, 15));
        // isPrepared must be set before loadData, whose guard also requires isVisibleToUser; a
        // page that is not visible loads nothing here.
        isPrepared = true;
        loadData();
        mSwipeToLoadLayout.setOnRefreshListener(this);
        initNetSettingClick();
    }

    /**
     * 加载数据
     */
    @Override
    protected void loadData() {
        if (isVisibleToUser && isPrepared) {
            // The position is reset to 1 on every call before the branch; when the list already
            // exists, it is then overwritten with the last visible row.
            presenter.updatePosition(1);
            // A missing adapter means the list has not been loaded yet, so the first qualifying
            // call loads it and later calls only update the position. For example, with row 12
            // last on screen, a later call ends with updatePosition(12).
            if (recyclerGoodsList.getAdapter() == null) {
                if (mActivity != null) {
                    presenter.loadGoodsList();
                    // The first load passes a different request code from the pull-to-refresh path
                    // in onRefresh.
                    presenter.requestData(70004);
                }
            } else {
                presenter.updatePosition(layoutManager.findLastVisibleItemPosition());
            }
        }
    }

    @Override
    public void onRefresh() {
        presenter.requestData(70001);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        if (isShowing){
            // Arguments are read again while roundShow is still null, which covers becoming
            // visible before inflateContentView has run and a round whose round_show is null.
            if (roundShow == null){
                roundBean = (RushBuyRoundBean) getArguments().getSerializable("page_obj");
                roundShow = roundBean.getRound_show();
                pageIndex = getArguments().getInt("page_index");
                statParams = EventTracker.buildStatParams(false,getArguments().getString("page_from_stat"),"" + roundShow);
            }
            PageTracker.trackPage(getContext(),""+roundShow);
            // The page is reported with a one-based number: a pageIndex of 0 is tracked as "1".
            PageTracker.trackPage(getContext(), "" + (pageIndex + 1), "", roundShow, "" + roundShow);
        }
    }

    @Override
    public void initPresenter() {
        presenter = new DdqListPresenterImpl(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields through the ViewBinder, so getters such as getGoodsRecycler
        // return null until the view is recreated.
        ButterKnife.unbind(this);
    }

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
    public BetterRecyclerView getGoodsRecycler() {
        return recyclerGoodsList;
    }

    @Override
    public RushBuyRoundBean getRoundBean() {
        return roundBean;
    }

    @Override
    public String getRoundTag() {
        return roundShow;
    }

    @Override
    public String getRoundLabel() {
        return statParams;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getEmptyBaseLayout() {
        return relativeEmptyBase;
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        // These five getters cast the host to DdqActivity, so the fragment must be hosted by it or
        // a ClassCastException follows. The views they return are null until the activity's
        // initViews has run.
        return ((DdqActivity) mActivity).getFloatButton();
    }

    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return ((DdqActivity) mActivity).getFloatNumLayout();
    }

    @Override
    public LinearLayout getFloatToTopLayout() {
        return ((DdqActivity) mActivity).getFloatToTopLayout();
    }

    @Override
    public CoordinatorLayout getCoordinatorLayout() {
        return ((DdqActivity) mActivity).getCoordinatorLayout();
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return ((DdqActivity) mActivity).getAppBarLayout();
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    public void initNetSettingClick() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getActivity is resolved at click time, so the settings screen is opened from
                // whichever activity the fragment is attached to then.
                NetSettingIntent.goNetSetting(getActivity());
            }
        });
    }

}
