/*
 * Shows record rows through one delegate with no click listener, on the shared base adapter with
 * stable item ids.
 */
package com.alnevex.xxt.ruyue.adapter;

import android.app.Activity;

import com.alnevex.xxt.ruyue.adapter.delegate.BaseDelegate;
import com.alnevex.xxt.ruyue.adapter.delegate.YctRecordListDelegate;

public class YctRecordListAdapter extends BaseRecyclerViewAdapter {
    public YctRecordListAdapter(Activity context) {
        super(context);
        BaseDelegate delegate = new YctRecordListDelegate(context, 1);
        addDelegate(delegate);
        setHasStableIds(true);
    }
}
