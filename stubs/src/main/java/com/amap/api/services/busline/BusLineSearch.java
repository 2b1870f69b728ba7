/*
 * Stand-in for AMap search's BusLineSearch (com.amap.api.services.busline; the served search SDK
 * only answers from AMap's servers). Searches the lines of the stand-in data: by id, or by name
 * (the exact name first, then names containing the keyword), one page at a time. The
 * asynchronous search answers on the main thread.
 */
package com.amap.api.services.busline;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.StandInData;

import java.util.List;

public class BusLineSearch {
    public interface OnBusLineSearchListener {
        void onBusLineSearched(BusLineResult result, int rCode);
    }

    private final Context context;
    private BusLineQuery query;
    private OnBusLineSearchListener listener;

    public BusLineSearch(Context context, BusLineQuery query) {
        this.context = context;
        this.query = query;
    }

    public void setOnBusLineSearchListener(OnBusLineSearchListener listener) {
        this.listener = listener;
    }

    public BusLineResult searchBusLine() throws AMapException {
        if (query == null || query.getQueryString() == null || query.getCategory() == null) {
            throw new AMapException(AMapException.AMAP_INVALID_PARAMETER, AMapException.CODE_AMAP_INVALID_PARAMETER);
        }
        // The query's city is never read here, so every line in the data is searched, whereas AMap
        // limits the search to that city.
        List<BusLineItem> all = StandInData.get().findLines(query.getQueryString(),
                query.getCategory() == BusLineQuery.SearchType.BY_LINE_ID);
        int size = Math.max(1, query.getPageSize());
        int pageCount = (all.size() + size - 1) / size;
        int from = Math.min(all.size(), Math.max(0, query.getPageNumber() - 1) * size);
        int to = Math.min(all.size(), from + size);
        return new BusLineResult(query, pageCount, all.subList(from, to));
    }

    public void searchBusLineAsyn() {
        final BusLineQuery asked = query;
        StandInData.runAsync(new StandInData.Search<BusLineResult>() {
            @Override
            public BusLineResult run() throws AMapException {
                BusLineSearch search = new BusLineSearch(context, asked);
                return search.searchBusLine();
            }

            @Override
            public void deliver(BusLineResult result, int rCode) {
                if (listener != null) {
                    listener.onBusLineSearched(result, rCode);
                }
            }
        });
    }
}
