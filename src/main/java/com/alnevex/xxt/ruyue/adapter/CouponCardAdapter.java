/*
 * Lists CouponCardModel rows through a single delegate whose clicks reach the caller's listener
 * unchanged. Stable ids are switched on in the constructor, so they are set before the adapter is
 * attached.
 */
package com.alnevex.xxt.ruyue.adapter;

import android.app.Activity;

import com.alnevex.xxt.ruyue.adapter.delegate.BaseDelegate;
import com.alnevex.xxt.ruyue.adapter.delegate.CouponCardDelegate;
import com.alnevex.xxt.ruyue.viewmodel.mycard.CouponCardModel;

public class CouponCardAdapter extends BaseRecyclerViewAdapter {
    public CouponCardAdapter(Activity activity, BaseDelegate.OnItemClickListener<CouponCardModel> listener) {
        super(activity);
        CouponCardDelegate delegate = new CouponCardDelegate(activity, 1);
        delegate.setItemClickListener(listener);
        addDelegate(delegate);
        setHasStableIds(true);
    }
}
