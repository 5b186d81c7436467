/*
 * Exposes the favorites screen's widgets to CollectPresenterImpl, which attaches listeners and
 * switches visibility. The all and invalid selectors each come as a base row, a checkbox row, a
 * checkbox and four texts, and the presenter recolors the four texts together.
 */
package com.cyvezo.shoppingguide.page.favorite;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * 首页-收藏
 */
public interface CollectView {
  Activity getHostActivity();

  LinearLayout getNotLoginLayout();

  LinearLayout getLoadingLayout();

  TextView getLoadingMessageView();

  LinearLayout getErrorReloadLayout();

  Button getErrorReloadButton();

  /**
   * When this returns null, CollectPresenterImpl skips all handling of a response.
   */
  SwipeToLoadLayout getSwipeToLoadLayout();

  RecyclerView getGoodsListRecycler();

  LinearLayout getCollectManageLayout();

  TextView getCollectManageText();

  LinearLayout getAllBaseLayout();

  LinearLayout getAllCbxLayout();

  CheckBox getCollectAllCheckbox();

  TextView getCollectAllRemind();

  TextView getCollectAllBracket1();

  TextView getCollectAllNum();

  TextView getCollectAllBracket2();

  LinearLayout getInvalidBaseLayout();

  LinearLayout getInvalidCbxLayout();

  CheckBox getCollectInvalidCheckbox();

  TextView getCollectInvalidRemind();

  TextView getCollectInvalidBracket1();

  TextView getCollectInvalidNum();

  TextView getCollectInvalidBracket2();

  LinearLayout getCollectDeleteLayout();
}
