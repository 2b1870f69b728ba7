// Stand-in for the UnionPay payment plugin (com.unionpay.UPPayAssistEx), which is not served and
// needs the UnionPay app or its servers. Like the plugin it opens its payment screen for a result
// (request code 10) that carries pay_result; that screen (uppay.PayActivity) answers unpaid.
package com.unionpay;

import android.app.Activity;
import android.content.Intent;

import com.unionpay.uppay.PayActivity;

public class UPPayAssistEx {
    public static final int REQUEST_CODE = 10;

    public static int startPay(Activity activity, String spId, String sysProvider, String tn, String mode) {
        Intent intent = new Intent(activity, PayActivity.class);
        intent.putExtra("tn", tn);
        intent.putExtra("mode", mode);
        activity.startActivityForResult(intent, REQUEST_CODE);
        return 0;
    }
}
