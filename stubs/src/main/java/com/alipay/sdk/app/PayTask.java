// Stand-in for the Alipay payment SDK (com.alipay.sdk.app.PayTask), which is not served and needs
// the Alipay app or its servers. Billing: every payment answers unpaid (resultStatus 4000) unless a
// test's own call to setNextResult sets another answer for the next payment.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static final String UNPAID = "4000";
    private static String nextResult = UNPAID;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** For tests only: the resultStatus (9000, 8000, 6001, 4000...) of the next payment. */
    public static synchronized void setNextResult(String resultStatus) {
        nextResult = resultStatus;
    }

    /** Pays the order string; blocks like the SDK and answers with resultStatus, result and memo. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        // Unlike Alipay's payV2, which shows its payment page and waits for the user, this stub
        // answers at once and ignores showLoading.
        String status;
        synchronized (PayTask.class) {
            status = nextResult;
            nextResult = UNPAID;
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", "9000".equals(status) ? orderInfo : "");
        result.put("memo", "9000".equals(status) ? "" : "订单未支付");
        return result;
    }
}
