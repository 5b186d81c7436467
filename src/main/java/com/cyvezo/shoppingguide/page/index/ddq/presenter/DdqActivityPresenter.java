/*
 * Contract for loading the rush-buy rounds into their pager pages.
 */
package com.cyvezo.shoppingguide.page.index.ddq.presenter;

public interface DdqActivityPresenter {

    void loadRoundData();
}
