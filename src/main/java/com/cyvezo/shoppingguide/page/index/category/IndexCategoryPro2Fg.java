/*
 * Shows a two-level category page: a search bar carrying a suggested keyword, a vertical tab
 * column of level-1 categories and a pager of level-2 pages beside it. initRootView inflates the
 * layout, finds the tab layout and pager, stores the activity, sets isPrepared and calls lazyLoad.
 * lazyLoad refreshes the search hint and, while the pager has no adapter, starts loadCategories.
 * loadCategories shows the loading view, installs an empty adapter and requests the categories on
 * an io thread. On the main thread the result either sizes and fills the tabs and pages or shows
 * the error view with its reload button. Two listeners keep the selected tab and the pager page in
 * step, and the request is disposed when the view is destroyed.
 */
package com.cyvezo.shoppingguide.page.index.category;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;

import com.dataoke.shoppingguide.app674471.R;
import com.cyvezo.shoppingguide.model.db.Goods_Search_Hot_New;
import com.cyvezo.shoppingguide.network.ApiClient;
import com.cyvezo.shoppingguide.network.RequestSigner;
import com.cyvezo.shoppingguide.page.index.category.adapter.CategoryLevel2FgAdapter;
import com.cyvezo.shoppingguide.page.index.category.adapter.CategoryTabAdapter;
import com.cyvezo.shoppingguide.page.index.category.bean.CategoryLevel1;
import com.cyvezo.shoppingguide.page.index.category.bean.ResponseCategoryProNew;
import com.cyvezo.shoppingguide.page.index.category.widget.vertical.DummyViewPager;
import com.cyvezo.shoppingguide.page.index.category.widget.verticaltablayout.VerticalTabItemView;
import com.cyvezo.shoppingguide.page.index.category.widget.verticaltablayout.VerticalTabLayout;
import com.cyvezo.shoppingguide.page.index.home.presenter.HotSearchCache;
import com.cyvezo.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.cyvezo.shoppingguide.util.common.LogUtil;
import com.cyvezo.shoppingguide.util.common.ScreenUtil;
import com.cyvezo.shoppingguide.util.track.PageTracker;
import com.cyvezo.shoppingguide.util.track.event.common.EventParams;
import com.cyvezo.shoppingguide.util.track.event.common.EventTracker;
import com.cyvezo.shoppingguide.util.intent.NetSettingIntent;
import com.cyvezo.shoppingguide.util.intent.SearchNavigator;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类描述 ： 分类 - 全部分类页面
 */
public class IndexCategoryPro2Fg extends BaseChildFragment implements View.OnClickListener, OnRefreshListener {

    @Bind(R.id.linear_title_search_bac) LinearLayout linearSearchKeywordBac;// 搜索
    @Bind(R.id.tv_search_keyword) TextView tvSearch;// 搜索框默认关键词
    /**
     * Found by id in initRootView rather than bound by the binder.
     */
    LinearLayout topBase;


    /**
     * Shown while categories load; hidden again on a response or when the error view appears.
     */
    @Bind(R.id.linear_loading) LinearLayout linearLoading;


    /**
     * Made INVISIBLE, not GONE, while loading, so it keeps its space; shown again only on a
     * response.
     */
    @Bind(R.id.linear_category_base) LinearLayout linearCategoryBase;

    /**
     * Set by initRootView (adapter by loadCategories); applyCategories and refreshLevel2Adapter
     * read them.
     */
    VerticalTabLayout tabLayout;
    DummyViewPager viewPager;
    CategoryLevel2FgAdapter adapter;
    

    // 网络错误
    @Bind(R.id.linear_net_error_reload) LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting) TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload) Button btnErrorReload;
    /**
     * Taken from getActivity in initRootView; used for the fragment manager, resources, tracking
     * and search navigation.
     */
    FragmentActivity activity;
    // 分类请求，View 销毁时取消
    private Disposable categoryTask;

    // 热搜关键词后台实体
    Goods_Search_Hot_New hotSearch;



    /**
     * Relies on tabLayout, viewPager and activity being set by initRootView first. If any
     * level-1 category has an image, tabs take 30% of the width and the pager 70%; otherwise
     * 25/75. An empty list counts as having no image. Width 0 with a weight and height
     * MATCH_PARENT let the weights share the row.
     */
    public void applyCategories(List<CategoryLevel1> cate){
        // Example: with three categories where only the second has an image, the loop stops there
        // and the 0.3/0.7 split is chosen.
        boolean hasImage=false;
        for (CategoryLevel1 category : cate) {
            if (!TextUtils.isEmpty(category.getImage())){
                hasImage=true;break;
            }
        }
        if (hasImage){
            tabLayout.setLayoutParams(new LinearLayout.LayoutParams(0,ViewGroup.LayoutParams.MATCH_PARENT,0.3f));
            viewPager.setLayoutParams(new LinearLayout.LayoutParams(0,ViewGroup.LayoutParams.MATCH_PARENT,0.7f));
        }else{
            tabLayout.setLayoutParams(new LinearLayout.LayoutParams(0,ViewGroup.LayoutParams.MATCH_PARENT,0.25f));
            viewPager.setLayoutParams(new LinearLayout.LayoutParams(0,ViewGroup.LayoutParams.MATCH_PARENT,0.75f));
        }
        // 45dp is converted to pixels for each tab's height.
        tabLayout.setTabHeight(ScreenUtil.dp2px(45D));

        // A new tab adapter is built on every call, replacing the tabs from any earlier load.
        CategoryTabAdapter categoryTabAdapter = new CategoryTabAdapter(activity, cate);
        //设置适配器
        tabLayout.setTabAdapter(categoryTabAdapter);
    }

    /**
     * Depends on keyCode only: false for KEYCODE_BACK, true for every other key.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK)
            return false;
        return true;
    }

    public static IndexCategoryPro2Fg newInstance() {
        Bundle bundle = new Bundle();
        IndexCategoryPro2Fg fragment = new IndexCategoryPro2Fg();
        // Arguments are an empty bundle; nothing here reads them.
        fragment.setArguments(bundle);
        return fragment;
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
        // Tapping the search bar records a click event, then opens search with the keyword entry
        // chosen by refreshSearchHint.
        linearSearchKeywordBac.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击搜索按钮-埋点统计
                EventParams eventParams = new EventParams();
                eventParams.setEventType("click");
                eventParams.setEventName("超级分类搜索");
                eventParams.setEventId("超级分类");
                eventParams.setEventStyle("normal");
                EventTracker.trackEvent(activity.getApplicationContext(),
                        eventParams.getEventType(),
                        eventParams.getEventName(),
                        eventParams.getEventId(),
                        eventParams.getEventStyle(),
                        eventParams.getEventExtra());
                // The stat string is built from the same id and name as the tracked event, with
                // false as its first flag.
                String statParams = EventTracker.buildStatParams(
                        false,
                        eventParams.getEventId(),
                        eventParams.getEventName());
                // hotSearch is whatever refreshSearchHint last chose, possibly an empty entry when
                // no cached keyword is assigned.
                SearchNavigator.startSearch(
                        activity,
                        "intent_search_from_normal_start",
                        statParams,
                        hotSearch);
            }
        });
        // bindTabListeners uses tabLayout and viewPager from initRootView, so initView must run
        // after it.
        bindTabListeners();

        bindNetSettingClick();
    }

    @Override
    public void onFirstVisible() {
    }

    public void bindNetSettingClick() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses getActivity at click time rather than the stored activity field.
                NetSettingIntent.goNetSetting(getActivity());
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // Runs only once the view is built and the page is visible; it is also called from
        // initRootView. Any exception is logged and not rethrown.
        if (isVisibleToUser && isPrepared) {
            refreshSearchHint();
            try {
                // loadCategories installs an adapter at once, so this fetches categories only on
                // the first visible load. Later visits only refresh the search hint; retries come
                // from the reload button or onRefresh.
                if (viewPager.getAdapter() == null){
                    loadCategories();
                }
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    private void bindTabListeners(){
        // Selecting a tab moves the pager to the same index; reselecting does nothing.
        tabLayout.addOnTabSelectedListener(new VerticalTabLayout.OnTabSelectedListener(){
            @Override
            public void onTabSelected(VerticalTabItemView view, int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselected(VerticalTabItemView view, int position) {
            }
        });

        // The reverse direction: a page reached by swiping selects the tab at its index, so tabs
        // and pages stay in step.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int position) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.setTabSelected(position);
            }
        });
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_category_pro2, container, false);
        topBase = (LinearLayout) rootView.findViewById(R.id.index_category_top_base);

        int top = ScreenUtil.getStatusBarHeight();
        // Top padding equal to the status bar height keeps the title bar below the status bar.
        topBase.setPadding(0,top,0,0);

        tabLayout = (VerticalTabLayout) rootView.findViewById(R.id.tab_layout_category_level1);
        viewPager = (DummyViewPager) rootView.findViewById(R.id.vertical_viewpager_category_level1);

        // Overscroll glow is always allowed on the pager, even when its content does not scroll.
        viewPager.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        // Kept in a field, so the click handlers and applyCategories can use it.
        activity = getActivity();

        // Set before lazyLoad so its isPrepared check can pass; until now the views it touches did
        // not exist.
        isPrepared = true;

        // Covers the case where the page is already visible when its view is built.
        lazyLoad();
    }

    @Override
    protected void onVisible() {
        super.onVisible();

        // Records a page view for this page each time it becomes visible.
        PageTracker.trackPage(getContext(), "超级分类");
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh starts a full reload: loading view, a new empty adapter and a new
        // request.
        loadCategories();
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isShowing){

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the seven bound views; disposing the request then keeps its callbacks
        // from running against them.
        ButterKnife.unbind(this);
        if (categoryTask != null) {
            categoryTask.dispose();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 改变搜索提示关键词
     */
    private void refreshSearchHint() {
        // tvSearch is null after unbind; then nothing is changed, not even hotSearch.
        if (tvSearch != null) {
            // Reads the list kept in the static HotSearchCache field.
            List<Goods_Search_Hot_New> hotSearchList = HotSearchCache.hotSearchList;
            LogUtil.debug("IndexCategoryPro2Fg-hotSearchList-->" + hotSearchList.size());
            // 获取搜索关键词
            hotSearch = new Goods_Search_Hot_New();
            for (Goods_Search_Hot_New hotSearchItem : hotSearchList) {
                // The loop does not break, so the last entry with assign 1 wins: for entries A(0),
                // B(1), C(1) the hint becomes C's name.
                if (hotSearchItem.getAssign() == 1) {
                    hotSearch = hotSearchItem;
                }
            }
            String searchHintKeyword = hotSearch.getName();
            if (!TextUtils.isEmpty(searchHintKeyword)) {
                tvSearch.setText(searchHintKeyword);
            } else {
                tvSearch.setText("搜索");
            }
        }
    }

    /**
     * 获取分类数据
     */
    private void loadCategories() {
        linearLoading.setVisibility(View.VISIBLE);
        linearCategoryBase.setVisibility(View.INVISIBLE);
        // An empty adapter goes in before the request, which makes getAdapter non-null so lazyLoad
        // will not start a second load.
        ArrayList<CategoryLevel1> cate = new ArrayList<>();
        adapter = new CategoryLevel2FgAdapter(activity.getSupportFragmentManager(), cate, viewPager,"超级分类");
        viewPager.setAdapter(adapter);
        // Pages are separated by an 80dp margin drawn in white.
        viewPager.setPageMargin(ScreenUtil.dp2px(80D));
        viewPager.setPageMarginDrawable(new ColorDrawable(activity.getResources().getColor(R.color.color_white)));

        // Hides the error view left by a failed earlier attempt.
        linearErrorReload.setVisibility(View.GONE);

        Map<String, Object> params = new HashMap<>();
        // The route is encoded, and the whole map is signed before it is sent.
        params.put("r", RequestSigner.encodeRoute("list/cates"));

        // The request runs on an io thread and both callbacks run on the main thread, where the
        // views may be changed; the handle is kept for onDestroyView.
        categoryTask = ApiClient.create(ApiClient.BASE_URL)
                .getCategoryPro(RequestSigner.sign(params, getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseCategoryProNew>() {
                    @Override
                    public void accept(ResponseCategoryProNew response) {
                        List<CategoryLevel1> data;
                        LogUtil.debug("IndexCategoryProFragment--call---->" + response.getStatus());
                        if (response != null) {
                            data = response.getData();
                            linearLoading.setVisibility(View.GONE);
                            // On a response the loading view gives way to the category area;
                            // applyCategories sizes and fills the tabs, then refreshLevel2Adapter
                            // puts the same list into the pager adapter.
                            linearCategoryBase.setVisibility(View.VISIBLE);
                            applyCategories(data);
                            refreshLevel2Adapter(data);
                        } else {
                            // A null response is handled like a network failure.
                            showErrorView();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Any request failure shows the error view and logs the throwable.
                        showErrorView();
                        LogUtil.debug("IndexCategoryProFragment_call---HTTP_ERROR->" + "异常");
                        LogUtil.error("IndexCategoryProFragment_call---HTTP_ERROR->" + throwable.toString());
                        throwable.printStackTrace();

                    }
                });

    }

    private void showErrorView() {
        // Null after unbind, in which case nothing is shown and no reload listener is set.
        if (linearErrorReload != null) {
            linearLoading.setVisibility(View.GONE);
            linearErrorReload.setVisibility(View.VISIBLE);
            // Each call sets a new listener, replacing the previous one; a tap starts
            // loadCategories again, which hides this view.
            btnErrorReload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadCategories();
                }
            });
        }
    }

    /**
     * 更新分类的二级分类选项卡数据
     */
    public void refreshLevel2Adapter(List<CategoryLevel1> categories){
        // adapter is null until loadCategories first runs; until then the call does nothing.
        if (adapter != null){
            adapter.setData(categories);
        }
    }


}
