/*
 * Provides an RxJava transformer that turns failed server responses into errors. Each
 * OriginResponse emitted upstream is checked on a worker thread. Successful ones pass through as a
 * one-item Observable, and failed ones become an ApiException carrying the server's return
 * message.
 */
package com.alnevex.xxt.ruyue.data.api;

import com.alnevex.xxt.ruyue.common.ThreadAssert;
import com.alnevex.xxt.ruyue.data.api.resultData.OriginResponse;

public class ApiResultTransformer {
    public static <T extends OriginResponse> rx.Observable.Transformer<T, T> responseTransformer() {
        return new rx.Observable.Transformer<T, T>() {
            @Override
            public rx.Observable<T> call(rx.Observable<T> observable) {
                return observable.flatMap(t -> {
                    ThreadAssert.assertWorkThread();
                    return t.isSuccess() ?
                            ApiResultTransformer.justValue(t) :
                            rx.Observable.error(new ApiException(t.getRetMsg()));
                });
            }
        };
    }

    private static <T> rx.Observable<T> justValue(final T value) {
        return rx.Observable.create(new rx.Observable.OnSubscribe<T>() {
            @Override
            public void call(rx.Subscriber<? super T> subscriber) {
                // An exception thrown by the subscriber's onNext is routed to onError instead of
                // escaping create.
                try {
                    subscriber.onNext(value);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }
}
