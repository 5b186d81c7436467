package com.cyvezo.shoppingguide.page.index.home.presenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cyvezo.shoppingguide.model.GoodsItem;
import com.cyvezo.shoppingguide.network.ApiClient;
import com.cyvezo.shoppingguide.network.RequestSigner;
import com.cyvezo.shoppingguide.page.index.home.HomeCategoryView;
import com.cyvezo.shoppingguide.ui.adapter.GoodsListAdapter;
import com.cyvezo.shoppingguide.util.recycler.FloatButtonHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;

/**
 * 首页 - 分类页：本频道的商品（排序、分页）、浮动按钮
 */
public class CategoryPresenterImpl implements CategoryPresenter {

    private final HomeCategoryView view;
    private final List<GoodsItem> goods = new ArrayList<>();
    private GoodsListAdapter adapter;
    private FloatButtonHelper floatButton;
    private Disposable request;
    private int page;
    private boolean loading;
    private boolean lastPage;

    public CategoryPresenterImpl(HomeCategoryView view) {
        this.view = view;
    }

    @Override
    public void initHeader() {
        view.getOrderView().setOnOrderChangeListener(order -> requestGoodsList(70002));
        view.getBtnErrorReload().setOnClickListener(v -> requestGoodsList(70002));
    }

    @Override
    public void initGoodsList() {
        RecyclerView recycler = view.getRecyclerGoodsList();
        adapter = new GoodsListAdapter(view.getHostActivity(), goods);
        recycler.setAdapter(adapter);
        floatButton = FloatButtonHelper.attach(recycler, view.getIndexTopRelative(), view.getIndexMidLinear(),
                view.getIndexTitleText(), view.getIndexSubtitleText(), view.getIndexBottomLinear());
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                view.getIndexTopLinear().setAlpha(newState == RecyclerView.SCROLL_STATE_IDLE ? 1f : 0.5f);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int lines = recyclerView.computeVerticalScrollOffset() > 0 ? View.VISIBLE : View.GONE;
                view.getIndexTopView().setVisibility(lines);
                view.getIndexBottomView().setVisibility(lines);
                if (view.getLayoutManager().findLastVisibleItemPosition() >= goods.size() - 1 && !loading && !lastPage && !goods.isEmpty()) {
                    load(page + 1);
                }
            }
        });
    }

    @Override
    public void requestGoodsList(int type) {
        if (type == 70002) {
            view.getLinearLoading().setVisibility(View.VISIBLE);
        }
        load(1);
    }

    private void load(final int page) {
        if (request != null) {
            request.dispose();
        }
        loading = true;
        view.getLinearErrorReload().setVisibility(View.GONE);
        Map<String, Object> params = new HashMap<>();
        params.put("r", RequestSigner.encodeRoute("home/goods"));
        params.put("channel", view.getCategoryId());
        params.put("sort", view.getOrderView().getOrder());
        params.put("page", page);
        request = ApiClient.call(ApiClient.create(ApiClient.BASE_URL).getHomeGoods(RequestSigner.sign(params, view.getHostActivity())),
                response -> showPage(page, response.getData()),
                error -> showError(page));
    }

    private void showPage(int page, List<GoodsItem> data) {
        loading = false;
        this.page = page;
        lastPage = data.isEmpty();
        if (page == 1) {
            goods.clear();
        }
        goods.addAll(data);
        adapter.setData(goods);
        floatButton.setTotal(goods.size());
        view.getLinearLoading().setVisibility(View.GONE);
        view.getSwipeToLoadLayout().setRefreshing(false);
        if (page == 1) {
            view.getRecyclerGoodsList().scrollToPosition(0);
        }
    }

    private void showError(int page) {
        loading = false;
        view.getLinearLoading().setVisibility(View.GONE);
        view.getSwipeToLoadLayout().setRefreshing(false);
        if (page == 1) {
            view.getLinearErrorReload().setVisibility(View.VISIBLE);
        }
    }

    /**
     * 页面可见时把共用的浮动按钮交给本列表
     */
    @Override
    public void setCurrentPosition(int position) {
        if (floatButton == null) {
            return;
        }
        view.getIndexBottomLinear().setOnClickListener(floatButton);
        floatButton.setTotal(goods.size());
        floatButton.setCurrent(position);
    }
}
