/*
 * Hot keyword entry that Api.getHomeHot returns in a list; Gson fills it by field name.
 */
package com.cyvezo.shoppingguide.model.db;

import java.io.Serializable;

/**
 * 热搜关键词：assign 为 1 的作为搜索框默认关键词
 */
public class Goods_Search_Hot_New implements Serializable {

    private String name;
    private int assign;

    public String getName() {
        return name;
    }

    public int getAssign() {
        return assign;
    }
}
