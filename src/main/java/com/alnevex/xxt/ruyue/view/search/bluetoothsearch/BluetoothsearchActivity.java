/*
 * Hosts the Bluetooth search result screen. start puts a station list, a bus list and a type into
 * intent extras. onCreate colors the status bar, reads those extras back and passes them to a new
 * BluetoothsearchFragment.
 */
package com.alnevex.xxt.ruyue.view.search.bluetoothsearch;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.view.BaseActivity;
import com.alnevex.xxt.ruyue.viewmodel.search.BluetoothsearchModel;

import java.util.ArrayList;

public class BluetoothsearchActivity extends BaseActivity {

    /**
     * type selects which query results the presenter appends: 0 for buses, 1 for stations. The
     * extra keys must match the ones read in onCreate.
     */
    public static void start(Context context, ArrayList<BluetoothsearchModel>station,ArrayList<BluetoothsearchModel>bus,int type) {
        Intent intent = new Intent(context, BluetoothsearchActivity.class);
        intent.putExtra("data_bus", bus);
        intent.putExtra("data_station", station);
        intent.putExtra("data_type",type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        // On Android M and later the bar is white and switched to light mode. Older versions get
        // the same color with 100 as the third argument.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            com.ykrank.library.StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.background_white), 0);
            com.ykrank.library.StatusBarUtils.setLightMode(this);
        } else {
            com.ykrank.library.StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.background_white), 100);
        }
        ArrayList<BluetoothsearchModel> parcelableArrayListExtra = getIntent().getParcelableArrayListExtra("data_station");
        ArrayList<BluetoothsearchModel> parcelableArrayListExtra1  = getIntent().getParcelableArrayListExtra("data_bus");
        // A missing type defaults to 0, so bus results are shown.
        int intExtra = getIntent().getIntExtra("data_type",0);
        setToolbarColor(getResources().getColor(R.color.background_white));
        BluetoothsearchFragment allmyLineFragment = (BluetoothsearchFragment) getCurrentFragment();
        // The fragment is added only when none is current, so a recreated activity keeps its
        // restored fragment instead of stacking a second one.
        if (allmyLineFragment == null) {
            addFragment(BluetoothsearchFragment.newInstance(parcelableArrayListExtra,parcelableArrayListExtra1,intExtra), BluetoothsearchFragment.class.getName());
        }
    }

}
