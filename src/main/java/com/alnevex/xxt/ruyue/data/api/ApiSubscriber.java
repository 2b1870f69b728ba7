/*
 * Maps Rx's onNext, onError and onCompleted onto onValue, onFailure and onFinish. Subclasses must
 * supply onValue, and may override isDone to stop early.
 */
package com.alnevex.xxt.ruyue.data.api;

import com.alnevex.xxt.ruyue.common.AppLog;

import rx.Subscriber;

/**
 * The app's subscriber for API calls. Each value goes to onValue; after it isDone() is asked, and
 * true ends the subscription, so no further onValue calls come. An error goes to onFailure (by
 * default only logged). onFinish runs once when the call ends: completed, failed or done.
 */
public abstract class ApiSubscriber<T> extends Subscriber<T> implements ValueObserver<T> {

    @Override
    public boolean isDone() {
        // Default false: the subscription then ends only by completion or error.
        return false;
    }

    public void onFailure(Throwable e) {
        AppLog.logThrowable(e);
    }

    public void onFinish() {
    }

    @Override
    public void onNext(T value) {
        onValue(value);
        // Checked after each value, so the value that makes isDone true is still delivered.
        // unsubscribe comes before onFinish, so the source is released first.
        if (isDone()) {
            unsubscribe();
            onFinish();
        }
    }

    @Override
    public void onError(Throwable e) {
        onFailure(e);
        onFinish();
    }

    @Override
    public void onCompleted() {
        onFinish();
    }
}
