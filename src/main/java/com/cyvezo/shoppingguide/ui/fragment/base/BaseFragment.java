/*
 * Base for fragments used as ViewPager pages, turning lifecycle calls and setUserVisibleHint into
 * hooks for subclasses. The view counts as showing from onViewCreated until onDestroyView, and
 * visibility comes only from the hint. onFirstVisible runs the first time both are true, whichever
 * arrives last, and at most once per instance. Each call with true runs onVisible and then
 * loadData, and a call with false runs only onInvisible.
 */
package com.cyvezo.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * ViewPager 中页面的 Fragment 基类：可见性来自 setUserVisibleHint
 */
public abstract class BaseFragment extends Fragment {

    protected Activity mActivity;
    protected View mRootView;
    protected boolean isPrepared;
    protected boolean isVisibleToUser;
    protected boolean isShowing;
    private boolean isFirstVisible = true;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initPresenter runs before inflateContentView, and the subclass must assign mRootView
        // there because that field is the view returned.
        initPresenter();
        inflateContentView(inflater, container, savedInstanceState);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isShowing = true;
        // This covers a page whose hint arrived before its view existed, so the first-visible
        // check is repeated here.
        checkFirstVisible();
        initEvents();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (!isVisibleToUser) {
            onInvisible();
            return;
        }
        checkFirstVisible();
        onVisible();
        loadData();
    }

    private void checkFirstVisible() {
        if (isFirstVisible && isShowing && isVisibleToUser) {
            isFirstVisible = false;
            onFirstVisible();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isShowing = false;
        isPrepared = false;
    }

    protected void initPresenter() {
    }

    protected abstract void inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected void initEvents() {
    }

    protected void loadData() {
    }

    protected void onVisible() {
    }

    protected void onInvisible() {
    }

    protected void onFirstVisible() {
    }

    public void onNewIntent(Intent intent) {
    }
}
