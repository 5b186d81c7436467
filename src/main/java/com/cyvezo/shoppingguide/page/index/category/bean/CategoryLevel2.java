/*
 * Level-two category; CategoryLevel2Fg shows only its name.
 */
package com.cyvezo.shoppingguide.page.index.category.bean;

import java.io.Serializable;

/**
 * 二级分类
 */
public class CategoryLevel2 implements Serializable {

    private String name;

    public String getName() {
        return name;
    }
}
