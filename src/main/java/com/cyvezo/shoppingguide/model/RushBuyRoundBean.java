/*
 * Read-only round record from the rounds call; Gson maps JSON keys to these field names, so
 * renaming a field breaks parsing.
 */
package com.cyvezo.shoppingguide.model;

import java.io.Serializable;

/**
 * 限时抢购的一轮：开抢时间（也是请求该轮商品的参数），是否正在抢购
 */
public class RushBuyRoundBean implements Serializable {

    private String round_show;
    private boolean current;

    public String getRound_show() {
        return round_show;
    }

    public boolean isCurrent() {
        return current;
    }
}
