/*
 * Holds user info for the personal centre. The name replaces the login prompt once the user is
 * logged in.
 */
package com.cyvezo.shoppingguide.page.index.personal.bean;

/**
 * 个人中心-用户信息
 */
public class PersonalUserBean {
    private String name;

    public String getName() {
        return name;
    }
}
