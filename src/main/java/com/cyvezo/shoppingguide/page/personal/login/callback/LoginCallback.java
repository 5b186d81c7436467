/*
 * Callback contract for the login page, adding one result notification to BaseCallback.
 */
package com.cyvezo.shoppingguide.page.personal.login.callback;

import com.cyvezo.shoppingguide.base.BaseCallback;

public interface LoginCallback extends BaseCallback{

    /**
     * Takes no arguments, so no login outcome data reaches implementers through it.
     */
    void onLoginResult();
}
