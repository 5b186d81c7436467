/*
 * Holds the personal centre layout config, which is an optional activity image URL and three lists
 * of entry names. A null or empty list hides its whole section, and a missing image hides the
 * activity banner.
 */
package com.cyvezo.shoppingguide.page.index.personal.bean;

import java.util.List;

/**
 * 个人中心-配置：活动图片，淘客工具、活动、通用工具入口的名称
 */
public class PersonalConfigBean {
    private String actImage;
    private List<String> tkTools;
    private List<String> activities;
    private List<String> tools;

    public String getActImage() {
        return actImage;
    }

    public List<String> getTkTools() {
        return tkTools;
    }

    public List<String> getActivities() {
        return activities;
    }

    public List<String> getTools() {
        return tools;
    }
}
