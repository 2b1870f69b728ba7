/*
 * Drives one custom-bus purchase end to end against the test backend, from the product list
 * through ticket options, order confirmation and the payment sheet to the order list. It logs in,
 * takes the first product row and opens its ticket page. There it picks the 07:30 departure, the
 * second boarding station and the first day, then buys. The payment attempt ends on a failure
 * page, and the test then checks that the order list holds exactly one unpaid order. Reopening
 * that order must show the same stations and ride time as the first confirmation.
 */
package com.alnevex.xxt.ruyue.view.custombus.ticket;

import android.view.View;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.TestSupport;
import com.alnevex.xxt.ruyue.view.custombus.CustomBusActivity;
import com.alnevex.xxt.ruyue.view.custombus.CustomBusFlows;
import com.alnevex.xxt.ruyue.widget.ConditionRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Buying a custom-bus ticket: product, time, day, station, order, payment sheet. */
@RunWith(RobolectricTestRunner.class)
public class TicketPurchaseTest {

    @Test
    public void aTicketFromAChosenStationIsPaidThroughTheGatewaySheetAndItsUnpaidOrderReopens() throws Exception {
        CustomBusFlows.logIn("13612340021");
        View product = CustomBusFlows.firstProductRow();
        assertEquals("天河客运站", ((TextView) product.findViewById(R.id.tv_up_station)).getText().toString());
        assertEquals("珠江新城", ((TextView) product.findViewById(R.id.tv_down_station)).getText().toString());
        // Clicking the row launches TicketInfoActivity, which the next line waits for and returns.
        product.performClick();
        TicketInfoActivity info = CustomBusFlows.launched(TicketInfoActivity.class);
        View form = info.getWindow().getDecorView();
        // The time is picked first because the station choices arrive only after a time is chosen,
        // as the wait below shows.
        CustomBusFlows.shown(form, "07:30").performClick();
        // The line's boarding stations come with the time; the second one is chosen.
        TestSupport.await("the boarding stations", () -> CustomBusFlows.views(form, TextView.class).stream()
                .anyMatch(v -> v.isShown() && "岗顶".contentEquals(v.getText())));
        ((View) CustomBusFlows.shown(form, "岗顶").getParent()).performClick();
        View dateRow = info.findViewById(R.id.lny_choose_date);
        // The date row is polled until it becomes clickable instead of being clicked at once, so
        // the click comes after the days for 07:30 have loaded.
        TestSupport.await("the days of 07:30", dateRow::isClickable);
        dateRow.performClick();
        CustomBusFlows.pickFirstDay();
        info.findViewById(R.id.tv_buy_ticket).performClick();
        OrderConfirmActivity confirm = CustomBusFlows.launched(OrderConfirmActivity.class);
        assertEquals("岗顶", text(confirm, R.id.tv_ride_station));
        String rideTime = text(confirm, R.id.tv_ride_time);
        // Only the time suffix is fixed, because the date part depends on whichever day came
        // first. The whole string is kept for comparison with the reopened order.
        assertTrue(rideTime.endsWith(" 07:30"));
        // The price is kept with its "¥ " prefix and is checked against the payment sheet's amount
        // below.
        String price = text(confirm, R.id.tv_pay_money);

        confirm.findViewById(R.id.tv_go_pay).performClick();
        TestSupport.await("the payment sheet", () -> confirm.findViewById(R.id.tv_pay_btn) != null);
        // The sheet's amount goes through Double.parseDouble and back to a string, so the
        // confirmation price must already be in Java's double form. For example, "¥ 5.0" gives
        // "5.0", and amount "5" also gives "5.0", so the two match.
        assertEquals(price.replace("¥ ", ""), Double.parseDouble(text(confirm, R.id.tv_amount)) + "");
        assertEquals("支付宝", text(confirm, R.id.tv_pay_desc));
        // This pays through the default method checked on the line above, which leads to the
        // result page.
        confirm.findViewById(R.id.tv_pay_btn).performClick();

        TicketResultActivity result = CustomBusFlows.launched(TicketResultActivity.class);
        // The failure message here is why the order below is still listed as 待支付.
        assertEquals("抱歉!支付异常", text(result, R.id.tv_result_text));

        // Opens the custom-bus screen with argument 1, where the order list is read.
        CustomBusActivity orders = CustomBusFlows.open(1);
        // Requires exactly one order, so an order left over from another run or a duplicate
        // created by the payment attempt would fail here.
        TestSupport.await("the unpaid order", () -> CustomBusFlows.orders(orders).size() == 1
                && CustomBusFlows.orders(orders).get(0).endsWith(" 待支付"));
        TestSupport.row(((ConditionRecyclerView) orders.findViewById(R.id.order_recycler)).getmRecycler(), 0).performClick();
        OrderConfirmActivity again = CustomBusFlows.launched(OrderConfirmActivity.class);
        // The reopened confirmation fills its fields after loading, so the station is polled
        // before the other fields are compared.
        TestSupport.await("the order's details", () -> "岗顶".equals(text(again, R.id.tv_ride_station)));
        assertEquals("天河客运站", text(again, R.id.tv_origin));
        assertEquals("珠江新城", text(again, R.id.tv_destination));
        assertEquals(rideTime, text(again, R.id.tv_ride_time));
    }

    /**
     * Casts the view to TextView. A missing id makes the cast target null and fails with a
     * NullPointerException on getText.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
