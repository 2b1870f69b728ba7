/*
 * Shows WaterBusItemModel rows through one delegate on the shared base adapter. Row taps go to the
 * caller's listener, and item ids are declared stable.
 */
package com.alnevex.xxt.ruyue.adapter;

import android.app.Activity;

import com.alnevex.xxt.ruyue.adapter.delegate.BaseDelegate;
import com.alnevex.xxt.ruyue.adapter.delegate.WaterBusDelegate;
import com.alnevex.xxt.ruyue.viewmodel.waterbus.WaterBusItemModel;

public class WaterBusAdapter extends BaseRecyclerViewAdapter {
    public WaterBusAdapter(Activity context, BaseDelegate.OnItemClickListener<WaterBusItemModel> onItemClickListener) {
        super(context);
        BaseDelegate delegate = new WaterBusDelegate(context, 1);
        delegate.setItemClickListener(onItemClickListener);
        addDelegate(delegate);
        setHasStableIds(true);
    }
}
