/*
 * Loads one 9.9 tab's goods page by page and extends the list when its last item scrolls into
 * view. The goods field is the one growing list: page 1 clears it, later pages append to it, and
 * after each success the adapter copies it. The loading, loadedPage and hasMore fields gate the
 * scroll trigger. They keep one request at a time, start paging only after a first success, and
 * stop it at the first empty page. The floating-button views belong to the host page and are
 * reached through the top layout's parent.
 */
package com.cyvezo.shoppingguide.page.index.nine.presenter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvezo.shoppingguide.model.GoodsItem;
import com.cyvezo.shoppingguide.network.ApiClient;
import com.cyvezo.shoppingguide.network.ApiResponse;
import com.cyvezo.shoppingguide.network.RequestSigner;
import com.cyvezo.shoppingguide.page.index.nine.NineNewListView;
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
 * 9.9 页一个标签的商品：按页加载，滑到底加载下一页，浮动按钮用 9.9 页的
 */
public class NineNewListPresenterImpl implements NineNewListPresenter {

    private final NineNewListView view;
    /**
     * Owned here, and it is the only list that accumulates pages.
     */
    private final List<GoodsItem> goods = new ArrayList<>();
    private GoodsListAdapter adapter;
    private FloatButtonHelper floatHelper;
    /**
     * The page that loadData requests. It starts at 1 and is changed by setPage.
     */
    private int page = 1;
    /**
     * The last page that loaded successfully. It starts at 0, which keeps the scroll trigger off
     * until a first load succeeds.
     */
    private int loadedPage;
    private boolean loading;
    /**
     * Cleared by the first empty page, after which scrolling requests nothing more.
     */
    private boolean hasMore = true;

    public NineNewListPresenterImpl(NineNewListView view) {
        this.view = view;
    }

    @Override
    public void setPage(int page) {
        this.page = page;
        if (floatHelper != null) {
            // The helper exists only after initList, so calling setPage earlier just stores the
            // page.
            floatHelper.show();
        }
    }

    @Override
    public void initList() {
        RecyclerView recycler = view.getRecyclerGoodsList();
        final LinearLayoutManager manager = new LinearLayoutManager(view.getHostActivity());
        recycler.setLayoutManager(manager);
        adapter = new GoodsListAdapter(view.getHostActivity(), goods);
        recycler.setAdapter(adapter);
        // The top layout's parent must be a RelativeLayout that also holds the counter text views,
        // because it is cast and searched by id.
        RelativeLayout floatBtn = (RelativeLayout) view.getLinearTopLayout().getParent();
        floatHelper = FloatButtonHelper.attach(recycler, floatBtn, view.getLinearTopLayout(),
                (TextView) floatBtn.findViewById(R.id.tv_float_btn_num_current),
                (TextView) floatBtn.findViewById(R.id.tv_float_btn_num_total), view.getLinearBottomLayout());
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // 各标签页共用 9.9 页的浮动按钮：回到顶部作用于正在滑动的这一页
                view.getLinearBottomLayout().setOnClickListener(floatHelper);
                // For example, with 20 goods loaded through page 2, once position 19 is the last
                // visible item and no request is running, page 3 is requested without the loading
                // layout.
                if (!loading && hasMore && loadedPage > 0 && manager.findLastVisibleItemPosition() >= goods.size() - 1) {
                    request(loadedPage + 1, false);
                }
            }
        });
        view.getBtnErrorReload().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(70004);
            }
        });
    }

    /**
     * 70004: 首次加载（显示加载中）；其它: 重新加载 page 页
     */
    @Override
    public void loadData(int type) {
        // Always requests the stored page. Type 70004 shows the loading layout, and any other type
        // loads quietly.
        request(page, type == 70004);
    }

    private void request(final int requestPage, boolean showLoading) {
        // Set before sending, so further scrolling cannot start a second request while this one
        // runs.
        loading = true;
        // A quiet request passes null, which hides the whole status area.
        showStatus(showLoading ? view.getLinearLoading() : null);
        Map<String, Object> params = new HashMap<>();
        params.put("r", RequestSigner.encodeRoute("nine/goods"));
        params.put("tab", view.getTabBean().getId());
        params.put("page", requestPage);
        ApiClient.call(ApiClient.create(ApiClient.BASE_URL).getNineGoods(RequestSigner.sign(params, view.getHostActivity())),
                new Consumer<ApiResponse<List<GoodsItem>>>() {
                    @Override
                    public void accept(ApiResponse<List<GoodsItem>> response) {
                        loading = false;
                        if (view.getRecyclerGoodsList() != null) {
                            List<GoodsItem> pageGoods = response.getData();
                            // For example, page 1 with 20 items followed by page 2 with 20 items
                            // gives 40 goods, and loading page 1 again brings the list back to 20.
                            if (requestPage == 1) {
                                goods.clear();
                            }
                            goods.addAll(pageGoods);
                            loadedPage = requestPage;
                            // Only an empty page ends paging. A short page that is not empty still
                            // allows one more request.
                            hasMore = !pageGoods.isEmpty();
                            adapter.setData(goods);
                            floatHelper.setTotal(goods.size());
                            // The empty view shows only when no goods exist at all, and otherwise
                            // the status area is hidden.
                            showStatus(goods.isEmpty() ? view.getRelativeEmptyBase() : null);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogUtil.error("NineNewListPresenterImpl-request-->" + throwable);
                        loading = false;
                        // The error view appears only when nothing is listed. A failed next page
                        // leaves the list as it is, and because loadedPage and hasMore are
                        // unchanged, the next scroll asks for the same page again.
                        if (view.getRecyclerGoodsList() != null && goods.isEmpty()) {
                            showStatus(view.getLinearErrorReload());
                        }
                    }
                });
    }

    /**
     * 加载中 / 错误 / 空视图只显示给出的一个，都不给时收起
     */
    private void showStatus(View status) {
        View empty = view.getRelativeEmptyBase();
        // The container shows whenever a status view is given. Each of the three views is compared
        // with status by identity, so at most one of them is visible.
        view.getScrollLoadStatusBase().setVisibility(status == null ? View.GONE : View.VISIBLE);
        view.getLinearLoading().setVisibility(status == view.getLinearLoading() ? View.VISIBLE : View.GONE);
        view.getLinearErrorReload().setVisibility(status == view.getLinearErrorReload() ? View.VISIBLE : View.GONE);
        empty.setVisibility(status == empty ? View.VISIBLE : View.GONE);
    }
}
