/*
 * Checks the rules of the ticket form. A date needs a time first, buying needs a date, and a
 * logged-out buyer is sent to login first. A successful login fetches the bus user id and leads to
 * an order the orders tab then lists. Ticking every offered day of a week applies the route's
 * discount both on the form and in the amount charged. Confirming the calendar with no day ticked
 * still leaves the date unset.
 */
package com.alnevex.xxt.ruyue.view.custombus.ticket;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.TestSupport;
import com.alnevex.xxt.ruyue.login.data.prefs.LoginManager;
import com.alnevex.xxt.ruyue.login.view.LoginActivity;
import com.alnevex.xxt.ruyue.view.custombus.CustomBusActivity;
import com.alnevex.xxt.ruyue.view.custombus.CustomBusFlows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The ticket form's rules: time before days, days before buying, login, the route's discount. */
@RunWith(RobolectricTestRunner.class)
public class TicketInfoTest {

    @Test
    public void aLoggedOutBuyerIsAskedForTimeThenDaysThenLoginAndFindsTheOrderAfterwards() throws Exception {
        CustomBusFlows.logOut();
        TestSupport.backend();
        TicketInfoActivity info = CustomBusFlows.firstProduct();
        info.findViewById(R.id.lny_choose_date).performClick();
        // Opening the date row before any time is picked only shows this prompt.
        assertEquals("请先选择时间", TestSupport.message(info));
        CustomBusFlows.shown(info.getWindow().getDecorView(), "08:00").performClick();
        // With a time but no date, a logged-out buyer is still sent to login first, so the login
        // check comes before the date check.
        info.findViewById(R.id.tv_buy_ticket).performClick();
        ShadowActivity.IntentForResult login = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());

        TestSupport.login("13612340091");
        shadowOf(info).callOnActivityResult(login.requestCode, LoginActivity.RESULT_LOGIN_SUCCESS, null);
        // The buy click below needs the bus user id, which the login result triggers fetching.
        TestSupport.await("the bus user id", () -> LoginManager.getInstance().getRuyuebusUid() != null);
        info.findViewById(R.id.tv_buy_ticket).performClick();
        // Once logged in, buying without a date is refused.
        assertEquals("请选择日期", TestSupport.message(info));
        View dateRow = info.findViewById(R.id.lny_choose_date);
        TestSupport.await("the days of 08:00", dateRow::isClickable);
        dateRow.performClick();
        CustomBusFlows.pickFirstDay();
        info.findViewById(R.id.tv_buy_ticket).performClick();
        CustomBusFlows.pay(CustomBusFlows.launched(OrderConfirmActivity.class));
        // Payment answers unpaid, and the order is still created and appears in the orders tab.
        CustomBusFlows.launched(TicketResultActivity.class);

        CustomBusActivity orders = CustomBusFlows.open(1);
        TestSupport.await("the order", () -> CustomBusFlows.orders(orders).size() == 1);
    }

    @Test
    public void aWeekOfTicketsGetsTheRoutesDiscountAndIsChargedIt() throws Exception {
        TicketInfoActivity info = openCalendarAt0730("13612340092");
        Dialog calendar = ShadowDialog.getLatestDialog();
        for (View day : CustomBusFlows.views(calendar.getWindow().getDecorView(), ViewGroup.class)) {
            // Unlike pickFirstDay, this ticks every enabled day, shown or not, and never stops
            // early.
            if (day.getId() == R.id.lny_item_day && day.isEnabled()) {
                day.performClick();
            }
        }
        calendar.findViewById(R.id.confirm_icon).performClick();
        // Seven days in a row: five weekdays at 8 and a weekend at 6, nine tenths from five tickets.
        assertEquals("7张", text(info, R.id.tv_ticket_num));
        // 5 × 8 + 2 × 6 gives 52.0 before the discount, and 52.0 × 0.9 gives 46.8 after it.
        assertEquals("¥52.0", text(info, R.id.tv_total_price));
        assertEquals("¥46.8", text(info, R.id.tv_unit_price));

        info.findViewById(R.id.tv_buy_ticket).performClick();
        OrderConfirmActivity confirm = CustomBusFlows.launched(OrderConfirmActivity.class);
        // The confirm screen carries the discounted 46.8, and the payment sheet below shows the
        // same amount with two decimals.
        assertEquals("¥ 46.8", text(confirm, R.id.tv_pay_money));
        confirm.findViewById(R.id.tv_go_pay).performClick();
        TestSupport.await("the payment sheet", () -> confirm.findViewById(R.id.tv_amount) != null);
        assertEquals("46.80", text(confirm, R.id.tv_amount));
    }

    @Test
    public void confirmingTheCalendarWithNoDayTickedStillAsksForADate() throws Exception {
        TicketInfoActivity info = openCalendarAt0730("13612340093");
        // Confirming an empty calendar does not count as choosing a date.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_icon).performClick();
        info.findViewById(R.id.tv_buy_ticket).performClick();
        assertEquals("请选择日期", TestSupport.message(info));
    }

    /** Logs in, opens the first product, picks 07:30 and opens the calendar of its days. */
    private static TicketInfoActivity openCalendarAt0730(String tel) throws Exception {
        CustomBusFlows.logIn(tel);
        TicketInfoActivity info = CustomBusFlows.firstProduct();
        CustomBusFlows.shown(info.getWindow().getDecorView(), "07:30").performClick();
        View dateRow = info.findViewById(R.id.lny_choose_date);
        TestSupport.await("the days of 07:30", dateRow::isClickable);
        dateRow.performClick();
        // Idling lets the calendar dialog show, so callers can read it as the latest dialog.
        ShadowLooper.idleMainLooper();
        return info;
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
