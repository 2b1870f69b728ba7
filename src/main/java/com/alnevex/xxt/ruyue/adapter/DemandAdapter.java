/*
 * Lists HotDemandModel rows with one delegate wired to the caller's click listener. It is built
 * through the base class's no-argument constructor, and the Context goes only to the delegate.
 */
package com.alnevex.xxt.ruyue.adapter;

import android.content.Context;

import com.alnevex.xxt.ruyue.adapter.delegate.BaseDelegate;
import com.alnevex.xxt.ruyue.adapter.delegate.DemandDelegate;
import com.alnevex.xxt.ruyue.viewmodel.custombus.HotDemandModel;

public class DemandAdapter extends BaseRecyclerViewAdapter {
    public DemandAdapter(Context context, BaseDelegate.OnItemClickListener<HotDemandModel> listener) {
        DemandDelegate delegate = new DemandDelegate(context, 1);
        delegate.setItemClickListener(listener);
        addDelegate(delegate);
        setHasStableIds(true);
    }
}
