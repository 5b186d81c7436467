/*
 * Spaces the cards of a two-column staggered grid so that the outer edges get the full gap and the
 * inner edges get half, which leaves one full gap between the columns.
 */
package com.cyvezo.shoppingguide.page.index.home.util;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.cyvezo.shoppingguide.util.common.ScreenUtil;

/**
 * 首选页两列瀑布流的间距：按所在列留出左右间距
 */
public class HomePickSpaceItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Gap in pixels, converted once from dp when the decoration is built.
     */
    private final int space;

    public HomePickSpaceItemDecoration(Context context, int spaceDp) {
        this.space = ScreenUtil.dp2px(spaceDp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        boolean left = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex() == 0;
        // For example, with space 16 a card in the left column gets left 16, top 16, right 8 and
        // bottom 0, and a card in the right column gets left 8, top 16, right 16 and bottom 0.
        outRect.set(left ? space : space / 2, space, left ? space / 2 : space, 0);
    }
}
