/*
 * Loads the goods of one collection, chosen by the tag in the launching intent, into a
 * single-column list that has a floating scroll button. initList must run before loadData, because
 * the callbacks use the adapter and the float helper that initList creates. Each load hides the
 * error layout first. Success and failure both clear the loading and refresh indicators through
 * loaded, and a failure shows the error layout, whose reload button starts a new first load.
 */
package com.cyvezo.shoppingguide.page.index.nine.presenter;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.cyvezo.shoppingguide.model.GoodsItem;
import com.cyvezo.shoppingguide.network.ApiClient;
import com.cyvezo.shoppingguide.network.ApiResponse;
import com.cyvezo.shoppingguide.network.RequestSigner;
import com.cyvezo.shoppingguide.page.index.nine.GatherSnapView;
import com.cyvezo.shoppingguide.ui.adapter.GoodsListAdapter;
import com.cyvezo.shoppingguide.util.common.LogUtil;
import com.cyvezo.shoppingguide.util.recycler.FloatButtonHelper;
import com.dataoke.shoppingguide.app674471.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.functions.Consumer;

/**
 * 合集商品列表：启动参数 intent_tag 选出的商品，下拉刷新，浮动按钮
 */
public class GoodsListPresenterImpl implements GoodsListPresenter {

    private final GatherSnapView view;
    /**
     * Created in initList and null before then. The whole list is replaced on each success.
     */
    private GoodsListAdapter adapter;
    private FloatButtonHelper floatHelper;

    public GoodsListPresenterImpl(GatherSnapView view) {
        this.view = view;
    }

    @Override
    public void initList() {
        view.getRecyclerGoodsList().setLayoutManager(new LinearLayoutManager(view.getActivity()));
        adapter = new GoodsListAdapter(view.getActivity(), new ArrayList<GoodsItem>());
        view.getRecyclerGoodsList().setAdapter(adapter);
        // The float helper wraps the list and the floating button views, and it is given the goods
        // count after each successful load.
        floatHelper = FloatButtonHelper.attach(view.getRecyclerGoodsList(), view.getRelativeFloatBtn(),
                view.getLinearFloatBtnNum(), view.getTvFloatBtnNumCurrent(), view.getTvFloatBtnNumTotal(),
                view.getLinearFloatBtnToTop());
        view.getBtnErrorReload().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reload uses the first-load type, so the loading message is shown again.
                loadData(70002);
            }
        });
    }

    /**
     * 70002: 首次加载（显示加载中）；70001: 下拉刷新
     */
    @Override
    public void loadData(int type) {
        view.getLinearErrorReload().setVisibility(View.GONE);
        // Only a first load shows the loading layout. A pull refresh relies on the swipe layout,
        // which loaded later stops.
        if (type == 70002) {
            view.getTvLoadingMessage().setText(R.string.nine_loading_goods);
            view.getLinearLoading().setVisibility(View.VISIBLE);
        }
        Map<String, Object> params = new HashMap<>();
        params.put("r", RequestSigner.encodeRoute("nine/gather"));
        // The tag comes from the intent_tag extra, which IndexNinePresenter.openGather fills from
        // the tapped navigation entry.
        params.put("tag", view.getActivity().getIntent().getStringExtra("intent_tag"));
        ApiClient.call(ApiClient.create(ApiClient.BASE_URL).getNineGoods(RequestSigner.sign(params, view.getActivity())),
                new Consumer<ApiResponse<List<GoodsItem>>>() {
                    @Override
                    public void accept(ApiResponse<List<GoodsItem>> response) {
                        loaded();
                        // The adapter copies this list and redraws it. There is no paging, so
                        // every load replaces the whole list.
                        adapter.setData(response.getData());
                        floatHelper.setTotal(response.getData().size());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogUtil.error("GoodsListPresenterImpl-loadData-->" + throwable);
                        loaded();
                        view.getLinearErrorReload().setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * Runs on both outcomes, so neither the loading layout nor the refresh spinner stays up after
     * a request ends.
     */
    private void loaded() {
        view.getLinearLoading().setVisibility(View.GONE);
        view.getSwipeToLoadLayout().setRefreshing(false);
    }
}
