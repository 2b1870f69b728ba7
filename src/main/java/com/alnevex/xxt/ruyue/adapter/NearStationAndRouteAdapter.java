/*
 * Mixes NearStationModel rows, numbered 1, with StationMsgModel rows, numbered 2, in one list.
 * Each kind has its own delegate and click listener, listener for stations and stationlistener for
 * station message rows, so a caller can tell them apart without checking item types. The station
 * message delegate is registered first.
 */
package com.alnevex.xxt.ruyue.adapter;

import android.app.Activity;

import com.alnevex.xxt.ruyue.adapter.delegate.BaseDelegate;
import com.alnevex.xxt.ruyue.adapter.delegate.NearStationDelegate;
import com.alnevex.xxt.ruyue.adapter.delegate.StationMsgDelegate;
import com.alnevex.xxt.ruyue.viewmodel.bus.NearStationModel;
import com.alnevex.xxt.ruyue.viewmodel.searchstation.StationMsgModel;

public class NearStationAndRouteAdapter extends BaseRecyclerViewAdapter {
    public NearStationAndRouteAdapter(Activity activity, BaseDelegate.OnItemClickListener<NearStationModel> listener,BaseDelegate.OnItemClickListener<StationMsgModel> stationlistener) {
        super(activity);
        StationMsgDelegate stationMsgDelegate = new StationMsgDelegate(activity, 2);
        NearStationDelegate delegate = new NearStationDelegate(activity, 1);
        delegate.setItemClickListener(listener);
        stationMsgDelegate.setItemClickListener(stationlistener);
        addDelegate(stationMsgDelegate);
        addDelegate(delegate);
        setHasStableIds(true);
    }
}
