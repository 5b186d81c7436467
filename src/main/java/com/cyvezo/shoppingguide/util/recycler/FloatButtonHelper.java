/*
 * Drives a floating control over a RecyclerView from its scroll callbacks. While the list moves it
 * shows the last visible position over the total, and when scrolling stops it shows a back-to-top
 * button. The whole control appears only once the last visible item lies past the first screen and
 * a nonzero total has been set. attach wires the listeners and hides the control, and tapping back
 * to top jumps to the first item.
 */
package com.cyvezo.shoppingguide.util.recycler;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 列表浮动按钮：滚动时显示 当前位置 / 总数，离开首屏后显示回到顶部，点击回到第一项
 */
public class FloatButtonHelper extends RecyclerView.OnScrollListener implements View.OnClickListener {

    private final RecyclerView recyclerView;
    private final RelativeLayout floatBase;
    private final LinearLayout numBase;
    private final TextView current;
    private final TextView total;
    private final LinearLayout toTop;
    private int totalCount;

    private FloatButtonHelper(RecyclerView recyclerView, RelativeLayout floatBase, LinearLayout numBase,
                              TextView current, TextView total, LinearLayout toTop) {
        this.recyclerView = recyclerView;
        this.floatBase = floatBase;
        this.numBase = numBase;
        this.current = current;
        this.total = total;
        this.toTop = toTop;
    }

    public static FloatButtonHelper attach(RecyclerView recyclerView, RelativeLayout floatBase, LinearLayout numBase,
                                           TextView current, TextView total, LinearLayout toTop) {
        FloatButtonHelper helper = new FloatButtonHelper(recyclerView, floatBase, numBase, current, total, toTop);
        recyclerView.addOnScrollListener(helper);
        toTop.setOnClickListener(helper);
        floatBase.setVisibility(View.GONE);
        return helper;
    }

    public void setTotal(int totalCount) {
        this.totalCount = totalCount;
        total.setText(String.valueOf(totalCount));
    }

    /**
     * 多个列表共用一个浮动按钮时，显示的列表取回它：回到顶部作用于本列表，数字换成本列表的
     */
    public void show() {
        toTop.setOnClickListener(this);
        setTotal(totalCount);
        // Scroll offsets of 0 just recompute the position and visibility from the current layout.
        onScrolled(recyclerView, 0, 0);
    }

    /**
     * position 为最后可见项的序号（从 1 开始）
     */
    public void setCurrent(int position) {
        current.setText(String.valueOf(position));
        int visibleCount = recyclerView.getChildCount();
        // For example, 6 attached children and a last visible index of 9 give position 10 > 6, so
        // the control shows; a total of 0 keeps it hidden.
        boolean beyondFirstScreen = position > visibleCount && totalCount > 0;
        floatBase.setVisibility(beyondFirstScreen ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onScrollStateChanged(RecyclerView view, int newState) {
        // Any state other than idle, whether dragging or settling, counts as scrolling.
        boolean scrolling = newState != RecyclerView.SCROLL_STATE_IDLE;
        numBase.setVisibility(scrolling ? View.VISIBLE : View.GONE);
        toTop.setVisibility(scrolling ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        // Adding 1 gives a 1-based position; an empty linear list reports -1, which gives 0.
        setCurrent(lastVisiblePosition(view.getLayoutManager()) + 1);
    }

    public static int lastVisiblePosition(RecyclerView.LayoutManager manager) {
        // For staggered grids the largest last-visible index over all spans is used, with a floor
        // of 0. Any other manager must be a LinearLayoutManager or a subclass of it, or the cast
        // fails.
        if (manager instanceof StaggeredGridLayoutManager) {
            int max = 0;
            for (int position : ((StaggeredGridLayoutManager) manager).findLastVisibleItemPositions(null)) {
                max = Math.max(max, position);
            }
            return max;
        }
        return ((LinearLayoutManager) manager).findLastVisibleItemPosition();
    }

    @Override
    public void onClick(View v) {
        recyclerView.scrollToPosition(0);
        setCurrent(1);
    }
}
