/*
 * Builds a list from a row delegate and a title delegate on the shared base adapter. Only the row
 * delegate sends taps, as ShakeSearchAdapterModel values, to the caller.
 */
package com.alnevex.xxt.ruyue.adapter;

import android.app.Activity;

import com.alnevex.xxt.ruyue.adapter.delegate.BaseDelegate;
import com.alnevex.xxt.ruyue.adapter.delegate.ShakeSearchDelegate;
import com.alnevex.xxt.ruyue.adapter.delegate.ShakeSearchTitleDelegate;
import com.alnevex.xxt.ruyue.viewmodel.search.ShakeSearchAdapterModel;

public class ShakeSearchAdapter extends BaseRecyclerViewAdapter {
    public ShakeSearchAdapter(Activity context, BaseDelegate.OnItemClickListener<ShakeSearchAdapterModel> onItemClickListener) {
        super(context);
        // The row delegate gets number 2 and the title delegate number 1, the reverse of the order
        // in which they are registered.
        BaseDelegate shakeToCloseDelegate = new ShakeSearchDelegate(context, 2);
        BaseDelegate shakeTitleDelegate = new ShakeSearchTitleDelegate(context, 1);
        shakeToCloseDelegate.setItemClickListener(onItemClickListener);
        addDelegate(shakeToCloseDelegate);
        addDelegate(shakeTitleDelegate);
        setHasStableIds(true);
    }
}
