/*
 * Shows search output as LocationInfo rows and LocationDetail rows, each with its own delegate and
 * listener. The caller's searchType is passed unchanged to both delegates, so both row kinds
 * receive the same value.
 */
package com.alnevex.xxt.ruyue.adapter;

import android.app.Activity;

import com.alnevex.xxt.ruyue.adapter.delegate.BaseDelegate;
import com.alnevex.xxt.ruyue.adapter.delegate.MapSearchLocationDelegate;
import com.alnevex.xxt.ruyue.adapter.delegate.MapSearchResultDelegate;
import com.alnevex.xxt.ruyue.viewmodel.search.LocationDetail;
import com.alnevex.xxt.ruyue.viewmodel.search.LocationInfo;

public class MapSearchResultAdapter extends BaseRecyclerViewAdapter {

    /**
     * Numbers handed to the two delegates, 1 for location rows and 2 for result rows; they must
     * stay different so the two row kinds remain distinct.
     */
    private final int locationViewType = 1;
    private final int resultViewType = 2;


    public MapSearchResultAdapter(Activity activity, BaseDelegate.OnItemClickListener<LocationInfo> locationListener, BaseDelegate.OnItemClickListener<LocationDetail> resultListener, int searchType) {
        super(activity);
        MapSearchLocationDelegate locationDelegate = new MapSearchLocationDelegate(activity, locationViewType, searchType);
        MapSearchResultDelegate resultDelegate = new MapSearchResultDelegate(activity, resultViewType, searchType);
        locationDelegate.setItemClickListener(locationListener);
        resultDelegate.setItemClickListener(resultListener);
        addDelegate(locationDelegate);
        addDelegate(resultDelegate);
        setHasStableIds(true);
    }
}
