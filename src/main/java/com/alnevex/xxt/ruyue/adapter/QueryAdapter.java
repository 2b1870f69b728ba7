/*
 * Builds a query list from four delegates on the shared base adapter: bus routes, bus stations,
 * history and a title row. The bus, station and history delegates pass row taps to the listeners
 * given by the caller. The title delegate gets no listener. Each delegate receives the activity
 * and its own number.
 */
package com.alnevex.xxt.ruyue.adapter;

import android.app.Activity;

import com.alnevex.xxt.ruyue.adapter.delegate.BaseDelegate;
import com.alnevex.xxt.ruyue.adapter.delegate.QueryBusRoutesDelegate;
import com.alnevex.xxt.ruyue.adapter.delegate.QueryBusStationDelegate;
import com.alnevex.xxt.ruyue.adapter.delegate.QueryHistoryDelegate;
import com.alnevex.xxt.ruyue.adapter.delegate.QueryTitleDelegate;
import com.alnevex.xxt.ruyue.viewmodel.bus.CollectionViewModel;
import com.alnevex.xxt.ruyue.viewmodel.bus.RouteViewModel;
import com.alnevex.xxt.ruyue.viewmodel.bus.StationViewModel;

public class QueryAdapter extends BaseRecyclerViewAdapter {
    public QueryAdapter(Activity context, BaseDelegate.OnItemClickListener<RouteViewModel> onBusItemClickListener,
                        BaseDelegate.OnItemClickListener<CollectionViewModel> onStationItemClickListener,
                        BaseDelegate.OnItemClickListener<StationViewModel> onItemStationClickListener) {
        super(context);
        BaseDelegate busDelegate = new QueryBusRoutesDelegate(context, 1);
        BaseDelegate stationDelegate = new QueryBusStationDelegate(context, 2);
        BaseDelegate historyDelegate = new QueryHistoryDelegate(context, 3);
        BaseDelegate titleDelegate = new QueryTitleDelegate(context, 4);
        busDelegate.setItemClickListener(onBusItemClickListener);
        stationDelegate.setItemClickListener(onStationItemClickListener);
        // The third listener, typed for StationViewModel, goes to the history delegate, while the
        // station delegate takes the CollectionViewModel listener.
        historyDelegate.setItemClickListener(onItemStationClickListener);
        addDelegate(busDelegate);
        addDelegate(stationDelegate);
        addDelegate(historyDelegate);
        addDelegate(titleDelegate);
        // RecyclerView accepts this flag only while the adapter has no observers, so it has to be
        // set in the constructor, before the adapter is attached to a list.
        setHasStableIds(true);
    }
}
