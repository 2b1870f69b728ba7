/*
 * Submits a forgotten-password reset through the api inherited from RegisterFlowPresenter, using
 * the phone, code and password read from the view. A request starts only when canStartRequest()
 * allows it and shows the submit loading first. The shared callback shows errors, returns to login
 * on success and, in onFinish, hides the loading and calls clearPendingRequest().
 */
package com.alnevex.xxt.ruyue.login.view.forgetpassword;

import com.alnevex.xxt.ruyue.login.AuthCallbacks;
import com.alnevex.xxt.ruyue.login.view.systemUpdate.RegisterFlowPresenter;

public final class ForgetPasswordPresenterImpl extends RegisterFlowPresenter implements ForgetPasswordContract.ForgetPasswordPresenter {

    private ForgetPasswordContract.ForgetPasswordView view;

    private AuthCallbacks.Callback callback = new AuthCallbacks.Callback() {
        @Override
        public void onError(Throwable throwable) {
            view.showError(throwable);
        }

        @Override
        public void onSuccess() {
            // Success calls popBackStackTo with "Login" and 0, the same call
            // AccountTipsPresenterImpl makes for its login tap.
            view.getBaseActivity().popBackStackTo("Login", 0);
        }

        @Override
        public void onFinish() {
            view.hideSubmitLoading();
            clearPendingRequest();
        }
    };


    public ForgetPasswordPresenterImpl(ForgetPasswordContract.ForgetPasswordView view) {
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
        // If canStartRequest() is false nothing happens: no loading is shown and the view gets no
        // message.
        if (canStartRequest()) {
            view.showSubmitLoading();
            // The argument order is phone, code, password, the same as in
            // ChangePasswordPresenterImpl.
            api.resetPassword(view.getPhone(), view.getCode(), view.getPassword(), callback);
        }
    }
}
