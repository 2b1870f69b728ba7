/*
 * Shows TripRecord rows and a ClearHistoryItem footer row, each with its own delegate and
 * listener. It is set up like the search adapters that have a footer, except that the row delegate
 * is registered before the footer delegate; the two delegates get the distinct numbers 1 and 2.
 */
package com.alnevex.xxt.ruyue.adapter;

import android.app.Activity;

import com.alnevex.xxt.ruyue.adapter.delegate.BaseDelegate;
import com.alnevex.xxt.ruyue.adapter.delegate.ExchangeDelegate;
import com.alnevex.xxt.ruyue.adapter.delegate.FooterDelegate;
import com.alnevex.xxt.ruyue.viewmodel.bus.ClearHistoryItem;
import com.alnevex.xxt.ruyue.viewmodel.bus.TripRecord;

public class ExchangeAdapter extends BaseRecyclerViewAdapter {
    public ExchangeAdapter(Activity activity, BaseDelegate.OnItemClickListener<TripRecord> listener, BaseDelegate.OnItemClickListener<ClearHistoryItem> footerListener) {
        super(activity);
        ExchangeDelegate delegate = new ExchangeDelegate(activity, 1);
        FooterDelegate footerDelegate = new FooterDelegate(activity, 2);
        footerDelegate.setItemClickListener(footerListener);
        delegate.setItemClickListener(listener);
        addDelegate(delegate);
        addDelegate(footerDelegate);
        setHasStableIds(true);
    }
}
