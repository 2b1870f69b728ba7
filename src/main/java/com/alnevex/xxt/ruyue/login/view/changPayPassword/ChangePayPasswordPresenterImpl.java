/*
 * start creates the AuthApi, so it must run before requestCode or stop. requestCode keeps the
 * returned Subscription in pendingRequest, and the callback's onFinish clears it, which is what
 * lets a later request go out. stop unsubscribes the pending request and cancels the api.
 */
package com.alnevex.xxt.ruyue.login.view.changPayPassword;

import com.alnevex.xxt.ruyue.common.RxUtils;
import com.alnevex.xxt.ruyue.login.AuthApi;
import com.alnevex.xxt.ruyue.login.AuthCallbacks;

import rx.Subscription;

/**
 * Sends the verification code for changing the pay password to the phone the screen was opened
 * with. One request runs at a time.
 */
public final class ChangePayPasswordPresenterImpl implements ChangePayPasswordContract.ChangePayPasswordPresenter {
    private final ChangePayPasswordContract.ChangePayPasswordView view;
    private AuthApi api;
    /**
     * Non-null while a code request is running; requestCode checks it and onFinish sets it back to
     * null.
     */
    private Subscription pendingRequest;

    private AuthCallbacks.Callback codeCallback = new AuthCallbacks.Callback() {
        @Override
        public void onSuccess() {
            view.showToast("短信发送成功！");
        }

        @Override
        public void onError(Throwable e) {
            view.showError(e);
        }

        @Override
        public void onFinish() {
            pendingRequest = null;
        }
    };

    public ChangePayPasswordPresenterImpl(ChangePayPasswordContract.ChangePayPasswordView view) {
        this.view = view;
    }

    @Override
    public void start() {
        api = new AuthApi(view.getContext());
    }

    @Override
    public void stop() {
        RxUtils.unsubscribe(pendingRequest);
        api.cancel();
    }

    @Override
    public void requestCode(int type) {
        // A tap while a request is still running is ignored, not queued; type is passed on
        // unchanged.
        if (pendingRequest == null) {
            pendingRequest = api.requestPhoneCode(view.getPhone(), type, codeCallback);
        }
    }
}
