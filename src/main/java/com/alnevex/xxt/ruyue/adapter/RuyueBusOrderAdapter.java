/*
 * Shows order rows through one delegate whose taps go to the given listener, with stable item ids.
 */
package com.alnevex.xxt.ruyue.adapter;

import android.content.Context;

import com.alnevex.xxt.ruyue.adapter.delegate.BaseDelegate;
import com.alnevex.xxt.ruyue.adapter.delegate.RuyueBusOrderDelegate;
import com.alnevex.xxt.ruyue.data.api.ruyuebus.model.Order;

public class RuyueBusOrderAdapter extends BaseRecyclerViewAdapter {
    public RuyueBusOrderAdapter(Context context, BaseDelegate.OnItemClickListener<Order> onItemClickListener) {
        // The base is built without a context, so the context reaches only the delegate.
        super();
        BaseDelegate delegate = new RuyueBusOrderDelegate(context, 1);
        delegate.setItemClickListener(onItemClickListener);
        addDelegate(delegate);
        setHasStableIds(true);
    }
}
