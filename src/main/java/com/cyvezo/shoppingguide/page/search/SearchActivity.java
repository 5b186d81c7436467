/*
 * A plain page that shows the keyword passed in the intent_search_keyword extra, and a missing
 * extra leaves the text blank.
 */
package com.cyvezo.shoppingguide.page.search;

import android.os.Bundle;
import android.widget.TextView;

import com.cyvezo.shoppingguide.ui.activity.base.PlainActivity;
import com.dataoke.shoppingguide.app674471.R;

/**
 * 搜索页：显示带入的默认关键词
 */
public class SearchActivity extends PlainActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The parent sets the plain layout first, so tv_plain_content exists for the lookup that
        // follows.
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tv_plain_content)).setText(getIntent().getStringExtra("intent_search_keyword"));
    }

    @Override
    protected int getTitleText() {
        return R.string.title_search;
    }
}
