/*
 * A base for simple pages that sets a shared layout, shows the subclass's title resource in the
 * title bar and finishes the page when the back area is tapped.
 */
package com.cyvezo.shoppingguide.ui.activity.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app674471.R;

/**
 * 只有标题栏和返回按钮的简单页面
 */
public abstract class PlainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses that call super.onCreate can look up views in this layout afterwards.
        setContentView(R.layout.activity_plain);
        ((TextView) findViewById(R.id.tv_goods_list_title)).setText(getTitleText());
        findViewById(R.id.linear_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Must return a string resource id, because it is passed to setText as a resource.
     */
    protected abstract int getTitleText();
}
