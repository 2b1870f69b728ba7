/*
 * Shows StationMsgModel rows through one delegate on the shared base adapter. It sends each row
 * tap to the caller's listener and declares stable item ids during construction.
 */
package com.alnevex.xxt.ruyue.adapter;

import android.app.Activity;

import com.alnevex.xxt.ruyue.adapter.delegate.BaseDelegate;
import com.alnevex.xxt.ruyue.adapter.delegate.StationMsgDelegate;
import com.alnevex.xxt.ruyue.viewmodel.searchstation.StationMsgModel;

public class SearchStationAdapter extends BaseRecyclerViewAdapter {
    public SearchStationAdapter(Activity context, BaseDelegate.OnItemClickListener<StationMsgModel> onItemClickListener) {
        super(context);
        BaseDelegate msgDelegate = new StationMsgDelegate(context, 1);
        msgDelegate.setItemClickListener(onItemClickListener);
        addDelegate(msgDelegate);
        setHasStableIds(true);
    }
}
