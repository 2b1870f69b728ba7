/*
 * Hosts TicketPaidFragment for one ticket and passes it the order id and ticket id from the
 * launching intent. start puts both into extras that onCreate reads back; onCreate themes the
 * status bar and toolbar before adding the fragment.
 */
package com.alnevex.xxt.ruyue.view.custombus.ticket;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.view.BaseActivity;

public class TicketPaidActivity extends BaseActivity {
    public static void start(Context context, String oid, String id) {
        Intent intent = new Intent(context, TicketPaidActivity.class);
        intent.putExtra("order_id", oid);
        intent.putExtra("ticket_id", id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        int version = Build.VERSION.SDK_INT;
        // From API 23 the status bar is white with dark icons; older versions get the same color
        // with 100 instead of 0 as the last argument, and no light mode.
        if (version >= Build.VERSION_CODES.M) {
            com.ykrank.library.StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.background_white), 0);
            com.ykrank.library.StatusBarUtils.setLightMode(this);
        } else {
            com.ykrank.library.StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.background_white), 100);
        }
        setSubtitle("车票详情", 2);
        setToolbarColor(ContextCompat.getColor(this, R.color.background_white));
        setToolbarOffset(2, 3);

        String oid = getIntent().getStringExtra("order_id");
        String id = getIntent().getStringExtra("ticket_id");
        // The fragment is added only when none is current, so a recreated activity keeps its
        // restored fragment instead of getting a second one.
        if ((TicketPaidFragment) getCurrentFragment() == null) {
            addFragment(TicketPaidFragment.newInstance(oid, id),
                    TicketPaidFragment.class.getName());
        }
    }
}
