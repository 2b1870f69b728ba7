/*
 * Lets doAfterTerminate in registration call the listener's onFinish, by wrapping it in an RxJava
 * Action0.
 */
package com.alnevex.xxt.ruyue.login;

final class LoginCompleteAction implements rx.functions.Action0 {

    private final AuthCallbacks.Callback listener;

    private LoginCompleteAction(AuthCallbacks.Callback listener) {
        this.listener = listener;
    }

    static rx.functions.Action0 of(AuthCallbacks.Callback listener) {
        return new LoginCompleteAction(listener);
    }

    @Override
    public void call() {
        listener.onFinish();
    }
}
