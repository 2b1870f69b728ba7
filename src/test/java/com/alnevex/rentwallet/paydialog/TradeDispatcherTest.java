/*
 * Pays for a custom-bus ticket twice from the order confirmation screen, first with UnionPay and
 * then with WeChat Pay. `openSheetAndPick` opens the payment sheet, picks the channel in the
 * method panel and checks that the sheet shows it. The UnionPay payment runs through
 * GciUnionPayActivity and the plugin screen it starts for a result. The WeChat payment ends at
 * once because WeChat is not installed. Each payment must end on the ticket result screen with the
 * matching message.
 */
package com.alnevex.rentwallet.paydialog;

import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.alnevex.rentwallet.http.model.pay.trade.info.ChannelInfo;
import com.alnevex.rentwallet.pay.unionpay.GciUnionPayActivity;
import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.TestSupport;
import com.alnevex.xxt.ruyue.view.custombus.CustomBusFlows;
import com.alnevex.xxt.ruyue.view.custombus.ticket.OrderConfirmActivity;
import com.alnevex.xxt.ruyue.view.custombus.ticket.TicketResultActivity;
import com.unionpay.uppay.PayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The payment sheet pays with the channel picked in its method panel. */
@RunWith(RobolectricTestRunner.class)
public class TradeDispatcherTest {

    @Test
    public void theSheetPaysWithTheChannelPickedInTheMethodPanel() throws Exception {
        CustomBusFlows.logIn("13612340101");
        OrderConfirmActivity confirm = CustomBusFlows.orderTicket();

        openSheetAndPick(confirm, "银联支付");
        confirm.findViewById(R.id.tv_pay_btn).performClick();
        CustomBusFlows.awaitSlidOut(confirm, R.id.tv_pay_btn);
        GciUnionPayActivity unionPay = CustomBusFlows.launched(GciUnionPayActivity.class);
        // GciUnionPayActivity starts the plugin for a result. The test builds that plugin screen
        // from the same intent and feeds its result code and data back.
        ShadowActivity.IntentForResult plugin = shadowOf(unionPay).getNextStartedActivityForResult();
        PayActivity pluginScreen = Robolectric.buildActivity(PayActivity.class, plugin.intent).setup().get();
        shadowOf(unionPay).receiveResult(plugin.intent, shadowOf(pluginScreen).getResultCode(), shadowOf(pluginScreen).getResultIntent());
        CustomBusFlows.launched(TicketResultActivity.class);
        // The plugin's result is reported as a failed payment.
        assertEquals("支付失败", TestSupport.message(confirm));

        openSheetAndPick(confirm, "微信支付");
        confirm.findViewById(R.id.tv_pay_btn).performClick();
        CustomBusFlows.launched(TicketResultActivity.class);
        // With WeChat missing, the payment ends with the "WeChat not installed" message.
        assertEquals("没有安装微信", TestSupport.message(confirm));
    }

    private static void openSheetAndPick(OrderConfirmActivity confirm, String channel) {
        confirm.findViewById(R.id.tv_go_pay).performClick();
        TestSupport.await("the payment sheet", () -> confirm.findViewById(R.id.layout_select_pay) != null);
        confirm.findViewById(R.id.layout_select_pay).performClick();
        // Runs main-looper tasks posted up to 200 ms ahead, so the method panel has opened before
        // its list is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        ListView methods = confirm.findViewById(R.id.lv_method);
        // Clicks every method whose `inst_name` matches. If none matches, the description check at
        // the end fails.
        for (int i = 0; i < methods.getAdapter().getCount(); i++) {
            if (channel.equals(((ChannelInfo) methods.getAdapter().getItem(i)).inst_name)) {
                methods.performItemClick(null, i, i);
            }
        }
        confirm.findViewById(R.id.tv_select_btn).performClick();
        // The panel must close after confirming before the description is read.
        CustomBusFlows.awaitSlidOut(confirm, R.id.lv_method);
        assertEquals(channel, ((TextView) confirm.findViewById(R.id.tv_pay_desc)).getText().toString());
    }
}
