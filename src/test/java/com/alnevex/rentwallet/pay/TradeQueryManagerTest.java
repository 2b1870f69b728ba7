/*
 * Checks that querying a trade number the gateway stub does not know ends in `onError` carrying
 * the gateway's code and message, without paying.
 */
package com.alnevex.rentwallet.pay;

import android.app.Activity;

import com.alnevex.rentwallet.http.model.pay.trade.info.PayTradeInfo;
import com.alnevex.rentwallet.pay.callback.PayCallback;
import com.alnevex.xxt.ruyue.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** A trade the gateway does not know: no sheet, the gateway's message goes to the caller. */
@RunWith(RobolectricTestRunner.class)
public class TradeQueryManagerTest {

    @Test
    public void aTradeTheGatewayDoesNotKnowReportsTheGatewaysMessage() throws Exception {
        // Started for its side effect of bringing up the backend stub, which answers the trade
        // query.
        TestSupport.backend();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PayTradeInfo trade = new PayTradeInfo();
        trade.outer_trade_no_list = "RY-unknown";
        // Each callback writes its own marker, so a wrong outcome shows up in the assertion
        // message. The one-element array lets the callbacks pass the result out.
        String[] error = new String[1];
        TradeQueryManager.getInstance().init(activity, "YOUR_WECHAT_APP_ID", "1502");
        TradeQueryManager.getInstance().queryAndPay(activity, trade, "", new PayCallback() {
            @Override
            public void onSuccess() {
                error[0] = "paid";
            }

            @Override
            public void onError(int code, String msg) {
                error[0] = code + " " + msg;
            }

            @Override
            public void onCancel() {
                error[0] = "cancelled";
            }

            @Override
            public void onWaiting() {
                error[0] = "waiting";
            }
        });
        TestSupport.await("the answer", () -> error[0] != null);
        // Code -1 and the gateway's "trade does not exist" message reach the caller unchanged.
        assertEquals("-1 交易不存在", error[0]);
    }
}
