/*
 * Lists nearby ComplexSearchModel results with one delegate plus a footer delegate. Only result
 * rows pass clicks to the caller's listener; unlike the adapters that take a footerListener, this
 * one leaves the footer delegate without a listener.
 */
package com.alnevex.xxt.ruyue.adapter;

import android.app.Activity;

import com.alnevex.xxt.ruyue.adapter.delegate.BaseDelegate;
import com.alnevex.xxt.ruyue.adapter.delegate.FooterDelegate;
import com.alnevex.xxt.ruyue.adapter.delegate.MainNearDelegate;
import com.alnevex.xxt.ruyue.viewmodel.search.ComplexSearchModel;

public class MainNearAdapter extends BaseRecyclerViewAdapter {

    public MainNearAdapter(Activity activity, BaseDelegate.OnItemClickListener<ComplexSearchModel> listener) {
        super(activity);
        MainNearDelegate delegate = new MainNearDelegate(activity, 1);
        FooterDelegate footerDelegate = new FooterDelegate(activity, 2);
        delegate.setItemClickListener(listener);
        addDelegate(footerDelegate);
        addDelegate(delegate);
        setHasStableIds(true);
    }
}
