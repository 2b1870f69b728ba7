/*
 * Lists NearStationModel rows plus a footer, with the row delegate registered before the footer
 * delegate. Only station rows forward clicks to the caller's listener; the footer delegate has no
 * listener, so taps on it never reach the caller.
 */
package com.alnevex.xxt.ruyue.adapter;

import android.app.Activity;

import com.alnevex.xxt.ruyue.adapter.delegate.BaseDelegate;
import com.alnevex.xxt.ruyue.adapter.delegate.FooterDelegate;
import com.alnevex.xxt.ruyue.adapter.delegate.NearStationDelegate;
import com.alnevex.xxt.ruyue.viewmodel.bus.NearStationModel;

public class NearStationAdapter extends BaseRecyclerViewAdapter {

    public NearStationAdapter(Activity activity, BaseDelegate.OnItemClickListener<NearStationModel> listener) {
        super(activity);
        NearStationDelegate delegate = new NearStationDelegate(activity, 1);
        FooterDelegate footerDelegate = new FooterDelegate(activity, 2);
        delegate.setItemClickListener(listener);
        addDelegate(delegate);
        addDelegate(footerDelegate);
        setHasStableIds(true);
    }
}
