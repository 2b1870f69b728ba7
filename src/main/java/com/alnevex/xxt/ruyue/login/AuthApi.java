/*
 * Concrete login presenter whose post-authentication step calls success and then finish right
 * away, so a password login answered with code 3 reaches onUserRegistered and then the listener's
 * onFinish.
 */
package com.alnevex.xxt.ruyue.login;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.UiThread;

/**
 * 登录相关API
 */

public class AuthApi extends BaseLoginPresenter {

    public AuthApi(@NonNull Context context) {
        super(context);
    }

    @UiThread
    @Override
    void onAuthenticated(@NonNull AuthCallbacks.PostLoginCallback callback) {
        callback.onSuccess();
        callback.onFinish();
    }
}
