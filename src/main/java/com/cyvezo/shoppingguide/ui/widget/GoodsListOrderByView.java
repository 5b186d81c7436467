/*
 * Horizontal bar of equal-width text items, one per entry of the goods_order_names array, where
 * the selected index is the sort order. Tapping a different item highlights it and reports its
 * index to the listener. The first item starts selected without a callback.
 */
package com.cyvezo.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app674471.R;

/**
 * 商品列表排序条：综合 / 销量 / 价格，选中的排序交给列表请求
 */
public class GoodsListOrderByView extends LinearLayout implements View.OnClickListener {

    public interface OnOrderChangeListener {
        void onOrderChange(int order);
    }

    private OnOrderChangeListener listener;
    private int order;

    public GoodsListOrderByView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (String name : getResources().getStringArray(R.array.goods_order_names)) {
            TextView item = new TextView(context);
            item.setText(name);
            item.setGravity(Gravity.CENTER);
            item.setOnClickListener(this);
            addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        select(0);
    }

    public int getOrder() {
        return order;
    }

    public void setOnOrderChangeListener(OnOrderChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The order value is the child's index, so it follows the array's order, and tapping the
        // item that is already selected does nothing.
        int index = indexOfChild(v);
        if (index != order) {
            select(index);
            if (listener != null) {
                listener.onOrderChange(index);
            }
        }
    }

    /**
     * The index is stored before recoloring, so getOrder matches the highlight even when no
     * listener is set.
     */
    private void select(int index) {
        order = index;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(getResources().getColor(i == index ? R.color.color_main : R.color.color_text_dark));
        }
    }
}
