/*
 * Loads one channel's goods into a paged HomeGoodsList and requests page 1 again whenever the sort
 * order changes or the reload button is pressed. initGoodsList must run before requestGoodsList.
 * The list's page source reads the channel id and the current sort each time a page is requested,
 * so later pages follow the sort currently in force.
 */
package com.cyvezo.shoppingguide.page.index.home.presenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cyvezo.shoppingguide.network.ApiClient;
import com.cyvezo.shoppingguide.network.RequestSigner;
import com.cyvezo.shoppingguide.page.index.home.HomeCategoryView;

import java.util.HashMap;
import java.util.Map;

/**
 * 首页 - 分类页：本频道的商品（排序、分页）、浮动按钮
 */
public class CategoryPresenterImpl implements CategoryPresenter {

    private final HomeCategoryView view;
    private HomeGoodsList list;

    public CategoryPresenterImpl(HomeCategoryView view) {
        this.view = view;
    }

    @Override
    public void initHeader() {
        view.getOrderView().setOnOrderChangeListener(order -> requestGoodsList(70002));
        view.getBtnErrorReload().setOnClickListener(v -> requestGoodsList(70002));
    }

    @Override
    public void initGoodsList() {
        list = new HomeGoodsList(view, view.getRecyclerGoodsList(), view.getLinearLoading(), view.getLinearErrorReload(), page -> {
            Map<String, Object> params = new HashMap<>();
            params.put("r", RequestSigner.encodeRoute("home/goods"));
            params.put("channel", view.getCategoryId());
            params.put("sort", view.getOrderView().getOrder());
            params.put("page", page);
            return ApiClient.create(ApiClient.BASE_URL).getHomeGoods(RequestSigner.sign(params, view.getHostActivity()));
        }, null);
        view.getRecyclerGoodsList().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Both dividers appear as soon as the list is scrolled away from its top and hide
                // again at offset 0.
                int lineVisibility = recyclerView.computeVerticalScrollOffset() > 0 ? View.VISIBLE : View.GONE;
                view.getSnapTopLine().setVisibility(lineVisibility);
                view.getSnapBottomLine().setVisibility(lineVisibility);
            }
        });
    }

    @Override
    public void requestGoodsList(int type) {
        if (type == 70002) {
            view.getLinearLoading().setVisibility(View.VISIBLE);
        }
        // Always restarts from page 1; HomeGoodsList cancels any request still in flight.
        list.load(1);
    }

    /**
     * 页面可见时把共用的浮动按钮交给本列表
     */
    @Override
    public void setCurrentPosition(int position) {
        // Does nothing until initGoodsList has built the list.
        if (list != null) {
            list.setCurrentPosition(position);
        }
    }
}
