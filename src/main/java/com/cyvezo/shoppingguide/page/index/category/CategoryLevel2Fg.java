/*
 * Shows one level-one category's child names in a grid. newInstance stores the category in the
 * fragment arguments, and onCreateView reads it back, collects the child names and binds them with
 * a plain ArrayAdapter.
 */
package com.cyvezo.shoppingguide.page.index.category;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import com.dataoke.shoppingguide.app674471.R;
import com.cyvezo.shoppingguide.page.index.category.bean.CategoryLevel1;
import com.cyvezo.shoppingguide.page.index.category.bean.CategoryLevel2;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类 - 一个一级分类的二级分类页面
 */
public class CategoryLevel2Fg extends Fragment {

    /**
     * Arguments survive the framework recreating the fragment; a fragment built without this
     * factory has null arguments and fails in onCreateView.
     */
    public static CategoryLevel2Fg newInstance(CategoryLevel1 category) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("category", category);
        CategoryLevel2Fg fragment = new CategoryLevel2Fg();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category_level2, container, false);
        CategoryLevel1 category = (CategoryLevel1) getArguments().getSerializable("category");
        List<String> names = new ArrayList<>();
        // A category with null children gives an empty grid instead of failing.
        if (category.getChildren() != null) {
            for (CategoryLevel2 level2 : category.getChildren()) {
                names.add(level2.getName());
            }
        }
        GridView gridView = (GridView) view.findViewById(R.id.grid_category_level2);
        gridView.setAdapter(new ArrayAdapter<>(getContext(), R.layout.item_category_level2, names));
        return view;
    }
}
