package com.cyvezo.shoppingguide.util;

import android.content.Context;
import android.view.View;

import com.cyvezo.shoppingguide.util.common.ScreenUtil;

/**
 * Fades a title bar in while the content scrolls up
 */
public class ScrollAlphaUtil {
    /**
     * Scroll distance (dp) at which the view is fully opaque
     */
    private static final int FADE_DISTANCE_DP = 150;

    public static void applyScrollAlpha(Context context, int scrollY, int oldScrollY, View view) {
        if (context == null || view == null || scrollY == oldScrollY) {
            return;
        }
        view.setAlpha(Math.min(1f, Math.max(0, scrollY) / (float) ScreenUtil.dp2px(FADE_DISTANCE_DP)));
    }
}
