/*
 * Used through compose on an Observable of login replies; it keeps the element type T, so callers
 * get their typed reply unchanged.
 */
package com.alnevex.xxt.ruyue.login.data.api;

import com.alnevex.xxt.ruyue.data.api.ApiException;
import com.alnevex.xxt.ruyue.login.data.api.resultData.BaseLoginResult;

import rx.Observable;

/**
 * The BaseLoginResult twin of ApiResultTransformer: a reply that reports failure becomes an
 * ApiException carrying getRetMsg(), so subscribers only receive replies for which isSuccess() is
 * true.
 */
public class LoginResultTransformer {

    public static <T extends BaseLoginResult> Observable.Transformer<T, T> resultTransformer() {
        // flatMap swaps each reply for a one-item Observable or an error Observable, so the first
        // failed reply ends the stream and later replies are not delivered.
        return observable -> observable.flatMap(result -> result.isSuccess()
                ? Observable.just(result)
                : Observable.<T>error(new ApiException(result.getRetMsg())));
    }
}
