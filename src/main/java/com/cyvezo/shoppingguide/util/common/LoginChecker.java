/*
 * Keeps the logged-in user id in private preferences, and any stored id means logged in. Any
 * Context reaches the same file through the application context.
 */
package com.cyvezo.shoppingguide.util.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地登录状态：登录页写入，这里读取
 */
public class LoginChecker {

    public static final String PREFS = "user_login";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean isLogin(Context context) {
        return getUserId(context) != null;
    }

    public static String getUserId(Context context) {
        return prefs(context).getString("user_id", null);
    }

    public static void saveLogin(Context context, String userId) {
        // apply saves in the background, but later reads already see the new id.
        prefs(context).edit().putString("user_id", userId).apply();
    }
}
