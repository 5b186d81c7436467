/*
 * Contract for the favorites screen presenter: set up once, then load.
 */
package com.cyvezo.shoppingguide.page.favorite.presenter;

/**
 * 首页-收藏
 */
public interface CollectPresenter {
  void init();

  void requestData(int type);
}
