/*
 * Gives every subclass one fixed startup order, which is extras, layout, view binding, presenter,
 * views and then data.
 */
package com.cyvezo.shoppingguide.ui.activity.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

/**
 * Activity 基类：布局、ButterKnife 绑定、Presenter 与视图初始化
 */
public abstract class BaseFgActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so initExtras must not touch any views.
        initExtras();
        setContentView(getLayoutId());
        // Binding needs the content view that was just set. The presenter and the views are
        // initialised after it, so the bound fields can be used there.
        ButterKnife.bind(this);
        initPresenter();
        initViews(savedInstanceState);
        initData();
    }

    public abstract int getLayoutId();

    public abstract void initPresenter();

    public abstract void initViews(Bundle savedInstanceState);

    protected abstract void initData();

    protected abstract void initExtras();
}
