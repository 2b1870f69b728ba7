/*
 * Runs one Alipay payment per start call and forwards its outcome to the shared PayManager.
 */
package com.alnevex.rentwallet.pay.alipay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.alnevex.rentwallet.pay.PayManager;

import java.util.Map;

/**
 * Hands the gateway's order string to the Alipay SDK on a worker thread (the SDK blocks until the
 * payment ends) and reports its resultStatus to PayManager on the main thread:
 * 9000 paid, 8000 waiting for confirmation, 6001 cancelled, anything else failed.
 */
public class AliPayTask {
    private final String orderInfo;
    private final Activity activity;

    public AliPayTask(String orderInfo, Activity activity) {
        this.orderInfo = orderInfo;
        this.activity = activity;
    }

    public void start() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the payment ends, so this call must stay off the main thread.
                final Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                // Switching back to the main thread keeps every PayManager notification on one
                // thread, whichever payment path it comes from.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A missing resultStatus matches none of the codes and ends in the error
                        // branch.
                        String status = result.get("resultStatus");
                        if ("9000".equals(status)) {
                            PayManager.getInstance().notifySuccess();
                        } else if ("8000".equals(status)) {
                            PayManager.getInstance().notifyWaiting();
                        } else if ("6001".equals(status)) {
                            PayManager.getInstance().notifyCancel();
                        } else {
                            // The SDK's memo text becomes the error message; code 4 is the same
                            // one the UnionPay activity reports on failure.
                            PayManager.getInstance().notifyError(result.get("memo"), 4);
                        }
                    }
                });
            }
        }).start();
    }
}
