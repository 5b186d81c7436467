/*
 * Defines the personal centre as one click setup followed by independent refreshes of the user,
 * the figures and the config.
 */
package com.cyvezo.shoppingguide.page.index.personal.presenter;

public interface PersonalCenterPresenter {
    void initView();

    void refreshUserInfo();

    void refreshData();

    void refreshConfig();
}
