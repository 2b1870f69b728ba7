/*
 * Lists GetMyDemandResult rows with one delegate that takes two listeners: the row click listener
 * set through setItemClickListener, and a separate MyDemandDelegate.OnItemClickListener handed to
 * its constructor. No Activity is passed to the base class.
 */
package com.alnevex.xxt.ruyue.adapter;

import android.content.Context;

import com.alnevex.xxt.ruyue.adapter.delegate.BaseDelegate;
import com.alnevex.xxt.ruyue.adapter.delegate.MyDemandDelegate;
import com.alnevex.xxt.ruyue.data.api.ruyuebus.resultdata.GetMyDemandResult;

public class MyDemandAdapter extends BaseRecyclerViewAdapter {

    public MyDemandAdapter(Context context, BaseDelegate.OnItemClickListener<GetMyDemandResult> listener,
                           MyDemandDelegate.OnItemClickListener onItemClickListener){
        MyDemandDelegate delegate = new MyDemandDelegate(context,1,onItemClickListener);
        delegate.setItemClickListener(listener);
        addDelegate(delegate);
        setHasStableIds(true);
    }
}
