/*
 * Holds the 9.9 page response, which is the navigation entries for the top grid and the tabs that
 * each become one goods page.
 */
package com.cyvezo.shoppingguide.page.index.nine.bean;

import java.util.List;

/**
 * 9.9 页的数据：顶部导航入口与商品标签
 */
public class NineIndexBean {

    private List<Navigation> navigations;
    private List<NineNewTabBean> tabs;

    public List<Navigation> getNavigations() {
        return navigations;
    }

    public List<NineNewTabBean> getTabs() {
        return tabs;
    }

    /**
     * 导航入口：kind 为 snap 时打开抢购合集，否则打开商品合集；tag 选出合集的商品
     */
    public static class Navigation {

        private String title;
        /**
         * The kind is compared with "snap" exactly, so a null kind or any other value opens the
         * ordinary collection list.
         */
        private String kind;
        private String tag;

        public String getTitle() {
            return title;
        }

        public String getKind() {
            return kind;
        }

        public String getTag() {
            return tag;
        }
    }
}
