/*
 * Shows the featured home page as a two-column staggered grid with pull-to-refresh and a
 * network-error panel. PickPresenter loads the content and uses this fragment as its HomePickView.
 * initEvents reads the arguments, sets up the grid, marks the page prepared and calls loadData,
 * which requests data on first load and otherwise only restores the presenter's position. A
 * refresh reloads the parent IndexHomeNewFragment, clears the static PickPresenter.jumpValue and
 * asks the host IndexActivity to refresh its home state and tab. A push intent in onNewIntent sets
 * that same jumpValue and has the presenter locate it. Banner backgrounds, snap lines and floating
 * controls come from static getters on IndexHomeNewFragment.
 */
package com.cyvezo.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app674471.R;
import com.cyvezo.shoppingguide.aapush.bean.IntentDataBean;
import com.cyvezo.shoppingguide.page.index.aindex.IndexActivity;
import com.cyvezo.shoppingguide.page.index.home.presenter.PickPresenter;
import com.cyvezo.shoppingguide.page.index.home.util.HomePickSpaceItemDecoration;
import com.cyvezo.shoppingguide.ui.fragment.base.BaseFragment;
import com.cyvezo.shoppingguide.util.intent.NetSettingIntent;
import com.cyvezo.shoppingguide.util.common.LogUtil;
import com.cyvezo.shoppingguide.util.track.PageTracker;

/**
 * 首页 - 首选每页数据 Fragment - New
 */

public class HomePickNewFragment extends BaseFragment implements
        ViewPager.OnPageChangeListener,
        AdapterView.OnItemClickListener,
        OnRefreshListener,
        HomePickView {

    /**
     * Filled in initEvents, or earlier by onVisible while pageId is still null, and used only for
     * page tracking.
     */
    private String pageName;
    private String pageId;
    private int pageIndex;

    @Bind(R.id.swipe_target)
    RecyclerView recyclerNewsArrival;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.v_home_pick_bac)
    View vHomePickBac;

    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    private PickPresenter presenter;
    private StaggeredGridLayoutManager layoutManager;
    private boolean isShowTop = false;
    /**
     * Set true when the page becomes visible and in loadData, and false when it becomes invisible.
     */
    private boolean isOtherBuyTimerStart = false;
    private boolean isLoaded = false;

    /**
     * Unlike the category page, the id arrives as a string and is stored unchanged, including
     * null.
     */
    public static HomePickNewFragment newInstance(String pageName, String pageId, int pageIndex) {
        Bundle args = new Bundle();
        args.putString("page_name", pageName);
        args.putString("page_id", pageId);
        args.putInt("page_index", pageIndex);
        HomePickNewFragment fragment = new HomePickNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The @Bind fields are null until this runs against the view that BaseFragment returns.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The container supplies only layout parameters; the base class takes mRootView as the
        // content.
        mRootView = inflater.inflate(R.layout.fragment_home_pick, container, false);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        LogUtil.debug("IndexTodayNewsArrivalFragment_onVisible-isShowTop-isOtherBuyTimerStart-->" + isOtherBuyTimerStart + "_" + isShowTop);
        // Returns before any tracking when no host activity is held yet.
        if (mActivity == null) return;
        isOtherBuyTimerStart = true;
        // pageId starts as null, so if this runs before initEvents, the arguments are read here
        // and tracking has a name and id.
        if (null == pageId) {
            pageName = getArguments().getString("page_name");
            pageId = getArguments().getString("page_id");
            pageIndex = getArguments().getInt("page_index", 1);
        }

        PageTracker.trackPage(getContext(), pageName);
        // The second report sends the index as text, so page_index 3 is sent as "3".
        PageTracker.trackPage(getContext(), pageIndex + "", "", pageName, pageId);
    }

    @Override
    protected void onInvisible() {
        LogUtil.debug("IndexTodayNewsArrivalFragment_onInvisible-isShowTop-isOtherBuyTimerStart-->" + isOtherBuyTimerStart + "_" + isShowTop);
        super.onInvisible();
        // Cleared on hide, matching the true set in onVisible and loadData.
        isOtherBuyTimerStart = false;
        if (isShowing && mActivity != null) {
        }
    }

    @Override
    protected void initEvents() {
        pageName = getArguments().getString("page_name");
        pageId = getArguments().getString("page_id");
        pageIndex = getArguments().getInt("page_index", 1);
        recyclerNewsArrival.setHasFixedSize(true);
        // Two vertical columns whose items keep their own heights.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerNewsArrival.setLayoutManager(layoutManager);
        recyclerNewsArrival.addItemDecoration(new HomePickSpaceItemDecoration(getActivity().getApplicationContext(), 8));

        // Must be set before loadData, whose guard otherwise skips the load. The refresh listener
        // is attached only after this first call.
        isPrepared = true;
        loadData();
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // 设置网络错误页中跳转网络设置的点击事件
        setNetSettingClick();
    }

    @Override
    protected void loadData() {
        // Needs both the visible flag and isPrepared from BaseFragment. The first visible load
        // happens only after initEvents has run.
        if (isVisibleToUser && isPrepared) {
            presenter.setCurrentPosition(1);
            isShowTop = true;
            isLoaded = true;
            isOtherBuyTimerStart = true;
            // No adapter means nothing has been shown yet, so the presenter requests the full page
            // data.
            if (recyclerNewsArrival.getAdapter() == null) {
                presenter.requestData();
            } else {
                // 已有数据时按第二列的位置恢复
                int[] restore = new int[2];
                // With two spans, the array gets one last-visible position per column. For
                // example, column 0 ending at 10 and column 1 at 11 gives [10, 11].
                restore = layoutManager.findLastVisibleItemPositions(restore);
                // The second column's entry is used, so the example gives position 11.
                presenter.setCurrentPosition(restore[1]);
            }
        }
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onRefresh() {
        // The parent's data is reloaded first. jumpValue is emptied before requestData, so the new
        // request runs with no pending jump target.
        IndexHomeNewFragment.loadData();
        PickPresenter.jumpValue = "";
        presenter.requestData();
        // The host must be an IndexActivity; any other host makes this cast throw a
        // ClassCastException.
        IndexActivity indexActivity = (IndexActivity) getActivity();
        indexActivity.refreshHomeState();
        indexActivity.refreshHomeTab();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onNewIntent(Intent intent) {
        LogUtil.debug("HomePickNewFragment----->" + intent);
        LogUtil.debug("HomePickNewFragment" + "---onNewIntent--push--intent-->" + intent);
        // Acts only when both the INTENT_FROM_TYPE extra and the serialized intentBean are
        // present. Otherwise the intent is just logged.
        String intentFromType = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean data = (IntentDataBean) intent.getSerializableExtra("intentBean");
        LogUtil.debug("HomePickNewFragment" + "--onNewIntent-push-intent_from_type-->" + intentFromType);
        if (null != intentFromType) {
            if (null != data) {
                int type = data.getType();
                String url = data.getUrl();
                LogUtil.debug("HomePickNewFragment" + "--onNewIntent-push-jumpType-->" + type);
                LogUtil.debug("HomePickNewFragment" + "--onNewIntent-push-jumpValue-->" + url);
                // The URL is kept in the static PickPresenter.jumpValue, then the presenter is
                // asked to locate it. The bean's type is read only for logging.
                PickPresenter.jumpValue = url;
                presenter.locateJumpValue(url);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.debug("IndexTodayNewsArrivalFragment_onPause-isShowTop-isOtherBuyTimerStart-->" + isOtherBuyTimerStart + "_" + isShowTop);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.debug("IndexTodayNewsArrivalFragment_onResume-isShowTop-isOtherBuyTimerStart-->" + isOtherBuyTimerStart + "_" + isShowTop);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        // Releases the presenter before the base class tears down the fragment.
        presenter.release();
        super.onDestroy();
    }

    @Override
    public void initPresenter() {
        // The presenter gets this fragment and reads views and flags through the getters below.
        presenter = new PickPresenter(this);
    }

    /**
     * 点击时跳转到系统的网络设置页面
     */
    public void setNetSettingClick() {
        // getActivity is read at click time, so the network settings screen opens from the current
        // host.
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetSettingIntent.goNetSetting(getActivity());
            }
        });
    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    public View getBannerBackground() {
        return IndexHomeNewFragment.getBannerBackground();
    }

    @Override
    public View getNorBackground() {
        return IndexHomeNewFragment.getNorBackground();
    }

    @Override
    public View getPickFixationBase1() {
        return IndexHomeNewFragment.getPickFixationBase1();
    }

    @Override
    public View getPickFixationBase2() {
        return IndexHomeNewFragment.getPickFixationBase2();
    }

    @Override
    public View getBackgroundView() {
        // This is the page's own background view, unlike the banner and normal backgrounds above,
        // which belong to IndexHomeNewFragment.
        return vHomePickBac;
    }

    @Override
    public View getRecyclerView() {
        return recyclerNewsArrival;
    }

    @Override
    public View getSnapTopLine() {
        return IndexHomeNewFragment.getSnapTopLine();
    }

    @Override
    public View getSnapBottomLine() {
        return IndexHomeNewFragment.getSnapBottomLine();
    }

    @Override
    public RecyclerView getRecyclerNewsArrival() {
        return recyclerNewsArrival;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public boolean isCategoryPopOpen() {
        // Reads the static categoryPopOpen flag straight from IndexHomeNewFragment.
        return IndexHomeNewFragment.categoryPopOpen;
    }

    @Override
    public StaggeredGridLayoutManager getLayoutManager() {
        // Null until initEvents builds the staggered grid.
        return layoutManager;
    }

    @Override
    public LinearLayout getDragFloatView() {
        // Like the other floating controls below, this is a static view of IndexHomeNewFragment
        // shared with the category pages.
        return IndexHomeNewFragment.getDragFloatView();
    }

    @Override
    public RelativeLayout getFloatBtnBase() {
        return IndexHomeNewFragment.getFloatBtnBase();
    }

    @Override
    public LinearLayout getFloatNumBase() {
        return IndexHomeNewFragment.getFloatNumBase();
    }

    @Override
    public TextView getFloatNumCurrent() {
        return IndexHomeNewFragment.getFloatNumCurrent();
    }

    @Override
    public TextView getFloatNumTotal() {
        return IndexHomeNewFragment.getFloatNumTotal();
    }

    @Override
    public LinearLayout getFloatToTopBase() {
        return IndexHomeNewFragment.getFloatToTopBase();
    }

}
