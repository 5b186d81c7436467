/*
 * Records page views as debug log lines; the five-argument form joins index, type, name and id
 * with underscores, giving for example 1_home_main_7.
 */
package com.cyvezo.shoppingguide.util.track;

import android.content.Context;

import com.cyvezo.shoppingguide.util.common.LogUtil;

/**
 * 页面统计：本应用没有统计服务，记录写入日志
 */
public class PageTracker {

    public static void trackPage(Context context, String pageName) {
        LogUtil.debug("PageTracker-page-->" + pageName);
    }

    public static void trackPage(Context context, String pageIndex, String pageType, String pageName, String pageId) {
        LogUtil.debug("PageTracker-page-->" + pageIndex + "_" + pageType + "_" + pageName + "_" + pageId);
    }
}
