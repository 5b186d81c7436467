/*
 * Scrollable vertical tab strip. setTabAdapter rebuilds all tab views from an adapter and selects
 * the first, and setTabSelected keeps a single tab checked, scrolls it toward the center and
 * notifies listeners. The selected index is the shared state that tells a new selection from a
 * reselection.
 */
package com.cyvezo.shoppingguide.page.index.category.widget.verticaltablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖直排列的选项卡：一次只选中一个，选中时通知监听者
 */
public class VerticalTabLayout extends ScrollView {

    private LinearLayout tabContainer;
    /**
     * Applies only to tabs added afterwards, so setTabHeight must be called before setTabAdapter.
     */
    private int tabHeight = LinearLayout.LayoutParams.WRAP_CONTENT;
    /**
     * -1 means nothing is selected, so the first selection is never treated as a reselection.
     */
    private int selected = -1;
    private List<OnTabSelectedListener> listeners = new ArrayList<>();

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabContainer = new LinearLayout(context);
        tabContainer.setOrientation(LinearLayout.VERTICAL);
        addView(tabContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTabHeight(int tabHeight) {
        this.tabHeight = tabHeight;
    }

    public void setTabAdapter(TabAdapter adapter) {
        tabContainer.removeAllViews();
        // Reset because the old tabs were just removed.
        selected = -1;
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            VerticalTabItemView tab = adapter.getTabView(i);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setTabSelected(position);
                }
            });
            tabContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, tabHeight));
        }
        // An empty adapter leaves nothing selected; the first tab's selection reaches only
        // listeners added before this call.
        if (adapter.getCount() > 0) {
            setTabSelected(0);
        }
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.add(listener);
    }

    /**
     * position must be between 0 and the tab count minus one, since the child view is used without
     * a check.
     */
    public void setTabSelected(int position) {
        VerticalTabItemView tab = (VerticalTabItemView) tabContainer.getChildAt(position);
        // Tapping the current tab only fires onTabReselected; the checked state and the scroll
        // stay as they are.
        if (position == selected) {
            for (OnTabSelectedListener listener : listeners) {
                listener.onTabReselected(tab, position);
            }
            return;
        }
        if (selected >= 0) {
            ((VerticalTabItemView) tabContainer.getChildAt(selected)).setChecked(false);
        }
        selected = position;
        tab.setChecked(true);
        // Scrolls the tab to the center; for example, top 600, tab height 100 and strip height 400
        // give 600 - 150 = 450.
        smoothScrollTo(0, tab.getTop() - (getHeight() - tab.getHeight()) / 2);
        for (OnTabSelectedListener listener : listeners) {
            listener.onTabSelected(tab, position);
        }
    }

    public interface TabAdapter {
        int getCount();

        VerticalTabItemView getTabView(int position);
    }

    public interface OnTabSelectedListener {
        void onTabSelected(VerticalTabItemView view, int position);

        void onTabReselected(VerticalTabItemView view, int position);
    }
}
