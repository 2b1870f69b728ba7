/*
 * Wraps a password-login listener as an RxJava Action0 so that doAfterTerminate calls its onFinish
 * after the stream completes or fails.
 */
package com.alnevex.xxt.ruyue.login;

final class CodeLoginCompleteAction implements rx.functions.Action0 {

    private final AuthCallbacks.CodeLoginListener listener;

    private CodeLoginCompleteAction(AuthCallbacks.CodeLoginListener listener) {
        this.listener = listener;
    }

    static rx.functions.Action0 of(AuthCallbacks.CodeLoginListener listener) {
        return new CodeLoginCompleteAction(listener);
    }

    @Override
    public void call() {
        listener.onFinish();
    }
}
