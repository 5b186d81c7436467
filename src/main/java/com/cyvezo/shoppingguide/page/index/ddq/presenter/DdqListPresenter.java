/*
 * Contract for one rush-buy round's goods list and floating button.
 */
package com.cyvezo.shoppingguide.page.index.ddq.presenter;

public interface DdqListPresenter {

    void updatePosition(int position);

    void loadGoodsList();

    void requestData(int type);
}
