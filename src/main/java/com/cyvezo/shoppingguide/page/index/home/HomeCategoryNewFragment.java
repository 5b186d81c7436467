/*
 * Shows one category's goods as a two-column grid with pull-to-refresh, a sort bar, and
 * network-error and loading panels, and hands itself as the HomeCategoryView to a
 * CategoryPresenterImpl that does the loading. initEvents reads the newInstance arguments,
 * configures the grid, marks the page prepared and calls loadData. loadData does work only while
 * the BaseFragment flags say the page is both visible and prepared. Floating buttons, counters and
 * snap lines are not owned here but come from static getters on IndexHomeNewFragment.
 */
package com.cyvezo.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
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
import com.cyvezo.shoppingguide.ui.fragment.base.BaseFragment;
import com.cyvezo.shoppingguide.ui.widget.GoodsListOrderByView;
import com.cyvezo.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.cyvezo.shoppingguide.util.common.LogUtil;
import com.cyvezo.shoppingguide.util.track.PageTracker;
import com.cyvezo.shoppingguide.util.track.event.common.EventTracker;
import com.cyvezo.shoppingguide.util.intent.NetSettingIntent;
import com.cyvezo.shoppingguide.util.recycler.SpaceItemDecoration;
import com.cyvezo.shoppingguide.page.index.home.presenter.CategoryPresenter;
import com.cyvezo.shoppingguide.page.index.home.presenter.CategoryPresenterImpl;

/**
 * 首页 - 分类每页数据 Fragment - New
 */

public class HomeCategoryNewFragment extends BaseFragment implements
        OnRefreshListener,
        OnItemClickListener,
        HomeCategoryView {
    /**
     * Created in initPresenter; loadData and onRefresh call it without a null check.
     */
    private CategoryPresenter presenter;
    /**
     * Two-span grid built in initEvents. loadData reads its last visible position once an adapter
     * exists.
     */
    private GridLayoutManager layoutManager;

    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.order_view_today_category)
    GoodsListOrderByView orderView;

    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;


    /**
     * Starts as the empty string. initEvents replaces it only with a non-empty page_id argument,
     * and getCategoryId returns it.
     */
    private String categoryId = "";
    private String categoryName = "";
    /**
     * Used in page tracking, and plus one in the stat id. Because int addition runs before the
     * string concatenation, pageIndex 2 gives "3", not "21".
     */
    private int pageIndex = 1;
    private String statId = "";

    /**
     * The id is stored as text by appending "", so 12 becomes "12". Appending "" to a null name
     * stores the text "null".
     */
    public static HomeCategoryNewFragment newInstance(String pageName, int pageId, int pageIndex, String pageFromType) {
        Bundle args = new Bundle();
        args.putString("page_name", pageName + "");
        args.putString("page_id", pageId + "");
        args.putInt("page_index", pageIndex);
        args.putString("page_from_stat", pageFromType);
        HomeCategoryNewFragment fragment = new HomeCategoryNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The @Bind fields stay null until this bind runs against the view that BaseFragment
        // returns.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false uses the container only for layout parameters. The base class attaches
        // mRootView itself.
        mRootView = inflater.inflate(R.layout.fragment_home_category, container, false);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Re-reads name, id, index and stat id from the arguments only when categoryId is null.
        // The page view is then reported twice: once by name, and once with index, name and id.
        if (null == categoryId) {
            categoryName = getArguments().getString("page_name");
            categoryId = getArguments().getString("page_id");
            pageIndex = getArguments().getInt("page_index", 1);
            statId = EventTracker.buildStatParams(false, getArguments().getString("page_from_stat", ""), pageIndex + 1 + "");
        }
        PageTracker.trackPage(getContext(), categoryName);
        PageTracker.trackPage(getContext(), pageIndex + "", "", categoryName, categoryId);
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isShowing) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initEvents() {
        // Empty or missing arguments leave the earlier values in place, so a missing page_id keeps
        // categoryId as "".
        String resultCategoryId = getArguments().getString("page_id");
        if (!TextUtils.isEmpty(resultCategoryId)) {
            categoryId = resultCategoryId;
        }
        String resultCategoryTitle = getArguments().getString("page_name");
        if (!TextUtils.isEmpty(resultCategoryTitle)) {
            categoryName = resultCategoryTitle;
        }
        pageIndex = getArguments().getInt("page_index", 1);
        LogUtil.debug("IndexTodayCategoryFragment-initEvents--categoryID-->" + categoryId);
        LogUtil.debug("IndexTodayCategoryFragment-initEvents--categoryName-->" + categoryName);
        // Built after pageIndex is read, so a page_index of 0 passes "1" as the last argument.
        statId = EventTracker.buildStatParams(false, getArguments().getString("page_from_stat", ""), pageIndex + 1 + "");
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), SpaceItemDecoration.TYPE_GRID, 0));
        // Pull-to-refresh gestures arrive in onRefresh on this fragment.
        mSwipeToLoadLayout.setOnRefreshListener(this);

        // Must be set before loadData, whose guard otherwise returns without doing anything. The
        // grid and presenter also have to exist by this point.
        isPrepared = true;
        loadData();
        // 设置网络错误页中跳转网络设置的点击事件
        setNetSettingClick();
    }

    @Override
    protected void loadData() {
        // On the first successful call no adapter is attached yet. The presenter then sets up the
        // header and goods list and requests with code 70002. On later calls only the current
        // position is restored.
        if (isVisibleToUser && isPrepared) {
            presenter.setCurrentPosition(1);
            if (recyclerGoodsList.getAdapter() == null) {
                presenter.initHeader();
                presenter.initGoodsList();
                presenter.requestGoodsList(70002);
            } else {
                // 已有数据时按布局管理器的位置恢复
                int restore = layoutManager.findLastVisibleItemPosition();
                // Takes the last fully or partly visible row from the grid manager. If items 0 to
                // 9 are on screen, the position is 9. With no items, RecyclerView reports -1, and
                // that is passed on.
                presenter.setCurrentPosition(restore);
            }
        }
    }

    @Override
    public void onRefresh() {
        // A refresh requests with code 70001, which differs from the 70002 of the first load. It
        // does not go through the loadData guard.
        presenter.requestGoodsList(70001);
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, so getters such as getRecyclerGoodsList return null after this.
        ButterKnife.unbind(this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void initPresenter() {
        // The presenter receives this fragment as its view, and reads the views, id and stat id
        // through the getters below.
        presenter = new CategoryPresenterImpl(this);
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
    public GoodsListOrderByView getOrderView() {
        return orderView;
    }

    /**
     * 点击时跳转到系统的网络设置页面
     */
    public void setNetSettingClick() {
        // getActivity is read at click time, so the settings screen opens from whichever activity
        // hosts the fragment then.
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetSettingIntent.goNetSetting(getActivity());
            }
        });
    }

    @Override
    public Activity getHostActivity() {
        // Returns the activity reference kept by BaseFragment.
        return mActivity;
    }

    @Override
    public BetterRecyclerView getRecyclerGoodsList() {
        return recyclerGoodsList;
    }

    @Override
    public String getCategoryId() {
        return categoryId;
    }

    @Override
    public String getStatId() {
        return statId;
    }

    @Override
    public View getSnapTopLine() {
        // The snap lines and floating controls below are static views on IndexHomeNewFragment,
        // shared by every home page fragment.
        return IndexHomeNewFragment.getSnapTopLine();
    }

    @Override
    public View getSnapBottomLine() {
        return IndexHomeNewFragment.getSnapBottomLine();
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public GridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public LinearLayout getDragFloatView() {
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
