/*
 * Submits a password reset for the change-password screen through the api inherited from
 * RegisterFlowPresenter and reports back to the view. submitRegistration shows the submit loading
 * only when canStartRequest() allows it. The shared callback then shows errors, calls
 * onPasswordChanged on success and, in onFinish, hides the loading and calls
 * clearPendingRequest().
 */
package com.alnevex.xxt.ruyue.login.view.changePassword;

import com.alnevex.xxt.ruyue.login.AuthCallbacks;
import com.alnevex.xxt.ruyue.login.view.systemUpdate.RegisterFlowPresenter;

public final class ChangePasswordPresenterImpl extends RegisterFlowPresenter implements ChangePasswordContract.ChangePasswordPresenter {

    private ChangePasswordContract.ChangePasswordView view;

    private AuthCallbacks.Callback callback = new AuthCallbacks.Callback() {
        @Override
        public void onError(Throwable throwable) {
            view.showError(throwable);
        }

        @Override
        public void onSuccess() {
            view.onPasswordChanged();
        }

        @Override
        public void onFinish() {
            view.hideSubmitLoading();
            clearPendingRequest();
        }
    };


    public ChangePasswordPresenterImpl(ChangePasswordContract.ChangePasswordView view) {
        super(view);
        this.view = view;
    }

    @Override
    public void start() {
        super.start();
    }

    @Override
    public void stop() {
        super.stop();
    }

    @Override
    public void submitRegistration() {
        // When canStartRequest() returns false the tap is dropped silently, with no loading shown
        // and no toast.
        if (canStartRequest()) {
            view.showSubmitLoading();
            // The argument order is phone, code, password.
            api.resetPassword(view.getPhone(), view.getCode(), view.getPassword(), callback);
        }
    }
}
