/*
 * Hosts the order confirmation screen, which has two entry modes. startWithTicket passes a ticket
 * description and the order-creation query, for an order that does not exist yet. startWithOrder
 * passes an existing Order. onCreate styles the white status bar and toolbar, reads whichever
 * extras are present and builds an OrderConfirmFragment through the matching factory. The fragment
 * then decides between creating an order and paying for one. The extra keys set by the two
 * starters must match the keys read in onCreate.
 */
package com.alnevex.xxt.ruyue.view.custombus.ticket;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.data.api.ruyuebus.model.Order;
import com.alnevex.xxt.ruyue.data.api.ruyuebus.model.TicketInfo;
import com.alnevex.xxt.ruyue.data.api.ruyuebus.request.SetOrderOnceSuitQuery;
import com.alnevex.xxt.ruyue.view.BaseActivity;
import com.ykrank.library.StatusBarUtils;

/**
 * 确定订单
 */
public class OrderConfirmActivity extends BaseActivity {
    /**
     * Only the "order" extra is set, so onCreate takes the order branch because ticket_info and
     * query are absent.
     */
    public static void startWithOrder(Context context, Order order) {
        Intent starter = new Intent(context, OrderConfirmActivity.class);
        starter.putExtra("order", order);

        context.startActivity(starter);
    }

    /**
     * Both extras must be non-null for onCreate to choose the ticket branch; otherwise it builds
     * the order variant with a null order.
     */
    public static void startWithTicket(Context context, TicketInfo info, SetOrderOnceSuitQuery query) {
        Intent starter = new Intent(context, OrderConfirmActivity.class);
        starter.putExtra("ticket_info", info);
        starter.putExtra("query", query);

        context.startActivity(starter);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        // From API 23 the bar is set with 0 as the third argument, and light mode gives it dark
        // icons; older versions only set the colour, with 100 as the third argument.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.background_white), 0);
            StatusBarUtils.setLightMode(this);
        } else {
            StatusBarUtils.setColor(this, getResources().getColor(R.color.background_white), 100);
        }
        setSubtitle("确定订单", 2);
        setToolbarColor(getResources().getColor(R.color.background_white));
        setToolbarOffset(2, 3);

        TicketInfo ticketInfo = getIntent().getParcelableExtra("ticket_info");
        SetOrderOnceSuitQuery query = getIntent().getParcelableExtra("query");
        Order order = getIntent().getParcelableExtra("order");

        OrderConfirmFragment fragment = (OrderConfirmFragment) getCurrentFragment();
        // Ticket mode is used only when both ticket_info and query arrived; any other combination,
        // including neither, goes to the order factory.
        if (ticketInfo != null && query != null) {
            fragment = OrderConfirmFragment.newInstanceWithTicket(ticketInfo, query);
        } else {
            fragment = OrderConfirmFragment.newInstanceWithOrder(order);
        }
        if (fragment != null) {
            addFragment(fragment, OrderConfirmFragment.class.getName());
        }
    }
}
