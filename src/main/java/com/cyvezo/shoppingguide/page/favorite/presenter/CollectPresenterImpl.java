/*
 * Drives the favorites screen through the CollectView getters. init wires every click and checkbox
 * listener, requestData checks login and fetches the list, and load renders either the list or the
 * error layout. The list request and the delete request both go through load, so a delete response
 * replaces the list on screen. The manage flag is state shared by the row tap handlers and kept in
 * step with the screen by setManage. init must run before requestData so the recycler has its
 * adapter and the buttons respond.
 */
package com.cyvezo.shoppingguide.page.favorite.presenter;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.cyvezo.shoppingguide.model.GoodsItem;
import com.cyvezo.shoppingguide.network.ApiClient;
import com.cyvezo.shoppingguide.network.ApiResponse;
import com.cyvezo.shoppingguide.network.RequestSigner;
import com.cyvezo.shoppingguide.page.favorite.CollectView;
import com.cyvezo.shoppingguide.page.personal.login.UserLoginActivity;
import com.cyvezo.shoppingguide.util.common.LogUtil;
import com.cyvezo.shoppingguide.util.common.LoginChecker;
import com.cyvezo.shoppingguide.util.intent.NetSettingIntent;
import com.dataoke.shoppingguide.app674471.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import common.ui.adapter.CollectGoodsAdapter;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

/**
 * 首页-收藏: 登录检查、收藏列表、管理(全选/选失效/删除)
 */
public class CollectPresenterImpl implements CollectPresenter {
  private final CollectView view;
  private final CollectGoodsAdapter adapter = new CollectGoodsAdapter();
  /**
   * True while manage mode is on; only setManage writes it.
   */
  private boolean manage;

  public CollectPresenterImpl(CollectView view) {
    this.view = view;
  }

  @Override
  public void init() {
    // The adapter is attached once here; later loads only swap its data through showList.
    view.getGoodsListRecycler().setLayoutManager(new LinearLayoutManager(view.getHostActivity()));
    view.getGoodsListRecycler().setAdapter(adapter);
    view.getNotLoginLayout().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        view.getHostActivity().startActivity(new Intent(view.getHostActivity(), UserLoginActivity.class));
      }
    });
    view.getErrorReloadLayout().findViewById(R.id.tv_net_error_go_net_setting).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        NetSettingIntent.goNetSetting(view.getHostActivity());
      }
    });
    view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Retry uses 70002, so the loading layout shows again while the request runs.
        requestData(70002);
      }
    });
    view.getCollectManageLayout().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Each tap flips manage mode, and setManage also clears both select-all checkboxes.
        setManage(!manage);
      }
    });
    // Tapping the surrounding row toggles its checkbox, which then fires the checked listener
    // below.
    toggleOnClick(view.getAllBaseLayout(), view.getCollectAllCheckbox());
    toggleOnClick(view.getInvalidBaseLayout(), view.getCollectInvalidCheckbox());
    view.getCollectAllCheckbox().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        // The all and invalid listeners differ only in this flag and in which four texts they
        // tint.
        adapter.checkItems(checked, false);
        tint(checked, view.getCollectAllRemind(), view.getCollectAllBracket1(), view.getCollectAllNum(), view.getCollectAllBracket2());
      }
    });
    view.getCollectInvalidCheckbox().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        adapter.checkItems(checked, true);
        tint(checked, view.getCollectInvalidRemind(), view.getCollectInvalidBracket1(), view.getCollectInvalidNum(), view.getCollectInvalidBracket2());
      }
    });
    view.getCollectDeleteLayout().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Nothing is sent when no item is checked.
        List<String> ids = adapter.getCheckedIds();
        if (!ids.isEmpty()) {
          Map<String, Object> params = new HashMap<>();
          params.put("r", RequestSigner.encodeRoute("collect/delete"));
          // The ids go as one comma-joined value; for example, ids 12 and 15 become "12,15".
          params.put("ids", TextUtils.join(",", ids));
          // The delete response goes through the same load as the list, so its data is shown as
          // the new favorites list.
          load(ApiClient.create(ApiClient.BASE_URL).deleteCollect(RequestSigner.sign(params, view.getHostActivity())));
        }
      }
    });
    view.getLoadingMessageView().setText(R.string.collect_loading);
    // Starts outside manage mode, so the checkbox rows and the delete bar stay hidden until the
    // manage text is tapped.
    setManage(false);
  }

  /**
   * 70002: 首次加载(显示加载中); 70001: 刷新
   */
  @Override
  public void requestData(int type) {
    // When logged out, the list is cleared through showList, which zeroes both counts and hides
    // the manage entry; no request is made.
    if (!LoginChecker.isLogin(view.getHostActivity())) {
      view.getNotLoginLayout().setVisibility(View.VISIBLE);
      view.getSwipeToLoadLayout().setVisibility(View.GONE);
      showList(new ArrayList<GoodsItem>());
      return;
    }
    view.getNotLoginLayout().setVisibility(View.GONE);
    view.getErrorReloadLayout().setVisibility(View.GONE);
    // Only the first load shows the full loading layout; a refresh (70001) skips it, and load
    // later clears the swipe refresh state.
    if (type == 70002) {
      view.getLoadingLayout().setVisibility(View.VISIBLE);
    }
    Map<String, Object> params = new HashMap<>();
    // The route travels encoded in r; sign adds the user id and the signature.
    params.put("r", RequestSigner.encodeRoute("collect/list"));
    load(ApiClient.create(ApiClient.BASE_URL).getCollectList(RequestSigner.sign(params, view.getHostActivity())));
  }

  private void load(Observable<ApiResponse<List<GoodsItem>>> call) {
    ApiClient.call(call, new Consumer<ApiResponse<List<GoodsItem>>>() {
      @Override
      public void accept(ApiResponse<List<GoodsItem>> response) {
        // All UI updates are skipped when the swipe layout getter returns null.
        if (view.getSwipeToLoadLayout() != null) {
          view.getLoadingLayout().setVisibility(View.GONE);
          view.getSwipeToLoadLayout().setRefreshing(false);
          view.getSwipeToLoadLayout().setVisibility(View.VISIBLE);
          view.getErrorReloadLayout().setVisibility(View.GONE);
          // Success hides the loading and error layouts before rendering the data.
          showList(response.getData());
        }
      }
    }, new Consumer<Throwable>() {
      @Override
      public void accept(Throwable throwable) {
        // On failure the adapter keeps its old items, but the swipe layout is hidden and the error
        // layout is shown.
        LogUtil.error("CollectPresenterImpl-error-->" + throwable.toString());
        if (view.getSwipeToLoadLayout() != null) {
          view.getLoadingLayout().setVisibility(View.GONE);
          view.getSwipeToLoadLayout().setRefreshing(false);
          view.getSwipeToLoadLayout().setVisibility(View.GONE);
          view.getErrorReloadLayout().setVisibility(View.VISIBLE);
        }
      }
    });
  }

  /**
   * Counts the invalid items, then updates the adapter and both counters; for example, 5 items
   * with 2 invalid show 5 and 2.
   */
  private void showList(List<GoodsItem> list) {
    int invalid = 0;
    for (GoodsItem item : list) {
      if (item.isInvalid()) {
        invalid++;
      }
    }
    adapter.setData(list);
    view.getCollectAllNum().setText(String.valueOf(list.size()));
    view.getCollectInvalidNum().setText(String.valueOf(invalid));
    // An empty list hides the manage entry, and the next line forces manage mode off so no
    // checkbox rows stay visible with nothing to select.
    view.getCollectManageLayout().setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
    setManage(manage && !list.isEmpty());
  }

  /**
   * Every call unchecks both select-all boxes, even when manage mode stays on, so a freshly shown
   * list never starts preselected.
   */
  private void setManage(boolean on) {
    manage = on;
    view.getCollectManageText().setText(on ? R.string.collect_manage_done : R.string.collect_manage);
    view.getAllCbxLayout().setVisibility(on ? View.VISIBLE : View.GONE);
    view.getInvalidCbxLayout().setVisibility(on ? View.VISIBLE : View.GONE);
    view.getCollectDeleteLayout().setVisibility(on ? View.VISIBLE : View.GONE);
    view.getCollectAllCheckbox().setChecked(false);
    view.getCollectInvalidCheckbox().setChecked(false);
    adapter.setManage(on);
  }

  private void toggleOnClick(View base, final CompoundButton checkbox) {
    base.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The flag is read when the tap happens, not when the listener is attached.
        if (manage) {
          checkbox.toggle();
        }
      }
    });
  }

  /**
   * Colors every given text with the main color when checked, and with the dark text color
   * otherwise.
   */
  private void tint(boolean checked, TextView... texts) {
    for (TextView text : texts) {
      text.setTextColor(view.getHostActivity().getResources().getColor(checked ? R.color.color_main : R.color.color_text_dark));
    }
  }
}
