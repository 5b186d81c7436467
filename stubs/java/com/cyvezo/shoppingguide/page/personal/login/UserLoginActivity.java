// Stand-in for the sign-in service (not rebuilt here): signs the user "u1" in locally, as LoginChecker reads it,
// and finishes.
package com.cyvezo.shoppingguide.page.personal.login;

import android.app.Activity;
import android.os.Bundle;

import com.cyvezo.shoppingguide.util.common.LoginChecker;

public class UserLoginActivity extends Activity {

    public static final String USER_ID = "u1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoginChecker.saveLogin(this, USER_ID);
        finish();
    }
}
