package com.alnevex.xxt.ruyue.view.custombus.ticket;

import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.TestSupport;
import com.alnevex.xxt.ruyue.view.custombus.CustomBusActivity;
import com.alnevex.xxt.ruyue.view.custombus.CustomBusFlows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Buying a custom-bus ticket: product, time, day, station, order, payment sheet. */
@RunWith(RobolectricTestRunner.class)
public class TicketPurchaseTest {

    @Test
    public void aBoughtTicketIsPaidThroughTheGatewaySheetAndStaysUnpaid() throws Exception {
        CustomBusFlows.logIn("13612340021");
        OrderConfirmActivity confirm = CustomBusFlows.orderTicket();
        assertEquals("天河客运站", ((TextView) confirm.findViewById(R.id.tv_ride_station)).getText().toString());
        assertTrue(((TextView) confirm.findViewById(R.id.tv_ride_time)).getText().toString().endsWith(" 07:30"));
        String price = ((TextView) confirm.findViewById(R.id.tv_pay_money)).getText().toString();

        confirm.findViewById(R.id.tv_go_pay).performClick();
        TestSupport.await("the payment sheet", () -> confirm.findViewById(R.id.tv_pay_btn) != null);
        assertEquals(price.replace("¥ ", ""), Double.parseDouble(text(confirm, R.id.tv_amount)) + "");
        assertEquals("支付宝", text(confirm, R.id.tv_pay_desc));
        confirm.findViewById(R.id.tv_pay_btn).performClick();

        TicketResultActivity result = CustomBusFlows.launched(TicketResultActivity.class);
        assertEquals("抱歉!支付异常", text(result, R.id.tv_result_text));

        CustomBusActivity orders = CustomBusFlows.open(1);
        orders.findViewById(R.id.layout_waiting_order).performClick();
        TestSupport.await("the unpaid order", () -> CustomBusFlows.orders(orders).size() == 1
                && CustomBusFlows.orders(orders).get(0).endsWith(" 待支付"));
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
