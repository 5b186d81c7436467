/*
 * Builds a tabbed index page: it inflates the layout, pads the top by the status bar height, and
 * hands itself as a NineIndexView to an IndexNinePresenter, which reaches the tabs, view pager,
 * navigation list and loading or error views through the getter methods. The swipe, coordinator,
 * app bar and floating button views, and the presenter, are kept in static fields so other code
 * can reach them through static members, and onDestroyView clears them. Loading is lazy: initView
 * marks the fragment prepared and calls lazyLoad, which asks the presenter for data only while
 * visible and before the view pager has an adapter. An app bar offset listener allows
 * pull-to-refresh only while the bar is fully expanded, and push intents pass their URL straight
 * to the presenter.
 */
package com.cyvezo.shoppingguide.page.index.nine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app674471.R;
import com.cyvezo.shoppingguide.aapush.bean.IntentDataBean;
import com.cyvezo.shoppingguide.page.index.nine.presenter.IndexNinePresenter;
import com.cyvezo.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.cyvezo.shoppingguide.ui.widget.HackyViewPager;
import com.cyvezo.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.cyvezo.shoppingguide.util.common.LogUtil;
import com.cyvezo.shoppingguide.util.common.ScreenUtil;
import com.cyvezo.shoppingguide.util.intent.NetSettingIntent;
import com.cyvezo.shoppingguide.util.track.PageTracker;

public class IndexNineNewFragment extends BaseChildFragment implements
        View.OnClickListener,
        OnRefreshListener,
        NineIndexView {

    /*Views---------------------start*/
    private LinearLayout topBase;
    /**
     * Static, so one reference is shared across all instances and a newer view replaces an older
     * one; it is null before initRootView and after onDestroyView.
     */
    public static SwipeToLoadLayout swipeLayout;
    /**
     * Set in initPresenter and nulled in onDestroyView; lazyLoad, onRefresh and onNewIntent
     * dereference it, so they need to run between those two calls.
     */
    private static IndexNinePresenter indexPresenter;
    public static CoordinatorLayout coordinatorLayout;
    public static AppBarLayout appBarLayout;
    private CustomTabLayout tabLayout;
    private static RelativeLayout floatBtnLayout;
    private static LinearLayout floatBtnNumLayout;
    private static LinearLayout floatBtnToTopLayout;
    private static TextView floatBtnNumCurrent;
    private static TextView floatBtnNumTotal;

    @Bind(R.id.recycler_nine_new_top_navigation)
    RecyclerView recyclerNineNewNavigation;
    @Bind(R.id.tab)
    FrameLayout indicatorBase;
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
    /*Views---------------------end*/

    /**
     * true:不是返回键
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        // The event argument is not read; for example, KEYCODE_BACK gives false and any other key
        // code gives true.
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    /**
     * Both fields are set and consumed within a single onNewIntent call, so no URL is carried over
     * to a later call.
     */
    private String pendingUrl = "";
    private boolean hasPendingUrl = false;

    /**
     * Latest app bar offset: 0 while fully expanded, negative as the bar collapses.
     */
    public static int verticalOffset = 0;

    /*悬浮按钮相关------------start*/
    public static LinearLayout getFloatBtnNumLayout() {
        return floatBtnNumLayout;
    }

    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    public static LinearLayout getFloatBtnToTopLayout() {
        return floatBtnToTopLayout;
    }
    /*悬浮按钮相关------------end*/


    public static IndexNineNewFragment newInstance(String content) {
        Bundle args = new Bundle();
        // The argument is stored under the key "tag".
        args.putString("tag", content);
        IndexNineNewFragment indexNineFragment = new IndexNineNewFragment();
        indexNineFragment.setArguments(args);
        return indexNineFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the container only supplies layout params and adding the view
        // is left to the fragment machinery.
        rootView = inflater.inflate(R.layout.fragment_index_nine_new, container, false);
        topBase = (LinearLayout) rootView.findViewById(R.id.index_nine_top_base);
        // Top padding equals the status bar height, so content starts below the bar.
        topBase.setPadding(0, ScreenUtil.getStatusBarHeight(), 0, 0);
        swipeLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);
        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar_layout);
    }


    @Override
    public void initPresenter() {
        indexPresenter = new IndexNinePresenter(this);
    }



    @Override
    protected void lazyLoad() {
        // Both flags are needed: a fragment that becomes visible before initView is skipped here,
        // and initView calls this again once isPrepared is true.
        if (isVisibleToUser && isPrepared) {
            try {
                // A null adapter is taken to mean the pages have not been built yet, so later
                // visibility changes do not reload the data.
                if (viewpager.getAdapter() == null) {
                    indexPresenter.loadData(70002);
                }
            } catch (Exception e) {
                // Any failure during loading is logged and swallowed, leaving the page in whatever
                // state the presenter reached.
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    protected void initView() {
        // The tab view is inflated into indicatorBase and then looked up there, so indicatorBase
        // must be bound before this runs.
        indicatorBase.addView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_indicator_tab_nine_new, indicatorBase, false));
        tabLayout = (CustomTabLayout) indicatorBase.findViewById(R.id.custom_smart_text_tab);
        tabLayout.setTabTextSize(14.0F, 14.0F);
        tabLayout.setScrollOffset(5);
        swipeLayout.setOnRefreshListener(this);
        // Refresh starts disabled, and the offset listener below turns it on.
        swipeLayout.setRefreshEnabled(false);

        /*悬浮按钮相关------------start*/
        floatBtnLayout = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        floatBtnNumLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        floatBtnToTopLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        floatBtnNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        floatBtnNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);


        // Uses swipeLayout and appBarLayout from initRootView; if that method has not run first,
        // this line throws a NullPointerException.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                verticalOffset = offset;
                // For example, offset 0 (fully expanded) enables refresh, while -120 disables it,
                // so a downward drag expands the bar before it can trigger a refresh.
                if (verticalOffset >= 0) {
                    swipeLayout.setRefreshEnabled(true);
                } else {
                    swipeLayout.setRefreshEnabled(false);
                }


            }
        });

        // Set before lazyLoad so its isPrepared check can pass on this first call.
        isPrepared = true;
        lazyLoad();
        bindNetErrorClick();
    }


    @Override
    public void onNewIntent(Intent intent) {
        LogUtil.debug("IndexNineNewFragment---onNewIntent--push--intent-->" + intent);
        String intent_from_type = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean intentBean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        LogUtil.debug("IndexNineNewFragment--onNewIntent-push-intent_from_type-->" + intent_from_type);

        // Both the source type and the bean must be present; if either is missing, the intent is
        // only logged.
        if (null != intent_from_type && null != intentBean) {
            pendingUrl = intentBean.getUrl();
            hasPendingUrl = true;

            LogUtil.debug("IndexNineNewFragment--onNewIntent-push-jumpPage-->" + pendingUrl);

            // Always true at this point because the flag was just set; the flag is reset right
            // after the presenter takes the URL.
            if (hasPendingUrl) {
                indexPresenter.handlePushUrl(pendingUrl);
                hasPendingUrl = false;
            }
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Reports a page view each time the fragment becomes visible.
        PageTracker.trackPage(getContext(), "");
    }

    @Override
    protected void onFirstVisible() {
        super.onFirstVisible();
        if (isShowing) {
        }
    }


    @Override
    public void onRefresh() {
        // Only reachable while the app bar listener has refresh enabled.
        indexPresenter.refresh();
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public FragmentManager getHostFragmentManager() {
        // The child manager ties the pager's page fragments to this fragment's lifecycle.
        return getChildFragmentManager();
    }

    @Override
    public ViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return swipeLayout;
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Bound fields are released first, then the static references, so the destroyed view
        // hierarchy is not kept alive through the class.
        ButterKnife.unbind(this);
        // 静态的视图与 presenter 随 View 释放，不留住已销毁的页面
        swipeLayout = null;
        // From here the static getters return null, and callers must expect that.
        indexPresenter = null;
        coordinatorLayout = null;
        appBarLayout = null;
        floatBtnLayout = null;
        floatBtnNumLayout = null;
        floatBtnToTopLayout = null;
        floatBtnNumCurrent = null;
        floatBtnNumTotal = null;
    }

    @Override
    public RecyclerView getNavigationRecycler() {
        return recyclerNineNewNavigation;
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    @Override
    public FrameLayout getIndicatorBase() {
        return indicatorBase;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }


    public void bindNetErrorClick() {
        // Only the network-settings link is wired here; the reload button is handed out through
        // getReloadButton.
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetSettingIntent.goNetSetting(getActivity());
            }
        });
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }


}
