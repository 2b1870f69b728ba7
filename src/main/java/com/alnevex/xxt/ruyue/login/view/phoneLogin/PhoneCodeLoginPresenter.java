/*
 * Presenter for the code-login screen: it logs in with phone and code, resends codes with SMS type
 * 1, and runs the resend countdown. Login and resend share one pending subscription, so neither
 * can start while the other is in flight. The countdown begins in start and restarts after every
 * successful resend.
 */
package com.alnevex.xxt.ruyue.login.view.phoneLogin;

import com.alnevex.xxt.ruyue.common.RxUtils;
import com.alnevex.xxt.ruyue.login.AuthCallbacks;
import com.alnevex.xxt.ruyue.login.AuthApi;

import rx.Observable;
import rx.Subscription;

import java.util.concurrent.TimeUnit;

public final class PhoneCodeLoginPresenter implements PhoneCodeLoginContract.Presenter {

    private Subscription pendingRequest;
    private Subscription countdownSubscription;

    private PhoneCodeLoginContract.View2 view;
    private AuthApi smsApi;

    public PhoneCodeLoginPresenter(PhoneCodeLoginContract.View2 view) {
        this.view = view;
    }

    @Override
    public void start() {
        smsApi = new AuthApi(view.getContext());
        startCountdown();
    }

    @Override
    public void stop() {
        // Stops the countdown ticks, then cancels the API calls.
        RxUtils.unsubscribe(countdownSubscription);
        smsApi.cancel();
    }

    @Override
    public void requestLogin() {
        if (pendingRequest == null) {
            view.showLoginLoading();
            pendingRequest = smsApi.loginByPhone(view.getPhone(), view.getCode(), loginCallback);
        }
    }

    @Override
    public void requestCode() {
        if (pendingRequest == null) {
            view.showSendCodeLoading();
            pendingRequest = smsApi.requestPhoneCode(view.getPhone(), 1, sendCodeCallback);
        }
    }

    private void startCountdown() {
        // Dropping any running countdown first keeps two timers from writing to the button.
        RxUtils.unsubscribe(countdownSubscription);
        // With 90 seconds, interval emits 0, 1, 2 and so on, and take keeps 91 values. These map
        // to 90 down to 0, and the first one comes without delay.
        countdownSubscription = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(view.getCountdownSeconds() + 1)
                .map((time) -> view.getCountdownSeconds() - time)
                .compose(RxUtils.applySchedulers())
                .subscribe((time) -> {
                    view.updateCountdown(time.intValue());
                });
    }

    private AuthCallbacks.Callback loginCallback = new AuthCallbacks.Callback() {

        @Override
        public void onError(Throwable e) {
            view.showError(e);
        }

        @Override
        public void onSuccess() {
            view.onLoginSuccess();
        }

        @Override
        public void onFinish() {
            view.hideLoginLoading();
            // Clearing the shared subscription lets both login and resend run again.
            pendingRequest = null;
        }
    };

    AuthCallbacks.Callback sendCodeCallback = new AuthCallbacks.Callback() {

        @Override
        public void onError(Throwable e) {
            view.showError(e);
        }

        @Override
        public void onSuccess() {
            view.showToast("短信发送成功！");
            // Restarts the countdown from its full length, which disables the button again.
            startCountdown();
        }

        @Override
        public void onFinish() {
            view.hideSendCodeLoading();
            pendingRequest = null;
        }
    };
}
