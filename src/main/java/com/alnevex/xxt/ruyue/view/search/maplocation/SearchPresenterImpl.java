/*
 * Runs the search screen's requests as RxJava chains against three API services and AMap, and
 * hands each outcome to the view. Every request kind keeps its own Subscription field, and each
 * chain unsubscribes itself when it terminates. Name and nearby searches cancel the previous run
 * before starting, while nearby-station and subway requests are ignored as long as one is still
 * active. Search history lives in an in-memory list that loadHistory fills from
 * SearchHistoryStore, so clearHistory and saveHistory need that call first. Opening a subway line
 * fetches its stations, looks the line up in AMap, marks the station nearest the current location,
 * then starts SubWayActivity.
 */
package com.alnevex.xxt.ruyue.view.search.maplocation;

import android.text.TextUtils;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.busline.BusLineItem;
import com.amap.api.services.busline.BusLineQuery;
import com.amap.api.services.busline.BusLineResult;
import com.amap.api.services.busline.BusLineSearch;
import com.amap.api.services.busline.BusStationItem;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.alnevex.xxt.ruyue.App;
import com.alnevex.xxt.ruyue.common.AppLog;
import com.alnevex.xxt.ruyue.common.RxUtils;
import com.alnevex.xxt.ruyue.common.ThreadAssert;
import com.alnevex.xxt.ruyue.data.api.ApiConfig;
import com.alnevex.xxt.ruyue.data.api.ApiResultTransformer;
import com.alnevex.xxt.ruyue.data.api.ApiService;
import com.alnevex.xxt.ruyue.data.api.ApiSubscriber;
import com.alnevex.xxt.ruyue.data.api.BusApi;
import com.alnevex.xxt.ruyue.data.api.bus.model.StationsModel;
import com.alnevex.xxt.ruyue.data.api.bus.request.GetNearStationQuery;
import com.alnevex.xxt.ruyue.data.api.bus.resultData.GetSubWayByIdResult;
import com.alnevex.xxt.ruyue.data.api.request.BaseRequest;
import com.alnevex.xxt.ruyue.data.api.request.GetSubWayByIdQuery;
import com.alnevex.xxt.ruyue.data.api.request.SearchLatLonQuery;
import com.alnevex.xxt.ruyue.data.api.request.SearchNameQuery;
import com.alnevex.xxt.ruyue.data.api.resultData.BaseListResponse;
import com.alnevex.xxt.ruyue.data.api.resultData.BaseResponse;
import com.alnevex.xxt.ruyue.data.api.resultData.SearchLatLonResult;
import com.alnevex.xxt.ruyue.data.api.resultData.SearchNameResult;
import com.alnevex.xxt.ruyue.data.preference.SearchHistoryStore;
import com.alnevex.xxt.ruyue.map.LocationCorrector;
import com.alnevex.xxt.ruyue.map.LocationHolder;
import com.alnevex.xxt.ruyue.view.subway.SubWayActivity;
import com.alnevex.xxt.ruyue.view.transfer.TransferActivity;
import com.alnevex.xxt.ruyue.viewmodel.bus.NearStationModel;
import com.alnevex.xxt.ruyue.viewmodel.search.ComplexSearchModel;
import com.alnevex.xxt.ruyue.viewmodel.subway.SubWayItemModel;
import com.alnevex.xxt.ruyue.viewmodel.subway.SubWayModel;
import com.alnevex.xxt.ruyue.viewmodel.subway.SubWayTitleModel;

import rx.functions.Func1;
import rx.Subscription;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class SearchPresenterImpl implements SearchContract.SearchPresenter {
    private SearchContract.SearchView view;
    /**
     * Serves searchByName and openSubway; the nearby search uses the separate client below.
     */
    private ApiService apiClient = App.getInstance().getApiProvider().getApiService();
    /**
     * Built from ApiConfig.getSearchBaseUrl() instead of the provider's default service, and used
     * only by searchNearby.
     */
    private ApiService geoApiClient = App.getInstance().getApiProvider()
            .createApiService(ApiConfig.getSearchBaseUrl());

    /**
     * One field per request kind holds its running chain, so later calls can cancel it or tell
     * that it is still active.
     */
    private Subscription locationSearchSubscription;
    private Subscription nameSearchSubscription;
    private Subscription nearStationSubscription;
    private Subscription subwaySubscription;

    /**
     * Source of the station data requested by loadNearStations.
     */
    private BusApi busApiService = App.getInstance().getApiProvider().getBusApi();
    /**
     * Stays null until the first loadHistory call; clearHistory and saveHistory dereference it
     * directly, so they throw NullPointerException if called before it.
     */
    private List<ComplexSearchModel> historyList;


    public SearchPresenterImpl(SearchContract.SearchView view) {
        this.view = view;
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
        releaseSubscriptions();
    }

    @Override
    public void searchByName(final String name) {
        // Cancels an earlier name search, so results for an outdated query cannot reach the view
        // after newer ones.
        if (nameSearchSubscription != null) nameSearchSubscription.unsubscribe();

        final SearchNameQuery query = new SearchNameQuery(name);
        BaseRequest<SearchNameQuery> request = new BaseRequest<>(query);
        // Each request in this class carries the view's context.
        request.setContext(view.getContext());

        // The chain unwraps the response, applies the shared schedulers and unsubscribes itself on
        // termination, whether the chain completes or fails.
        nameSearchSubscription = apiClient.searchByName(request)
                .compose(ApiResultTransformer.<BaseResponse<SearchNameResult>>responseTransformer())
                .compose(RxUtils.applySchedulers())
                .doOnTerminate(() -> RxUtils.unsubscribe(nameSearchSubscription))
                .subscribe(new ApiSubscriber<BaseResponse<SearchNameResult>>() {
                    @Override
                    public void onFailure(Throwable t) {
                        AppLog.logThrowable(t);
                        // Unlike searchNearby, name searches neither show nor hide a loading
                        // indicator.
                        view.showSearchError(t);
                    }

                    @Override
                    public void onValue(BaseResponse<SearchNameResult> searchNameResultBaseResponse) {
                        handleNameResults(searchNameResultBaseResponse);
                    }

                    @Override
                    public void onCompleted() {
                        RxUtils.unsubscribe(nameSearchSubscription);

                    }

                    private void handleNameResults(BaseResponse<SearchNameResult> searchNameResultBaseResponse) {
                        // The typed name is passed along with the data; it is captured from this
                        // call, not read from a field.
                        view.showSearchResults(ComplexSearchModel.buildNameSearchResults(searchNameResultBaseResponse.getData(), name));
                    }
                });

    }

    /**
     * Releases the name, location and nearby-station chains; subwaySubscription is not touched
     * here and ends only through its own chain.
     */
    private void releaseSubscriptions() {
        RxUtils.unsubscribe(nameSearchSubscription);
        RxUtils.unsubscribe(locationSearchSubscription);
        RxUtils.unsubscribe(nearStationSubscription);
    }

    @Override
    public void clearHistory() {
        // Empties the cached list in place and then removes the stored history, so memory and
        // storage are both empty afterwards.
        historyList.clear();
        SearchHistoryStore.getInstance().edit().removeHistory().apply();
    }

    @Override
    public void loadHistory() {
        // Reads storage only once; later calls reuse the in-memory list, which saveHistory and
        // clearHistory keep in step with storage.
        if (historyList == null) {
            historyList = SearchHistoryStore.getInstance().getHistory();
        }
        // Sorting works in place on the cached list, so the view receives the same list object
        // each time.
        ComplexSearchModel.sortByTimeDesc(historyList);
        view.showHistory(historyList);

    }

    @Override
    public void saveHistory(ComplexSearchModel searchModel) {
        // The key is blanked before the equality check and before storing, so the saved entry does
        // not keep the key it carried in the results.
        searchModel.key = "";
        // Removing an equal entry first and then appending keeps a single copy, moved to the end;
        // the order shown still comes from sortByTimeDesc in loadHistory.
        if (historyList.contains(searchModel)) {
            historyList.remove(searchModel);
        }
        historyList.add(searchModel);
        // The whole cached list is handed to the store on every save.
        SearchHistoryStore.getInstance().edit().putHistory(historyList).apply();
    }


    @Override
    public void searchNearby(final LocationCorrector location) {
        // Cancels an earlier nearby search, so only the newest location's results are shown.
        if (locationSearchSubscription != null) locationSearchSubscription.unsubscribe();
        // Paired with hideLoading in onFailure and onCompleted; an unsubscribe by a later call or
        // by stopSearch triggers neither of them.
        view.showLoading();

        final SearchLatLonQuery query = new SearchLatLonQuery(location.getLatitude(),
                location.getLongitude(), 500);
        final BaseRequest<SearchLatLonQuery> request = new BaseRequest<>(query);
        request.setContext(view.getContext());


        // The map step is composed before applySchedulers and makes a blocking reverse-geocode
        // call for every response, on top of the network request.
        locationSearchSubscription = geoApiClient.searchByLatLon(request)
                .compose(ApiResultTransformer
                        .<BaseResponse<SearchLatLonResult>>responseTransformer())
                .map(new Func1<BaseResponse<SearchLatLonResult>, Object>() {
                    @Override
                    public Object call(
                            BaseResponse<SearchLatLonResult> searchLatLonResultBaseResponse) {
                        return buildNearbyModels(searchLatLonResultBaseResponse);
                    }

                    private List<ComplexSearchModel> buildNearbyModels(
                            BaseResponse<SearchLatLonResult> searchLatLonResultBaseResponse) {
                        // A new GeocodeSearch is created for each response, using the view's
                        // context.
                        GeocodeSearch geocodeSearch = new GeocodeSearch(view.getContext());
                        // Reverse-geocodes the same location that was sent to the server, given as
                        // GPS coordinates with a radius of 100.
                        RegeocodeQuery regeocodeQuery = new RegeocodeQuery(new LatLonPoint(location.getLatitude(), location.getLongitude()), 100, GeocodeSearch.GPS);
                        ComplexSearchModel model = new ComplexSearchModel();

                        // On AMapException the model keeps its default fields, yet it is still
                        // appended to the results below.
                        try {
                            RegeocodeAddress regeocodeAddress = geocodeSearch.getFromLocation(regeocodeQuery);
                            model.description = regeocodeAddress.getFormatAddress();
                            model.name = "[位置]";
                            model.lat = location.getLatitude();
                            model.lon = location.getLongitude();
                            model.type = 7;
                        } catch (AMapException e) {
                            e.printStackTrace();
                        }
                        // Combines the server's results with the current-position entry into the
                        // list handed to the view.
                        return ComplexSearchModel.appendGpsResults(searchLatLonResultBaseResponse.getData(), model);
                    }
                })
                .compose(RxUtils.<Object>applySchedulers())
                .doOnTerminate(() -> RxUtils.unsubscribe(locationSearchSubscription))
                .subscribe(new ApiSubscriber<Object>() {
                    @Override
                    public void onFailure(Throwable t) {
                        AppLog.logThrowable(t);
                        view.hideLoading();
                        view.showSearchError(t);
                    }

                    @Override
                    public void onValue(Object o) {
                        // The cast holds because buildNearbyModels is declared to return a List of
                        // ComplexSearchModel.
                        showResults((List<ComplexSearchModel>) o);
                    }

                    @Override
                    public void onCompleted() {
                        // The loading indicator is hidden on completion here and in onFailure.
                        view.hideLoading();
                        RxUtils.unsubscribe(locationSearchSubscription);
                    }

                    private void showResults(List<ComplexSearchModel> searchResults) {
                        view.showSearchResults(searchResults);
                    }
                });

    }

    @Override
    public void stopSearch() {
        RxUtils.unsubscribe(nameSearchSubscription);
        RxUtils.unsubscribe(locationSearchSubscription);
    }

    @Override

    public void loadNearStations(final LatLng latLng) {
        // A call made while another request is still active is dropped rather than replacing it,
        // so that call's latLng is never searched.
        if (nearStationSubscription == null || nearStationSubscription.isUnsubscribed()) {
            GetNearStationQuery query = new GetNearStationQuery(
                    latLng.latitude, latLng.longitude, 500, true);
            BaseRequest<GetNearStationQuery> request = new BaseRequest<>(
                    query);
            request.setContext(view.getContext());
            nearStationSubscription = busApiService.getNearStations(request)
                    .compose(ApiResultTransformer
                            .<BaseListResponse<StationsModel>>responseTransformer())
                    .compose(RxUtils.applySchedulers())
                    .doOnTerminate(() -> RxUtils.unsubscribe(nearStationSubscription))
                    .subscribe(new ApiSubscriber<BaseListResponse<StationsModel>>() {
                        @Override
                        public void onFailure(Throwable t) {
                            // Failures here go straight to the view without being logged.
                            view.showNearStationError(t);
                        }

                        @Override
                        public void onValue(
                                BaseListResponse<StationsModel> getNearStationsResultBaseResponse) {
                            handleNearStations(getNearStationsResultBaseResponse);
                        }

                        @Override
                        public void onCompleted() {
                            RxUtils.unsubscribe(nearStationSubscription);

                        }

                        private void handleNearStations(
                                BaseListResponse<StationsModel> getNearStationsResultBaseResponse) {
                            // Models are built with the latLng of the call that started this
                            // chain.
                            List<NearStationModel> models = NearStationModel.fromStations(getNearStationsResultBaseResponse
                                    .getData(), latLng);
                            view.showNearStations(models);

                        }
                    });
        }
    }

    @Override
    public void openTransfer(LatLng fromLatLng, String fromName, LatLng toLatLng, String toName) {
        // Only navigates; no request or subscription is involved.
        AppLog.debug("跳转");
        //开始跳转
        TransferActivity.startWithLocations(view.getContext(), fromName, toName, fromLatLng, toLatLng);

    }

    @Override
    public void openSubway(String lineId) {

        // Same guard as in loadNearStations: a second call while a subway chain is running is
        // ignored.
        if (subwaySubscription == null || subwaySubscription.isUnsubscribed()) {

            final GetSubWayByIdQuery query = new GetSubWayByIdQuery();

            // lineId must be numeric; otherwise Integer.valueOf throws NumberFormatException from
            // openSubway itself, before any request is made.
            query.setLineId(Integer.valueOf(lineId));
            BaseRequest<GetSubWayByIdQuery> request = new BaseRequest<>(
                    query);
            request.setContext(view.getContext());
            // The chain fetches the line, builds a SubWayModel with one title, drops models
            // without a usable id, fills in station data through AMap, and then opens the subway
            // screen.
            subwaySubscription = apiClient.getSubWayById(request)
                    .compose(ApiResultTransformer
                            .<BaseResponse<GetSubWayByIdResult>>responseTransformer())
                    .flatMap(new Func1<BaseResponse<GetSubWayByIdResult>, rx.Observable<SubWayModel>>() {
                        @Override
                        public rx.Observable<SubWayModel> call(
                                BaseResponse<GetSubWayByIdResult> getSubWayByIdResultBaseResponse) {
                            return buildSubwayModel(getSubWayByIdResultBaseResponse);
                        }

                        private rx.Observable<SubWayModel> buildSubwayModel(
                                final BaseResponse<GetSubWayByIdResult> data) {
                            // lineItemMap starts empty and is filled by loadSubwayStations; the
                            // later filter and showSubway compare its size with titles.
                            final SubWayModel model = new SubWayModel();
                            model.lineItemMap = new HashMap<>();
                            model.itemListMap = new HashMap<>();
                            model.titles = new ArrayList<>();
                            SubWayTitleModel titleModel = new SubWayTitleModel();
                            titleModel.title = data.getData().getLineName();
                            titleModel.id = data.getData().getId();
                            // The group id doubles as the subtitle, which is the line id later
                            // sent to AMap.
                            titleModel.subtitle = data.getData().getGroupId();
                            // Stations are keyed by group id, and loadSubwayStations looks them up
                            // by the id that AMap returns for the line, so the two ids must match
                            // or the lookup yields null.
                            model.itemListMap.put(data.getData().getGroupId(), SubWayItemModel.fromLineItems(data
                                    .getData().getStations()));

                            model.titles.add(titleModel);

                            // Wraps the prepared model so flatMap can continue with it; the model
                            // is emitted once and the stream completes.
                            return rx.Observable.create((rx.Observable.OnSubscribe<SubWayModel>) subscriber -> {
                                subscriber.onNext(model);
                                subscriber.onCompleted();
                            });
                        }
                    })
                    .filter(new Func1<SubWayModel, Boolean>() {
                        @Override
                        public Boolean call(SubWayModel subWayModel) {
                            // Stops the chain when there is no title or the first line id is unset;
                            // then onSuccess never runs and nothing opens.
                            return subWayModel.titles.size() > 0 && subWayModel.titles.get(0).id != 0;
                        }
                    })
                    .flatMap(new Func1<SubWayModel, rx.Observable<SubWayModel>>() {
                        @Override
                        public rx.Observable<SubWayModel> call(SubWayModel subWayModel) {
                            return loadStations(subWayModel);
                        }

                        private rx.Observable<SubWayModel> loadStations(
                                final SubWayModel subWayModel) {
                            return loadSubwayStations(subWayModel);
                        }
                    })
                    .compose(RxUtils.<SubWayModel>applySchedulers())
                    .doOnTerminate(() -> RxUtils.unsubscribe(subwaySubscription))
                    .subscribe(new ApiSubscriber<SubWayModel>() {

                        @Override
                        public void onFailure(Throwable t) {
                            // Failures are reported through the view's general showError rather
                            // than showSearchError.
                            view.showError(t);
                        }

                        @Override
                        public void onValue(SubWayModel subWayModel) {
                            showSubway(subWayModel);
                        }

                        @Override
                        public void onCompleted() {
                            RxUtils.unsubscribe(subwaySubscription);

                        }

                        private void showSubway(SubWayModel model) {
                            ThreadAssert.assertMainThread();
                            // Opens the screen only when every title has a matched bus line; with
                            // the single title built above, this means the AMap lookup returned a
                            // line.
                            if (model.lineItemMap.size() == model.titles.size()
                                    && model.titles.size() > 0) {
                                SubWayActivity.start(view.getContext(), model);
                            }
                        }
                    });
        }
    }

    /**
     * Runs a synchronous AMap bus-line search by line id with the given city code and returns the
     * first line. It returns null when the result does not echo back this query with the line-id
     * search type.
     */
    private BusLineItem queryBusLine(String busLineId) throws AMapException {
        BusLineItem busLineItem = null;
        //按线路id查询公交线路
        BusLineQuery query = new BusLineQuery(busLineId, BusLineQuery.SearchType.BY_LINE_ID, "020");
        BusLineSearch search = new BusLineSearch(view.getContext(), query);
        // Blocking network call, which is why loadSubwayStations switches to the io scheduler
        // before calling this method.
        BusLineResult result = search.searchBusLine();

        if (result != null && result.getQuery() != null
                && result.getQuery().equals(query)
                && result.getQuery().getCategory() == BusLineQuery.SearchType.BY_LINE_ID) {
            // Takes only the first returned line; an empty line list makes get(0) throw
            // IndexOutOfBoundsException.
            busLineItem = result.getBusLines().get(0);
            AppLog.errorTagged("WTF", "BusLineName:" + busLineItem.getBusLineName());
        }
        return busLineItem;
    }

    /**
     * Emits the model and fans out to one item per title, then resolves each title's bus line on
     * the io scheduler. It copies station positions and distances into the model and re-emits the
     * model once every title has its line in lineItemMap. When a lookup returns null the model is
     * never emitted, so the subscriber sees only completion.
     */
    private rx.Observable<SubWayModel> loadSubwayStations(final SubWayModel subWayModel) {
        return rx.Observable.create((rx.Observable.OnSubscribe<SubWayModel>) subscriber -> {
            subscriber.onNext(subWayModel);
            subscriber.onCompleted();
        }).flatMap(new Func1<SubWayModel, rx.Observable<SubWayTitleModel>>() {
            @Override
            public rx.Observable<SubWayTitleModel> call(
                    SubWayModel subWayTitleModels) {
                return toTitleModels(subWayTitleModels);
            }

            private rx.Observable<SubWayTitleModel> toTitleModels(
                    SubWayModel subWayTitleModels) {
                return rx.Observable.from(subWayTitleModels.titles);
            }
        }).observeOn(rx.schedulers.Schedulers.io())
                .map(new Func1<SubWayTitleModel, BusLineItem>() {
                    @Override
                    public BusLineItem call(
                            SubWayTitleModel subWayTitleModel) {

                        try {
                            ThreadAssert.assertWorkThread();
                            // The subtitle, which holds the line's group id, is used as the AMap
                            // line id.
                            return queryBusLine(subWayTitleModel.subtitle);
                        } catch (AMapException e) {
                            e.printStackTrace();
                            // The error is passed down the chain, so the subscriber reports it.
                            throw rx.exceptions.Exceptions.propagate(e);
                        }
                    }
                }).filter(new Func1<BusLineItem, Boolean>() {
                    @Override
                    public Boolean call(BusLineItem busLineItem) {
                        // Lines that were not found are dropped, so their titles never enter
                        // lineItemMap.
                        return busLineItem != null;
                    }
                })
                .map(new Func1<BusLineItem, SubWayModel>() {
                    @Override
                    public SubWayModel call(
                            BusLineItem line) {
                        ThreadAssert.assertWorkThread();
                        // Matches AMap stations to the stored items by exact name, and each match
                        // gets the AMap position and its straight-line distance in metres from
                        // LocationHolder's current location. For example, 20 AMap stations and 15
                        // items make 300 name comparisons.
                        List<BusStationItem> stations = line.getBusStations();
                        List<SubWayItemModel> subWayItemModels = subWayModel.itemListMap
                                .get(line.getBusLineId());
                        for (int i = 0; i < stations.size(); i++) {
                            BusStationItem station = stations.get(i);
                            for (int j = 0; j < subWayItemModels.size(); j++) {

                                SubWayItemModel subWayItemModel = subWayItemModels.get(j);

                                // Items with no name match keep their earlier location and
                                // distance, and they still take part in the minimum below.
                                if (subWayItemModel.name
                                        .equals(station.getBusStationName())) {
                                    //更新model
                                    subWayItemModel.location = station.getLatLonPoint();
                                    subWayItemModel.distance = AMapUtils
                                            .calculateLineDistance(
                                                    new LatLng(LocationHolder
                                                            .getCurrentLocation().getLatitude(),
                                                            LocationHolder.getCurrentLocation()
                                                                    .getLongitude()),
                                                    new LatLng(
                                                            station
                                                                    .getLatLonPoint()
                                                                    .getLatitude(),
                                                            station
                                                                    .getLatLonPoint()
                                                                    .getLongitude()));
                                }
                            }
                        }

                        //距离最小值
                        SubWayItemModel minDistanceModel = Collections.min(subWayItemModels,
                                new Comparator<SubWayItemModel>() {
                                    @Override
                                    public int compare(SubWayItemModel o1, SubWayItemModel o2) {
                                        return Double.compare(o1.distance, o2.distance);
                                    }
                                });
                        minDistanceModel.isFirstRun = true;
                        // Recording the line here is what the next filter and showSubway count.
                        subWayModel.lineItemMap.put(line.getBusLineId(), line);
                        return subWayModel;
                    }
                })
                .filter(new Func1<SubWayModel, Boolean>() {
                    @Override
                    public Boolean call(SubWayModel subWayModel) {

                        // Passes the model only once every title has a line. With two titles, the
                        // first resolved line leaves sizes 1 and 2 and is dropped, and the second
                        // makes 2 and 2 and passes.
                        return subWayModel.lineItemMap.size() == subWayModel.titles
                                .size();
                    }
                })
                .flatMap(new Func1<SubWayModel, rx.Observable<? extends SubWayModel>>() {

                    @Override
                    public rx.Observable<? extends SubWayModel> call(
                            SubWayModel subWayModel) {
                        final SubWayModel finalSubWayModel = subWayModel;
                        // Re-emits the same model, now filled in, once and then completes.
                        return rx.Observable.create((rx.Observable.OnSubscribe<SubWayModel>) subscriber -> {
                            subscriber.onNext(finalSubWayModel);
                            subscriber.onCompleted();
                        });
                    }
                });

    }

}
