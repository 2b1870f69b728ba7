package com.alnevex.xxt.ruyue.adapter;

import android.app.Activity;

import com.alnevex.xxt.ruyue.adapter.delegate.BaseDelegate;
import com.alnevex.xxt.ruyue.adapter.delegate.WaterBusRouteEndDelegate;
import com.alnevex.xxt.ruyue.adapter.delegate.WaterBusRouteMidDelegate;
import com.alnevex.xxt.ruyue.adapter.delegate.WaterBusRouteStartDelegate;

/**
 * Builds a route list on the shared base adapter from three delegates named for start, middle and
 * end rows, numbered 1 to 3 in the order they are registered. None of them gets a click listener,
 * so the constructor takes only the activity.
 */
public class WaterBusRouteAdapter extends BaseRecyclerViewAdapter {
    public WaterBusRouteAdapter(Activity context) {
        super(context);
        BaseDelegate startDelegate = new WaterBusRouteStartDelegate(context, 1);
        BaseDelegate midDelegate = new WaterBusRouteMidDelegate(context, 2);
        BaseDelegate endDelegate = new WaterBusRouteEndDelegate(context, 3);

        addDelegate(startDelegate);
        addDelegate(midDelegate);
        addDelegate(endDelegate);
        setHasStableIds(true);
    }
}
