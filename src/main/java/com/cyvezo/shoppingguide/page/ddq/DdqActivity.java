/*
 * Hosts a paged screen with a tab indicator, a view pager, loading and network-error panels and
 * floating-button views, and hands those views to a presenter that fills them. Fields marked with
 * Bind are filled by the matching ViewBinder, while the floating-button, coordinator and app bar
 * views are looked up by hand in initViews. initViews styles the status bar, records the app bar
 * offset, wires the back and network-settings clicks and asks the presenter to load rounds. The
 * getters expose views to the presenter through IndexDdqView and to DdqListFragment, which casts
 * its host to this class.
 */
package com.cyvezo.shoppingguide.page.ddq;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dataoke.shoppingguide.app674471.R;
import com.cyvezo.shoppingguide.page.index.ddq.presenter.DdqActivityPresenterImpl;
import com.cyvezo.shoppingguide.page.index.ddq.IndexDdqView;
import com.cyvezo.shoppingguide.page.index.ddq.presenter.DdqActivityPresenter;
import com.cyvezo.shoppingguide.ui.activity.base.BaseFgActivity;
import com.cyvezo.shoppingguide.ui.widget.HackyViewPager;
import com.cyvezo.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;
import com.cyvezo.shoppingguide.util.intent.NetSettingIntent;
import com.cyvezo.shoppingguide.util.common.ScreenUtil;
import com.cyvezo.shoppingguide.util.track.PageTracker;

public class DdqActivity extends BaseFgActivity implements IndexDdqView {

    @Bind(R.id.linear_top)
    LinearLayout linear_top;
    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;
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
     * Created in initPresenter and must be set before initViews runs, because initViews calls
     * loadRoundData on it and would throw a NullPointerException otherwise.
     */
    private DdqActivityPresenter presenter;

    private RelativeLayout floatButton;
    private LinearLayout floatNumLayout;
    private LinearLayout floatToTopLayout;
    private TextView currentNumText;
    private TextView totalNumText;

    public CoordinatorLayout coordinatorLayout;
    /**
     * Static, so one value is shared by all instances: it holds the last vertical offset reported
     * by any DdqActivity's app bar and keeps it after that activity finishes.
     */
    public static int appBarOffset = 0;
    public AppBarLayout appBarLayout;

    /**
     * 初始化状态栏样式
     */
    private void initStatusBar() {
        // Pads the top bar by the status bar height so its content starts below the status bar,
        // which is drawn transparent over the window further down.
        int statusBarHeight = ScreenUtil.getStatusBarHeight();
        linear_top.setPadding(0, statusBarHeight, 0, 0);
        com.b.a.b_2.a(this);
        // From Lollipop on, the window draws its own system bar background and the status bar
        // colour is set transparent; older versions only get the translucent-status flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Null until initViews runs; DdqListFragment reaches the floating-button views through this
     * getter and the two after it.
     */
    public LinearLayout getFloatNumLayout() {
        return floatNumLayout;
    }

    public RelativeLayout getFloatButton() {
        return floatButton;
    }

    public LinearLayout getFloatToTopLayout() {
        return floatToTopLayout;
    }

    public CoordinatorLayout getCoordinatorLayout() {
        return coordinatorLayout;
    }

    public AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    public void initNetSettingClick() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetSettingIntent.goNetSetting(DdqActivity.this);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ddq_new;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initStatusBar();
        floatButton = (RelativeLayout) findViewById(R.id.relative_float_btn);
        floatNumLayout = (LinearLayout) findViewById(R.id.linear_float_btn_num);
        floatToTopLayout = (LinearLayout) findViewById(R.id.linear_float_btn_to_top);
        currentNumText = (TextView) findViewById(R.id.tv_float_btn_num_current);
        totalNumText = (TextView) findViewById(R.id.tv_float_btn_num_total);
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);
        appBarLayout = (AppBarLayout) findViewById(R.id.app_bar_layout);
        // Every offset change is copied into the shared static field, so code without a reference
        // to the app bar can read the current collapse position.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                appBarOffset = verticalOffset;
            }
        });
        // The activity itself is the click listener; onClick dispatches on the view id, and only
        // the back row is registered here.
        linear_left_back.setOnClickListener(this);
        // Called after the floating-button, coordinator and app bar views are found, so those
        // getters already return views if the presenter asks for them while loading.
        presenter.loadRoundData();
        initNetSettingClick();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initPresenter() {
        this.presenter = new DdqActivityPresenterImpl(this);
    }

    @Override
    protected void initExtras() {

    }

    @Override
    public void onClick(View v) {
        // Clicks from any other registered view fall through the switch and do nothing.
        switch (v.getId()) {
            case R.id.linear_left_back:
                goBack();
                break;
        }
    }

    public void goBack() {
        finish();
    }


    @Override
    public Activity getHostActivity() {
        return this;
    }

    @Override
    public FragmentManager getHostFragmentManager() {
        // Uses the support fragment manager, matching the support FragmentManager type the
        // interface returns.
        return getSupportFragmentManager();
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        PageTracker.trackPage(getApplicationContext(), "");
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
