/*
 * Shows a list whose rows can be bus, subway or water marker data or a footer, drawn by four
 * delegates numbered 1 to 4. Each data delegate gets its own typed listener: listener1 for
 * BusMarkerDataModel, listener2 for SubwayMarkerDataModel and listener3 for WaterMarkerDataModel.
 */
package com.alnevex.xxt.ruyue.adapter;

import android.app.Activity;

import com.alnevex.xxt.ruyue.adapter.delegate.BaseDelegate;
import com.alnevex.xxt.ruyue.adapter.delegate.FooterDelegate;
import com.alnevex.xxt.ruyue.adapter.delegate.MainMarkerStationMsgDelegate;
import com.alnevex.xxt.ruyue.adapter.delegate.MainMarkerSubwayMsgDelegate;
import com.alnevex.xxt.ruyue.adapter.delegate.MainMarkerWaterMsgDelegate;
import com.alnevex.xxt.ruyue.viewmodel.main.BusMarkerDataModel;
import com.alnevex.xxt.ruyue.viewmodel.main.SubwayMarkerDataModel;
import com.alnevex.xxt.ruyue.viewmodel.main.WaterMarkerDataModel;

public class MainMarkerDataAdapter extends BaseRecyclerViewAdapter {
    public MainMarkerDataAdapter(Activity activity, BaseDelegate.OnItemClickListener<BusMarkerDataModel> listener1,
                                 BaseDelegate.OnItemClickListener<SubwayMarkerDataModel> listener2,
                                 BaseDelegate.OnItemClickListener<WaterMarkerDataModel> listener3) {
        super(activity);
        MainMarkerStationMsgDelegate delegate1 = new MainMarkerStationMsgDelegate(activity, 1);
        MainMarkerSubwayMsgDelegate delegate2 = new MainMarkerSubwayMsgDelegate(activity, 2);
        MainMarkerWaterMsgDelegate delegate3 = new MainMarkerWaterMsgDelegate(activity, 3);
        // The footer delegate gets no listener, so footer clicks reach none of the three
        // callbacks.
        FooterDelegate footerDelegate = new FooterDelegate(activity, 4);
        delegate1.setItemClickListener(listener1);
        delegate2.setItemClickListener(listener2);
        delegate3.setItemClickListener(listener3);
        // Delegates are registered in the order 2, 3, footer, 1 rather than by number; each
        // listener stays bound to its own delegate whatever the order.
        addDelegate(delegate2);
        addDelegate(delegate3);
        addDelegate(footerDelegate);
        addDelegate(delegate1);
        setHasStableIds(true);
    }

}
