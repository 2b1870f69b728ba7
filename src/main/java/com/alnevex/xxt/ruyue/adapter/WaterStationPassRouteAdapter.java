/*
 * Shows WaterStationPassRouteModel rows through one delegate on the shared base adapter. The
 * delegate gets the activity and sends each row tap to the caller's listener, and item ids are
 * declared stable.
 */
package com.alnevex.xxt.ruyue.adapter;

import android.app.Activity;

import com.alnevex.xxt.ruyue.adapter.delegate.BaseDelegate;
import com.alnevex.xxt.ruyue.adapter.delegate.WaterStationPassRouteDelegate;
import com.alnevex.xxt.ruyue.viewmodel.waterbus.WaterStationPassRouteModel;

public class WaterStationPassRouteAdapter extends BaseRecyclerViewAdapter {

    public WaterStationPassRouteAdapter(Activity context, BaseDelegate.OnItemClickListener<WaterStationPassRouteModel> onItemClickListener) {
        super(context);
        BaseDelegate delegate = new WaterStationPassRouteDelegate(context, 1);
        delegate.setItemClickListener(onItemClickListener);
        addDelegate(delegate);
        setHasStableIds(true);
    }
}
