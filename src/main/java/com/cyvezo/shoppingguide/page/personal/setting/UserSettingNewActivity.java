/*
 * A page that has only a title bar, with the settings title, and its layout and back button come
 * from PlainActivity.
 */
package com.cyvezo.shoppingguide.page.personal.setting;

import com.cyvezo.shoppingguide.ui.activity.base.PlainActivity;
import com.dataoke.shoppingguide.app674471.R;

public class UserSettingNewActivity extends PlainActivity {

    @Override
    protected int getTitleText() {
        return R.string.title_setting;
    }
}
