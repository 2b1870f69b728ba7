/*
 * Static helper only: it shows no screen of its own and forwards the first pier's id, name and
 * coordinates to WaterStationActivity.
 */
package com.alnevex.xxt.ruyue.view.waterbus;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alnevex.xxt.ruyue.view.waterbus.station.WaterStationActivity;
import com.alnevex.xxt.ruyue.viewmodel.waterbus.WaterBusModel;

import java.util.ArrayList;

/**
 * 水上巴士：opens the pier screen of the nearest pier found (the first of the list).
 */
public class WaterBusActivity {

    public static void start(Context context, ArrayList<WaterBusModel> piers) {
        // A null or empty list starts nothing and reports nothing.
        if (piers != null && piers.size() > 0) {
            WaterBusModel pier = piers.get(0);
            WaterStationActivity.start(context, pier.id, pier.name, pier.lat, pier.lon);
        }
    }
}
