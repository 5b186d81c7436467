/*
 * Holds a logged-in user's personal centre figures, which are points, estimated month and today
 * earnings, whether today's sign-in is done, and the sign-in day count used in both reminder
 * texts.
 */
package com.cyvezo.shoppingguide.page.index.personal.bean;

/**
 * 个人中心-积分、预估收入、签到状态
 */
public class PersonalDataBean {
    private int point;
    private double monthEstimate;
    private double todayEstimate;
    private boolean signed;
    private int signDays;

    public int getPoint() {
        return point;
    }

    public double getMonthEstimate() {
        return monthEstimate;
    }

    public double getTodayEstimate() {
        return todayEstimate;
    }

    public boolean isSigned() {
        return signed;
    }

    public int getSignDays() {
        return signDays;
    }
}
