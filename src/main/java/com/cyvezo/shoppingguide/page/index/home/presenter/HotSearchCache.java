/*
 * Loads and holds the data behind the home screen frame and writes it into an IndexHomeView.
 * Channel pages live in tabFragments. Its first entry is always the pick page added by the
 * constructor, followed by one category page per entry in channels, so pager position p shows
 * channel p - 1. loadTabData must run before loadCategoryGrid, which reads the adapter it creates.
 * Hot search words sit in a static list shared by every instance, and resumeTasks and pauseTasks
 * start and stop a one-minute refresh of sign-in and unread state.
 */
package com.cyvezo.shoppingguide.page.index.home.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.widget.ArrayAdapter;

import com.dataoke.shoppingguide.app674471.R;
import com.cyvezo.shoppingguide.data.cache.SignStateManager;
import com.cyvezo.shoppingguide.model.db.Goods_Search_Hot_New;
import com.cyvezo.shoppingguide.network.Api;
import com.cyvezo.shoppingguide.network.ApiClient;
import com.cyvezo.shoppingguide.network.RequestSigner;
import com.cyvezo.shoppingguide.page.index.home.HomeCategoryNewFragment;
import com.cyvezo.shoppingguide.page.index.home.HomePickNewFragment;
import com.cyvezo.shoppingguide.page.index.home.IndexHomeView;
import com.cyvezo.shoppingguide.ui.fragment.base.BaseFragment;
import com.cyvezo.shoppingguide.ui.widget.pic.UImageView;
import com.cyvezo.shoppingguide.util.intent.SearchNavigator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * 首页框架的数据: 频道页、热搜词(搜索框提示)、签到与消息状态、浮动广告
 */
public class HotSearchCache {
    /**
     * Replaced in full by each successful loadSearchRecommend and read by searchRecommend; if
     * toSearch runs before any load, it is empty and a blank entry is used.
     */
    public static List<Goods_Search_Hot_New> hotSearchList = new ArrayList<>();

    private final IndexHomeView view;
    private final List<Channel> channels = new ArrayList<>();
    private final List<BaseFragment> tabFragments = new ArrayList<>();
    private PagerAdapter tabAdapter;
    private Disposable userStateTask;
    /**
     * Channel id asked for by selectChannel before any channel was loaded; applied once
     * loadTabData fills channels.
     */
    private String pendingChannel;

    public HotSearchCache(IndexHomeView view) {
        this.view = view;
        tabFragments.add(HomePickNewFragment.newInstance("精选", "0", 0));
    }

    private Api api() {
        return ApiClient.create(ApiClient.BASE_URL);
    }

    private Map<String, String> params(String route) {
        Map<String, Object> params = new HashMap<>();
        params.put("r", RequestSigner.encodeRoute(route));
        return RequestSigner.sign(params, view.getHostActivity());
    }

    // 频道: 第一页精选, 其后每个频道一页; 频道有变时才重建频道页
    public void loadTabData() {
        // The adapter is built once; later calls only refetch the channels and rebuild pages when
        // they changed.
        if (tabAdapter == null) {
            tabAdapter = new FragmentStatePagerAdapter(view.getFragment().getChildFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    return tabFragments.get(position);
                }

                @Override
                public int getCount() {
                    return tabFragments.size();
                }

                @Override
                public int getItemPosition(Object object) {
                    // Fragments removed from tabFragments report POSITION_NONE, so after
                    // notifyDataSetChanged the pager drops their pages.
                    int position = tabFragments.indexOf(object);
                    return position < 0 ? POSITION_NONE : position;
                }

                @Override
                public CharSequence getPageTitle(int position) {
                    // The title index is shifted by one because page 0 is the pick page, which has
                    // no entry in channels.
                    return position == 0 ? "精选" : channels.get(position - 1).name;
                }
            };
            view.getViewPager().setAdapter(tabAdapter);
            view.getTabLayout().setViewPager(view.getViewPager());
        }
        // The reload button hides the error view and runs the whole load again.
        view.getErrorReloadView().findViewById(R.id.btn_net_error_reload).setOnClickListener(v -> {
            view.getErrorReloadView().setVisibility(View.GONE);
            loadTabData();
        });
        ApiClient.call(api().getHomeChannels(params("home/channels")), response -> {
            view.getErrorReloadView().setVisibility(View.GONE);
            // An identical id and name sequence leaves the existing pages and their state
            // untouched.
            if (channelKey(response.getData()).equals(channelKey(channels))) {
                return;
            }
            channels.clear();
            channels.addAll(response.getData());
            // Removes every page after the pick page, then adds one per channel and passes i + 1
            // so each page knows its pager index.
            tabFragments.subList(1, tabFragments.size()).clear();
            for (int i = 0; i < channels.size(); i++) {
                tabFragments.add(HomeCategoryNewFragment.newInstance(channels.get(i).name, channels.get(i).id, i + 1, "home"));
            }
            tabAdapter.notifyDataSetChanged();
            view.getTabLayout().notifyDataSetChanged();
            // Calls selectChannel now that the response is in; selectChannel clears pendingChannel
            // if any channel arrived.
            if (pendingChannel != null) {
                selectChannel(pendingChannel);
            }
        }, error -> {
            // Once channels are shown, a failed refresh leaves them in place without an error
            // view.
            if (channels.isEmpty()) {
                view.getErrorReloadView().setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Builds an order-sensitive key from id:name; pairs, e.g. channels (3, A) and (7, B) give
     * "3:A;7:B;", so a reordered, added or renamed channel changes it.
     */
    private static String channelKey(List<Channel> list) {
        StringBuilder key = new StringBuilder();
        for (Channel channel : list) {
            key.append(channel.id).append(':').append(channel.name).append(';');
        }
        return key.toString();
    }

    public BaseFragment getTabFragment(int position) {
        return tabFragments.get(position);
    }

    // 分类弹窗: 与标签相同的页, 第几格即第几页
    public void loadCategoryGrid() {
        List<String> names = new ArrayList<>();
        // Reads the pager adapter, so loadTabData must have created it first; grid cell i matches
        // pager page i.
        for (int i = 0; i < tabAdapter.getCount(); i++) {
            names.add(tabAdapter.getPageTitle(i).toString());
        }
        view.getCategoryGridView().setAdapter(new ArrayAdapter<>(view.getHostActivity(), R.layout.item_index_home_category_grid, names));
    }

    // 选中推送指定的频道; 频道尚未加载时, 加载后再选
    public void selectChannel(String channelId) {
        // Kept only while no channels are loaded; otherwise it is cleared and the matching page is
        // selected right away.
        pendingChannel = channels.isEmpty() ? channelId : null;
        for (int i = 0; i < channels.size(); i++) {
            // Ids are compared as strings, e.g. id 12 matches "12". The page is i + 1 because page
            // 0 is the pick page, and no match leaves the current page.
            if (String.valueOf(channels.get(i).id).equals(channelId)) {
                view.getViewPager().setCurrentItem(i + 1, false);
            }
        }
    }

    // 热搜词, assign 为 1 的显示在搜索框
    public void loadSearchRecommend() {
        ApiClient.call(api().getHomeHot(params("home/hot")), response -> {
            hotSearchList.clear();
            hotSearchList.addAll(response.getData());
            Goods_Search_Hot_New recommend = searchRecommend();
            // The hint is replaced only when the chosen entry has a name; otherwise the view keeps
            // its current text.
            if (recommend.getName() != null) {
                view.getSearchRecommendView().setText(recommend.getName());
            }
        }, Throwable::printStackTrace);
    }

    /**
     * Returns the last entry with assign 1, or a new blank entry when none matches.
     */
    private static Goods_Search_Hot_New searchRecommend() {
        Goods_Search_Hot_New recommend = new Goods_Search_Hot_New();
        for (Goods_Search_Hot_New hot : hotSearchList) {
            if (hot.getAssign() == 1) {
                recommend = hot;
            }
        }
        return recommend;
    }

    public void toSearch() {
        // Passes the same recommended entry the search box shows, possibly a blank one.
        SearchNavigator.startSearch(view.getHostActivity(), "home", "", searchRecommend());
    }

    // 签到入口; 攻略入口本应用没有目标页, 不显示
    public void loadSignState() {
        view.getStrategyLayout().setVisibility(View.GONE);
        refreshUserState();
    }

    // 签到与未读消息, 按当前用户由服务端计算
    public void refreshUserState() {
        // Called by loadSignState and every minute by resumeTasks; a failure is only printed and
        // leaves the badges as they were.
        ApiClient.call(api().getHomeUserState(params("home/sign")), response -> {
            UserState state = response.getData();
            // Stores the state as "1" or "0" before updating the views.
            SignStateManager.saveState(state.signed ? "1" : "0");
            view.getSignBase().setVisibility(View.VISIBLE);
            view.getPlaceholderView().setVisibility(View.VISIBLE);
            // Exactly one of the signed and not-signed bases is visible.
            view.getSignedBase().setVisibility(state.signed ? View.VISIBLE : View.GONE);
            view.getNotSignBase().setVisibility(state.signed ? View.GONE : View.VISIBLE);
            // The message dot shows for any unread count above zero.
            view.getMsgPointView().setVisibility(state.unread > 0 ? View.VISIBLE : View.GONE);
        }, Throwable::printStackTrace);
    }

    // 浮动广告: 图片为 data URL
    public void loadFloatAd() {
        // The close button only hides the ad view; a later loadFloatAd can show it again.
        view.getFloatCloseView().setOnClickListener(v -> view.getFloatAdView().setVisibility(View.GONE));
        ApiClient.call(api().getHomeFloatAd(params("home/float_ad")), response -> {
            FloatAd ad = response.getData();
            // No ad or no picture hides the ad view.
            if (ad == null || ad.pic == null) {
                view.getFloatAdView().setVisibility(View.GONE);
                return;
            }
            // The picture string is decoded into a bitmap by UImageView.decode before the view is
            // made visible.
            view.getFloatContentImage().setImageBitmap(UImageView.decode(ad.pic));
            view.getFloatAdView().setVisibility(View.VISIBLE);
        }, Throwable::printStackTrace);
    }

    // 首页显示期间每分钟刷新签到与消息状态
    public void resumeTasks() {
        // Stops any running timer first, so repeated resumes never leave two timers running.
        pauseTasks();
        // The first tick comes one minute after resume, on the main thread, so the view updates in
        // refreshUserState run there.
        userStateTask = Observable.interval(1, TimeUnit.MINUTES, AndroidSchedulers.mainThread()).subscribe(tick -> refreshUserState());
    }

    public void pauseTasks() {
        if (userStateTask != null) {
            userStateTask.dispose();
        }
    }

    /**
     * One channel from the channels request; its id and name feed the tab title, the page fragment
     * and the change key.
     */
    public static class Channel {
        public int id;
        public String name;
    }

    public static class UserState {
        public boolean signed;
        public int unread;
    }

    public static class FloatAd {
        public String pic;
    }
}
