/*
 * Pager adapter for the level-two pages: one page per level-one category, each a new
 * CategoryLevel2Fg built from the current list.
 */
package com.cyvezo.shoppingguide.page.index.category.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.cyvezo.shoppingguide.page.index.category.CategoryLevel2Fg;
import com.cyvezo.shoppingguide.page.index.category.bean.CategoryLevel1;
import com.cyvezo.shoppingguide.page.index.category.widget.vertical.DummyViewPager;

import java.util.List;

/**
 * 二级分类页面：每个一级分类一页，列出它的二级分类
 */
public class CategoryLevel2FgAdapter extends FragmentStatePagerAdapter {

    private List<CategoryLevel1> categories;

    public CategoryLevel2FgAdapter(FragmentManager fm, List<CategoryLevel1> categories, DummyViewPager viewPager, String from) {
        super(fm);
        this.categories = categories;
    }

    /**
     * Replaces the list and notifies the pager; from then on getCount and getItem read the new
     * list.
     */
    public void setData(List<CategoryLevel1> categories) {
        this.categories = categories;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // position must be below getCount; for example, position 2 builds the page for the third
        // category.
        return CategoryLevel2Fg.newInstance(categories.get(position));
    }

    @Override
    public int getCount() {
        return categories.size();
    }
}
