/*
 * Drives the "my" tab of the home screen. It inflates the personal-center layout, binds its
 * widgets, and hands them through the PersonalCenterView getters to a PersonalCenterPresenterImpl,
 * which fills and wires them while the fragment mostly routes lifecycle events. initRootView
 * inflates the layout and sizes two status-bar spacers, and onCreateView binds the fields to the
 * view returned by its superclass. initView then attaches the settings click, the presenter's
 * setup and the scroll fade. Whenever the tab becomes visible while showing, the presenter
 * refreshes user info, data and config.
 */
package com.cyvezo.shoppingguide.page.index.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app674471.R;
import com.cyvezo.shoppingguide.page.index.personal.presenter.PersonalCenterPresenter;
import com.cyvezo.shoppingguide.page.index.personal.presenter.PersonalCenterPresenterImpl;
import com.cyvezo.shoppingguide.page.personal.setting.UserSettingNewActivity;
import com.cyvezo.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.cyvezo.shoppingguide.ui.widget.MyGridView;
import com.cyvezo.shoppingguide.ui.widget.NotifyingScrollView;
import com.cyvezo.shoppingguide.ui.widget.pic.UImageView;
import com.cyvezo.shoppingguide.util.ScrollAlphaUtil;
import com.cyvezo.shoppingguide.util.common.ScreenUtil;
import com.cyvezo.shoppingguide.util.track.PageTracker;

/**
 * 首页-我的(个人中心)
 */
public class IndexPersonalCenterFragment extends BaseChildFragment implements View.OnClickListener, PersonalCenterView {
    @Bind(R.id.linear_personal_title_base)
    LinearLayout linear_personal_title_base;//个人中心标题栏布局
    @Bind(R.id.linear_personal_to_setting)
    LinearLayout linear_personal_to_setting;// 设置按钮父布局
    @Bind(R.id.scroll_personal)
    NotifyingScrollView scrollPersonal;

    @Bind(R.id.img_personal_user_logo)
    ImageView img_personal_user_logo;//用户头像
    @Bind(R.id.tv_personal_login_register)
    TextView tv_personal_login_register;//登陆/注册

    // 签到
    @Bind(R.id.relative_sign_base)
    RelativeLayout relative_sign_base;//签到Base
    @Bind(R.id.linear_personal_sign_in)
    LinearLayout linear_personal_sign_in;//签到布局
    @Bind(R.id.tv_sign_remind)
    TextView tv_sign_remind;//签到提示
    @Bind(R.id.linear_not_sign_remind)
    LinearLayout linear_not_sign_remind;//未签到提示布局
    @Bind(R.id.tv_not_sign_remind)
    TextView tv_not_sign_remind;//未签到提示

    // 积分信息
    @Bind(R.id.linear_personal_point_info)
    LinearLayout linear_personal_point_info;//积分信息布局
    @Bind(R.id.linear_personal_module_point_info_rules)
    LinearLayout linear_personal_module_point_info_rules;
    @Bind(R.id.tv_personal_module_point_info_num)
    TextView tv_personal_module_point_info_num;
    @Bind(R.id.linear_personal_module_point_info_withdraw)
    LinearLayout linear_personal_module_point_info_withdraw;
    @Bind(R.id.linear_personal_module_point_info_store)
    LinearLayout linear_personal_module_point_info_store;
    @Bind(R.id.tv_personal_module_point_info_estimate_this_month)
    TextView tv_personal_module_point_info_estimate_this_month;
    @Bind(R.id.tv_personal_module_point_info_estimate_today)
    TextView tv_personal_module_point_info_estimate_today;

    //订单信息
    @Bind(R.id.linear_personal_goods_status)
    LinearLayout linear_personal_goods_status;
    @Bind(R.id.linear_to_my_order)
    LinearLayout linear_to_my_order;
    @Bind(R.id.linear_to_collect)
    LinearLayout linear_to_collect;
    @Bind(R.id.linear_to_footprint)
    LinearLayout linear_to_footprint;
    //配置活动
    @Bind(R.id.linear_personal_center_config_act_base)
    LinearLayout linear_personal_center_config_act_base;
    @Bind(R.id.img_personal_center_config_act)
    UImageView img_personal_center_config_act;
    //淘客工具
    @Bind(R.id.linear_personal_center_tk_tools_base)
    LinearLayout linear_personal_center_tk_tools_base;
    @Bind(R.id.grid_personal_center_tk_tools)
    MyGridView grid_personal_center_tk_tools;
    //活动
    @Bind(R.id.linear_personal_center_activity_base)
    LinearLayout linear_personal_center_activity_base;
    @Bind(R.id.grid_personal_center_activity)
    MyGridView grid_personal_center_activity;
    //通用工具
    @Bind(R.id.linear_personal_center_tools_base)
    LinearLayout linear_personal_center_tools_base;
    @Bind(R.id.grid_personal_center_tools)
    MyGridView grid_personal_center_tools;

    /**
     * These two spacers are looked up by hand in initRootView rather than bound. Both get the
     * status bar height, but only topBase takes part in the scroll fade.
     */
    View topBase;
    View topBase1;
    /**
     * Created in initPresenter and null until then, which is why onVisible checks it before use.
     */
    private PersonalCenterPresenter presenter;

    /**
     * Gives both spacers one new LayoutParams object with full width and height h, replacing
     * whatever params the layout gave them. Example: with a 72 px status bar, both spacers become
     * 72 px tall and as wide as their parent.
     */
    private void setTopHeight(int h) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = h;

        topBase.setLayoutParams(params);
        topBase1.setLayoutParams(params);
    }

    /**
     * 按键处理 - Public
     *
     * @return 非返回键时为true
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        // Only the keycode is compared. KEYCODE_BACK gives false and any other key gives true,
        // whatever the event holds.
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    /**
     * 设置滚动监听
     */
    private void setupScrollListener() {
        NotifyingScrollView.OnScrollChangedListener mOnScrollChangedListener = new NotifyingScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt) {
                // On each scroll, the new vertical offset t and the previous offset oldt go to
                // ScrollAlphaUtil, once for the spacer and once for the title bar. topBase1 is not
                // passed, so this listener leaves it unchanged.
                ScrollAlphaUtil.applyScrollAlpha(getContext(), t, oldt, topBase);
                ScrollAlphaUtil.applyScrollAlpha(getContext(), t, oldt, linear_personal_title_base);
            }
        };
        // Needs scrollPersonal to be bound already, which initView guarantees by being called
        // after the binding.
        scrollPersonal.setOnScrollChangedListener(mOnScrollChangedListener);
    }

    /**
     * 打开设置页面
     */
    private void openSettings() {
        Intent intent = new Intent(getActivity(), UserSettingNewActivity.class);
        // Relies on the fragment being attached, since the result of getActivity() is used
        // directly.
        getActivity().startActivity(intent);
    }


    /**
     * 创建实例
     */
    public static IndexPersonalCenterFragment newInstance(String tag) {
        Bundle args = new Bundle();
        // The tag is kept in the arguments Bundle, which Android restores when it recreates the
        // fragment, unlike a constructor parameter.
        args.putString("tag", tag);

        IndexPersonalCenterFragment fragment = new IndexPersonalCenterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Like every getter here, this returns the bound field as it is: null before ButterKnife.bind
     * and again after onDestroyView.
     */
    @Override
    public UImageView getConfigActImage() {
        return img_personal_center_config_act;
    }

    @Override
    public LinearLayout getTkToolsBase() {
        return linear_personal_center_tk_tools_base;
    }

    @Override
    public MyGridView getToolsGrid() {
        return grid_personal_center_tools;
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills every @Bind field from the returned view. initView and all the getters depend on
        // this having happened first.
        ButterKnife.bind(this, view);
        return view;
    }
    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    protected void initView() {
        linear_personal_to_setting.setOnClickListener(this);
        // presenter must already exist at this point; if initPresenter had not run, this line
        // would throw.
        presenter.initView();
        setupScrollListener();
        // Marks the views ready, so lazyLoad's check on isPrepared can pass from now on.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public TextView getPointNumText() {
        return tv_personal_module_point_info_num;
    }

    @Override
    public void initPresenter() {
        presenter = new PersonalCenterPresenterImpl(this);
    }

    @Override
    public TextView getMonthEstimateText() {
        return tv_personal_module_point_info_estimate_this_month;
    }

    @Override
    public MyGridView getTkToolsGrid() {
        return grid_personal_center_tk_tools;
    }

    @Override
    public LinearLayout getActivityBase() {
        return linear_personal_center_activity_base;
    }

    @Override
    public MyGridView getActivityGrid() {
        return grid_personal_center_activity;
    }

    @Override
    public LinearLayout getToolsBase() {
        return linear_personal_center_tools_base;
    }

    @Override
    public ImageView getUserLogo() {
        return img_personal_user_logo;
    }

    @Override
    protected void lazyLoad() {
        if (isVisibleToUser && isPrepared) {
            try {
                isVisibleToUser = true;
            } catch (Exception ex) {
            }
        }
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false for attachToRoot leaves adding the view to the caller, while the container
        // is still used to build its layout params.
        rootView = inflater.inflate(R.layout.fragment_index_personal_center, container, false);
        // The status bar height from ScreenUtil is passed to setTopHeight, so the spacers reserve
        // that much room at the top.
        int h = ScreenUtil.getStatusBarHeight();
        topBase = rootView.findViewById(R.id.index_personal_top_base);
        topBase1 = rootView.findViewById(R.id.index_personal_top_base1);
        setTopHeight(h);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        if (isShowing) {
            // The null check skips the three refreshes if initPresenter has not run yet. The page
            // is still tracked below either way.
            if (presenter != null) {
                presenter.refreshUserInfo();
                presenter.refreshData();
                presenter.refreshConfig();
            }
            PageTracker.trackPage(getContext(), "");
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isShowing) {
        }
    }
    @Override
    public TextView getLoginRegisterText() {
        return tv_personal_login_register;
    }

    @Override
    public RelativeLayout getSignBase() {
        return relative_sign_base;
    }

    @Override
    public TextView getSignRemindText() {
        return tv_sign_remind;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the superclass has torn down the view. Getters the presenter calls afterwards
        // return null rather than the old widgets.
        ButterKnife.unbind(this);
    }

    @Override
    public LinearLayout getSignInLayout() {
        return linear_personal_sign_in;
    }

    @Override
    public LinearLayout getNotSignRemindLayout() {
        return linear_not_sign_remind;
    }

    @Override
    public TextView getNotSignRemindText() {
        return tv_not_sign_remind;
    }

    @Override
    public LinearLayout getPointInfoLayout() {
        return linear_personal_point_info;
    }

    @Override
    public LinearLayout getPointRulesLayout() {
        return linear_personal_module_point_info_rules;
    }

    @Override
    public void onClick(View view) {
        // Only the settings row is handled. Any other id falls through to default and does
        // nothing.
        switch (view.getId()) {
            case R.id.linear_personal_to_setting:
                openSettings();
                break;
            default:
                break;
        }
    }

    @Override
    public LinearLayout getPointWithdrawLayout() {
        return linear_personal_module_point_info_withdraw;
    }

    @Override
    public LinearLayout getPointStoreLayout() {
        return linear_personal_module_point_info_store;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isShowing) {
        }
    }

    @Override
    public TextView getTodayEstimateText() {
        return tv_personal_module_point_info_estimate_today;
    }

    @Override
    public LinearLayout getGoodsStatusLayout() {
        return linear_personal_goods_status;
    }

    @Override
    public LinearLayout getMyOrderLayout() {
        return linear_to_my_order;
    }

    @Override
    public LinearLayout getCollectLayout() {
        return linear_to_collect;
    }

    @Override
    public LinearLayout getFootprintLayout() {
        return linear_to_footprint;
    }

    @Override
    public LinearLayout getConfigActLayout() {
        return linear_personal_center_config_act_base;
    }
}
