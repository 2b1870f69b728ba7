package com.alnevex.xxt.ruyue.login;

/**
 * Used by loginByPassword and typed for CodeLoginListener. Only onFinish() is called.
 */
final class CodeLoginCompleteAction implements f.c.a_2 {

    private final AuthCallbacks.CodeLoginListener listener;

    private CodeLoginCompleteAction(AuthCallbacks.CodeLoginListener listener) {
        this.listener = listener;
    }

    static f.c.a_2 of(AuthCallbacks.CodeLoginListener listener) {
        return new CodeLoginCompleteAction(listener);
    }

    @Override
    public void om() {
        listener.onFinish();
    }
}
