/*
 * Adapts a reset-password listener into an RxJava Action0; doAfterTerminate runs it to call
 * onFinish after completion or error.
 */
package com.alnevex.xxt.ruyue.login;

final class ForgetPasswordCompleteAction implements rx.functions.Action0 {

    private final AuthCallbacks.Callback listener;

    private ForgetPasswordCompleteAction(AuthCallbacks.Callback listener) {
        this.listener = listener;
    }

    static rx.functions.Action0 of(AuthCallbacks.Callback listener) {
        return new ForgetPasswordCompleteAction(listener);
    }

    @Override
    public void call() {
        listener.onFinish();
    }
}
