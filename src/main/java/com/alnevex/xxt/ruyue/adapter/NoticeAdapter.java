/*
 * Lists StopInfo rows through one delegate whose clicks go straight to the caller's listener.
 * Stable ids, equal to positions, are enabled before the adapter can be attached.
 */
package com.alnevex.xxt.ruyue.adapter;

import android.app.Activity;

import com.alnevex.xxt.ruyue.adapter.delegate.BaseDelegate;
import com.alnevex.xxt.ruyue.adapter.delegate.NoticeDelegate;
import com.alnevex.xxt.ruyue.viewmodel.info.StopInfo;

public class NoticeAdapter extends BaseRecyclerViewAdapter {
    public NoticeAdapter(Activity activity, BaseDelegate.OnItemClickListener<StopInfo> listener) {
        super(activity);
        NoticeDelegate delegate = new NoticeDelegate(activity, 1);
        delegate.setItemClickListener(listener);
        addDelegate(delegate);
        setHasStableIds(true);
    }
}
