/*
 * Builds the main function list from three row kinds: ticket entries, section titles and plain
 * function entries, each with its own delegate and distinct number. Only the plain function
 * delegate gets the caller's MainFunctionModel listener, so clicks on ticket or title rows never
 * reach this listener.
 */
package com.alnevex.xxt.ruyue.adapter;

import android.app.Activity;

import com.alnevex.xxt.ruyue.adapter.delegate.BaseDelegate;
import com.alnevex.xxt.ruyue.adapter.delegate.MainFunctionDelegate;
import com.alnevex.xxt.ruyue.adapter.delegate.MainFunctionTitleDelegate;
import com.alnevex.xxt.ruyue.adapter.delegate.MainTicketFunctionDelegate;
import com.alnevex.xxt.ruyue.viewmodel.main.MainFunctionModel;

public class MainFunctionAdapter extends BaseRecyclerViewAdapter {

    public MainFunctionAdapter(Activity activity, BaseDelegate.OnItemClickListener<MainFunctionModel> listener) {
        super(activity);
        MainFunctionDelegate delegate = new MainFunctionDelegate(activity, 1);
        MainTicketFunctionDelegate ticketDelegate = new MainTicketFunctionDelegate(activity, 3);
        MainFunctionTitleDelegate titleDelegate = new MainFunctionTitleDelegate(activity, 2);
        delegate.setItemClickListener(listener);
        addDelegate(ticketDelegate);
        addDelegate(titleDelegate);
        addDelegate(delegate);
        setHasStableIds(true);
    }
}
