/*
 * Contract for a home category page: header wiring, list setup, goods loading and taking over the
 * floating button.
 */
package com.cyvezo.shoppingguide.page.index.home.presenter;

/**
 * 首页 - 分类页
 */
public interface CategoryPresenter {

    void initHeader();

    void initGoodsList();

    /**
     * 70002: 首次加载 / 换排序（显示加载中）；70001: 下拉刷新
     */
    void requestGoodsList(int type);

    void setCurrentPosition(int position);
}
