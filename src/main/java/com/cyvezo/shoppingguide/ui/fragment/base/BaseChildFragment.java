/*
 * Tracks when a bottom tab's fragment is really visible to the user by combining the host's start
 * and stop with hide and show. Subclasses override hooks: onFirstVisible runs once, onVisible and
 * then lazyLoad run on each time it becomes visible, and onInvisible runs on each time it stops
 * being visible. isPrepared and isShowing tell whether the view is built.
 */
package com.cyvezo.shoppingguide.ui.fragment.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * 首页底部 tab 的 Fragment 基类：由 IndexActivity 显示 / 隐藏
 */
public abstract class BaseChildFragment extends Fragment {

    /**
     * Static, so it is shared by every subclass instance. Any attach sets it and any detach clears
     * it.
     */
    public static FragmentActivity activity;
    protected View rootView;
    protected boolean isPrepared;
    protected boolean isVisibleToUser;
    protected boolean isShowing;
    private boolean isFirstVisible = true;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    // 静态的宿主 Activity 随 Fragment 离开释放，不留住已销毁的 Activity
    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The presenter is created first, so initRootView and initView can use it.
        initPresenter();
        initRootView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        // isShowing stays true from here until onDestroyView. isPrepared becomes true only after
        // initView has finished.
        isShowing = true;
        initView();
        isPrepared = true;
        return rootView;
    }

    // 宿主显示 / 离开（如打开登录页后返回）时，未隐藏的 tab 随之可见 / 不可见
    @Override
    public void onStart() {
        super.onStart();
        if (!isHidden()) {
            changeVisible(true);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (!isHidden()) {
            changeVisible(false);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hide and show drive visibility directly. onStart and onStop skip hidden fragments, so a
        // hidden tab stays invisible when the host restarts.
        changeVisible(!hidden);
    }

    private void changeVisible(boolean visible) {
        isVisibleToUser = visible;
        // Becoming invisible does not touch isFirstVisible.
        if (!visible) {
            onInvisible();
            return;
        }
        // On the first show the order is onFirstVisible, then onVisible, then lazyLoad. Later
        // shows skip onFirstVisible.
        if (isFirstVisible) {
            isFirstVisible = false;
            onFirstVisible();
        }
        onVisible();
        lazyLoad();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isShowing = false;
    }

    protected void initPresenter() {
    }

    protected abstract void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void initView();

    protected void lazyLoad() {
    }

    protected void onVisible() {
    }

    protected void onInvisible() {
    }

    protected void onFirstVisible() {
    }

    /**
     * Every tab must handle a new intent itself.
     */
    public abstract void onNewIntent(Intent intent);
}
