/*
 * Register-screen presenter that reuses the base flow's code request, countdown and single-request
 * guard, but submits registration with its own callback and its own view reference. On success the
 * callback adds the system update success fragment under the tag "SystemUpdateSuccess", on error
 * the view shows the error, and on finish the submit loading is hidden.
 */
package com.alnevex.xxt.ruyue.login.view.register;

import com.alnevex.xxt.ruyue.login.AuthCallbacks;
import com.alnevex.xxt.ruyue.login.view.systemUpdate.RegisterFlowPresenter;
import com.alnevex.xxt.ruyue.login.view.systemUpdate.SystemUpdateSuccessFragment;

public final class RegisterPresenter extends RegisterFlowPresenter implements RegisterContract.Presenter {
    private RegisterContract.View view;

    // 用于登录注册的回调，负责更新视图和处理返回结果
    private AuthCallbacks.Callback callback = new AuthCallbacks.Callback() {
        @Override
        public void onSuccess() {
            view.getBaseActivity().addFragment(SystemUpdateSuccessFragment.newInstance(), "SystemUpdateSuccess");
        }

        @Override
        public void onError(Throwable e) {
            view.showError(e);
        }

        @Override
        public void onFinish() {
            view.hideSubmitLoading();
            // Clearing the slot is what lets the next submit or code request pass canStartRequest.
            clearPendingRequest();
        }
    };

    public RegisterPresenter(RegisterContract.View view) {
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

    // 提交注册数据
    @Override
    public void submitRegistration() {
        if (canStartRequest()) {
            view.showSubmitLoading();
            pendingRequest = api.register(view.getPhone(), view.getPassword(), 1, view.getCode(), callback);
        }
    }
}
