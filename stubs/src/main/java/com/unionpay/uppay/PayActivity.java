// Stand-in for the UnionPay plugin's payment screen (com.unionpay.uppay.PayActivity). Billing: it
// returns pay_result "fail" (unpaid) at once, unless a test's own call to setNextResult sets
// another answer ("success", "cancel") for the next payment.
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PayActivity extends Activity {
    private static final String UNPAID = "fail";
    private static String nextResult = UNPAID;

    /** For tests only. */
    public static synchronized void setNextResult(String payResult) {
        nextResult = payResult;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String result;
        synchronized (PayActivity.class) {
            result = nextResult;
            nextResult = UNPAID;
        }
        setResult(RESULT_OK, new Intent().putExtra("pay_result", result));
        finish();
    }
}
