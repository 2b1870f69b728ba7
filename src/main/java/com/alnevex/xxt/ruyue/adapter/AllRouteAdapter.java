/*
 * Lists AllRouteItemModel rows through one delegate whose clicks go directly to the given
 * listener; stable ids are enabled and, per the base class, equal each row's position.
 */
package com.alnevex.xxt.ruyue.adapter;

import android.app.Activity;

import com.alnevex.xxt.ruyue.adapter.delegate.AllRouteDelegate;
import com.alnevex.xxt.ruyue.adapter.delegate.BaseDelegate;
import com.alnevex.xxt.ruyue.viewmodel.waterbus.AllRouteItemModel;

public class AllRouteAdapter extends BaseRecyclerViewAdapter {
    public AllRouteAdapter(Activity activity, BaseDelegate.OnItemClickListener<AllRouteItemModel> listener) {
        super(activity);
        AllRouteDelegate delegate = new AllRouteDelegate(activity, 1);
        delegate.setItemClickListener(listener);
        addDelegate(delegate);
        setHasStableIds(true);
    }
}
