/*
 * Lists card entries through a row delegate and adds the same footer delegate the reminder list
 * uses. Row taps arrive as GetYctCardModel and footer taps as ClearHistoryItem, each to its own
 * listener. Unlike in the reminder list, the row delegate is registered before the footer.
 */
package com.alnevex.xxt.ruyue.adapter;

import android.app.Activity;

import com.alnevex.xxt.ruyue.adapter.delegate.BaseDelegate;
import com.alnevex.xxt.ruyue.adapter.delegate.RemindFooterDelegate;
import com.alnevex.xxt.ruyue.adapter.delegate.YctCardListDelegate;
import com.alnevex.xxt.ruyue.data.api.bus.model.GetYctCardModel;
import com.alnevex.xxt.ruyue.viewmodel.bus.ClearHistoryItem;

public class YctCardListAdapter extends BaseRecyclerViewAdapter {
    public YctCardListAdapter(Activity context, BaseDelegate.OnItemClickListener<GetYctCardModel> listOnItemClickListener,
                              BaseDelegate.OnItemClickListener<ClearHistoryItem> footerOnItemClickListener) {
        super(context);
        BaseDelegate delegate = new YctCardListDelegate(context, 1);
        BaseDelegate clearDelegate = new RemindFooterDelegate(context, 2);
        delegate.setItemClickListener(listOnItemClickListener);
        clearDelegate.setItemClickListener(footerOnItemClickListener);
        addDelegate(delegate);
        addDelegate(clearDelegate);
        setHasStableIds(true);
    }
}
