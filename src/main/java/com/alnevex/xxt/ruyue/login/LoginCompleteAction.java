package com.alnevex.xxt.ruyue.login;

/**
 * Used by register. It only forwards to listener.onFinish().
 */
final class LoginCompleteAction implements f.c.a_2 {

    private final AuthCallbacks.Callback listener;

    private LoginCompleteAction(AuthCallbacks.Callback listener) {
        this.listener = listener;
    }

    static f.c.a_2 of(AuthCallbacks.Callback listener) {
        return new LoginCompleteAction(listener);
    }

    @Override
    public void om() {
        listener.onFinish();
    }
}
