/*
 * Level-one category parsed from the category response; CategoryLevel2Fg reads children, which may
 * be null, and the tab adapter reads name.
 */
package com.cyvezo.shoppingguide.page.index.category.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 一级分类：名称、图片和它的二级分类
 */
public class CategoryLevel1 implements Serializable {

    private String name;
    private String image;
    private List<CategoryLevel2> children;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public List<CategoryLevel2> getChildren() {
        return children;
    }
}
