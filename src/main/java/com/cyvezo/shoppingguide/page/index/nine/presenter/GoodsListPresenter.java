/*
 * Defines a collection goods list that is set up once and then loaded by request type.
 */
package com.cyvezo.shoppingguide.page.index.nine.presenter;

public interface GoodsListPresenter {

    void initList();

    void loadData(int type);
}
