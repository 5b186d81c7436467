/*
 * Drives the goods list of a single rush-buy round. loadGoodsList builds an empty adapter,
 * attaches the floating number and back-to-top button to the recycler, and wires the error layout;
 * requestData then fetches that round's goods and fills the adapter. The floating button is shared
 * with the host page, so updatePosition reclaims its back-to-top click and resets its counts
 * whenever this round's page is shown. loadGoodsList must run before requestData, whose callbacks
 * use adapter and floatHelper.
 */
package com.cyvezo.shoppingguide.page.index.ddq.presenter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvezo.shoppingguide.model.GoodsItem;
import com.cyvezo.shoppingguide.network.ApiClient;
import com.cyvezo.shoppingguide.network.ApiResponse;
import com.cyvezo.shoppingguide.network.RequestSigner;
import com.cyvezo.shoppingguide.page.index.ddq.IndexDdqListView;
import com.cyvezo.shoppingguide.ui.adapter.GoodsListAdapter;
import com.cyvezo.shoppingguide.util.common.LogUtil;
import com.cyvezo.shoppingguide.util.intent.NetSettingIntent;
import com.cyvezo.shoppingguide.util.recycler.FloatButtonHelper;
import com.dataoke.shoppingguide.app674471.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.functions.Consumer;

/**
 * 限时抢购一轮的商品列表：加载、刷新、空视图、宿主页面的浮动按钮
 */
public class DdqListPresenterImpl implements DdqListPresenter, View.OnClickListener {

    private final IndexDdqListView view;
    private GoodsListAdapter adapter;
    /**
     * Created in loadGoodsList together with adapter; null means the list has not been set up yet.
     */
    private FloatButtonHelper floatHelper;

    public DdqListPresenterImpl(IndexDdqListView view) {
        this.view = view;
    }

    /**
     * 本页显示时：浮动按钮改为本页的 当前 / 总数，回到顶部作用于本页
     */
    @Override
    public void updatePosition(int position) {
        // No-op until loadGoodsList has run; adapter is always set when floatHelper is, because
        // loadGoodsList assigns it first.
        if (floatHelper != null) {
            view.getFloatToTopLayout().setOnClickListener(this);
            floatHelper.setTotal(adapter.getItemCount());
            // position + 1 makes the shown number 1-based, e.g. 0 shows as 1.
            floatHelper.setCurrent(position + 1);
        }
    }

    @Override
    public void loadGoodsList() {
        adapter = new GoodsListAdapter(view.getHostActivity(), new ArrayList<GoodsItem>());
        view.getGoodsRecycler().setAdapter(adapter);
        RelativeLayout floatBtn = view.getFloatBtnLayout();
        floatHelper = FloatButtonHelper.attach(view.getGoodsRecycler(), floatBtn, view.getFloatBtnNumLayout(),
                (TextView) floatBtn.findViewById(R.id.tv_float_btn_num_current),
                (TextView) floatBtn.findViewById(R.id.tv_float_btn_num_total), view.getFloatToTopLayout());
        view.getFloatToTopLayout().setOnClickListener(this);
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestData(70004);
            }
        });
        view.getErrorReloadLayout().findViewById(R.id.tv_net_error_go_net_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetSettingIntent.goNetSetting(view.getHostActivity());
            }
        });
    }

    /**
     * 回到顶部，并展开标题栏
     */
    @Override
    public void onClick(View v) {
        // The helper handles the scroll to the top; expanding the app bar afterwards also brings a
        // collapsed header back, animated.
        floatHelper.onClick(v);
        view.getAppBarLayout().setExpanded(true, true);
    }

    /**
     * 70004: 首次加载（显示加载中）；70001: 下拉刷新
     */
    @Override
    public void requestData(int type) {
        view.getErrorReloadLayout().setVisibility(View.GONE);
        // Pull-to-refresh keeps the list visible and relies on the swipe layout's own spinner
        // instead.
        if (type == 70004) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        Map<String, Object> params = new HashMap<>();
        params.put("r", RequestSigner.encodeRoute("ddq/goods"));
        // The round sent is the round_show value of the view's round bean, so each page gets only
        // its own round's goods.
        params.put("round", view.getRoundBean().getRound_show());
        ApiClient.call(ApiClient.create(ApiClient.BASE_URL).getDdqGoods(RequestSigner.sign(params, view.getHostActivity())),
                new Consumer<ApiResponse<List<GoodsItem>>>() {
                    @Override
                    public void accept(ApiResponse<List<GoodsItem>> response) {
                        // When getSwipeLayout returns null, the response is dropped and no view is
                        // touched.
                        if (view.getSwipeLayout() != null) {
                            List<GoodsItem> goods = response.getData();
                            loaded();
                            adapter.setData(goods);
                            floatHelper.setTotal(goods.size());
                            // The empty view follows the latest response: shown for an empty list,
                            // hidden otherwise.
                            view.getEmptyBaseLayout().setVisibility(goods.isEmpty() ? View.VISIBLE : View.GONE);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogUtil.error("DdqListPresenterImpl-requestData-->" + throwable);
                        if (view.getSwipeLayout() != null) {
                            loaded();
                            // On failure the adapter keeps whatever it showed before; only the
                            // error layout is shown over it.
                            view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * Shared end of both outcomes: hides the first-load spinner and stops the pull-to-refresh
     * indicator.
     */
    private void loaded() {
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getSwipeLayout().setRefreshing(false);
    }
}
