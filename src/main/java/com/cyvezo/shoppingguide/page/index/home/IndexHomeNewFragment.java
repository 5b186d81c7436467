/*
 * Runs the shop home page: a top bar with search, sign-in and message entries, a tab strip over a
 * ViewPager, a category pop-up grid that selects tabs, a floating ad, and a network error panel.
 * initRootView finds most views and stores them in static fields. ButterKnife then binds the
 * annotated instance fields in onCreateView, and initPresenter builds a HotSearchCache that reads
 * views back through the IndexHomeView getters. initView needs the presenter and the static views
 * to exist already, and it starts the data loads. The static methods and getters reach the current
 * page through those statics, and onDestroyView nulls them all, so calling the statics after that
 * throws or returns null.
 */
package com.cyvezo.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cunoraz.gifview.library.GifView;
import com.dataoke.shoppingguide.app674471.R;
import com.cyvezo.shoppingguide.aapush.bean.IntentDataBean;
import com.cyvezo.shoppingguide.data.cache.SignStateManager;
import com.cyvezo.shoppingguide.page.index.home.presenter.HotSearchCache;
import com.cyvezo.shoppingguide.page.personal.login.UserLoginActivity;
import com.cyvezo.shoppingguide.page.personal.msg.MessageActivity;
import com.cyvezo.shoppingguide.page.point.SignInActivity;
import com.cyvezo.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.cyvezo.shoppingguide.ui.widget.HackyViewPager;
import com.cyvezo.shoppingguide.ui.widget.MyGridView;
import com.cyvezo.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.cyvezo.shoppingguide.util.common.LoginChecker;
import com.cyvezo.shoppingguide.util.common.LogUtil;
import com.cyvezo.shoppingguide.util.common.ScreenUtil;
import com.cyvezo.shoppingguide.util.track.PageTracker;
import com.cyvezo.shoppingguide.util.track.event.common.EventParams;
import com.cyvezo.shoppingguide.util.track.event.common.EventTracker;
import com.cyvezo.shoppingguide.util.intent.NetSettingIntent;

public class IndexHomeNewFragment extends BaseChildFragment implements View.OnClickListener, IndexHomeView
{
    /**
     * Only ever reset to false in this class, in onDestroyView.
     */
    public static boolean viewCreated = false;
    private LinearLayout topBase;
    /**
     * Mirrors the argument of the last toggleCategoryPop call, even when a close request found the
     * pop-up already hidden.
     */
    public static boolean categoryPopOpen = false;
    private CustomTabLayout tabLayout;
    /**
     * Public and static, so other code can switch pages directly. It is null until initRootView
     * runs and again after onDestroyView.
     */
    public static HackyViewPager viewPager;
    private static MyGridView categoryGrid;
    private static View categoryPopClose;
    private static LinearLayout categoryPopBase;
    /**
     * The pop-up open state used by the pick button: 0 means closed and 1 means open. initView
     * sets it to 0 and toggleCategoryPop updates it.
     */
    private static int categoryPopState;

    /**
     * Static so that the static methods loadData, refreshUserState and onBackKey can reach it.
     * initPresenter replaces it and onDestroyView clears it.
     */
    private static HotSearchCache presenter;
    private static LinearLayout floatToTopBase;

    private static LinearLayout categoryPickRemind;
    private static ImageView categoryPickPic;

    private static TextView floatNumCurrent;
    private static TextView floatNumTotal;

    /**
     * May be null. Both visibility callbacks check it before use.
     */
    private VisibilityListener visibilityListener;
    public static View bannerBackground;
    public static View norBackground;
    public static View norBackground1;
    public static View norBackground2;

    public static LinearLayout pickFixationBase1;
    public static LinearLayout pickFixationBase2;
    public static LinearLayout pickFixationBase3;
    public static LinearLayout pickFixationBase4;

    private static View snapTopLine;
    /**
     * The same layout id is also found by initRootView into the static strategyBase, so both
     * fields point at one view.
     */
    @Bind(R.id.index_home_strategy_base)
    LinearLayout index_home_strategy_base;
    @Bind(R.id.linear_index_home_strategy_btn)
    LinearLayout linear_index_home_strategy_btn;

    /**
     * Rebuilt on every open or close, and it keeps the last loaded animation.
     */
    private static Animation categoryPopAnim;

    @Bind(R.id.linear_index_home_search_base)
    LinearLayout linear_index_home_search_base;
    @Bind(R.id.tv_index_home_search_recommend)
    TextView tv_index_home_search_recommend;
    @Bind(R.id.relative_index_home_sign_base)
    RelativeLayout relative_index_home_sign_base;
    @Bind(R.id.linear_index_home_not_sign_base)
    LinearLayout linear_index_home_not_sign_base;
    @Bind(R.id.img_index_home_not_sign_pic)
    ImageView img_index_home_not_sign_pic;
    @Bind(R.id.tv_index_home_not_sign_remind)
    TextView tv_index_home_not_sign_remind;
    @Bind(R.id.linear_index_home_sign_base)
    LinearLayout linear_index_home_sign_base;
    @Bind(R.id.gf_index_home_sign_pic)
    GifView gf_index_home_sign_pic;
    @Bind(R.id.v_p_holder)
    View v_p_holder;
    @Bind(R.id.linear_index_home_msg_base)
    LinearLayout linear_index_home_msg_base;
    @Bind(R.id.v_index_home_msg_point)
    View v_index_home_msg_point;
    @Bind(R.id.frame_index_home_tab_base)
    FrameLayout frame_index_home_tab_base;

    @Bind(R.id.tv_index_home_pick_fixation1)
    TextView tv_index_home_pick_fixation1;
    @Bind(R.id.tv_index_home_pick_fixation2)
    TextView tv_index_home_pick_fixation2;
    @Bind(R.id.tv_index_home_pick_fixation)
    TextView tv_index_home_pick_fixation;
    @Bind(R.id.linear_index_home_pick_fixation_base)
    LinearLayout linear_index_home_pick_fixation_base;
    @Bind(R.id.linear_index_home_category_pick_open)
    LinearLayout linear_index_home_category_pick_open;

    /**
     * Shown or hidden together with the category pop-up, and also handed to the presenter as the
     * floating ad view.
     */
    static LinearLayout dragFloatView;
    @Bind(R.id.linear_float_close)
    LinearLayout linearFloatClose;
    @Bind(R.id.image_float_index_ad)
    ImageView imageFloatContent;
    private static RelativeLayout floatBtnBase;
    private static LinearLayout floatNumBase;

    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The base class builds the root view here. The @Bind fields stay null until the next line
        // binds them.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding against the returned view fills every @Bind field. It throws if any required id
        // is missing from the layout.
        ButterKnife.bind(this, view);
        LogUtil.debug("IndexTodayNewsFragment_onCreateView---->");
        return view;
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
    }

    // 选择 tab
    private void selectTab(int tabPosition)
    {
        // Closes the pop-up first, so a grid tap ends with the pop-up dismissing while the pager
        // animates to the chosen tab.
        toggleCategoryPop(false);
        viewPager.setCurrentItem(tabPosition, true);
    }

    // 分类弹窗显示时由返回键关闭
    public static boolean onBackKey(int keyCode, KeyEvent event)
    {
        // Returns false only for the back key while the pop-up is not shown, which leaves normal
        // back handling to the caller. Pressing back with the pop-up shown closes it and consumes
        // the key. categoryPopBase must be non-null, so this only works while the view exists.
        boolean handled = true;
        if (keyCode == KeyEvent.KEYCODE_BACK)
        { // 返回键
            if (categoryPopBase.isShown())
            {
                toggleCategoryPop(false);
            } else
            {
                handled = false;
            }
        }
        return handled;
    }

    /**
     * These IndexHomeView getters pass the presenter the bound or found views. They return null
     * before binding and after onDestroyView.
     */
    @Override
    public LinearLayout getStrategyButton()
    {
        return linear_index_home_strategy_btn;
    }

    // 初始化分类弹窗
    private void initCategoryGrid()
    {
        // Runs on every open, so the grid is reloaded and the click listener is set again each
        // time the pop-up opens.
        presenter.loadCategoryGrid();
        // 分类弹窗 点击item
        categoryGrid.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // The grid position is used as the tab index, so the grid items must follow the
                // same order as the pager pages. For example, item 3 selects page 3.
                selectTab(position);
                floatBtnBase.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public CustomTabLayout getTabLayout()
    {
        return tabLayout;
    }

    @Override
    public HackyViewPager getViewPager()
    {
        return viewPager;
    }

    @Override
    public MyGridView getCategoryGridView()
    {
        return categoryGrid;
    }

    @Override
    public TextView getSearchRecommendView()
    {
        return tv_index_home_search_recommend;
    }

    /**
     * Closes the pop-up before handing control to the presenter's search flow.
     */
    private void onSearchClick()
    {
        toggleCategoryPop(false);
        presenter.toSearch();
    }

    @Override
    public RelativeLayout getSignBase()
    {
        return relative_index_home_sign_base;
    }

    @Override
    public LinearLayout getNotSignBase()
    {
        return linear_index_home_not_sign_base;
    }

    @Override
    public LinearLayout getSignedBase()
    {
        return linear_index_home_sign_base;
    }

    /**
     * Closes the pop-up, sends a click event, then opens MessageActivity when LoginChecker reports
     * a login, otherwise UserLoginActivity.
     */
    private void onMessageClick()
    {
        toggleCategoryPop(false);
        // 事件埋点
        EventParams item = new EventParams();
        // The event's fields are set and then read straight back into trackEvent. buildStatParams
        // then receives the same id and name.
        item.setEventType("click");
        item.setEventName("");
        item.setEventId("");
        item.setEventStyle("normal");
        EventTracker.trackEvent(getActivity().getApplicationContext(),
                item.getEventType(), item.getEventName(), item.getEventId(), item.getEventStyle(), item.getEventExtra());
        EventTracker.buildStatParams(false, item.getEventId(), item.getEventName());

        // Logged-out users are sent to the login page instead of the message list, with no
        // follow-up step shown here.
        if (LoginChecker.isLogin(getContext()))
        {
            Intent intent = new Intent(getContext(), MessageActivity.class);
            activity.startActivity(intent);
        } else
        {
            Intent intent = new Intent(getContext(), UserLoginActivity.class);
            activity.startActivity(intent);
        }
    }

    /**
     * Follows the same steps as onMessageClick, but a logged-in user goes to SignInActivity.
     */
    private void onSignClick()
    {
        toggleCategoryPop(false);
        // 事件埋点
        EventParams item = new EventParams();
        item.setEventType("click");
        item.setEventName("");
        item.setEventId("");
        item.setEventStyle("normal");
        EventTracker.trackEvent(getActivity().getApplicationContext(),
                item.getEventType(), item.getEventName(), item.getEventId(), item.getEventStyle(), item.getEventExtra());
        EventTracker.buildStatParams(false, item.getEventId(), item.getEventName());

        if (LoginChecker.isLogin(getContext()))
        {
            Intent intent = new Intent(getContext(), SignInActivity.class);
            activity.startActivity(intent);
        } else
        {
            Intent intent = new Intent(getContext(), UserLoginActivity.class);
            activity.startActivity(intent);
        }
    }

    @Override
    public View getPlaceholderView()
    {
        return v_p_holder;
    }

    @Override
    public View getMsgPointView()
    {
        return v_index_home_msg_point;
    }

    @Override
    public LinearLayout getErrorReloadView()
    {
        return linearErrorReload;
    }

    /**
     * Left empty. Loading starts in initView and is resumed in onVisible instead.
     */
    @Override
    protected void lazyLoad()
    {
    }

    /**
     * These static accessors return whatever initRootView stored, and null once onDestroyView has
     * run.
     */
    public static View getBannerBackground()
    {
        return bannerBackground;
    }

    public static View getNorBackground()
    {
        return norBackground;
    }

    public static View getPickFixationBase1()
    {
        return pickFixationBase1;
    }

    public static View getPickFixationBase2()
    {
        return pickFixationBase2;
    }

    public static View getSnapTopLine()
    {
        return snapTopLine;
    }

    /**
     * Reads the static declared just below. Field order does not matter for statics read at call
     * time.
     */
    public static View getSnapBottomLine()
    {
        return snapBottomLine;
    }

    private static View snapBottomLine;

    private static LinearLayout strategyBase;

    public static View getStrategyBase()
    {
        return strategyBase;
    }

    public static LinearLayout getDragFloatView()
    {
        return dragFloatView;
    }

    public static RelativeLayout getFloatBtnBase()
    {
        return floatBtnBase;
    }

    public static LinearLayout getFloatNumBase()
    {
        return floatNumBase;
    }

    public static TextView getFloatNumCurrent()
    {
        return floatNumCurrent;
    }

    public static TextView getFloatNumTotal()
    {
        return floatNumTotal;
    }

    public static LinearLayout getFloatToTopBase()
    {
        return floatToTopBase;
    }

    // Fragment 可见性监听 接口
    public interface VisibilityListener
    {
        // 可见改变时候执行
        void onVisibilityChanged(boolean isVisibleToUser);
    }

    /**
     * Each time the page becomes visible it tracks the page, asks the presenter to refresh the
     * user state and to resume its tasks, and then notifies the listener with true.
     */
    @Override
    protected void onVisible()
    {
        super.onVisible();

        // 页面参数
        PageTracker.trackPage(getContext(), "");

        // Any exception, including one from a null presenter, is dropped, so the listener below is
        // still told about the change.
        try
        {
            presenter.refreshUserState();
            presenter.resumeTasks();
        } catch (Exception ignore)
        {
        }
        // 可见改变监听回调
        if (visibilityListener != null)
        {
            visibilityListener.onVisibilityChanged(true);
        }
    }

    /**
     * Notifies the listener with false before pausing the presenter, the reverse of the order used
     * in onVisible.
     */
    @Override
    protected void onInvisible()
    {
        super.onInvisible();
        // 可见改变接口回调方法执行
        if (visibilityListener != null)
        {
            visibilityListener.onVisibilityChanged(false);
        }
        // Exceptions are dropped here too, for example when the presenter has already been
        // cleared.
        try
        {
            presenter.pauseTasks();
        } catch (Exception ignore)
        {
        }
        if (isPrepared)
        {
            LogUtil.debug("IndexTodayNewsFragment_onInvisible--END-->tab_today");
        }
    }

    /**
     * Returns the static strategyBase, the same view that the bound index_home_strategy_base
     * holds.
     */
    @Override
    public LinearLayout getStrategyLayout()
    {
        return strategyBase;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        LogUtil.debug("IndexTodayNewsFragment_onResume---->");
    }

    /**
     * Unbinds the ButterKnife fields, writes "-1" through SignStateManager, and then clears every
     * static view and the presenter.
     */
    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Called after super, so the bound fields stay set until the base class has finished its
        // own teardown.
        ButterKnife.unbind(this);
        SignStateManager.saveState("-1");
        viewCreated = false;
        // 静态的视图与 presenter 随 View 释放，不留住已销毁的页面
        viewPager = null;
        categoryGrid = null;
        categoryPopClose = null;
        categoryPopBase = null;
        presenter = null;
        floatToTopBase = null;
        categoryPickRemind = null;
        categoryPickPic = null;
        floatNumCurrent = null;
        floatNumTotal = null;
        bannerBackground = null;
        norBackground = null;
        norBackground1 = null;
        norBackground2 = null;
        pickFixationBase1 = null;
        pickFixationBase2 = null;
        pickFixationBase3 = null;
        pickFixationBase4 = null;
        snapTopLine = null;
        snapBottomLine = null;
        strategyBase = null;
        dragFloatView = null;
        floatBtnBase = null;
        floatNumBase = null;
        LogUtil.debug("IndexTodayNewsFragment_onDestroyView---->");
    }

    @Override
    public Activity getHostActivity()
    {
        return activity;
    }

    @Override
    public Fragment getFragment()
    {
        return this;
    }

    /**
     * Returns the static dragFloatView, so after onDestroyView the presenter would get null here.
     */
    @Override
    public LinearLayout getFloatAdView()
    {
        return dragFloatView;
    }

    @Override
    public LinearLayout getFloatCloseView()
    {
        return linearFloatClose;
    }

    @Override
    public ImageView getFloatContentImage()
    {
        return imageFloatContent;
    }

    /**
     * Static entry point that reloads the tabs through the current presenter. It throws a
     * NullPointerException before initPresenter or after onDestroyView.
     */
    public static void loadData()
    {
        presenter.loadTabData();
    }

    /**
     * Like loadData, this needs a live presenter and has no null check.
     */
    public static void refreshUserState()
    {
        presenter.refreshUserState();
    }

    // 创建实例
    public static IndexHomeNewFragment newInstance(String tag)
    {
        // Stores the tag under the key "tag" in the arguments Bundle so that it survives the
        // fragment being recreated.
        Bundle args = new Bundle();
        IndexHomeNewFragment fragment = new IndexHomeNewFragment();
        args.putString("tag", tag);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Handles an intent delivered to an existing page. It acts only when both the
     * "INTENT_FROM_TYPE" string and the "intentBean" extra are present, and it branches on the
     * bean's type.
     */
    @Override
    public void onNewIntent(Intent intent)
    {
        LogUtil.debug("IndexHomeNewFragment---onNewIntent--push--intent-->" + intent);
        String fromType = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean intentDataBean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        LogUtil.debug("IndexHomeNewFragment--onNewIntent-push-intent_from_type-->" + fromType);
        if (fromType != null && (intentDataBean != null))
        {
            int type = intentDataBean.getType();

            switch (type)
            {
                // Jumps to page 0 without animation, then forwards the same intent to that page's
                // fragment obtained from the presenter.
                case 13:
                    viewPager.setCurrentItem(0, false);
                    presenter.getTabFragment(0).onNewIntent(intent);
                    break;
                // The bean's url value is passed to the presenter as a category channel after the
                // pop-up is closed. Any type other than 13 or 6 is ignored.
                case 6:
                    String categoryChannel = intentDataBean.getUrl();
                    toggleCategoryPop(false);
                    presenter.selectChannel(categoryChannel);
                    break;
            }
        }
    }

    /**
     * Needs initRootView and initPresenter to have run, because it uses the static views and the
     * presenter without null checks.
     */
    @Override
    protected void initView()
    {
        // Inflates the tab strip layout into the frame with attachToRoot false, then adds it by
        // hand. The next lookup only finds index_home_custom_tab after this add.
        frame_index_home_tab_base.addView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_index_home_indicator_tab, frame_index_home_tab_base, false));
        tabLayout = (CustomTabLayout) frame_index_home_tab_base.findViewById(R.id.index_home_custom_tab);
        tabLayout.setTabTextSize(14f, 14f);
        // A negative offset of 28dp converted to pixels, for example -56px at a density of 2.
        tabLayout.setScrollOffset(-ScreenUtil.dp2px(28.0));
        // 数据处理
        presenter.loadTabData();
        presenter.loadSearchRecommend();
        presenter.loadSignState();
        presenter.loadFloatAd();
        // These three views share this fragment as listener, and onClick tells them apart by id.
        linear_index_home_search_base.setOnClickListener(this);
        relative_index_home_sign_base.setOnClickListener(this);
        linear_index_home_msg_base.setOnClickListener(this);

        // 标签类目筛选
        categoryPickPic.setBackgroundResource(R.drawable.icon_index_home_category_btn);
        // Starts closed, so the first tap on the pick button opens the pop-up.
        categoryPopState = 0;
        categoryPopClose.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                toggleCategoryPop(false);
            }
        });
        categoryPopBase.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                toggleCategoryPop(false);
            }
        });
        linear_index_home_category_pick_open.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Branches on categoryPopState, not on categoryPopOpen. State 0 rebuilds the grid
                // and opens the pop-up, and state 1 closes it.
                if (categoryPopState == 0)
                {
                    initCategoryGrid();
                    toggleCategoryPop(true);
                } else if (categoryPopState == 1)
                {
                    toggleCategoryPop(false);
                    viewPager.setFocusable(false);
                }
            }
        });
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrollStateChanged(int state)
            {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {
            }

            @Override
            public void onPageSelected(int position)
            {
                // Page 0 shows white text and hides the first overlay pair with alpha 0. Any other
                // page, for example 2, uses color_white_70 and applyPickFixationAlpha1(1f) makes
                // norBackground1 and pickFixationBase3 visible at full alpha.
                if (position == 0)
                {
                    tv_index_home_pick_fixation.setTextColor(getActivity().getResources().getColor(R.color.color_white));
                    applyPickFixationAlpha1(0f);
                } else
                {
                    tv_index_home_pick_fixation.setTextColor(getActivity().getResources().getColor(R.color.color_white_70));
                    applyPickFixationAlpha1(1f);
                }
            }
        });
        linear_index_home_pick_fixation_base.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Scrolls the tab strip back to its start before selecting page 0, so the first
                // tab is in view.
                tabLayout.scrollTo(0, 0);
                selectTab(0);
            }
        });

        gf_index_home_sign_pic.setGifResource(R.drawable.icon_index_home_sign_gif);

        setupNetSettingClick();
    }

    /**
     * Builds the presenter with this fragment as its IndexHomeView. The result is stored in a
     * static, so a newer instance replaces the older one's presenter.
     */
    @Override
    public void initPresenter()
    {
        presenter = new HotSearchCache(this);
    }

    /**
     * Only the exact values 1 and 0 switch visibility, to VISIBLE and GONE. Any other value, such
     * as 0.5, changes only the alpha and keeps the current visibility. Exceptions, for example
     * from views cleared by onDestroyView, are dropped.
     */
    private static void applyPickFixationAlpha1(float alpha)
    {
        try
        {
            if (alpha == 1)
            {
                norBackground1.setVisibility(View.VISIBLE);
                pickFixationBase3.setVisibility(View.VISIBLE);
            } else if (alpha == 0)
            {
                norBackground1.setVisibility(View.GONE);
                pickFixationBase3.setVisibility(View.GONE);
            }
            norBackground1.setAlpha(alpha);
            pickFixationBase3.setAlpha(alpha);
        } catch (Exception ignore)
        {
        }
    }

    /**
     * The same logic as applyPickFixationAlpha1, applied to norBackground2 and pickFixationBase4,
     * which follow the category pop-up.
     */
    private static void applyPickFixationAlpha2(float alpha)
    {
        try
        {
            if (alpha == 1)
            {
                norBackground2.setVisibility(View.VISIBLE);
                pickFixationBase4.setVisibility(View.VISIBLE);
            } else if (alpha == 0)
            {
                norBackground2.setVisibility(View.GONE);
                pickFixationBase4.setVisibility(View.GONE);
            }
            norBackground2.setAlpha(alpha);
            pickFixationBase4.setAlpha(alpha);
        } catch (Exception ignore)
        {
        }
    }

    /**
     * Opening shows the second overlay pair, the close icon, the pop-up base with its show
     * animation and the reminder, and hides the float button and the ad. Closing only animates
     * when the base is shown. Otherwise it just resets the pick icon. It needs the static views,
     * so it fails once they are cleared.
     */
    private static void toggleCategoryPop(boolean open)
    {
        // Set before any check, so a close request for an already hidden pop-up still stores
        // false.
        categoryPopOpen = open;
        if (open)
        {
            applyPickFixationAlpha2(1f);
            categoryPickPic.setBackgroundResource(R.drawable.icon_index_home_category_close);
            categoryPopBase.setVisibility(View.VISIBLE);
            categoryPopAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_show);
            categoryGrid.startAnimation(categoryPopAnim);
            categoryPickRemind.setVisibility(View.VISIBLE);
            categoryPopState = 1;
            // The floating ad is hidden while the pop-up is open and made visible again only on an
            // animated close.
            floatBtnBase.setVisibility(View.GONE);
            dragFloatView.setVisibility(View.GONE);
        } else
        {
            categoryPickPic.setBackgroundResource(R.drawable.icon_index_home_category_btn);
            // The base stays VISIBLE until the dismiss animation ends, so isShown remains true
            // during the animation and another close call in that window starts the dismiss again.
            if (categoryPopBase.isShown())
            {
                applyPickFixationAlpha2(0f);
                dragFloatView.setVisibility(View.VISIBLE);
                categoryPopAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_dismiss);
                categoryGrid.startAnimation(categoryPopAnim);

                // The reminder is hidden when the dismiss starts, but the base is hidden only at
                // the end, so the grid can play its exit animation first.
                categoryPopAnim.setAnimationListener(new Animation.AnimationListener()
                {
                    @Override
                    public void onAnimationStart(Animation animation)
                    {
                        categoryPickRemind.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation)
                    {
                        categoryPopClose.setClickable(true);
                        categoryPopBase.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation)
                    {
                    }

                });
                // Set right away, so a tap during the dismiss animation already takes the open
                // branch.
                categoryPopState = 0;
            }
        }
    }

    /**
     * Sends a tap on the settings link to NetSettingIntent with the host activity.
     */
    public void setupNetSettingClick()
    {
        tvNetErrorGoNetSetting.setOnClickListener(view -> NetSettingIntent.goNetSetting(getActivity()));
    }

    @Override
    public void onClick(View v)
    {
        // Only the three ids registered in initView reach a branch. Any other view is ignored.
        switch (v.getId())
        {
            case R.id.linear_index_home_search_base:
                onSearchClick();
                break;
            case R.id.relative_index_home_sign_base:
                onSignClick();
                break;
            case R.id.linear_index_home_msg_base:
                onMessageClick();
                break;
            default:
                break;
        }
    }

    /**
     * Inflates the layout into the base class's rootView and caches the listed views in statics.
     * The caller must then attach rootView, since attachToRoot is false.
     */
    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.fragment_index_home_new, container, false);
        topBase = (LinearLayout) rootView.findViewById(R.id.index_home_new_top_base);
        // The status bar height becomes the top padding, so with a 72px status bar the top bar
        // starts 72px down instead of under the status bar.
        int paddingTop = ScreenUtil.getStatusBarHeight();
        topBase.setPadding(0, paddingTop, 0, 0);
        bannerBackground = rootView.findViewById(R.id.v_home_all_bac_banner);
        norBackground = rootView.findViewById(R.id.v_home_all_bac_nor);
        norBackground1 = rootView.findViewById(R.id.v_home_all_bac_nor1);
        norBackground2 = rootView.findViewById(R.id.v_home_all_bac_nor2);
        pickFixationBase1 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base1);
        pickFixationBase2 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base2);
        pickFixationBase3 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base3);
        pickFixationBase4 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base4);
        // This runs after norBackground1, norBackground2 and the third and fourth bases have been
        // found. Both overlay pairs start GONE at alpha 0, and calling it earlier would hit nulls
        // that the try block swallows silently.
        applyPickFixationAlpha1(0f);
        applyPickFixationAlpha2(0f);
        snapTopLine = rootView.findViewById(R.id.index_home_line_snap_top);
        snapBottomLine = rootView.findViewById(R.id.index_home_line_snap_bottom);
        strategyBase = (LinearLayout) rootView.findViewById(R.id.index_home_strategy_base);
        categoryPopBase = (LinearLayout) rootView.findViewById(R.id.index_home_category_pop_base);
        categoryGrid = (MyGridView) rootView.findViewById(R.id.index_home_grid_pop_category);
        categoryPopClose = rootView.findViewById(R.id.index_home_v_pop_close);
        viewPager = (HackyViewPager) rootView.findViewById(R.id.viewpager);
        categoryPickRemind = (LinearLayout) rootView.findViewById(R.id.linear_index_home_category_pick_remind);
        categoryPickPic = (ImageView) rootView.findViewById(R.id.img_index_home_category_pick_pic);
        floatNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        floatNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        floatNumBase = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        floatToTopBase = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        floatBtnBase = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        dragFloatView = (LinearLayout) rootView.findViewById(R.id.drag_float_view_index_ad);
    }
}
