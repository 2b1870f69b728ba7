/*
 * Presenter for the code-and-register flow. start creates the AuthApi and begins the resend
 * countdown, and requestCode and submitRegistration each send one request through that api. Both
 * requests share the pendingRequest slot, so while either is out the other call does nothing. Each
 * callback's onFinish hides its loading and clears the slot. A successful code request restarts
 * the countdown, and stop unsubscribes the countdown and the pending request and cancels the api.
 */
package com.alnevex.xxt.ruyue.login.view.systemUpdate;

import com.alnevex.xxt.ruyue.common.RxUtils;
import com.alnevex.xxt.ruyue.login.AuthApi;
import com.alnevex.xxt.ruyue.login.AuthCallbacks;

import rx.Observable;
import rx.Subscription;

import java.util.concurrent.TimeUnit;

public class RegisterFlowPresenter implements RegisterFlowContract.Presenter {
    private RegisterFlowContract.View view;
    // 处理验证码倒计时的订阅
    private Subscription countdownSubscription;
    /**
     * Non-null while a request is out; subclasses set it and clear it under the same rule.
     */
    protected Subscription pendingRequest;

    protected AuthApi api;

    // 用于登录注册的回调，负责更新视图和处理返回结果
    private AuthCallbacks.Callback registerCallback = new AuthCallbacks.Callback() {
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
            clearPendingRequest();
        }
    };


    // 用于请求验证码的回调
    AuthCallbacks.Callback codeCallback = new AuthCallbacks.Callback() {
        @Override
        public void onSuccess() {
            view.showToast("短信发送成功！");
            startCountdown();
        }

        @Override
        public void onError(Throwable e) {
            view.showError(e);
        }

        @Override
        public void onFinish() {
            view.hideSendCodeLoading();
            clearPendingRequest();
        }
    };

    public RegisterFlowPresenter(RegisterFlowContract.View view) {
        this.view = view;
    }

    @Override
    public void start() {
        // The api exists only after this line, so start must run before stop or any request.
        api = new AuthApi(view.getContext());
        startCountdown();
    }

    @Override
    public void stop() {
        RxUtils.unsubscribe(countdownSubscription);
        RxUtils.unsubscribe(pendingRequest);
        api.cancel();
    }

    // 提交注册数据
    @Override
    public void submitRegistration() {
        if (canStartRequest()) {
            view.showSubmitLoading();
            pendingRequest = api.register(view.getPhone(), view.getPassword(), 1, view.getCode(), registerCallback);
        }
    }

    // 请求验证码
    @Override
    public void requestCode(int type) {
        if (canStartRequest()) {
            view.showSendCodeLoading();
            pendingRequest = api.requestPhoneCode(view.getPhone(), type, codeCallback);
        }
    }

    protected boolean canStartRequest() {
        return pendingRequest == null;
    }

    protected void clearPendingRequest() {
        pendingRequest = null;
    }

    // 开始倒计时，并在视图层显示
    private void startCountdown() {
        RxUtils.unsubscribe(countdownSubscription);

        // With getCountdownSeconds at 90, take(91) keeps ticks 0 to 90 and map turns them into 90,
        // 89, ... 0, one per second. The view method is read again on every tick, so it must
        // return a constant.
        countdownSubscription = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(view.getCountdownSeconds() + 1)
                .map(aLong -> view.getCountdownSeconds() - aLong)
                .observeOn(RxUtils.mainThread())
                .subscribe(aLong -> view.onCountdownTick(aLong.intValue()));
    }
}
