package com.alnevex.xxt.ruyue.data.api;

import com.alnevex.xxt.ruyue.common.ThreadAssert;
import com.alnevex.xxt.ruyue.data.api.resultData.OriginResponse;

/**
 * Converts a server reply that reports failure into an error signal, so subscribers only receive
 * replies for which isSuccess() is true.
 */
public class ApiResultTransformer {
    /**
     * The transformer keeps the item type T. A failed reply becomes an ApiException carrying
     * getRetMsg() and is not passed on as a value.
     */
    public static <T extends OriginResponse> f.e_2.c_2<T, T> responseTransformer() {
        return new f.e_2.c_2<T, T>() {
            @Override
            public f.e_2<T> R(f.e_2<T> observable) {
                return observable.c(t -> {
                    // Mapping must run off the main thread; schedule the subscription before this
                    // is applied.
                    ThreadAssert.assertWorkThread();
                    return t.isSuccess() ?
                            ApiResultTransformer.justValue(t) :
                            f.e_2.ab(new ApiException(t.getRetMsg()));
                });
            }
        };
    }

    /**
     * Emits one value and then completes. If either step throws, the exception goes to the
     * subscriber's error path instead of escaping.
     */
    private static <T> f.e_2<T> justValue(final T value) {
        return f.e_2.b(new f.e_2.a_2<T>() {
            @Override
            public void S(f.k<? super T> subscriber) {
                try {
                    subscriber.O(value);
                    subscriber.oo();
                } catch (Exception e) {
                    subscriber.h(e);
                }
            }
        });
    }
}
