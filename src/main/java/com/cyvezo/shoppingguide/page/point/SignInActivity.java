/*
 * A page that has only a title bar, with the sign-in title, and its layout and back button come
 * from PlainActivity.
 */
package com.cyvezo.shoppingguide.page.point;

import com.cyvezo.shoppingguide.ui.activity.base.PlainActivity;
import com.dataoke.shoppingguide.app674471.R;

public class SignInActivity extends PlainActivity {

    @Override
    protected int getTitleText() {
        return R.string.title_sign_in;
    }
}
