/*
 * Lists AlertStationModel rows with a single delegate that forwards row clicks straight to the
 * caller's listener. Stable ids are enabled in the constructor, before any RecyclerView can
 * observe the adapter, as RecyclerView requires.
 */
package com.alnevex.xxt.ruyue.adapter;

import android.app.Activity;

import com.alnevex.xxt.ruyue.adapter.delegate.AlertStationDelegate;
import com.alnevex.xxt.ruyue.adapter.delegate.BaseDelegate;
import com.alnevex.xxt.ruyue.viewmodel.alert.AlertStationModel;

public class AlertStationSelectAdapter extends BaseRecyclerViewAdapter {
    public AlertStationSelectAdapter(Activity activity, BaseDelegate.OnItemClickListener<AlertStationModel> listener) {
        super(activity);
        AlertStationDelegate delegate = new AlertStationDelegate(activity, 1);
        delegate.setItemClickListener(listener);
        addDelegate(delegate);
        setHasStableIds(true);
    }
}
