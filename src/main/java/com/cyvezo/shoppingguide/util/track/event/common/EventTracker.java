/*
 * Logs tracked events as underscore-joined debug lines and builds the source string passed on to
 * the next page.
 */
package com.cyvezo.shoppingguide.util.track.event.common;

import android.content.Context;

import com.cyvezo.shoppingguide.util.common.LogUtil;

/**
 * 事件统计：本应用没有统计服务，记录写入日志
 */
public class EventTracker {

    public static void trackEvent(Context context, String type, String name, String id, String style, String extra) {
        LogUtil.debug("EventTracker-event-->" + type + "_" + name + "_" + id + "_" + style + "_" + extra);
    }

    /**
     * 拼接事件来源，交给下一个页面
     */
    public static String buildStatParams(boolean isRoot, String source, String name) {
        // A root page starts a new chain, so name home gives home; otherwise source home and name
        // banner give home_banner.
        String params = isRoot ? name : source + "_" + name;
        LogUtil.debug("EventTracker-source-->" + params);
        return params;
    }
}
