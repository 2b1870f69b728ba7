package com.alnevex.xxt.ruyue.login;

/**
 * Used by loginByPhone. It forwards only to listener.onFinish().
 */
final class PhoneLoginCompleteAction implements f.c.a_2 {

    private final AuthCallbacks.Callback listener;

    private PhoneLoginCompleteAction(AuthCallbacks.Callback listener) {
        this.listener = listener;
    }

    static f.c.a_2 of(AuthCallbacks.Callback listener) {
        return new PhoneLoginCompleteAction(listener);
    }

    @Override
    public void om() {
        listener.onFinish();
    }
}
