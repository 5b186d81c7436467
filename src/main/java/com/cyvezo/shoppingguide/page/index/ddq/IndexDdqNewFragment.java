/*
 * Parent page of the rush-buy section: it inflates a layout holding the round tab indicator, a
 * view pager and floating buttons, then lets a presenter load round data once the page is both
 * visible and prepared. Several views sit in static fields, and the per-round list pages reach the
 * shared app bar, coordinator and floating buttons through the static getters. The app bar's
 * vertical offset is published the same way. initRootView must run before initView, because
 * initView registers a listener on the statically held app bar. onDestroyView nulls every static
 * view.
 */
package com.cyvezo.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app674471.R;
import com.cyvezo.shoppingguide.page.index.ddq.presenter.DdqActivityPresenter;
import com.cyvezo.shoppingguide.page.index.ddq.presenter.DdqActivityPresenterImpl;
import com.cyvezo.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.cyvezo.shoppingguide.ui.widget.HackyViewPager;
import com.cyvezo.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;
import com.cyvezo.shoppingguide.util.common.LogUtil;
import com.cyvezo.shoppingguide.util.track.PageTracker;

public class IndexDdqNewFragment extends BaseChildFragment implements IndexDdqView {

    /**
     * Static so that list pages in the pager can reach it through getCoordinatorLayout; it is set
     * in initRootView and cleared in onDestroyView.
     */
    public static CoordinatorLayout coordinatorLayout;
    public static AppBarLayout appBarLayout;
    //---偏移量
    public static int scrollOffset = 0;
    @Bind(R.id.relative_tab_bac)
    RelativeLayout relativeTabBac;
    @Bind(R.id.recycler_indicator)
    RecyclerIndicatorView recIndicator;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    /**
     * Created in initPresenter; lazyLoad dereferences it, so initPresenter has to run before the
     * first lazyLoad.
     */
    private DdqActivityPresenter presenter;
    /**
     * The floating-button views are found by id in initRootView and shared statically with the
     * list pages through the getters below.
     */
    private static RelativeLayout floatBtnLayout;
    private static LinearLayout floatBtnNumLayout;
    private static LinearLayout floatToTopLayout;
    private static TextView floatBtnNumCurrent;
    private static TextView floatBtnNumTotal;

    /**
     * true:不是返回键
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        // The KeyEvent is ignored; only the key code decides the result.
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    public static LinearLayout getFloatBtnNumLayout() {
        return floatBtnNumLayout;
    }

    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    public static LinearLayout getFloatToTopLayout() {
        return floatToTopLayout;
    }

    public static CoordinatorLayout getCoordinatorLayout() {
        return coordinatorLayout;
    }

    public static AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    public IndexDdqNewFragment() {
    }

    public static IndexDdqNewFragment newInstance(String tag) {
        // The tag goes into the fragment arguments under the key "tag", so it survives fragment
        // re-creation.
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexDdqNewFragment fragment = new IndexDdqNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    protected void initView() {
        // Records every offset change, so a list page can tell whether the bar is partly collapsed
        // (offset below 0).
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                scrollOffset = verticalOffset;

            }
        });

        // Prepared is set before lazyLoad is called, because lazyLoad loads only when both
        // isPrepared and isVisibleToUser are true.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        presenter = new DdqActivityPresenterImpl(this);
    }


    @Override
    protected void lazyLoad() {
        if (isVisibleToUser && isPrepared) {
            try {
                // Round data is requested only while the pager has no adapter, so later
                // visible-and-prepared calls skip the request once an adapter is set.
                if (viewpager != null && viewpager.getAdapter() == null) {
                    presenter.loadRoundData();
                }
            } catch (Exception e) {
                // A failure while starting the load is logged and swallowed, so this lifecycle
                // call does not crash the page.
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With attachToRoot false, adding the view to the container is left to the fragment
        // system.
        this.rootView = inflater.inflate(R.layout.fragment_index_ddq_new, container, false);

        // @Bind cannot bind static fields, so these shared views are found by id here.
        floatBtnLayout = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        floatBtnNumLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        floatToTopLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        floatBtnNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        floatBtnNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar_layout);

    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Reports a page view with an empty page name each time this page becomes visible.
        PageTracker.trackPage(getContext(), "");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isShowing) {
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the @Bind fields; unbind does not cover the static views below, so they are
        // nulled by hand.
        ButterKnife.unbind(this);
        // 静态的视图随 View 释放，不留住已销毁的页面
        coordinatorLayout = null;
        appBarLayout = null;
        floatBtnLayout = null;
        floatBtnNumLayout = null;
        floatToTopLayout = null;
        floatBtnNumCurrent = null;
        floatBtnNumTotal = null;
    }


    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public FragmentManager getHostFragmentManager() {
        // Returns the child manager, so fragments added through it are tied to this fragment's
        // lifecycle.
        return getChildFragmentManager();
    }

    @Override
    public RelativeLayout getTabBackground() {
        return relativeTabBac;
    }

    @Override
    public RecyclerIndicatorView getRecyclerIndicator() {
        return recIndicator;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }
}
