/*
 * Holds the sign state in one static field shared across the whole process.
 */
package com.cyvezo.shoppingguide.data.cache;

/**
 * 签到状态缓存："1" 已签到，"0" 未签到，"-1" 未知
 */
public class SignStateManager {

    private static String state = "-1";

    public static void saveState(String signState) {
        state = signState;
    }
}
