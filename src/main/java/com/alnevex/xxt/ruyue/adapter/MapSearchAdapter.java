/*
 * Shows RecentItem rows together with a ClearHistoryItem footer row, each handled by its own
 * delegate. Clicks on a recent row go to listener and clicks on the footer go to footerListener;
 * the footer delegate is registered first, as in ComplexSearchAdapter.
 */
package com.alnevex.xxt.ruyue.adapter;

import android.app.Activity;

import com.alnevex.xxt.ruyue.adapter.delegate.BaseDelegate;
import com.alnevex.xxt.ruyue.adapter.delegate.FooterDelegate;
import com.alnevex.xxt.ruyue.adapter.delegate.MapSearchDelegate;
import com.alnevex.xxt.ruyue.viewmodel.bus.ClearHistoryItem;
import com.alnevex.xxt.ruyue.viewmodel.search.RecentItem;

public class MapSearchAdapter extends BaseRecyclerViewAdapter {

    public MapSearchAdapter(Activity activity, BaseDelegate.OnItemClickListener<RecentItem> listener, BaseDelegate.OnItemClickListener<ClearHistoryItem> footerListener) {
        super(activity);
        MapSearchDelegate delegate = new MapSearchDelegate(activity, 1);
        FooterDelegate footerDelegate = new FooterDelegate(activity, 2);
        footerDelegate.setItemClickListener(footerListener);
        delegate.setItemClickListener(listener);
        addDelegate(footerDelegate);
        addDelegate(delegate);
        setHasStableIds(true);
    }
}
