/*
 * Shows StationBusViewModel rows through a single delegate on the shared base adapter. The
 * delegate gets the activity and sends each row tap to the caller's listener, and item ids are
 * declared stable before the adapter can be attached.
 */
package com.alnevex.xxt.ruyue.adapter;

import android.app.Activity;

import com.alnevex.xxt.ruyue.adapter.delegate.BaseDelegate;
import com.alnevex.xxt.ruyue.adapter.delegate.SchedulingDelegate;
import com.alnevex.xxt.ruyue.viewmodel.station.StationBusViewModel;

public class SchedulingAdapter extends BaseRecyclerViewAdapter {
    public SchedulingAdapter(Activity context, BaseDelegate.OnItemClickListener<StationBusViewModel> onItemClickListener) {
        super(context);
        BaseDelegate schedulingDelegate = new SchedulingDelegate(context, 1);
        schedulingDelegate.setItemClickListener(onItemClickListener);
        addDelegate(schedulingDelegate);
        setHasStableIds(true);
    }
}
