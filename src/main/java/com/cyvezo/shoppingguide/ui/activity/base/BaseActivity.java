/*
 * Stores the launching intent and runs initTag during the extras step, before any layout is set.
 * loadData then runs as the last startup step, after the views are ready.
 */
package com.cyvezo.shoppingguide.ui.activity.base;

import android.content.Intent;

/**
 * 带页面标记（tag）与启动 Intent 的 Activity 基类；视图就绪后加载数据
 */
public abstract class BaseActivity extends BaseFgActivity {

    protected String tag;
    protected Intent intent;

    @Override
    protected void initExtras() {
        intent = getIntent();
        initTag();
    }

    @Override
    protected void initData() {
        loadData();
    }

    protected abstract void initTag();

    protected abstract void loadData();
}
