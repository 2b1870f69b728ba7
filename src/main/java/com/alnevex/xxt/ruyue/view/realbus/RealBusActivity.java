/*
 * Shows real-time bus information for one line, optionally focused on one station, inside a
 * RealBusFragment. The two static starters pack the line and station fields into Intent extras
 * under RealBusContract keys, and onCreate reads them back and picks the fragment variant by
 * whether a station id is present. onCreate also tints the status bar and toolbar white, and
 * onPostCreate then offers a first-run guide through the showcase stub.
 */
package com.alnevex.xxt.ruyue.view.realbus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.common.FirstRunHelper;
import com.alnevex.xxt.ruyue.view.BaseActivity;

public class RealBusActivity extends BaseActivity {

    /**
     * Assigned in onCreate and read in onPostCreate, which runs after it, so the stub is set when
     * handed to FirstRunHelper.
     */
    private ViewStub viewStubShowcase;

    /**
     * Does nothing when lineId is null or empty, since TextUtils.isEmpty covers both. No station
     * extras are written, so onCreate reads a null station id and builds the line-only fragment.
     */
    public static void startWithLine(Context context, String lineId, String lineName,String from,String to, String direction) {
        if (!TextUtils.isEmpty(lineId)) {
            Intent intent = new Intent(context, RealBusActivity.class);
            intent.putExtra(RealBusContract.KEY_LINE_ID,lineId);
            intent.putExtra(RealBusContract.KEY_LINE_NAME,lineName);
            intent.putExtra(RealBusContract.KEY_LINE_FROM,from);
            intent.putExtra(RealBusContract.KEY_LINE_TO,to);
            intent.putExtra(RealBusContract.KEY_LINE_DIRECTION,direction);
            context.startActivity(intent);
        }
    }

    /**
     * A non-empty stationId passed here is what makes onCreate build the station-focused fragment.
     */
    public static void startWithStation(Context context, String lineId, String lineName, String from, String to, String direction,
                                        String stationId, String stationName) {
        if (!TextUtils.isEmpty(lineId)) {
            Intent intent = new Intent(context, RealBusActivity.class);
            intent.putExtra(RealBusContract.KEY_LINE_ID, lineId);
            intent.putExtra(RealBusContract.KEY_LINE_NAME,lineName);
            intent.putExtra(RealBusContract.KEY_LINE_FROM,from);
            intent.putExtra(RealBusContract.KEY_LINE_TO,to);
            intent.putExtra(RealBusContract.KEY_LINE_DIRECTION, direction);
            intent.putExtra(RealBusContract.KEY_STATION_ID, stationId);
            intent.putExtra(RealBusContract.KEY_STATION_NAME, stationName);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);

        viewStubShowcase = (ViewStub) findViewById(R.id.viewstub_showcase);

        String lineID=getIntent().getStringExtra(RealBusContract.KEY_LINE_ID);
        String lineName=getIntent().getStringExtra(RealBusContract.KEY_LINE_NAME);
        String from=getIntent().getStringExtra(RealBusContract.KEY_LINE_FROM);
        String to=getIntent().getStringExtra(RealBusContract.KEY_LINE_TO);
        String direction=getIntent().getStringExtra(RealBusContract.KEY_LINE_DIRECTION);
        String statioinId=getIntent().getStringExtra(RealBusContract.KEY_STATION_ID);
        String stationName=getIntent().getStringExtra(RealBusContract.KEY_STATION_NAME);

        // A fragment is built and added only when getCurrentFragment returns null, so a second one
        // is not stacked on an existing one.
        RealBusFragment fragment = (RealBusFragment)getCurrentFragment();
        if (fragment == null) {
            // Example: startWithStation with stationId "12" takes newInstanceWithStation, while
            // startWithLine or an empty stationId takes newInstance and drops the station name.
            fragment = (statioinId!=null&&!statioinId.equals(""))?
                    RealBusFragment.newInstanceWithStation(lineID,lineName,from,to,direction,statioinId,stationName) :
                    RealBusFragment.newInstance(lineID,lineName,from,to,direction);
            addFragment(fragment, RealBusFragment.TAG);
        }
        // From API 23 the bar gets 0 as the last argument plus light mode; older versions get 100
        // and no light-mode call.
        if (Build.VERSION.SDK_INT >= 23) {
            int color = ContextCompat.getColor(this, R.color.background_white);
            com.ykrank.library.StatusBarUtils.setColor(this, color, 0);
            com.ykrank.library.StatusBarUtils.setLightMode(this);
        }else
            com.ykrank.library.StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.background_white), 100);
        setToolbarColor(getResources().getColor(R.color.background_white));
        setToolbarOffset(2,3);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // The helper can return null, and then no guide image is set.
        ImageView imageView = (ImageView) FirstRunHelper.showGuideView((Activity) this, viewStubShowcase, (View.OnClickListener) null);
        if (imageView != null) {
            imageView.setImageResource(R.drawable.img_help4);
        }
    }

}
