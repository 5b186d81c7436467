/*
 * Owns one home goods recycler. It fills a shared goods list page by page from a PageSource, loads
 * the next page when the last item scrolls into view, and drives the loading, error and
 * pull-to-refresh views. Only one request is live at a time because load disposes the previous
 * one, and the loading and lastPage flags keep scroll loads from stacking up or running past the
 * end. Page 1 replaces the list, scrolls to the top and runs the optional onFirstPage callback;
 * later pages append.
 */
package com.cyvezo.shoppingguide.page.index.home.presenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cyvezo.shoppingguide.model.GoodsItem;
import com.cyvezo.shoppingguide.network.ApiClient;
import com.cyvezo.shoppingguide.network.ApiResponse;
import com.cyvezo.shoppingguide.page.index.home.HomeGoodsView;
import com.cyvezo.shoppingguide.ui.adapter.GoodsListAdapter;
import com.cyvezo.shoppingguide.util.recycler.FloatButtonHelper;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

/**
 * 首页商品页（精选 / 分类）的列表：分页加载（滑到底加载下一页）、首页共用的浮动按钮、滚动时浮动广告半透明
 */
class HomeGoodsList extends RecyclerView.OnScrollListener {

    /** 第 page 页商品的请求 */
    interface PageSource {
        Observable<ApiResponse<List<GoodsItem>>> page(int page);
    }

    /**
     * The same list instance backs the adapter and is read by callers such as PickPresenter to
     * find items.
     */
    final List<GoodsItem> goods = new ArrayList<>();
    private final HomeGoodsView view;
    private final RecyclerView recycler;
    private final View loadingView;
    private final View errorView;
    private final PageSource source;
    private final Runnable onFirstPage;
    private final GoodsListAdapter adapter;
    private final FloatButtonHelper floatButton;
    private Disposable request;
    /**
     * Last page that arrived successfully; the next scroll load asks for page + 1.
     */
    private int page;
    private boolean loading;
    private boolean lastPage;

    HomeGoodsList(HomeGoodsView view, RecyclerView recycler, View loadingView, View errorView, PageSource source,
                  Runnable onFirstPage) {
        this.view = view;
        this.recycler = recycler;
        this.loadingView = loadingView;
        this.errorView = errorView;
        this.source = source;
        this.onFirstPage = onFirstPage;
        adapter = new GoodsListAdapter(view.getHostActivity(), goods);
        recycler.setAdapter(adapter);
        floatButton = FloatButtonHelper.attach(recycler, view.getFloatBtnBase(), view.getFloatNumBase(),
                view.getFloatNumCurrent(), view.getFloatNumTotal(), view.getFloatToTopBase());
        recycler.addOnScrollListener(this);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // 滚动时浮动广告半透明
        view.getDragFloatView().setAlpha(newState == RecyclerView.SCROLL_STATE_IDLE ? 1f : 0.5f);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int last = FloatButtonHelper.lastVisiblePosition(recyclerView.getLayoutManager());
        // E.g. with 20 goods, a last visible index of 19 triggers page + 1. An empty list never
        // triggers here, so the first page must come from load(1).
        if (last >= goods.size() - 1 && !loading && !lastPage && !goods.isEmpty()) {
            load(page + 1);
        }
    }

    void load(int page) {
        // Cancelling keeps a stale response, such as page 3 arriving after a refresh, from being
        // applied.
        if (request != null) {
            request.dispose();
        }
        loading = true;
        errorView.setVisibility(View.GONE);
        request = ApiClient.call(source.page(page),
                response -> showPage(page, response.getData()),
                error -> showError(page));
    }

    private void showPage(int page, List<GoodsItem> data) {
        loading = false;
        this.page = page;
        // An empty page stops scroll loading until a page-1 reload returns goods again.
        lastPage = data.isEmpty();
        if (page == 1) {
            goods.clear();
        }
        goods.addAll(data);
        adapter.setData(goods);
        floatButton.setTotal(goods.size());
        loadingView.setVisibility(View.GONE);
        view.getSwipeToLoadLayout().setRefreshing(false);
        if (page == 1) {
            recycler.scrollToPosition(0);
            if (onFirstPage != null) {
                onFirstPage.run();
            }
        }
    }

    private void showError(int page) {
        loading = false;
        loadingView.setVisibility(View.GONE);
        view.getSwipeToLoadLayout().setRefreshing(false);
        // A failed later page leaves page unchanged, so the next scroll to the bottom requests the
        // same page again.
        if (page == 1) {
            errorView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 页面可见时把共用的浮动按钮交给本列表
     */
    void setCurrentPosition(int position) {
        // Points the shared back-to-top button at this list's helper, so whichever page calls this
        // last owns it.
        view.getFloatToTopBase().setOnClickListener(floatButton);
        floatButton.setTotal(goods.size());
        floatButton.setCurrent(position);
    }

    void release() {
        if (request != null) {
            request.dispose();
        }
    }
}
