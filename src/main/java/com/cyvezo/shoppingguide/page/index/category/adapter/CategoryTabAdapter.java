/*
 * Feeds VerticalTabLayout one text tab per level-one category, labelled with the category name.
 */
package com.cyvezo.shoppingguide.page.index.category.adapter;

import android.content.Context;

import com.cyvezo.shoppingguide.page.index.category.bean.CategoryLevel1;
import com.cyvezo.shoppingguide.page.index.category.widget.verticaltablayout.TextTabView;
import com.cyvezo.shoppingguide.page.index.category.widget.verticaltablayout.VerticalTabItemView;
import com.cyvezo.shoppingguide.page.index.category.widget.verticaltablayout.VerticalTabLayout;

import java.util.List;

/**
 * 一级分类选项卡：每个一级分类一个，显示名称
 */
public class CategoryTabAdapter implements VerticalTabLayout.TabAdapter {

    private Context context;
    private List<CategoryLevel1> categories;

    public CategoryTabAdapter(Context context, List<CategoryLevel1> categories) {
        this.context = context;
        this.categories = categories;
    }

    @Override
    public int getCount() {
        // Reads the held list each time, so the count follows its current size.
        return categories.size();
    }

    @Override
    public VerticalTabItemView getTabView(int position) {
        // Builds a fresh view on every call; VerticalTabLayout calls this once per position in
        // setTabAdapter.
        return new TextTabView(context, categories.get(position).getName());
    }
}
