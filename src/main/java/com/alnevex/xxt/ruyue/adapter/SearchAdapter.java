/*
 * Combines search-result rows and a footer into one list on the shared base adapter. The search
 * delegate reports taps with a SearchModel and the footer delegate reports taps with a
 * ClearHistoryItem, each to its own listener.
 */
package com.alnevex.xxt.ruyue.adapter;

import android.app.Activity;

import com.alnevex.xxt.ruyue.adapter.delegate.BaseDelegate;
import com.alnevex.xxt.ruyue.adapter.delegate.FooterDelegate;
import com.alnevex.xxt.ruyue.adapter.delegate.SearchDelegate;
import com.alnevex.xxt.ruyue.viewmodel.bus.ClearHistoryItem;
import com.alnevex.xxt.ruyue.viewmodel.search.SearchModel;

public class SearchAdapter extends BaseRecyclerViewAdapter {
    public SearchAdapter(Activity context, BaseDelegate.OnItemClickListener<SearchModel> onSearchItemClickListener,
                         BaseDelegate.OnItemClickListener<ClearHistoryItem> onFooterItemClickListener) {
        super(context);
        BaseDelegate searchDelegate = new SearchDelegate(context, 1);
        BaseDelegate clearHistoryDelegate = new FooterDelegate(context, 2);
        clearHistoryDelegate.setItemClickListener(onFooterItemClickListener);
        searchDelegate.setItemClickListener(onSearchItemClickListener);
        // This is the same footer delegate class the ranking and statistics lists use, but here it
        // has a listener, and it is registered before the search delegate.
        addDelegate(clearHistoryDelegate);
        addDelegate(searchDelegate);
        setHasStableIds(true);
    }
}
