/*
 * Stand-in for AMap search's PoiResult (com.amap.api.services.poisearch; the served search SDK only
 * answers from AMap's servers): one page of found places.
 */
package com.amap.api.services.poisearch;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

public class PoiResult {
    private final PoiSearch.Query query;
    private final int pageCount;
    private final ArrayList<PoiItem> pois;

    public PoiResult(PoiSearch.Query query, int pageCount, ArrayList<PoiItem> pois) {
        this.query = query;
        this.pageCount = pageCount;
        this.pois = pois;
    }

    public PoiSearch.Query getQuery() {
        return query;
    }

    public int getPageCount() {
        return pageCount;
    }

    public ArrayList<PoiItem> getPois() {
        return pois;
    }
}
