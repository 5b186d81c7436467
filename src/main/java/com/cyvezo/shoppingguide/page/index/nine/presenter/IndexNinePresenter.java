/*
 * Drives the 9.9 page. One signed request fetches the navigation entries and the tabs. The entries
 * fill a four-column grid that opens collection lists, and the tabs fill a pager that has one list
 * fragment per tab. A response is applied only while the view still has its pager, so a callback
 * that arrives after the view is gone changes nothing. A push URL can select a tab. If the pager
 * has no adapter yet, the URL waits in pendingUrl until showTabs applies it. A refresh rebuilds
 * the pager but keeps the selected index where the new tab count allows.
 */
package com.cyvezo.shoppingguide.page.index.nine.presenter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvezo.shoppingguide.network.ApiClient;
import com.cyvezo.shoppingguide.network.ApiResponse;
import com.cyvezo.shoppingguide.network.RequestSigner;
import com.cyvezo.shoppingguide.page.index.nine.NineGatherGoodsListActivity;
import com.cyvezo.shoppingguide.page.index.nine.NineGatherSnapGoodsListActivity;
import com.cyvezo.shoppingguide.page.index.nine.NineIndexView;
import com.cyvezo.shoppingguide.page.index.nine.NineNewListFragment;
import com.cyvezo.shoppingguide.page.index.nine.bean.NineIndexBean;
import com.cyvezo.shoppingguide.page.index.nine.bean.NineNewTabBean;
import com.cyvezo.shoppingguide.util.common.LogUtil;
import com.dataoke.shoppingguide.app674471.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.functions.Consumer;

/**
 * 9.9 页：顶部导航入口，标签与每个标签的商品页，下拉刷新，推送选中标签
 */
public class IndexNinePresenter {

    private final NineIndexView view;
    /**
     * Replaced by each successful load. handlePushUrl maps tab ids to pager positions through this
     * list, so before the first load no id can match.
     */
    private List<NineNewTabBean> tabs = new ArrayList<>();
    /**
     * Set on every handlePushUrl call and cleared only when the URL is applied, so only the latest
     * URL is kept.
     */
    private String pendingUrl;

    public IndexNinePresenter(NineIndexView view) {
        this.view = view;
    }

    /**
     * 70002: 首次加载（显示加载中）；70001: 下拉刷新
     */
    public void loadData(int type) {
        // Clears an earlier error before the retry, so the error layout and the new content are
        // never both shown.
        view.getErrorLayout().setVisibility(View.GONE);
        if (type == 70002) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        // The listener is set again on every call, and it always makes a first load.
        view.getReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(70002);
            }
        });
        Map<String, Object> params = new HashMap<>();
        params.put("r", RequestSigner.encodeRoute("nine/index"));
        ApiClient.call(ApiClient.create(ApiClient.BASE_URL).getNineIndex(RequestSigner.sign(params, view.getHostActivity())),
                new Consumer<ApiResponse<NineIndexBean>>() {
                    @Override
                    public void accept(ApiResponse<NineIndexBean> response) {
                        // A null pager means the view is gone, so the response is dropped.
                        if (view.getViewPager() != null) {
                            loaded();
                            // The entries are shown before the tabs, and showTabs may then apply a
                            // pending push URL.
                            showNavigations(response.getData().getNavigations());
                            showTabs(response.getData().getTabs());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogUtil.error("IndexNinePresenter-loadData-->" + throwable);
                        if (view.getViewPager() != null) {
                            loaded();
                            view.getErrorLayout().setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    public void refresh() {
        loadData(70001);
    }

    /**
     * 选中推送地址的参数 tab 所指的标签；标签尚未加载时，加载后再选
     */
    public void handlePushUrl(String url) {
        // Stored first, so that if the pager or its adapter is missing, the next showTabs can
        // apply the URL.
        pendingUrl = url;
        if (view.getViewPager() == null || view.getViewPager().getAdapter() == null) {
            return;
        }
        pendingUrl = null;
        // For example, with a query of tab=12 the tabId is "12", and the tab whose id is 12 is
        // selected without animation. A missing parameter gives null, which matches no tab and
        // leaves the selection as it was.
        String tabId = Uri.parse(url).getQueryParameter("tab");
        for (int i = 0; i < tabs.size(); i++) {
            // Ids are compared as strings, so the numeric id is turned into text first.
            if (String.valueOf(tabs.get(i).getId()).equals(tabId)) {
                view.getViewPager().setCurrentItem(i, false);
            }
        }
    }

    private void loaded() {
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getSwipeLayout().setRefreshing(false);
    }

    private void showNavigations(final List<NineIndexBean.Navigation> navigations) {
        RecyclerView recycler = view.getNavigationRecycler();
        // Four entries per row.
        recycler.setLayoutManager(new GridLayoutManager(view.getHostActivity(), 4));
        recycler.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // ViewHolder is abstract, so an empty anonymous subclass wraps the inflated item.
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_nine_navigation, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                final NineIndexBean.Navigation navigation = navigations.get(position);
                ((TextView) holder.itemView).setText(navigation.getTitle());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each bind captures its own final entry, so a recycled row opens the
                        // entry it currently shows.
                        openGather(navigation);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return navigations.size();
            }
        });
    }

    private void openGather(NineIndexBean.Navigation navigation) {
        Activity activity = view.getHostActivity();
        // Only a kind of exactly "snap" opens the snap-sale list. A null kind or any other kind
        // opens the plain collection list.
        Intent intent = new Intent(activity, "snap".equals(navigation.getKind())
                ? NineGatherSnapGoodsListActivity.class : NineGatherGoodsListActivity.class);
        intent.putExtra("intent_title", navigation.getTitle());
        // The collection list reads this extra to pick its goods.
        intent.putExtra("intent_tag", navigation.getTag());
        activity.startActivity(intent);
    }

    /**
     * 每个标签一页商品；刷新时换成新的页，保留选中的标签
     */
    private void showTabs(final List<NineNewTabBean> tabList) {
        tabs = tabList;
        // Read before the new adapter replaces the old one, so the tab the user was on can be
        // restored after a refresh.
        int current = view.getViewPager().getCurrentItem();
        view.getViewPager().setAdapter(new FragmentStatePagerAdapter(view.getHostFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Pages are created on demand, and each page gets its tab, its position and the
                // page key "nine".
                return NineNewListFragment.newInstance(tabList.get(position), position, "nine");
            }

            @Override
            public int getCount() {
                return tabList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabList.get(position).getTitle();
            }
        });
        // For example, if tab 5 was open and the refresh returns 3 tabs, the selection is clamped
        // to index 2. With 8 tabs, index 5 is kept.
        view.getViewPager().setCurrentItem(Math.min(current, tabList.size() - 1), false);
        // The tab strip is bound after the adapter and the selection are set, so it starts on the
        // right tab.
        view.getTabLayout().setViewPager(view.getViewPager());
        // The pending push URL is applied last, so its tab takes priority over the kept index.
        if (pendingUrl != null) {
            handlePushUrl(pendingUrl);
        }
    }
}
