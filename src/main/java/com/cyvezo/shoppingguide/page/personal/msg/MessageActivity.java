/*
 * A page that has only a title bar, with the message title, and its layout and back button come
 * from PlainActivity.
 */
package com.cyvezo.shoppingguide.page.personal.msg;

import com.cyvezo.shoppingguide.ui.activity.base.PlainActivity;
import com.dataoke.shoppingguide.app674471.R;

public class MessageActivity extends PlainActivity {

    @Override
    protected int getTitleText() {
        return R.string.title_message;
    }
}
