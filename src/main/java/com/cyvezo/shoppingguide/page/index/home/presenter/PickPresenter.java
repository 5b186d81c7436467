/*
 * Runs the home pick page. A paged HomeGoodsList is built on the first requestData, a scroll
 * listener moves and cross-fades the header as the list scrolls, and a pushed goods id held in the
 * static jumpValue is located in the list. The loading, error and reload views are looked up under
 * the swipe layout's parent. Each time page 1 arrives, the list calls locateJumpValue with
 * whatever jumpValue holds at that moment.
 */
package com.cyvezo.shoppingguide.page.index.home.presenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cyvezo.shoppingguide.network.ApiClient;
import com.cyvezo.shoppingguide.network.RequestSigner;
import com.cyvezo.shoppingguide.page.index.home.HomePickView;
import com.cyvezo.shoppingguide.util.common.ScreenUtil;
import com.dataoke.shoppingguide.app674471.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 首页 - 首选页：精选商品（分页）、推送定位的商品、浮动按钮，头部视图跟随列表滚动
 */
public class PickPresenter {

    /** 推送指定的商品 id，列表加载后定位到它；刷新时清空 */
    public static String jumpValue = "";

    private final HomePickView view;
    private HomeGoodsList list;

    public PickPresenter(HomePickView view) {
        this.view = view;
    }

    public void requestData() {
        // The list is created on the first request and reused for every refresh.
        if (list == null) {
            initList();
        }
        // The full-page loading view shows only while no goods are loaded, so a refresh keeps the
        // list visible.
        root().findViewById(R.id.linear_loading).setVisibility(list.goods.isEmpty() ? View.VISIBLE : View.GONE);
        list.load(1);
    }

    private void initList() {
        list = new HomeGoodsList(view, view.getRecyclerNewsArrival(), root().findViewById(R.id.linear_loading),
                root().findViewById(R.id.linear_net_error_reload), page -> {
            Map<String, Object> params = new HashMap<>();
            params.put("r", RequestSigner.encodeRoute("home/pick"));
            params.put("page", page);
            return ApiClient.create(ApiClient.BASE_URL).getHomeGoods(RequestSigner.sign(params, view.getHostActivity()));
        }, () -> locateJumpValue(jumpValue));
        view.getRecyclerNewsArrival().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                followScroll(recyclerView.computeVerticalScrollOffset());
            }
        });
        root().findViewById(R.id.btn_net_error_reload).setOnClickListener(v -> requestData());
    }

    private View root() {
        // Views outside the HomePickView getters are found under this parent of the swipe layout.
        return (View) view.getSwipeToLoadLayout().getParent();
    }

    /**
     * 把推送指定的商品滚到列表顶部（列表未加载时，加载后由 jumpValue 定位）
     */
    public void locateJumpValue(String value) {
        // Nothing happens before the list exists or when no item id matches.
        for (int i = 0; list != null && i < list.goods.size(); i++) {
            if (list.goods.get(i).getId().equals(value)) {
                view.getLayoutManager().scrollToPositionWithOffset(i, 0);
                // E.g. a match at index 4 is scrolled to the top and the floating counter is set
                // to 5.
                setCurrentPosition(i + 1);
                return;
            }
        }
    }

    /**
     * 页面可见时把共用的浮动按钮交给本列表
     */
    public void setCurrentPosition(int position) {
        if (list != null) {
            list.setCurrentPosition(position);
        }
    }

    /**
     * 头部背景（banner 背景 / 普通背景）与“精选”标签随列表滚动渐变，背景随列表上移，滚动后显示分隔线
     */
    private void followScroll(int offset) {
        // E.g. if dp2px(120) gave 360, offset 90 yields 0.25 (banner 0.75, normal 0.25), and any
        // offset of 360 or more yields 1.
        float fraction = Math.min(1f, offset / (float) ScreenUtil.dp2px(120));
        view.getBackgroundView().setTranslationY(-offset);
        fade(view.getBannerBackground(), 1 - fraction);
        fade(view.getNorBackground(), fraction);
        view.getPickFixationBase1().setAlpha(fraction);
        // The second fixed tab bar is left as it is while the category popup is open.
        if (!view.isCategoryPopOpen()) {
            view.getPickFixationBase2().setAlpha(fraction);
        }
        view.getSnapTopLine().setVisibility(offset > 0 ? View.VISIBLE : View.GONE);
        view.getSnapBottomLine().setVisibility(offset > 0 ? View.VISIBLE : View.GONE);
    }

    private static void fade(View target, float alpha) {
        // A view faded to zero is also set GONE, so it no longer takes layout space or touches.
        target.setVisibility(alpha > 0 ? View.VISIBLE : View.GONE);
        target.setAlpha(alpha);
    }

    public void release() {
        if (list != null) {
            list.release();
        }
    }
}
