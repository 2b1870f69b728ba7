/*
 * Collects scheduler and subscription helpers so presenters apply threading the same way.
 */
package com.alnevex.xxt.ruyue.common;

import rx.Observable;
import rx.Scheduler;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Small Rx helpers shared by the presenters.
 */
public final class RxUtils {

    private RxUtils() {
    }

    /**
     * Unsubscribes when the subscription is still live; null is ignored.
     */
    public static void unsubscribe(Subscription subscription) {
        // Repeated calls after the first do nothing.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    /**
     * Subscribes on the io scheduler and delivers on the main thread.
     */
    public static <T> Observable.Transformer<T, T> applySchedulers() {
        // Used with compose: upstream work runs on the io pool and every onNext, onError and
        // onCompleted reaches the subscriber on the main thread; a new transformer is made per
        // call.
        return observable -> observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Scheduler mainThread() {
        return AndroidSchedulers.mainThread();
    }
}
