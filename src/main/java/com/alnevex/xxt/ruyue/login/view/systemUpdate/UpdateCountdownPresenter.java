/*
 * Sends the remaining seconds to the view once a second on the main thread, from
 * getCountdownSeconds down to 0; stop unsubscribes the countdown.
 */
package com.alnevex.xxt.ruyue.login.view.systemUpdate;

import com.alnevex.xxt.ruyue.common.RxUtils;

import rx.Observable;
import rx.Subscription;

import java.util.concurrent.TimeUnit;

public final class UpdateCountdownPresenter implements UpdateContract.Presenter {
    private UpdateContract.View view;

    // 倒计时的订阅管理器
    private Subscription countdownSubscription;

    public UpdateCountdownPresenter(UpdateContract.View view) {
        this.view = view;
    }

    // 启动倒计时
    @Override
    public void start() {
        // For 2 seconds, take(3) keeps ticks 0, 1, 2, which map to 2, 1, 0, and each one goes to
        // onCountdownTick.
        countdownSubscription = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(view.getCountdownSeconds() + 1)
                .map(aLong -> view.getCountdownSeconds() - aLong)
                .observeOn(RxUtils.mainThread())
                .subscribe(aLong -> view.onCountdownTick(aLong.intValue()));
    }

    @Override
    public void stop() {
        RxUtils.unsubscribe(countdownSubscription);
    }
}
