package com.cyvezo.shoppingguide.page.index.home.presenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cyvezo.shoppingguide.model.GoodsItem;
import com.cyvezo.shoppingguide.network.ApiClient;
import com.cyvezo.shoppingguide.network.RequestSigner;
import com.cyvezo.shoppingguide.page.index.home.HomePickView;
import com.cyvezo.shoppingguide.ui.adapter.GoodsListAdapter;
import com.cyvezo.shoppingguide.util.common.ScreenUtil;
import com.cyvezo.shoppingguide.util.recycler.FloatButtonHelper;
import com.dataoke.shoppingguide.app674471.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;

/**
 * 首页 - 首选页：精选商品（分页）、推送定位的商品、浮动按钮，头部视图跟随列表滚动
 */
public class PickPresenter {

    /** 推送指定的商品 id，列表加载后定位到它；刷新时清空 */
    public static String jumpValue = "";

    private final HomePickView view;
    private final List<GoodsItem> goods = new ArrayList<>();
    private GoodsListAdapter adapter;
    private FloatButtonHelper floatButton;
    private Disposable request;
    private int page;
    private boolean loading;
    private boolean lastPage;

    public PickPresenter(HomePickView view) {
        this.view = view;
    }

    public void requestData() {
        if (adapter == null) {
            initList();
        }
        load(1);
    }

    private void initList() {
        RecyclerView recycler = view.getRecyclerNewsArrival();
        adapter = new GoodsListAdapter(view.getHostActivity(), goods);
        recycler.setAdapter(adapter);
        floatButton = FloatButtonHelper.attach(recycler, view.getIndexTopRelative(), view.getIndexMidLinear(),
                view.getIndexTitleText(), view.getIndexSubtitleText(), view.getIndexBottomLinear());
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // 滚动时浮动广告半透明
                view.getIndexTopLinear().setAlpha(newState == RecyclerView.SCROLL_STATE_IDLE ? 1f : 0.5f);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                followScroll(recyclerView.computeVerticalScrollOffset());
                int[] last = view.getLayoutManager().findLastVisibleItemPositions(null);
                if (Math.max(last[0], last[1]) >= goods.size() - 1 && !loading && !lastPage && !goods.isEmpty()) {
                    load(page + 1);
                }
            }
        });
        root().findViewById(R.id.btn_net_error_reload).setOnClickListener(v -> requestData());
    }

    private View root() {
        return (View) view.getSwipeToLoadLayout().getParent();
    }

    private void load(final int page) {
        if (request != null) {
            request.dispose();
        }
        loading = true;
        root().findViewById(R.id.linear_net_error_reload).setVisibility(View.GONE);
        root().findViewById(R.id.linear_loading).setVisibility(goods.isEmpty() ? View.VISIBLE : View.GONE);
        Map<String, Object> params = new HashMap<>();
        params.put("r", RequestSigner.encodeRoute("home/pick"));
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
        root().findViewById(R.id.linear_loading).setVisibility(View.GONE);
        view.getSwipeToLoadLayout().setRefreshing(false);
        if (page == 1) {
            view.getRecyclerNewsArrival().scrollToPosition(0);
            locateJumpValue(jumpValue);
        }
    }

    private void showError(int page) {
        loading = false;
        root().findViewById(R.id.linear_loading).setVisibility(View.GONE);
        view.getSwipeToLoadLayout().setRefreshing(false);
        if (page == 1) {
            root().findViewById(R.id.linear_net_error_reload).setVisibility(View.VISIBLE);
        }
    }

    /**
     * 把推送指定的商品滚到列表顶部（列表未加载时，加载后由 jumpValue 定位）
     */
    public void locateJumpValue(String value) {
        for (int i = 0; i < goods.size(); i++) {
            if (goods.get(i).getId().equals(value)) {
                view.getLayoutManager().scrollToPositionWithOffset(i, 0);
                setCurrentPosition(i + 1);
                return;
            }
        }
    }

    /**
     * 页面可见时把共用的浮动按钮交给本列表
     */
    public void setCurrentPosition(int position) {
        if (floatButton == null) {
            return;
        }
        view.getIndexBottomLinear().setOnClickListener(floatButton);
        floatButton.setTotal(goods.size());
        floatButton.setCurrent(position);
    }

    /**
     * 头部背景（banner 背景 / 普通背景）与“精选”标签随列表滚动渐变，背景随列表上移，滚动后显示分隔线
     */
    private void followScroll(int offset) {
        float fraction = Math.min(1f, offset / (float) ScreenUtil.dp2px(120));
        view.getBackgroundView().setTranslationY(-offset);
        fade(view.getIndexTopView(), 1 - fraction);
        fade(view.getIndexMidView(), fraction);
        view.getIndexBottomView().setAlpha(fraction);
        if (!view.isShowTopFlag()) {
            view.getIndexTitleView().setAlpha(fraction);
        }
        view.getIndexSideView().setVisibility(offset > 0 ? View.VISIBLE : View.GONE);
        view.getIndexSideLayout().setVisibility(offset > 0 ? View.VISIBLE : View.GONE);
    }

    private static void fade(View target, float alpha) {
        target.setVisibility(alpha > 0 ? View.VISIBLE : View.GONE);
        target.setAlpha(alpha);
    }

    public void release() {
        if (request != null) {
            request.dispose();
        }
    }
}
