/*
 * Pushes a title bar's content below the status bar when asked.
 */
package com.cyvezo.shoppingguide.util.statusbar;

import android.app.Activity;
import android.view.View;

import com.cyvezo.shoppingguide.util.common.ScreenUtil;

public class StatusBarHelper {

    /**
     * 内容延伸到状态栏下时，标题栏让出状态栏的高度
     */
    public static void fitTitleBar(Activity activity, View titleBar, boolean fit) {
        if (fit) {
            // Only the top padding changes, to the status bar height; when fit is false the view
            // is left untouched.
            titleBar.setPadding(titleBar.getPaddingLeft(), ScreenUtil.getStatusBarHeight(),
                    titleBar.getPaddingRight(), titleBar.getPaddingBottom());
        }
    }
}
