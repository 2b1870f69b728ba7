/*
 * Shows ComplexSearchModel rows plus a ClearHistoryItem footer row, each with its own delegate and
 * click listener. Row clicks go to listener and footer clicks go to footerListener. The adapter
 * keeps no state and leaves item order, including where the footer sits, to the list passed to
 * setItems.
 */
package com.alnevex.xxt.ruyue.adapter;

import android.app.Activity;

import com.alnevex.xxt.ruyue.adapter.delegate.BaseDelegate;
import com.alnevex.xxt.ruyue.adapter.delegate.ComplexSearchDelegate;
import com.alnevex.xxt.ruyue.adapter.delegate.FooterDelegate;
import com.alnevex.xxt.ruyue.viewmodel.bus.ClearHistoryItem;
import com.alnevex.xxt.ruyue.viewmodel.search.ComplexSearchModel;

public class ComplexSearchAdapter extends BaseRecyclerViewAdapter {

    public ComplexSearchAdapter(Activity activity, BaseDelegate.OnItemClickListener<ComplexSearchModel> listener, BaseDelegate.OnItemClickListener<ClearHistoryItem> footerListener) {
        super(activity);
        ComplexSearchDelegate delegate = new ComplexSearchDelegate(activity, 1);
        FooterDelegate footerDelegate = new FooterDelegate(activity, 2);
        footerDelegate.setItemClickListener(footerListener);
        delegate.setItemClickListener(listener);
        addDelegate(footerDelegate);
        addDelegate(delegate);
        setHasStableIds(true);
    }
}
