package com.alnevex.xxt.ruyue.login;

/**
 * Used by resetPassword. It forwards to listener.onFinish() and does nothing else.
 */
final class ForgetPasswordCompleteAction implements f.c.a_2 {

    private final AuthCallbacks.Callback listener;

    private ForgetPasswordCompleteAction(AuthCallbacks.Callback listener) {
        this.listener = listener;
    }

    static f.c.a_2 of(AuthCallbacks.Callback listener) {
        return new ForgetPasswordCompleteAction(listener);
    }

    @Override
    public void om() {
        listener.onFinish();
    }
}
