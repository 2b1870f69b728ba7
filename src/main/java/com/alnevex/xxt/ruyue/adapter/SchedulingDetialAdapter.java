/*
 * Lists StationItem rows through a single delegate on the shared base adapter. The delegate is
 * given the activity, and its taps go to the caller's listener. Item ids are declared stable while
 * the adapter is still unattached.
 */
package com.alnevex.xxt.ruyue.adapter;

import android.app.Activity;

import com.alnevex.xxt.ruyue.adapter.delegate.BaseDelegate;
import com.alnevex.xxt.ruyue.adapter.delegate.SchedulingDetialDelegate;
import com.alnevex.xxt.ruyue.viewmodel.station2.StationItem;

public class SchedulingDetialAdapter extends BaseRecyclerViewAdapter {
    public SchedulingDetialAdapter(Activity context, BaseDelegate.OnItemClickListener<StationItem> onItemClickListener) {
        super(context);
        BaseDelegate delegate = new SchedulingDetialDelegate(context, 1);
        delegate.setItemClickListener(onItemClickListener);
        addDelegate(delegate);
        setHasStableIds(true);
    }
}
