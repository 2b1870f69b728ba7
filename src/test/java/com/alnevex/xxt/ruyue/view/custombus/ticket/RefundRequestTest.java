/*
 * Checks the refund path for a paid ticket. An order is placed, marked paid on the backend, and
 * opened from the all-orders tab as a ticket. Its refund screen is filled from that order, and
 * confirming in the dialog leads to a result screen. The order then appears under the refund tab
 * of the still-open custom-bus screen as refunding.
 */
package com.alnevex.xxt.ruyue.view.custombus.ticket;

import android.app.Dialog;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.TestSupport;
import com.alnevex.xxt.ruyue.view.custombus.CustomBusActivity;
import com.alnevex.xxt.ruyue.view.custombus.CustomBusFlows;
import com.alnevex.xxt.ruyue.widget.ConditionRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

/** Refunding a paid ticket: "退票" on the ticket -> confirm -> the order moves to the refund tab. */
@RunWith(RobolectricTestRunner.class)
public class RefundRequestTest {

    @Test
    public void aRefundedTicketsOrderMovesToTheRefundTab() throws Exception {
        CustomBusFlows.logIn("13612340041");
        CustomBusFlows.pay(CustomBusFlows.orderTicket());
        CustomBusFlows.launched(TicketResultActivity.class);
        CustomBusActivity bus = CustomBusFlows.open(1);
        TestSupport.await("the order", () -> CustomBusFlows.orders(bus).size() == 1);
        String oid = CustomBusFlows.orders(bus).get(0).split(" ")[0];
        // The payment answered unpaid, so the backend marks the order paid to make a refund
        // possible.
        TestSupport.backend().markPaid(oid);
        bus.findViewById(R.id.layout_refund_order).performClick();
        // Before any refund request the refund tab is empty.
        CustomBusFlows.awaitOrders(bus);
        bus.findViewById(R.id.layout_all_order).performClick();
        CustomBusFlows.awaitOrders(bus, oid + " 已支付");

        ConditionRecyclerView list = bus.findViewById(R.id.order_recycler);
        TestSupport.row(list.getmRecycler(), 0).performClick();
        TicketPaidActivity ticket = CustomBusFlows.launched(TicketPaidActivity.class);
        // A non-empty verify code shows that the ticket's details have loaded, so the refund
        // button acts on a loaded ticket.
        TestSupport.await("the ticket", () -> ((TextView) ticket.findViewById(R.id.tv_verify_code)).length() > 0);
        ticket.findViewById(R.id.tv_refund).performClick();

        RefundRequestActivity refund = CustomBusFlows.launched(RefundRequestActivity.class);
        assertEquals(oid, text(refund, R.id.tv_refund_number));
        assertEquals("天河客运站", text(refund, R.id.tv_origin));
        assertEquals("珠江新城", text(refund, R.id.tv_destination));
        refund.findViewById(R.id.tv_confirm_refund).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The right-hand dialog button confirms the refund.
        confirm.findViewById(R.id.btn_dia_custom_right).performClick();
        TicketResultActivity result = CustomBusFlows.launched(TicketResultActivity.class);
        assertEquals("您已申请退票", text(result, R.id.tv_result_text));

        // The custom-bus screen opened earlier is reused; clicking the refund tab reloads it and
        // shows the order as refunding.
        bus.findViewById(R.id.layout_refund_order).performClick();
        CustomBusFlows.awaitOrders(bus, oid + " 退款中");
    }

    /**
     * Reads an activity's text view by id as a plain string.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
