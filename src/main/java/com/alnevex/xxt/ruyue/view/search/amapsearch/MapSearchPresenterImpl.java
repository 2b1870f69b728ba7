/*
 * Runs keyword searches through the AMap POI search service and keeps a history of picked places
 * in SearchHistoryStore. Every outcome is pushed to the SearchView. search checks connectivity,
 * shows loading and starts an async query, and onPoiSearched turns the returned POIs into
 * RecentItems. The history list is loaded lazily by start(), which must run before addHistory;
 * each add writes the whole list back.
 */
package com.alnevex.xxt.ruyue.view.search.amapsearch;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.alnevex.xxt.ruyue.common.AppLog;
import com.alnevex.xxt.ruyue.common.NetworkUtils;
import com.alnevex.xxt.ruyue.data.preference.SearchHistoryStore;
import com.alnevex.xxt.ruyue.data.api.ApiException;
import com.alnevex.xxt.ruyue.viewmodel.search.RecentItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 地点搜索逻辑实现
 */
public final class MapSearchPresenterImpl implements PoiSearch.OnPoiSearchListener, MapSearchContract.SearchPresenter {
    private MapSearchContract.SearchView view;

    /**
     * This list stays null until loadHistory first reads the store, and later loads reuse it.
     */
    private List<RecentItem> history;

    public MapSearchPresenterImpl(MapSearchContract.SearchView view) {
        this.view = view;
    }

    @Override
    public void start() {
        loadHistory();
    }

    @Override
    public void stop() {

    }


    private PoiSearch.Query query;
    /**
     * The last keyword passed to search; onPoiSearched copies it into each result's key.
     */
    private String keyword;

    @Override
    public void search(String keyword) {
        this.keyword = keyword;
        // When offline, no query is made and no loading state is shown.
        if (!NetworkUtils.isConnected(view.getContext())) {
            view.showNoNetwork();
        } else {
            view.showLoading();

            query = new PoiSearch.Query(keyword, "", "020");
            // Only the first page, index 0, is requested, with at most 20 POIs.
            query.setPageNum(0);
            query.setPageSize(20);
            PoiSearch poiSearch = new PoiSearch(view.getContext(), query);
            poiSearch.setOnPoiSearchListener(this);
            //异步搜索
            poiSearch.searchPOIAsyn();
        }
    }

    @Override
    public void clearHistory() {
        SearchHistoryStore.getInstance().edit().removeMapLocations().apply();
        // The list is reset to empty rather than null, so loadHistory does not reread the store
        // and addHistory still has a list to append to.
        history = new ArrayList<>();
    }

    @Override
    public void loadHistory() {
        if (history == null)
            history = SearchHistoryStore.getInstance().getMapLocations();
        // Sorting a copy leaves the cached order alone; for example, times 100, 300 and 200 are
        // shown as 300, 200, 100.
        List<RecentItem> items = new ArrayList<>();
        items.addAll(history);
        RecentItem.sortByTimeDesc(items);
        view.showHistory(items);
    }

    @Override
    public void addHistory(RecentItem suggestionItem) {
        // Removing an equal entry first keeps one copy per place, and the re-added item carries
        // its new time.
        if (history.contains(suggestionItem))
            history.remove(suggestionItem);
        history.add(suggestionItem);
        SearchHistoryStore.getInstance().edit().putMapLocations(history).apply();
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        // A non-success rCode becomes an error that carries the code, while success with no POIs
        // becomes no result.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            //搜索poi的结果
            if (poiResult != null && poiResult.getQuery() != null && poiResult.getPois() != null && poiResult.getPois().size() > 0) {
                List<PoiItem> poiItems = poiResult.getPois();                    //取得第一页的poiitem数据，页数从数字0开始
                AppLog.debugTagged(getClass().getSimpleName() + ": POI搜索位置: ", poiItems.toString());
                List<RecentItem> items = new ArrayList<>();

                for (int i = 0; i < poiItems.size(); i++) {
                    PoiItem poiItem = poiItems.get(i);
                    // POIs with an empty snippet are dropped; if all of them are dropped, the view
                    // gets an empty list instead of showNoResult.
                    if (!poiItem.getSnippet().equals("")) {
                        RecentItem item = new RecentItem();

                        item.name = poiItem.getTitle();//名称
                        item.lat = poiItem.getLatLonPoint().getLatitude();//坐标
                        item.lon = poiItem.getLatLonPoint().getLongitude();//坐标
                        // Province name, city name, getAdName and snippet are joined with no
                        // separator.
                        item.subtitle = poiItem.getProvinceName() + poiItem.getCityName() + poiItem.getAdName() + poiItem.getSnippet();
                        item.accuracy = poiItem.getDistance();
                        item.key = keyword;
                        items.add(item);
                    }
                }
                view.showSearchResults(items);
            } else {
                //没有结果
                AppLog.debugTagged(getClass().getSimpleName() + ": POI搜索: ", "没有结果");
                view.showNoResult();
            }
        } else {
            AppLog.debugTagged(getClass().getSimpleName() + ": POI搜索: ", "rCode错误:" + rCode);
            view.showSearchError(new ApiException("rCode错误:" + rCode));
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {
    }

}
