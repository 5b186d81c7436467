/*
 * Starts SearchActivity, passing where the search came from, a statistics source and an optional
 * preset keyword as intent extras.
 */
package com.cyvezo.shoppingguide.util.intent;

import android.app.Activity;
import android.content.Intent;

import com.cyvezo.shoppingguide.model.db.Goods_Search_Hot_New;
import com.cyvezo.shoppingguide.page.search.SearchActivity;

public class SearchNavigator {

    /**
     * 打开搜索页，带上来源、统计来源与默认关键词
     */
    public static void startSearch(Activity activity, String from, String statSource, Goods_Search_Hot_New hotSearch) {
        Intent intent = new Intent(activity, SearchActivity.class);
        intent.putExtra("intent_search_from", from);
        intent.putExtra("intent_search_stat", statSource);
        // Without a hot-search entry the keyword extra is absent rather than empty, so the search
        // page receives no keyword.
        if (hotSearch != null) {
            intent.putExtra("intent_search_keyword", hotSearch.getName());
        }
        activity.startActivity(intent);
    }
}
