/*
 * Defines one 9.9 tab's paged goods list as a page number, a one-time list setup and loading.
 */
package com.cyvezo.shoppingguide.page.index.nine.presenter;

public interface NineNewListPresenter {

    void setPage(int page);

    void initList();

    void loadData(int type);
}
