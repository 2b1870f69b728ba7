/*
 * Stand-in for AMap search's PoiSearch (com.amap.api.services.poisearch; the served search SDK only
 * answers from AMap's servers). Searches the places of the stand-in data (its stops, stations and
 * piers, and named places) by keyword (names first, then addresses), one page at a time (pages
 * from 0). The asynchronous search answers on the main thread.
 */
package com.amap.api.services.poisearch;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.StandInData;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String queryString;
        private int pageSize = 20;
        private int pageNum = 0;

        /**
         * Drops category and city, which AMap's Query keeps and returns from getCategory and
         * getCity. Here the search never narrows by them.
         */
        public Query(String queryString, String category, String city) {
            this.queryString = queryString;
        }

        public String getQueryString() {
            return queryString;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public int getPageNum() {
            return pageNum;
        }
    }

    private final Context context;
    private Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.context = context;
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public PoiResult searchPOI() throws AMapException {
        if (query == null || query.getQueryString() == null) {
            throw new AMapException(AMapException.AMAP_INVALID_PARAMETER, AMapException.CODE_AMAP_INVALID_PARAMETER);
        }
        List<PoiItem> all = StandInData.get().findPlaces(query.getQueryString());
        int size = Math.max(1, query.getPageSize());
        int pageCount = (all.size() + size - 1) / size;
        int from = Math.min(all.size(), Math.max(0, query.getPageNum()) * size);
        int to = Math.min(all.size(), from + size);
        return new PoiResult(query, pageCount, new ArrayList<>(all.subList(from, to)));
    }

    public void searchPOIAsyn() {
        final PoiSearch asked = new PoiSearch(context, query);
        StandInData.runAsync(new StandInData.Search<PoiResult>() {
            @Override
            public PoiResult run() throws AMapException {
                return asked.searchPOI();
            }

            @Override
            public void deliver(PoiResult result, int rCode) {
                if (listener != null) {
                    listener.onPoiSearched(result, rCode);
                }
            }
        });
    }
}
