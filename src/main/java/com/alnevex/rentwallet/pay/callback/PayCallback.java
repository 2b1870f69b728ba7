/*
 * Listener interface with one method per payment outcome; only onError carries a code and a
 * message.
 */
package com.alnevex.rentwallet.pay.callback;

/**
 * Outcome of one payment, reported by PayManager (notifySuccess, notifyError, notifyCancel,
 * notifyWaiting) or by TradeQueryManager when the trade cannot be looked up.
 */
public interface PayCallback {

    void onSuccess();

    void onError(int code, String msg);

    void onCancel();

    void onWaiting();
}
