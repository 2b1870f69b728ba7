/*
 * Acts as a short-lived host for the UnionPay plugin: start launches this activity with the trade
 * number as an extra, and the plugin's result comes back here.
 */
package com.alnevex.rentwallet.pay.unionpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alnevex.rentwallet.pay.PayManager;
import com.unionpay.UPPayAssistEx;

/**
 * Starts the UnionPay plugin with the gateway's trade number (tn) and reports the plugin's
 * pay_result (success, fail, cancel) to PayManager, then closes.
 */
public class GciUnionPayActivity extends Activity {
    private static final String EXTRA_TN = "tn";
    // "00" is UnionPay's live environment, "01" its test environment.
    private static final String MODE = "00";

    public static void start(Activity activity, String tn) {
        Intent intent = new Intent(activity, GciUnionPayActivity.class);
        intent.putExtra(EXTRA_TN, tn);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on first creation: after the activity is recreated the plugin is already running,
        // and starting it again would open a second payment.
        if (savedInstanceState == null) {
            UPPayAssistEx.startPay(this, null, null, getIntent().getStringExtra(EXTRA_TN), MODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Missing data or any other pay_result, such as fail, is reported as an error with code 4;
        // the match ignores case.
        String result = data == null ? null : data.getStringExtra("pay_result");
        if ("success".equalsIgnoreCase(result)) {
            PayManager.getInstance().notifySuccess();
        } else if ("cancel".equalsIgnoreCase(result)) {
            PayManager.getInstance().notifyCancel();
        } else {
            PayManager.getInstance().notifyError("支付失败", 4);
        }
        // Closes after every result, so the activity never outlives one payment.
        finish();
    }
}
