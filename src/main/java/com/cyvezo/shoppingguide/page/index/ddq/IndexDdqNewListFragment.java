/*
 * One page of the rush-buy section, showing the goods list for a single round. newInstance stores
 * the round bean and page index in the arguments, and inflateContentView reads them back.
 * initEvents sets up the recycler and the touch handling, then triggers loadData, which asks the
 * presenter for the list only when the page is both visible and prepared. The page owns its
 * recycler, swipe, loading, error and empty views. Requests for the app bar, coordinator and
 * floating buttons are forwarded to the parent page's static getters. A touch handler on the swipe
 * layout coordinates pull-to-refresh with the parent's collapsing app bar.
 */
package com.cyvezo.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import com.cyvezo.shoppingguide.page.index.ddq.presenter.DdqListPresenter;
import com.cyvezo.shoppingguide.page.index.ddq.presenter.DdqListPresenterImpl;
import com.cyvezo.shoppingguide.ui.fragment.base.BaseFragment;
import com.cyvezo.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.cyvezo.shoppingguide.util.common.LogUtil;
import com.cyvezo.shoppingguide.util.recycler.SpaceItemDecoration;
import com.cyvezo.shoppingguide.util.track.PageTracker;

public class IndexDdqNewListFragment extends BaseFragment implements OnRefreshListener,
        OnItemClickListener, IndexDdqListView {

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
    private LinearLayoutManager layoutManager;
    private DdqListPresenter presenter;
    /**
     * 0 while resumed and 1 after onPause. It is static, so every list page shares it and it
     * reflects the last page to pause or resume.
     */
    public static int visibleState = 0;

    /**
     * Raw screen coordinates of the previous touch event, used to measure the vertical movement
     * between MOVE events.
     */
    int lastTouchX = 0;
    int lastTouchY = 0;

    // 轮次有关的信息
    private RushBuyRoundBean roundBean = new RushBuyRoundBean();
    private String roundShow;
    /**
     * Page position taken from the arguments. onVisible reports it plus one, so index 0 is tracked
     * as "1".
     */
    private int pageIndex;

    public IndexDdqNewListFragment() {
    }

    public static IndexDdqNewListFragment newInstance(RushBuyRoundBean roundBean, int pageIndex) {
        Bundle args = new Bundle();

        args.putSerializable("page_obj", roundBean);
        // The int is autoboxed to an Integer here; getInt in inflateContentView still reads it,
        // because the stored value is an Integer.
        args.putSerializable("page_index", pageIndex);
        IndexDdqNewListFragment fragment = new IndexDdqNewListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @Bind fields against the view the base class returns; every view getter below
        // depends on this.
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
    public void onNewIntent(Intent intent) {

    }


    @Override
    protected void onFirstVisible() {
        super.onFirstVisible();

        if (isShowing) {
            if (roundBean.getRound_show() != null) {
            }
        }
    }

    @Override
    protected void loadData() {
        if (isVisibleToUser && isPrepared) {
            // The presenter position is reset to 1 first. Example: on the first visible load with
            // no adapter, the calls are updatePosition(1), loadGoodsList and requestData. On a
            // return after the list is built with item 12 last visible, the calls are
            // updatePosition(1) and then updatePosition(12).
            presenter.updatePosition(1);
            if (recyclerGoodsList.getAdapter() == null) {
                // While the fragment has no host activity, the first-load request is skipped.
                if (mActivity != null) {
                    presenter.loadGoodsList();
                    presenter.requestData(70004);
                }

            } else {
                // findLastVisibleItemPosition returns RecyclerView.NO_POSITION (-1) when nothing
                // is laid out, and that value is passed on unchanged.
                presenter.updatePosition(layoutManager.findLastVisibleItemPosition());
            }
        }
    }

    @Override
    public void initPresenter() {
        presenter = new DdqListPresenterImpl(this);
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
        return null;
    }

    @Override
    public String getRoundLabel() {
        return null;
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
        // Delegates to the parent page's static field, so this returns null before the parent
        // inflates its root and after the parent's view is destroyed.
        return IndexDdqNewFragment.getFloatBtnLayout();
    }

    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return IndexDdqNewFragment.getFloatBtnNumLayout();
    }

    @Override
    public LinearLayout getFloatToTopLayout() {
        return IndexDdqNewFragment.getFloatToTopLayout();
    }

    @Override
    public CoordinatorLayout getCoordinatorLayout() {
        return IndexDdqNewFragment.getCoordinatorLayout();
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return IndexDdqNewFragment.getAppBarLayout();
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    protected void inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.mRootView = inflater.inflate(R.layout.fragment_index_ddq_new_list, container, false);
        // Needs the arguments written by newInstance; getArguments() and the bean are dereferenced
        // without checks.
        roundBean = (RushBuyRoundBean) getArguments().getSerializable("page_obj");
        roundShow = roundBean.getRound_show();
        pageIndex = getArguments().getInt("page_index");
    }

    @Override
    protected void initEvents() {
        // A fixed size lets the recycler skip re-measuring itself when the adapter's contents
        // change.
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10018, 15));
        // Prepared is set only after the layout manager exists, because loadData may call
        // layoutManager.findLastVisibleItemPosition.
        isPrepared = true;
        loadData();
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // The handler only watches raw touch positions and returns false, so the swipe
                // layout still receives and handles the gesture.
                int offsetY = 0;
                int xPosition = (int) motionEvent.getRawX();
                int yPosition = (int) motionEvent.getRawY();
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastTouchX = xPosition;
                        lastTouchY = yPosition;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // A positive offsetY means the finger moved down since the last event.
                        // Example: last Y 400 and now 430 gives 30. If the parent bar is partly
                        // collapsed (scrollOffset below 0), it is expanded with animation and
                        // refresh is disabled; otherwise refresh is enabled.
                        offsetY = yPosition - lastTouchY;
                        lastTouchX = xPosition;
                        lastTouchY = yPosition;
                        if (offsetY > 0) {
                            if (IndexDdqNewFragment.scrollOffset < 0) {
                                IndexDdqNewFragment.appBarLayout.setExpanded(true, true);
                                mSwipeToLoadLayout.setRefreshEnabled(false);
                            } else {
                                mSwipeToLoadLayout.setRefreshEnabled(true);
                            }
                        }
                        LogUtil.debug("IndexDdqNewListFragment--mSwipeToLoadLayout-offsetY-->" + offsetY);
                        break;
                    case MotionEvent.ACTION_UP:
                        break;
                }

                return false;
            }
        });
    }


    @Override
    public void onRefresh() {
        // Pull-to-refresh passes the presenter a different request code from the one used on first
        // load in loadData.
        presenter.requestData(70001);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        if (isShowing) {
            // When the bean is missing, the round fields are restored from the arguments before
            // tracking.
            if (roundBean == null) {
                roundBean = (RushBuyRoundBean) getArguments().getSerializable("page_obj");
                roundShow = roundBean.getRound_show();
                pageIndex = getArguments().getInt("page_index");
            }
            // The first report uses the round's display text. The second report adds the page
            // number plus one together with the round text.
            PageTracker.trackPage(getContext(), "" + roundShow);
            PageTracker.trackPage(getContext(), "" + (pageIndex + 1), "", roundShow, "" + roundShow);

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Marks the paused state as 1; onResume sets it back to 0.
        visibleState = 1;
    }

    @Override
    public void onResume() {
        super.onResume();
        visibleState = 0;
    }
}
