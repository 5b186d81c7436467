/*
 * Serializable push or jump payload read from the "intentBean" intent extra; IndexActivity picks a
 * tab from its type, sending 13 and 6 to home.
 */
package com.cyvezo.shoppingguide.aapush.bean;

import java.io.Serializable;

/**
 * 推送 / 跳转数据：type 跳转类型，url 跳转值
 */
public class IntentDataBean implements Serializable {

    private int type;
    private String url;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
