/*
 * Hosts the transfer screen as one TransferFragment in a layout without a toolbar, under a green
 * status bar. Callers use start for an empty screen, or startWithLocations to pass two place names
 * and two coordinates. onCreate reads those four extras back under the same keys. When all four
 * are present, the fragment is built with them so it can search at once; otherwise a plain
 * fragment is added. Reusing the fragment from getCurrentFragment stops a second copy from being
 * added when the activity is recreated.
 */
package com.alnevex.xxt.ruyue.view.transfer;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.amap.api.maps.model.LatLng;
import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.view.BaseActivity;

/**
 * description : 换乘界面
 */

public class TransferActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, TransferActivity.class));
    }

    /**
     * The four extra keys must match the ones onCreate reads; each LatLng travels as a Parcelable.
     */
    public static void startWithLocations(Context context, String sName, String eName, LatLng sLatLng, LatLng eLatLng) {
        Intent intent = new Intent(context, TransferActivity.class);
        intent.putExtra("start_location", sName);
        intent.putExtra("end_location", eName);
        intent.putExtra("start_latlng", sLatLng);
        intent.putExtra("end_latlng", eLatLng);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_no_toolbar);
        // The third argument to setColor is 0 on API 23 and above and 100 below it.
        if (Build.VERSION.SDK_INT >= 23) {
            com.ykrank.library.StatusBarUtils.setColor(this,
                    ContextCompat.getColor(this, R.color.color_green), 0);
        }else{
            com.ykrank.library.StatusBarUtils.setColor(this,
                    ContextCompat.getColor(this, R.color.color_green), 100);
        }

        // Both names must be non-empty and both coordinates non-null; if any one is missing, the
        // other three are ignored and the empty fragment is used.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("start_location")) && !TextUtils.isEmpty(getIntent().getStringExtra("end_location"))
                && getIntent().getParcelableExtra("start_latlng") != null && getIntent().getParcelableExtra("end_latlng") != null) {
            TransferFragment fragment = (TransferFragment) getCurrentFragment();
            if (fragment == null) {
                fragment = TransferFragment.newInstanceWithLocations(getIntent().getStringExtra("start_location"),
                        getIntent().getStringExtra("end_location"),
                        (LatLng) getIntent().getParcelableExtra("start_latlng"),
                        (LatLng) getIntent().getParcelableExtra("end_latlng"));
                addFragment(fragment, null);
            }
        } else {
            TransferFragment fragment = (TransferFragment) getCurrentFragment();
            if (fragment == null) {
                fragment = TransferFragment.newInstance();
                addFragment(fragment, null);
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
    }
}
