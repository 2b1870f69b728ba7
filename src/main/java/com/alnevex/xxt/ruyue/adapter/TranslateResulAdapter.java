package com.alnevex.xxt.ruyue.adapter;

import android.app.Activity;

import com.alnevex.xxt.ruyue.adapter.delegate.BaseDelegate;
import com.alnevex.xxt.ruyue.adapter.delegate.TranslateResulDelegate;
import com.alnevex.xxt.ruyue.viewmodel.bus.TranslateResultModel;

/**
 * Single-delegate list of TranslateResultModel rows, with the given listener set on that delegate.
 */
public class TranslateResulAdapter extends BaseRecyclerViewAdapter {
    public TranslateResulAdapter(Activity context, BaseDelegate.OnItemClickListener<TranslateResultModel> onItemClickListener) {
        super(context);
        BaseDelegate stationDelegate = new TranslateResulDelegate(context, 1);
        stationDelegate.setItemClickListener(onItemClickListener);
        addDelegate(stationDelegate);
        // Set before attachment, because RecyclerView forbids changing stable ids later.
        setHasStableIds(true);
    }
}
