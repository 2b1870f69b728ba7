/*
 * Drives the custom-bus screens the way a user would, for several test classes. Login state lives
 * in preference singletons that survive between tests, so each flow begins by clearing or setting
 * it. Flows build on each other: open leads to firstProductRow, then firstProduct, then
 * orderTicket, whose confirm screen pay takes. Each new screen is picked up through launched,
 * which waits for the app's own start intent. The view helpers walk the view tree recursively to
 * find widgets by type, text or id.
 */
package com.alnevex.xxt.ruyue.view.custombus;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.TestSupport;
import com.alnevex.xxt.ruyue.data.preference.AppConfigManager;
import com.alnevex.xxt.ruyue.login.data.prefs.LoginManager;
import com.alnevex.xxt.ruyue.view.custombus.ticket.OrderConfirmActivity;
import com.alnevex.xxt.ruyue.view.custombus.ticket.TicketInfoActivity;
import com.alnevex.xxt.ruyue.widget.ConditionRecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Steps the custom-bus and payment tests share: log in or out, open the custom bus, order and pay. */
public final class CustomBusFlows {
    private CustomBusFlows() {
    }

    /** Logs out the way Settings does (the app's preference singletons outlive a test). */
    public static void logOut() {
        // The login preferences are cleared, and the cached user details are removed, so the next
        // screen sees no user.
        LoginManager.getInstance().edit().clear();
        AppConfigManager.getInstance().edit().removeUserDetailsResult().apply();
    }

    /** Logs out, then logs this phone in (a new user the first time). */
    public static void logIn(String tel) throws Exception {
        // Logging out first means a phone used by an earlier test does not inherit another user's
        // session.
        logOut();
        TestSupport.login(tel);
    }

    /** Waits for the app to start this activity and builds it from the intent the app sent. */
    public static <T extends Activity> T launched(Class<T> type) {
        Intent intent = TestSupport.awaitStarted(type);
        // The activity is built from the app's own intent, so it gets the same extras that the
        // real navigation passes.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Opens the custom bus on a tab (0 tickets, 1 orders, 2 demands) as the home screen does. */
    public static CustomBusActivity open(int tab) {
        // A plain throwaway Activity acts as the caller, and the real start method is used so the
        // tab extra is set as in the app.
        CustomBusActivity.startCustomBus(Robolectric.buildActivity(Activity.class).setup().get(), tab);
        return launched(CustomBusActivity.class);
    }

    /** The row of the first product on the ticket tab's "全部" page. */
    public static View firstProductRow() {
        CustomBusActivity bus = open(0);
        ViewPager pager = views(bus.getWindow().getDecorView(), ViewPager.class).get(0);
        // Asks the pager's adapter for page 0 and reads its fragment's view; this assumes that
        // page already has a view.
        View page = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(0).getView();
        ConditionRecyclerView products = page.findViewById(R.id.recycle);
        // Products load asynchronously, so the wait must finish before row 0 is read.
        TestSupport.await("the products", () -> products.getAdapter().getItemCount() > 0);
        return TestSupport.row(products.getmRecycler(), 0);
    }

    /** Opens the first product of the ticket tab's "全部" page. */
    public static TicketInfoActivity firstProduct() {
        firstProductRow().performClick();
        return launched(TicketInfoActivity.class);
    }

    /**
     * Orders one ticket of the first product: time 07:30, the first day the calendar offers, the
     * default boarding station; returns the confirm screen it reaches.
     */
    public static OrderConfirmActivity orderTicket() {
        TicketInfoActivity info = firstProduct();
        // A time must be picked before the date row becomes clickable; the wait on isClickable
        // covers the fetch of that time's days.
        shown(info.getWindow().getDecorView(), "07:30").performClick();
        View dateRow = info.findViewById(R.id.lny_choose_date);
        TestSupport.await("the days of 07:30", dateRow::isClickable);
        dateRow.performClick();
        pickFirstDay();
        info.findViewById(R.id.tv_buy_ticket).performClick();
        return launched(OrderConfirmActivity.class);
    }

    /** Pays on the confirm screen with the sheet's default channel (Alipay, which answers unpaid). */
    public static void pay(OrderConfirmActivity confirm) {
        confirm.findViewById(R.id.tv_go_pay).performClick();
        TestSupport.await("the payment sheet", () -> confirm.findViewById(R.id.tv_pay_btn) != null);
        confirm.findViewById(R.id.tv_pay_btn).performClick();
        // Clicking the pay button closes the sheet, so the flow waits until it is gone before
        // returning.
        awaitSlidOut(confirm, R.id.tv_pay_btn);
    }

    /** Lets a payment sheet or panel slide out and waits until the view with this id is gone. */
    public static void awaitSlidOut(Activity activity, int id) {
        // Advances the main looper clock by 300 ms so the slide-out animation can finish and
        // remove the view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        TestSupport.await("the sheet to close", () -> activity.findViewById(id) == null);
    }

    /** The rows of the orders tab as "order number + state", e.g. "RY1001 待支付". */
    public static List<String> orders(CustomBusActivity bus) {
        ConditionRecyclerView list = bus.findViewById(R.id.order_recycler);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = TestSupport.row(list.getmRecycler(), i);
            // Each row is the text of tv_oid and tv_state joined by one space; callers split on
            // that space to get the order number back.
            rows.add(((TextView) row.findViewById(R.id.tv_oid)).getText() + " " + ((TextView) row.findViewById(R.id.tv_state)).getText());
        }
        return rows;
    }

    /** Waits until the orders tab shows exactly these rows. */
    public static void awaitOrders(CustomBusActivity bus, String... rows) {
        // List equality is exact, so order and count both matter, and no rows at all means an
        // empty orders tab.
        TestSupport.await("orders " + Arrays.asList(rows), () -> Arrays.asList(rows).equals(orders(bus)));
    }

    /** Ticks the first day the open calendar offers and confirms. */
    public static void pickFirstDay() {
        // Idling first lets the calendar dialog actually show before it is looked up as the latest
        // dialog.
        ShadowLooper.idleMainLooper();
        Dialog calendar = ShadowDialog.getLatestDialog();
        for (View day : views(calendar.getWindow().getDecorView(), ViewGroup.class)) {
            // Only shown, enabled day cells count; the loop stops at the first one, so exactly one
            // day is ticked.
            if (day.getId() == R.id.lny_item_day && day.isShown() && day.isEnabled()) {
                day.performClick();
                break;
            }
        }
        // Confirm is clicked even when no day matched, which leaves the date unset.
        calendar.findViewById(R.id.confirm_icon).performClick();
    }

    /** The shown text view with exactly this text. */
    public static TextView shown(View root, String text) {
        for (TextView view : views(root, TextView.class)) {
            if (view.isShown() && text.equals(view.getText().toString())) {
                return view;
            }
        }
        // Failing with an AssertionError makes a missing label fail the test with the text it
        // looked for.
        throw new AssertionError("no view shows " + text);
    }

    /** The views of this type under root, in layout order. */
    public static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        // The root itself is included when it matches, and it comes before its descendants.
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                // Depth-first over the children in index order, so the result follows the order of
                // the layout tree.
                found.addAll(views(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }
}
