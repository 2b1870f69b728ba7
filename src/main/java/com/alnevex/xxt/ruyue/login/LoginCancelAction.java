/*
 * Turns a verification-code listener into an RxJava Action0 that calls onFinish when
 * doAfterTerminate fires.
 */
package com.alnevex.xxt.ruyue.login;

final class LoginCancelAction implements rx.functions.Action0 {

    private final AuthCallbacks.Callback listener;

    private LoginCancelAction(AuthCallbacks.Callback listener) {
        this.listener = listener;
    }

    static rx.functions.Action0 of(AuthCallbacks.Callback listener) {
        return new LoginCancelAction(listener);
    }

    @Override
    public void call() {
        listener.onFinish();
    }
}
