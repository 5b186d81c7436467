/*
 * Scrollable tab strip driven by a ViewPager: setViewPager subscribes to page changes and builds
 * one text tab per page from the adapter's titles. Tapping a tab jumps to its page without
 * animation. Each selected page restyles all tabs and smooth-scrolls the strip so that page's tab
 * sits in the middle. Styling reads the pager's current item and treats tab 0 as current without a
 * pager, so text sizes can be set before a pager is attached.
 */
package com.cyvezo.shoppingguide.ui.widget.tablayout;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app674471.R;
import com.cyvezo.shoppingguide.util.common.ScreenUtil;

/**
 * 绑定 ViewPager 的横向滑动标签栏: 每页一个标签, 点击选页, 选中页的标签居中显示
 */
public class CustomTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    /**
     * Single child of the scroll view holding the tabs in page order, so child index equals page
     * index.
     */
    private final LinearLayout tabsBase;
    private ViewPager viewPager;
    private float selectedTextSize = 14f;
    private float normalTextSize = 14f;
    /**
     * Extra pixels added to the centering scroll target; positive values shift the selected tab
     * left of center.
     */
    private int scrollOffset;

    public CustomTabLayout(Context context) {
        this(context, null);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabsBase = new LinearLayout(context);
        addView(tabsBase, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setTabTextSize(float selectedSize, float normalSize) {
        selectedTextSize = selectedSize;
        normalTextSize = normalSize;
        updateTabs();
    }

    public void setScrollOffset(int offset) {
        scrollOffset = offset;
    }

    public void setViewPager(ViewPager pager) {
        // Unsubscribing from any earlier pager means only one pager drives the strip.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = pager;
        viewPager.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    // 按 ViewPager 的页重建标签
    public void notifyDataSetChanged() {
        // This requires a pager with an adapter. Every call discards and recreates the tabs, so
        // tabs fetched earlier from getTabView are no longer shown.
        tabsBase.removeAllViews();
        int padding = ScreenUtil.dp2px(10);
        for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(viewPager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position, false);
                }
            });
            tabsBase.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        updateTabs();
    }

    public TextView getTabView(int position) {
        return (TextView) tabsBase.getChildAt(position);
    }

    private void updateTabs() {
        int current = viewPager == null ? 0 : viewPager.getCurrentItem();
        for (int i = 0; i < tabsBase.getChildCount(); i++) {
            TextView tab = getTabView(i);
            tab.setSelected(i == current);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, i == current ? selectedTextSize : normalTextSize);
            tab.setTextColor(getResources().getColor(i == current ? R.color.color_white : R.color.color_white_70));
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        updateTabs();
        View tab = tabsBase.getChildAt(position);
        if (tab != null) {
            // For example, tab left 400, tab width 100, strip width 360 and offset 0 give 400 -
            // 130 = 270, which puts the tab at 130 to 230 of the 360 px view, centered. The null
            // check skips positions that have no tab.
            smoothScrollTo(tab.getLeft() + scrollOffset - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
