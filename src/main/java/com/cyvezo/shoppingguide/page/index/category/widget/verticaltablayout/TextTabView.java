/*
 * Text-only tab whose checked state sets both the background and the text color; VerticalTabLayout
 * changes it through setChecked.
 */
package com.cyvezo.shoppingguide.page.index.category.widget.verticaltablayout;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.dataoke.shoppingguide.app674471.R;

/**
 * 只显示文字的选项卡：选中时白底主色字
 */
public class TextTabView extends VerticalTabItemView {

    private TextView tvTitle;
    private boolean checked;

    public TextTabView(Context context, String title) {
        super(context);
        tvTitle = new TextView(context);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setText(title);
        addView(tvTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Runs after tvTitle exists because setChecked colors it, and gives every tab the
        // unchecked look at the start.
        setChecked(false);
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        setBackgroundColor(getResources().getColor(checked ? R.color.category_tab_checked : R.color.category_tab_normal));
        tvTitle.setTextColor(getResources().getColor(checked ? R.color.color_main : R.color.color_text_dark));
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        // Flips the state through setChecked so the colors always match it.
        setChecked(!checked);
    }
}
