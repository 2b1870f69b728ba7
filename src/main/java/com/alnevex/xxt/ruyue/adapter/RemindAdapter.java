/*
 * Builds a reminder list from a row delegate and a footer delegate on the shared base adapter. Row
 * taps go to the delete listener and footer taps go to the clear listener. The switch listener
 * does not use setItemClickListener; it is passed straight into the row delegate's constructor.
 * The footer is registered first and item ids are declared stable.
 */
package com.alnevex.xxt.ruyue.adapter;

import android.app.Activity;

import com.alnevex.xxt.ruyue.adapter.delegate.BaseDelegate;
import com.alnevex.xxt.ruyue.adapter.delegate.RemindDelegate;
import com.alnevex.xxt.ruyue.adapter.delegate.RemindFooterDelegate;
import com.alnevex.xxt.ruyue.viewmodel.bus.AlertModel;
import com.alnevex.xxt.ruyue.viewmodel.bus.ClearHistoryItem;

public class RemindAdapter extends BaseRecyclerViewAdapter {
    public RemindAdapter(Activity context, BaseDelegate.OnItemClickListener<AlertModel> deleteItemClickListener,
                         BaseDelegate.OnItemClickListener<ClearHistoryItem> clearItemClickListener,
                         RemindDelegate.OnSwitchChangeListener onSwitchChangeListener) {
        super(context);
        BaseDelegate delegate = new RemindDelegate(context, 1, onSwitchChangeListener);
        BaseDelegate clearDelegate = new RemindFooterDelegate(context, 2);
        delegate.setItemClickListener(deleteItemClickListener);
        clearDelegate.setItemClickListener(clearItemClickListener);
        addDelegate(clearDelegate);
        addDelegate(delegate);
        setHasStableIds(true);
    }
}
