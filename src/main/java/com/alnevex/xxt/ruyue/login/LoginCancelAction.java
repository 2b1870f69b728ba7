package com.alnevex.xxt.ruyue.login;

/**
 * Behaves like LoginCompleteAction: it only calls listener.onFinish() and cancels nothing.
 */
final class LoginCancelAction implements f.c.a_2 {

    private final AuthCallbacks.Callback listener;

    private LoginCancelAction(AuthCallbacks.Callback listener) {
        this.listener = listener;
    }

    static f.c.a_2 of(AuthCallbacks.Callback listener) {
        return new LoginCancelAction(listener);
    }

    @Override
    public void om() {
        listener.onFinish();
    }
}
