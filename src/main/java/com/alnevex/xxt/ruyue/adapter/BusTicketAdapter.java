/*
 * Lists RouteModel rows with one delegate that passes clicks straight to the listener. It uses the
 * base class's no-argument constructor, so only the delegate receives the Context.
 */
package com.alnevex.xxt.ruyue.adapter;

import android.content.Context;

import com.alnevex.xxt.ruyue.adapter.delegate.BaseDelegate;
import com.alnevex.xxt.ruyue.adapter.delegate.BusTicketDelegate;
import com.alnevex.xxt.ruyue.viewmodel.custombus.RouteModel;

public class BusTicketAdapter extends BaseRecyclerViewAdapter {
    public BusTicketAdapter(Context context, BaseDelegate.OnItemClickListener<RouteModel> listener) {
        BusTicketDelegate delegate = new BusTicketDelegate(context, 1);
        delegate.setItemClickListener(listener);
        addDelegate(delegate);
        setHasStableIds(true);
    }
}
