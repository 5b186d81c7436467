/*
 * Adds spacing around list items: a two-column grid layout for TYPE_GRID, and only a bottom gap
 * for any other type.
 */
package com.cyvezo.shoppingguide.util.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cyvezo.shoppingguide.util.common.ScreenUtil;

/**
 * 列表间距：10018 / 10023 单列列表的间距，10024 两列网格的间距
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    public static final int TYPE_GRID = 10024;

    private final int type;
    private final int space;

    public SpaceItemDecoration(Context context, int type, int spaceDp) {
        this.type = type;
        // A spacing of 0 dp falls back to 5 dp.
        this.space = ScreenUtil.dp2px(spaceDp == 0 ? 5 : spaceDp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (type == TYPE_GRID) {
            // Even positions form the left column. With 10 px of space, left items get 10 and 5
            // px, right items get 5 and 10 px, so the middle gap also totals 10 px.
            boolean left = position % 2 == 0;
            outRect.set(left ? space : space / 2, space, left ? space / 2 : space, 0);
        } else {
            outRect.set(0, 0, 0, space);
        }
    }
}
