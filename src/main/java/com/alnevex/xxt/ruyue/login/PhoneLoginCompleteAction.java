/*
 * Wraps a phone-login listener in an RxJava Action0, so the stream's doAfterTerminate calls
 * onFinish after success or error.
 */
package com.alnevex.xxt.ruyue.login;

final class PhoneLoginCompleteAction implements rx.functions.Action0 {

    private final AuthCallbacks.Callback listener;

    private PhoneLoginCompleteAction(AuthCallbacks.Callback listener) {
        this.listener = listener;
    }

    static rx.functions.Action0 of(AuthCallbacks.Callback listener) {
        return new PhoneLoginCompleteAction(listener);
    }

    @Override
    public void call() {
        listener.onFinish();
    }
}
