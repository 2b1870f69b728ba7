/*
 * Counts down from totalSeconds once a second on the main thread and tells the view to finish when
 * the count reaches zero; stop ends the countdown.
 */
package com.alnevex.xxt.ruyue.login.view.register;

import com.alnevex.xxt.ruyue.common.RxUtils;

import rx.Observable;
import rx.Subscription;

import java.util.concurrent.TimeUnit;

public final class RegisterSuccessPresenter implements RegisterSuccessContract.Presenter {
    private RegisterSuccessContract.View view;

    // 倒计时总秒数
    private int totalSeconds = 2;
    // 倒计时的订阅管理器
    private Subscription countdownSubscription;

    public RegisterSuccessPresenter(RegisterSuccessContract.View view) {
        this.view = view;
    }

    // 启动倒计时
    @Override
    public void start() {
        startCountdown();
    }

    // 开始倒计时，结束时通知视图
    private void startCountdown() {
        // Drops any earlier countdown subscription, so calling start again restarts the count
        // rather than running two.
        RxUtils.unsubscribe(countdownSubscription);

        // With totalSeconds 2 the interval emits 0, 1, 2, which map to 2, 1, 0; only the last
        // value, about two seconds in, calls onAutoFinish.
        countdownSubscription = Observable.interval(0, 1, TimeUnit.SECONDS).take(totalSeconds + 1)
                .map(aLong -> totalSeconds - aLong)
                .observeOn(RxUtils.mainThread())
                .subscribe(aLong -> {
                    if (aLong <= 0) {
                        view.onAutoFinish();
                    }
                });
    }

    @Override
    public void stop() {
        RxUtils.unsubscribe(countdownSubscription);
    }
}
