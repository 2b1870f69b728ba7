/*
 * Opens the ticket detail screen. start puts a Parcelable list of Tklist tickets and a station
 * string into the intent. onCreate styles the status bar and toolbar, reads both extras and passes
 * them to TicketDetailFragment.newInstance.
 */
package com.alnevex.xxt.ruyue.view.custombus.ticket;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.data.api.ruyuebus.model.Tklist;
import com.alnevex.xxt.ruyue.view.BaseActivity;

import java.util.ArrayList;

public class TicketDetailActivity extends BaseActivity {

    public static void start(Context context , ArrayList<Tklist> tklists , String stations){
        Intent intent = new Intent(context , TicketDetailActivity.class);
        // These literals equal TicketDetailFragment.KEY_TICKETS and KEY_STATIONS and are read back
        // below by the same names, so changing only one side breaks the hand-off.
        intent.putParcelableArrayListExtra("ticket_list" , tklists);
        intent.putExtra("stations", stations);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);

        // From M upward, the status bar gets light mode and a third argument of 0. Below M, only
        // the color is set, with 100.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            com.ykrank.library.StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.background_white), 0);
            com.ykrank.library.StatusBarUtils.setLightMode(this);
        } else {
            com.ykrank.library.StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.background_white), 100);
        }
        setSubtitle("车票详情", 2);
        setToolbarColor(getResources().getColor(R.color.background_white));
        setToolbarOffset(2, 3);

        ArrayList<Tklist> tklists = getIntent().getParcelableArrayListExtra("ticket_list");
        String stations = getIntent().getStringExtra("stations");

        TicketDetailFragment fragment = (TicketDetailFragment) getCurrentFragment();
        // A fragment is added only when none is current, so an existing one is not doubled.
        if (fragment == null) {
            addFragment(TicketDetailFragment.newInstance(tklists , stations),
                    TicketDetailFragment.class.getName());
        }
    }
}
