/*
 * Opens the screen for filling in ticket details. start places a Parcelable TicketInfo in the
 * intent under "ticket_info". onCreate styles the status bar and toolbar, then hands that object
 * to TicketInfoFragment.newInstance.
 */
package com.alnevex.xxt.ruyue.view.custombus.ticket;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.data.api.ruyuebus.model.TicketInfo;
import com.alnevex.xxt.ruyue.view.BaseActivity;

public class TicketInfoActivity extends BaseActivity {

    public static void start(Context context , TicketInfo ticketInfo){
        Intent intent = new Intent(context , TicketInfoActivity.class);
        intent.putExtra("ticket_info" , ticketInfo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);

        // From M upward, the status bar gets light mode and a third argument of 0. Earlier
        // versions only set the color, with 100.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            com.ykrank.library.StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.background_white), 0);
            com.ykrank.library.StatusBarUtils.setLightMode(this);
        } else {
            com.ykrank.library.StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.background_white), 100);
        }
        setSubtitle("填写资料", 2);
        setToolbarColor(getResources().getColor(R.color.background_white));
        setToolbarOffset(2, 3);

        TicketInfoFragment fragment = (TicketInfoFragment) getCurrentFragment();
        // The extra is read on every creation, but it is passed only to a newly added fragment,
        // when none is current.
        TicketInfo ticketInfo = getIntent().getParcelableExtra("ticket_info");
        if (fragment == null) {
            addFragment(TicketInfoFragment.newInstance(ticketInfo),
                    TicketInfoFragment.class.getName());
        }
    }
}
