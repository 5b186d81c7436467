/*
 * One 9.9 tab, which is handed to that tab's list fragment.
 */
package com.cyvezo.shoppingguide.page.index.nine.bean;

import java.io.Serializable;

/**
 * 9.9 页的一个标签：每个标签一页商品
 */
public class NineNewTabBean implements Serializable {

    /**
     * The id is sent as the tab request parameter and is matched as text against a push URL's tab.
     */
    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
