/*
 * Lists TimeTableItemModel rows through one delegate on the shared base adapter. The delegate gets
 * the activity and sends row taps to the caller's listener, with stable item ids set before
 * attachment.
 */
package com.alnevex.xxt.ruyue.adapter;

import android.app.Activity;

import com.alnevex.xxt.ruyue.adapter.delegate.BaseDelegate;
import com.alnevex.xxt.ruyue.adapter.delegate.WaterBusTimeTableDelegate;
import com.alnevex.xxt.ruyue.viewmodel.waterbus.TimeTableItemModel;

public class WaterBusTimeTableAdapter extends BaseRecyclerViewAdapter {

    public WaterBusTimeTableAdapter(Activity context, BaseDelegate.OnItemClickListener<TimeTableItemModel> onItemClickListener) {
        super(context);
        BaseDelegate delegate = new WaterBusTimeTableDelegate(context, 1);
        delegate.setItemClickListener(onItemClickListener);
        addDelegate(delegate);
        setHasStableIds(true);
    }
}
