/*
 * Serializable goods row filled from JSON; CollectPresenterImpl counts the items whose invalid
 * flag is set to show the invalid total in manage mode.
 */
package com.cyvezo.shoppingguide.model;

import java.io.Serializable;

/**
 * 商品列表项
 */
public class GoodsItem implements Serializable {

    private String id;
    private String title;
    private double price;
    /** 收藏中已失效的商品 */
    private boolean invalid;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public double getPrice() {
        return price;
    }

    public boolean isInvalid() {
        return invalid;
    }
}
