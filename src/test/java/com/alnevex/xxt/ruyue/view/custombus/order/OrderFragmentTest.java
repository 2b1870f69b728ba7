/*
 * Checks the orders tab's lists and where each order leads. Two orders are placed and paid through
 * a channel that answers unpaid, and the backend then marks one of them paid. The waiting and all
 * filters are checked against the two states. An unpaid row opens confirm-and-pay, and a paid row
 * opens its ticket with a QR code, verify code and refund option.
 */
package com.alnevex.xxt.ruyue.view.custombus.order;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.TestSupport;
import com.alnevex.xxt.ruyue.view.custombus.CustomBusActivity;
import com.alnevex.xxt.ruyue.view.custombus.CustomBusFlows;
import com.alnevex.xxt.ruyue.view.custombus.ticket.OrderConfirmActivity;
import com.alnevex.xxt.ruyue.view.custombus.ticket.TicketPaidActivity;
import com.alnevex.xxt.ruyue.view.custombus.ticket.TicketResultActivity;
import com.alnevex.xxt.ruyue.widget.ConditionRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The orders tab: all / waiting lists; an unpaid order opens confirm-and-pay, a paid one its ticket. */
@RunWith(RobolectricTestRunner.class)
public class OrderFragmentTest {

    @Test
    public void ordersListByTabAndOpenPaymentOrTheTicketsQrCode() throws Exception {
        CustomBusFlows.logIn("13612340031");
        for (int i = 0; i < 2; i++) {
            // The default channel answers unpaid, so both orders stay unpaid; the result screen is
            // taken each time so the next launch wait sees a fresh start.
            CustomBusFlows.pay(CustomBusFlows.orderTicket());
            CustomBusFlows.launched(TicketResultActivity.class);
        }
        CustomBusActivity bus = CustomBusFlows.open(1);
        TestSupport.await("the two orders", () -> CustomBusFlows.orders(bus).size() == 2);
        // Rows read "number state", so the part before the first space is the order number.
        String paid = CustomBusFlows.orders(bus).get(0).split(" ")[0];
        String unpaid = CustomBusFlows.orders(bus).get(1).split(" ")[0];
        // Only the backend changes, and the tab shows the new state when it reloads on the next
        // filter click.
        TestSupport.backend().markPaid(paid);

        bus.findViewById(R.id.layout_waiting_order).performClick();
        // The waiting filter lists the paid order only; the unpaid one is left out.
        CustomBusFlows.awaitOrders(bus, paid + " 已支付");
        bus.findViewById(R.id.layout_all_order).performClick();
        CustomBusFlows.awaitOrders(bus, paid + " 已支付", unpaid + " 待支付");

        ConditionRecyclerView list = bus.findViewById(R.id.order_recycler);
        // Row 1 is the unpaid order, and it reopens confirm with that order's details.
        TestSupport.row(list.getmRecycler(), 1).performClick();
        OrderConfirmActivity confirm = CustomBusFlows.launched(OrderConfirmActivity.class);
        TextView station = confirm.findViewById(R.id.tv_ride_station);
        TestSupport.await("the order's details", () -> "天河客运站".contentEquals(station.getText()));
        confirm.findViewById(R.id.tv_go_pay).performClick();
        TestSupport.await("the payment sheet", () -> confirm.findViewById(R.id.tv_pay_btn) != null);

        // Row 0 is the paid order, and it opens its ticket rather than payment.
        TestSupport.row(list.getmRecycler(), 0).performClick();
        TicketPaidActivity ticket = CustomBusFlows.launched(TicketPaidActivity.class);
        ImageView qr = ticket.findViewById(R.id.iv_qr_code);
        // The QR code is ready once the image holds a bitmap.
        TestSupport.await("the QR code", () -> qr.getDrawable() instanceof BitmapDrawable);
        assertEquals(View.VISIBLE, qr.getVisibility());
        assertTrue(((TextView) ticket.findViewById(R.id.tv_verify_code)).length() > 0);
        assertEquals(View.VISIBLE, ticket.findViewById(R.id.tv_refund).getVisibility());
    }
}
