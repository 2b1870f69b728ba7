/*
 * Turns user actions on the travel map (shakes, map taps, search picks, subway and water-bus
 * opens) into chained RxJava requests against the bus, subway, water-bus and search APIs and
 * synchronous AMap bus-line searches, then hands the results to the view. The shake search runs
 * three requests in sequence and fills one ShakeSearchModel. Its subway stage reads and fills the
 * shared subWayModel field through subWayDetailTransformer and fillSubWayStations instead of
 * building a fresh value. Subway lines from the server are matched by station name against AMap's
 * line stations, which gives each station a location and a distance from the current position, and
 * the nearest station is flagged. start must run before resume, observeLocation and stopTracking,
 * because those use the LocationPoller that start creates.
 */
package com.alnevex.xxt.ruyue.view.main;

import android.text.TextUtils;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.busline.BusLineItem;
import com.amap.api.services.busline.BusLineQuery;
import com.amap.api.services.busline.BusLineResult;
import com.amap.api.services.busline.BusLineSearch;
import com.amap.api.services.busline.BusStationItem;
import com.amap.api.services.core.AMapException;
import com.alnevex.xxt.ruyue.App;
import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.common.AppLog;
import com.alnevex.xxt.ruyue.common.RxUtils;
import com.alnevex.xxt.ruyue.common.ThreadAssert;
import com.alnevex.xxt.ruyue.common.UpdateChecker;
import com.alnevex.xxt.ruyue.common.model.BusLine;
import com.alnevex.xxt.ruyue.data.preference.AlertCacheHolder;
import com.alnevex.xxt.ruyue.data.preference.AppConfigManager;
import com.alnevex.xxt.ruyue.data.api.ApiConfig;
import com.alnevex.xxt.ruyue.data.api.ApiResultTransformer;
import com.alnevex.xxt.ruyue.data.api.ApiService;
import com.alnevex.xxt.ruyue.data.api.ApiSubscriber;
import com.alnevex.xxt.ruyue.data.api.BusApi;
import com.alnevex.xxt.ruyue.data.api.WaterBusApi;
import com.alnevex.xxt.ruyue.data.api.bus.model.HotRouteModel;
import com.alnevex.xxt.ruyue.data.api.bus.model.StationsModel;
import com.alnevex.xxt.ruyue.data.api.bus.model.SubWayLineModel;
import com.alnevex.xxt.ruyue.data.api.bus.model.SubWayLineNameModel;
import com.alnevex.xxt.ruyue.data.api.bus.model.SubWayStationModel;
import com.alnevex.xxt.ruyue.data.api.bus.request.GeSubWayQuery;
import com.alnevex.xxt.ruyue.data.api.bus.request.GetNearStationQuery;
import com.alnevex.xxt.ruyue.data.api.bus.request.GetNearestStationByRouteQuery;
import com.alnevex.xxt.ruyue.data.api.bus.request.GetStationByStationNameIdQuery;
import com.alnevex.xxt.ruyue.data.api.bus.request.GetStationCoordinateByStationNameIdQuery;
import com.alnevex.xxt.ruyue.data.api.bus.request.GetStationNumByStationNameIdQuery;
import com.alnevex.xxt.ruyue.data.api.bus.request.GetTimeByStationIdQuery;
import com.alnevex.xxt.ruyue.data.api.bus.resultData.GetNearestStationByRouteResult;
import com.alnevex.xxt.ruyue.data.api.bus.resultData.GetStationCoordinateByStationNameIdResult;
import com.alnevex.xxt.ruyue.data.api.bus.resultData.GetSubWayByIdResult;
import com.alnevex.xxt.ruyue.data.api.bus.resultData.GetSubWayLineByIdResult;
import com.alnevex.xxt.ruyue.data.api.bus.resultData.GetSubWayResult;
import com.alnevex.xxt.ruyue.data.api.bus.resultData.GetTimeByStationIdResult;
import com.alnevex.xxt.ruyue.data.api.request.BaseQuery;
import com.alnevex.xxt.ruyue.data.api.request.BaseRequest;
import com.alnevex.xxt.ruyue.data.api.request.GetSubWayByIdQuery;
import com.alnevex.xxt.ruyue.data.api.request.GetSubWayLineByIdQuery;
import com.alnevex.xxt.ruyue.data.api.request.SearchLatLonQuery;
import com.alnevex.xxt.ruyue.data.api.resultData.BaseListResponse;
import com.alnevex.xxt.ruyue.data.api.resultData.BaseResponse;
import com.alnevex.xxt.ruyue.data.api.resultData.SearchLatLonResult;
import com.alnevex.xxt.ruyue.data.api.waterbus.request.GetNearWaterBusStationQuery;
import com.alnevex.xxt.ruyue.data.api.waterbus.request.GetPassRouteByIdQuery;
import com.alnevex.xxt.ruyue.data.api.waterbus.resultdata.GetAllWaterBusRouteResult;
import com.alnevex.xxt.ruyue.data.api.waterbus.resultdata.GetNearWaterBusStationResult;
import com.alnevex.xxt.ruyue.data.api.waterbus.resultdata.GetPassRouteByIdResult;
import com.alnevex.xxt.ruyue.map.CoordinateConverter;
import com.alnevex.xxt.ruyue.map.LocationCorrector;
import com.alnevex.xxt.ruyue.map.LocationHolder;
import com.alnevex.xxt.ruyue.map.LocationListener;
import com.alnevex.xxt.ruyue.view.information.InformationActivity;
import com.alnevex.xxt.ruyue.view.subway.SubWayActivity;
import com.alnevex.xxt.ruyue.view.waterbus.allroute.AllRouteActivity;
import com.alnevex.xxt.ruyue.viewmodel.main.BusMarkerDataModel;
import com.alnevex.xxt.ruyue.viewmodel.main.RecommendModel;
import com.alnevex.xxt.ruyue.viewmodel.main.SubwayMarkerDataModel;
import com.alnevex.xxt.ruyue.viewmodel.main.WaterMarkerDataModel;
import com.alnevex.xxt.ruyue.viewmodel.navigation.NavigationModel;
import com.alnevex.xxt.ruyue.viewmodel.search.ComplexSearchModel;
import com.alnevex.xxt.ruyue.viewmodel.search.ShakeSearchModel;
import com.alnevex.xxt.ruyue.viewmodel.searchstation.StationMsgModel;
import com.alnevex.xxt.ruyue.viewmodel.subway.SubWayItemModel;
import com.alnevex.xxt.ruyue.viewmodel.subway.SubWayModel;
import com.alnevex.xxt.ruyue.viewmodel.subway.SubWayNearStationModel;
import com.alnevex.xxt.ruyue.viewmodel.subway.SubWayTitleModel;
import com.alnevex.xxt.ruyue.viewmodel.waterbus.AllRouteItemModel;
import com.alnevex.xxt.ruyue.viewmodel.waterbus.WaterBusModel;
import com.alnevex.xxt.ruyue.widget.sensor.LocationPoller;

import rx.Subscription;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Presenter for the travel map screen. Each request keeps its own subscription field, and a new
 * request starts only when that field is null or already unsubscribed, so repeated taps never
 * stack up duplicate calls. Most of them are also added to compositeSubscription, so stop clears
 * them together.
 */
public class TravelMapPresenter implements TravelMainContract.TravelMainPresenter {
    private final String TAG = "TravelMapPresenter";
    /**
     * Passed to every BusLineQuery built in queryBusLine, so each AMap line-id lookup is limited
     * to this one city.
     */
    private String cityCode = "020";// 高德公交线路查询所用的城市编码
    private TravelMainContract.TravelMainView view;
    /**
     * Holds the requests that stop should cancel together. It is emptied with clear() rather than
     * unsubscribe(), so it stays usable for requests added after a stop.
     */
    private rx.subscriptions.CompositeSubscription compositeSubscription = new rx.subscriptions.CompositeSubscription();

    /**
     * subWayApi serves the nearby-subway, line-by-id and station-by-id calls. searchApi is a
     * separate ApiService built against ApiConfig.getBaseUrl() and is used only by
     * onMapPointSelected.
     */
    private ApiService subWayApi = App.getInstance().getApiProvider().getApiService();
    private BusApi stationApi = App.getInstance().getApiProvider().getBusApi();
    private ApiService searchApi = App.getInstance().getApiProvider().createApiService(ApiConfig.getBaseUrl());
    private WaterBusApi waterBusApi = App.getInstance().getApiProvider().getWaterBusApi();

    /**
     * One field per kind of request, and null means that request never started.
     * locationSubscription holds the UpdateChecker request started in initLocationWatch.
     */
    private Subscription timeSubscription;
    private Subscription passRouteSubscription;
    private Subscription stationMsgSubscription;
    private Subscription searchLatLonSubscription;
    private Subscription locationSubscription;
    private Subscription subwayByIdSubscription;
    private Subscription subwayLineSubscription;
    private Subscription subwayMarkerSubscription;
    private Subscription allRoutesSubscription;
    private Subscription nearbySubscription;

    /**
     * Replaced from AppConfigManager on every loadRecommendRoute call, or built from the first hot
     * route when the cache has no station id. handleTime then mutates its time and subtitle before
     * it is shown.
     */
    private RecommendModel recommendModel;
    /**
     * The shake pipeline's transformers read and write this field directly, not only the value
     * they receive. It must therefore be assigned before subWayDetailTransformer runs, which
     * fetchNearbyStations does just before it sends the subway request.
     */
    private SubWayModel subWayModel;
    private LocationPoller locationPoller;
    /**
     * Written by the zip combiner in showStationMarkers and read when those markers are shown. If
     * a station has no coordinates they keep the previous station's values, or 0 before any
     * station has been loaded.
     */
    private double stationLat = 0;
    private double stationLng = 0;

    /**
     * Set by each successful map-point search so that onCountChanged can rebuild the list with a
     * new count without another request. It stays null until the first search returns.
     */
    private SearchLatLonResult lastSearchResult;

    /**
     * Only stores the view. No request or poller exists until start is called.
     */
    public TravelMapPresenter(TravelMainContract.TravelMainView view) {
        this.view = view;
    }

    @Override
    public void start() {
        // Starts the update check first, then creates the poller that resume later registers a
        // shake listener on.
        initLocationWatch();
        locationPoller = LocationPoller.create(view.getContext());
    }

    @Override
    public void stop() {
        // Clearing the composite ends every request registered with it. The guards that check isUnsubscribed()
        // then allow a fresh request on the next call.
        clearSubscriptions();
    }

    /**
     * CompositeSubscription.clear unsubscribes every member and removes it, but unlike unsubscribe
     * it leaves the composite open for later add calls.
     */
    private void clearSubscriptions() {
        compositeSubscription.clear();
    }

    @Override
    public void resume() {
        // Called for its side effect: an expired or timeless cached navigation alert is cleared
        // here. The boolean result is ignored.
        isNavigationValid();
        AppLog.debugTagged("WTF", "resume");
        // Refreshes the recommended route's wait time on every resume, then arms the shake
        // listener again.
        loadRecommendRoute();
        observeLocation();
    }

    public void observeLocation() {
        // Each shake reported by the poller calls fetchNearbyStations, which does nothing if a
        // shake search is already running.
        locationPoller.register()
                .setShakeListener(this::fetchNearbyStations);
    }

    /**
     * Asks the view for a fix, then chains three requests: nearby bus stations, nearby water-bus
     * stations and nearby subways. The subway response is expanded into subWayModel and completed
     * with AMap line data, and one ShakeSearchModel reaches the view on success.
     */
    public void fetchNearbyStations() {
        view.requestLocation(new LocationListener() {
            @Override
            public void onLocation(LocationCorrector location) {
                // An AMap error code of 0 means the fix succeeded. Any other code shows the
                // failure toast and sends no request.
                if (location.getAMapLocation().getErrorCode() == 0) {
                    // A shake while the previous search is still running is ignored, so the
                    // searching dialog appears only when a new request actually starts.
                    if (nearbySubscription == null || nearbySubscription.isUnsubscribed()) {
                        view.showSearchingDialog();
                        // Each stage fills this shared holder in turn (stations, then waterBuses,
                        // then subway), and the finished holder is handed to the view.
                        final ShakeSearchModel shakeResult = new ShakeSearchModel();

                        // The coordinates come from LocationHolder rather than from the location
                        // passed to onLocation. The same lat and lng are reused by all three
                        // queries.
                        double lat = LocationHolder.getCurrentLocation().getLatitude();
                        double lng = LocationHolder.getCurrentLocation().getLongitude();
                        // The bus-station query passes 500 here, while the water-bus query below
                        // sets its radius to 800.
                        GetNearStationQuery query = new GetNearStationQuery(lat, lng, 500, true);
                        BaseRequest<GetNearStationQuery> request = new BaseRequest<>(query);
                        request.setContext(view.getContext());
                        nearbySubscription = stationApi.getNearStations(request)
                                .compose(ApiResultTransformer.<BaseListResponse<StationsModel>>responseTransformer())
                                .observeOn(rx.schedulers.Schedulers.io())
                                .flatMap(nearbyResponse -> {
                                    // The bus stations are stored before the next request, so they
                                    // remain in shakeResult whatever the later stages return.
                                    shakeResult.stations = nearbyResponse.getData();
                                    //获取相关水巴信息
                                    GetNearWaterBusStationQuery query1 = new GetNearWaterBusStationQuery();
                                    query1.setLatitude(lat);
                                    query1.setLongitude(lng);
                                    query1.setRadius(800);
                                    BaseRequest<GetNearWaterBusStationQuery> request1 = new BaseRequest<>(query1);
                                    request1.setContext(view.getContext());
                                    // flatMap subscribes to this observable and passes on its
                                    // response, which chains the second request after the first.
                                    return waterBusApi.getNearWaterBusStations(request1);
                                })
                                .compose(ApiResultTransformer.<BaseListResponse<GetNearWaterBusStationResult>>responseTransformer())
                                .observeOn(rx.schedulers.Schedulers.io())
                                .flatMap(busResults -> {
                                    ArrayList<GetNearWaterBusStationResult> ncessaryData = busResults.getData();
                                    // With no nearby water-bus stations, waterBuses keeps whatever
                                    // value ShakeSearchModel gives it initially.
                                    if (ncessaryData.size() > 0) {
                                        shakeResult.waterBuses = WaterBusModel.fromNearStations(ncessaryData);
                                    }
                                    GeSubWayQuery query1 = new GeSubWayQuery();
                                    // A fresh model for this shake, assigned before the subway
                                    // request because the two transformers below fill this field.
                                    subWayModel = new SubWayModel();
                                    query1.setLatitude(lat);
                                    query1.setLongitude(lng);
                                    BaseRequest<GeSubWayQuery> request1 = new BaseRequest<>(query1);
                                    request1.setContext(view.getContext());
                                    return subWayApi.getNearSubways(request1);
                                })
                                .compose(ApiResultTransformer.<BaseResponse<GetSubWayResult>>responseTransformer())
                                .compose(subWayDetailTransformer())
                                .compose(subWayLinesTransformer())
                                .compose(RxUtils.applySchedulers())
                                .doAfterTerminate(() -> RxUtils.unsubscribe(nearbySubscription))
                                .subscribe(new ApiSubscriber<SubWayModel>() {
                                    @Override
                                    public boolean isDone() {
                                        return false;
                                    }

                                    @Override
                                    public void onValue(SubWayModel subway) {
                                        ThreadAssert.assertMainThread();
                                        // The subway part is attached only when every title
                                        // received an AMap line. For example, with 3 titles where
                                        // AMap returned nothing for one, lineItemMap holds 2
                                        // entries, so the subway is left out while bus stations
                                        // and water buses are still shown.
                                        if (subway.lineItemMap.size() == subway.titles.size()) {
                                            shakeResult.subway = subway;
                                        }
                                        // The result is delivered even without a subway part.
                                        TravelMapPresenter.this.view.onShakeSearchResult(shakeResult);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        AppLog.logThrowable(e);
                                        view.onError(e);
                                    }

                                    @Override
                                    public void onCompleted() {
                                    }
                                });
                        // Registered so that stop also cancels a shake search that is still
                        // running.
                        compositeSubscription.add(nearbySubscription);
                    }

                } else {
                    view.showToast(view.getContext().getResources().getString(R.string.tip_get_location_fail));
                }

            }
        });

    }

    /**
     * Expands the nearby-subway response into the subWayModel field: a near-station list, one
     * title per line, and a station list per line keyed by group id. It then emits that same field
     * instance. The maps and lists are reassigned, so anything from an earlier run is discarded.
     */
    private rx.Observable.Transformer<BaseResponse<GetSubWayResult>, SubWayModel> subWayDetailTransformer() {
        return new rx.Observable.Transformer<BaseResponse<GetSubWayResult>, SubWayModel>() {
            @Override
            public rx.Observable<SubWayModel> call(rx.Observable<BaseResponse<GetSubWayResult>> baseResponseObservable) {
                return baseResponseObservable.flatMap(new rx.functions.Func1<BaseResponse<GetSubWayResult>, rx.Observable<SubWayModel>>() {
                    @Override
                    public rx.Observable<SubWayModel> call(BaseResponse<GetSubWayResult> result) {
                        // Runs on the io scheduler because of the observeOn(io) placed upstream in
                        // fetchNearbyStations.
                        ThreadAssert.assertWorkThread();
                        List<SubWayStationModel> stationModels = result.getData().getStations();
                        // Each nearby station from the server is copied into a view model, keeping
                        // the server's order.
                        subWayModel.nearStations = new ArrayList<>();
                        for (int i = 0; i < stationModels.size(); i++) {
                            SubWayNearStationModel subWayNearStationModel = new SubWayNearStationModel();
                            subWayNearStationModel.name = stationModels.get(i).getName();
                            subWayNearStationModel.id = stationModels.get(i).getId();
                            subWayNearStationModel.lineIds = stationModels.get(i).getLines();
                            subWayNearStationModel.lat = stationModels.get(i).getLatitude();
                            subWayNearStationModel.lon = stationModels.get(i).getLongitude();
                            subWayModel.nearStations.add(subWayNearStationModel);
                        }
                        // lineItemMap starts empty and is filled only by fillSubWayStations. Its
                        // size is later compared with titles.size() to see whether every line was
                        // resolved.
                        subWayModel.lineItemMap = new HashMap<>();
                        subWayModel.itemListMap = new HashMap<>();
                        subWayModel.titles = new ArrayList<>();
                        List<SubWayLineModel> lineModels = result.getData().getLines();
                        for (int i = 0; i < lineModels.size(); i++) {
                            SubWayLineModel lineModel = lineModels.get(i);
                            SubWayTitleModel titleModel = new SubWayTitleModel();
                            titleModel.title = lineModel.getLineName();
                            titleModel.id = lineModel.getLineId();
                            // subtitle carries the group id, which fillSubWayStations later passes
                            // to queryBusLine as the AMap line id.
                            titleModel.subtitle = lineModel.getGroupId();
                            // The key is the line's AMap id (gid). fillSubWayStations looks it up by
                            // the AMap BusLineId, so the two ids must match or the station list is
                            // null.
                            subWayModel.itemListMap.put(lineModel.getGroupId(), SubWayItemModel.fromLineItems(lineModel.getStations()));
                            subWayModel.titles.add(titleModel);
                        }
                        // Emits the shared model once, then completes.
                        return rx.Observable.create((rx.Observable.OnSubscribe<SubWayModel>) k -> {
                            k.onNext(subWayModel);
                            k.onCompleted();
                        });
                    }
                });
            }
        };
    }

    //下面的方法用于处理SubWayModel填充数据。
    private rx.Observable.Transformer<SubWayModel, SubWayModel> subWayLinesTransformer() {
        // Chooses between the AMap enrichment path and a plain pass-through for each model the
        // upstream emits.
        return new rx.Observable.Transformer<SubWayModel, SubWayModel>() {
            @Override
            public rx.Observable<SubWayModel> call(rx.Observable<SubWayModel> subWayModelObservable) {
                return subWayModelObservable
                        .flatMap(new rx.functions.Func1<SubWayModel, rx.Observable<SubWayModel>>() {
                            @Override
                            public rx.Observable<SubWayModel> call(SubWayModel model) {
                                // With no nearby subway lines the AMap searches are skipped.
                                // titles and lineItemMap are then both empty, so the 0 == 0 check
                                // in fetchNearbyStations still attaches the empty subway.
                                return model.titles.size() > 0 ?
                                        fillSubWayStations(model) :
                                        justModel(model);
                            }
                        });
            }
        };
    }

    /**
     * Emits the given model once and completes, the same as Observable.just.
     */
    private rx.Observable<SubWayModel> justModel(SubWayModel model) {
        return rx.Observable.create((rx.Observable.OnSubscribe<SubWayModel>) k -> {
            k.onNext(model);
            k.onCompleted();
        });
    }

    /**
     * 填充相关的地铁站数据。
     */
    private rx.Observable<SubWayModel> fillSubWayStations(SubWayModel model) {
        // Expands the model into its titles on the main thread, then on io searches AMap for each
        // line, matches AMap stations to server stations by name, records locations and distances,
        // flags the nearest station, and stores the AMap line. All per-line work collapses into
        // one emission of the subWayModel field.
        return rx.Observable.create((rx.Observable.OnSubscribe<SubWayModel>) k -> {
            k.onNext(model);
            k.onCompleted();
        }).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .flatMap(new rx.functions.Func1<SubWayModel, rx.Observable<SubWayTitleModel>>() {
                    @Override
                    public rx.Observable<SubWayTitleModel> call(SubWayModel subWayModel) {
                        ThreadAssert.assertMainThread();
                        // One emission per line, so each step below runs once per title.
                        return rx.Observable.from(subWayModel.titles);
                    }
                })
                .observeOn(rx.schedulers.Schedulers.io())
                .map(titleModel -> {
                    try {
                        ThreadAssert.assertWorkThread();
                        // Searches by the group id held in subtitle.
                        return queryBusLine(titleModel.subtitle);
                    } catch (AMapException e) {
                        e.printStackTrace();
                        // A failed AMap search ends the stream with the error.
                        throw rx.exceptions.Exceptions.propagate(e);
                    }
                })
                .filter((rx.functions.Func1<BusLineItem, Boolean>) b -> b != null)
                .map(busLineItem -> {
                    ThreadAssert.assertWorkThread();
                    List<BusStationItem> stations = busLineItem.getBusStations();
                    // The list was stored under the server's group id and is looked up here by
                    // AMap's line id, so this depends on the two being the same value.
                    List<SubWayItemModel> stationModels = subWayModel.itemListMap
                            .get(busLineItem.getBusLineId());
                    // For each AMap station, every server item with exactly the same name gets its
                    // AMap location and its straight-line distance in meters from the current
                    // position. Items with no name match keep their default distance.
                    for (int i = 0; i < stations.size(); i++) {
                        BusStationItem station = stations.get(i);
                        for (int j = 0; j < stationModels.size(); j++) {
                            SubWayItemModel itemModel = stationModels.get(j);
                            if (itemModel.name.equals(station.getBusStationName())) {
                                itemModel.location = station.getLatLonPoint();
                                itemModel.distance = AMapUtils.calculateLineDistance(
                                        new LatLng(LocationHolder.getCurrentLocation().getLatitude(), LocationHolder.getCurrentLocation().getLongitude()),
                                        new LatLng(station.getLatLonPoint().getLatitude(), station.getLatLonPoint().getLongitude()));
                            }
                        }
                    }
                    // Flags the item with the smallest distance. For example, with distances 1200,
                    // 300 and 850, the 300 m station gets isFirstRun. An empty station list makes
                    // Collections.min throw NoSuchElementException, which ends the stream with an
                    // error.
                    SubWayItemModel nearestStation = Collections.min(stationModels, (o1, o2) -> Double.compare(o1.distance, o2.distance));
                    nearestStation.isFirstRun = true;
                    // Each resolved line is added here, and that count is what fetchNearbyStations
                    // compares with the number of titles.
                    subWayModel.lineItemMap.put(busLineItem.getBusLineId(), busLineItem);
                    return subWayModel;
                })
                .lastOrDefault(model)
                .flatMap(new rx.functions.Func1<SubWayModel, rx.Observable<SubWayModel>>() {
                    @Override
                    public rx.Observable<SubWayModel> call(SubWayModel subWayAVGModel) {
                        // Emits the subWayModel field and ignores the argument. In the shake flow
                        // both are the same object, since subWayDetailTransformer emits that
                        // field.
                        return rx.Observable.create((rx.Observable.OnSubscribe<SubWayModel>) k -> {
                            k.onNext(subWayModel);
                            k.onCompleted();
                        });
                    }
                });
    }

    @Override
    public void onSearchCancelled() {
        // Unsubscribing stops the shake pipeline and satisfies the isUnsubscribed() guard, so the
        // next shake starts a new search.
        RxUtils.unsubscribe(nearbySubscription);
    }

    @Override
    public void stopTracking() {
        // The poller is released here. start creates a new one.
        locationPoller.destroy();
    }

    /**
     * Starts an UpdateChecker request. Of its callbacks, only onUpdateAvailable acts, by opening
     * the returned line in the view.
     */
    public void initLocationWatch() {
        if (locationSubscription == null || locationSubscription.isUnsubscribed()) {
            UpdateChecker checker = UpdateChecker.create(new UpdateChecker.UpdateCallback() {
                @Override
                public void onUpdateAvailable(BusLine line) {
                    view.openLine(line);
                }

                @Override
                public void onNoUpdate() {
                }

                @Override
                public void onRequestFinished() {
                }

                @Override
                public void onError(Throwable throwable) {
                }
            });
            // The checker returns its own subscription, which is kept for the guard above and
            // registered so that stop cancels it.
            locationSubscription = checker.checkUpdate(view.getContext());
            compositeSubscription.add(locationSubscription);
        }
    }

    /**
     * Returns true while a cached navigation alert is younger than its time value, read as
     * minutes. For example, with time "10" the limit is 600000 ms, so an alert created 660000 ms
     * ago is cleared and false is returned. An empty time also clears the cache, and returns false
     * when nothing is cached.
     */
    public boolean isNavigationValid() {
        boolean valid = false;
        NavigationModel model = AlertCacheHolder.getInstance().getNavigation();
        if (model != null) {
            long current = System.currentTimeMillis();
            long spaceTime = current - model.createAlertTime;
            if (TextUtils.isEmpty(model.time) || spaceTime > Integer.valueOf(model.time) * 60 * 1000) {
                // Clears the cached alert through the holder's editor, so later checks see no
                // navigation model.
                AlertCacheHolder.getInstance().edit().clear();
                valid = false;
            } else {
                valid = true;
            }
        }
        return valid;
    }

    @Override
    public void openAd(String url) {
    }


    /**
     * Dispatches a chosen search result to the marker loader for its type. Any other type value
     * does nothing.
     */
    @Override
    public void searchComplex(ComplexSearchModel model) {
        // 1：公交站，4：水巴站，6：地铁站
        switch (model.type) {
            case 1:
                showStationMarkers(model.id);
                break;
            case 4:
                showWaterMarkers(model.id);
                break;
            case 6:
                showSubwayMarkers(model.id);
                break;
        }
    }


    /**
     * Rebuilds the search list from the cached map-point result with the new count, without a
     * network call.
     */
    @Override
    public void onCountChanged(int count) {
        if (lastSearchResult != null) {
            List<ComplexSearchModel> dataList = ComplexSearchModel.buildGpsSearchResults(lastSearchResult, count);
            // An empty rebuilt list switches the view to its empty state instead of showing an
            // empty list.
            if (dataList.size() <= 0) {
                view.onStationsEmpty();
            } else {
                view.showSearchResults(dataList);
            }
        } else {
            // Shown when no map-point search has returned yet.
            view.showToast("请稍后再试");
        }
    }

    /**
     * 获取有效缓存中的推荐路线，并向服务器请求最新的公交车时间。
     */
    public void loadRecommendRoute() {
        // Uses the cached recommendation if it has a station id. Otherwise it derives one from the
        // server's hot routes.
        recommendModel = AppConfigManager.getInstance().getRecommend();
        if (recommendModel == null || TextUtils.isEmpty(recommendModel.station_id)) {
            // Only the hot-route path is guarded, so a resume while this chain runs does not start
            // a second one.
            if (timeSubscription == null || timeSubscription.isUnsubscribed()) {
                // The hot-route request sends a null query.
                BaseRequest<BaseQuery> request = new BaseRequest<>(null);
                request.setContext(view.getContext());
                timeSubscription = stationApi.getHotRoutes(request)
                        .compose(ApiResultTransformer.<BaseListResponse<HotRouteModel>>responseTransformer())
                        .flatMap(hotRoutesResult -> {
                            ThreadAssert.assertWorkThread();
                            // Only the first hot route is used. An empty list makes get(0) throw,
                            // which ends the chain in onError.
                            recommendModel = HotRouteModel.toRecommendModel(hotRoutesResult.getData().get(0));
                            // The query takes the route id, direction, then longitude before
                            // latitude, taken from the current location.
                            GetNearestStationByRouteQuery query = new GetNearestStationByRouteQuery(hotRoutesResult.getData().get(0).getRouteId(), hotRoutesResult.getData().get(0).getDirection(), LocationHolder.getCurrentLocation().getLongitude(), LocationHolder.getCurrentLocation().getLatitude());
                            BaseRequest<GetNearestStationByRouteQuery> request1 = new BaseRequest<>(query);
                            request1.setContext(view.getContext());
                            return stationApi.getNearestStationByRoute(request1);
                        })
                        .compose(ApiResultTransformer.<BaseResponse<GetNearestStationByRouteResult>>responseTransformer())
                        .flatMap(stationBaseResponse -> {
                            ThreadAssert.assertWorkThread();
                            // The nearest station on that route feeds the wait-time request, which
                            // is the last of the three chained calls.
                            GetTimeByStationIdQuery query = new GetTimeByStationIdQuery(stationBaseResponse.getData().getStationId(), 1);
                            BaseRequest<GetTimeByStationIdQuery> request1 = new BaseRequest<>(query);
                            request1.setContext(view.getContext());
                            return stationApi.getWaitTime(request1);
                        })
                        .compose(ApiResultTransformer.<BaseResponse<GetTimeByStationIdResult>>responseTransformer())
                        .compose(RxUtils.applySchedulers())
                        .doAfterTerminate(() -> RxUtils.unsubscribe(timeSubscription))
                        .subscribe(new ApiSubscriber<BaseResponse<GetTimeByStationIdResult>>() {
                            @Override
                            public boolean isDone() {
                                return false;
                            }

                            @Override
                            public void onValue(BaseResponse<GetTimeByStationIdResult> response) {
                                handleTime(response);
                            }

                            public void handleTime(BaseResponse<GetTimeByStationIdResult> response) {
                                // Only the first time entry is read. For example, count 3 with
                                // time 5 sets time "5" and subtitle "3". Count -1 shows the
                                // not-departed text with a no-vehicle subtitle, and count 0 shows
                                // the arrived text with subtitle "0".
                                switch (response.getData().getTimeList().get(0).getCount()) {
                                    case -1:
                                        recommendModel.time = "尚未发车";
                                        recommendModel.subtitle = "无车辆信息";
                                        break;
                                    case 0:
                                        recommendModel.time = "已进站";
                                        recommendModel.subtitle = response.getData().getTimeList().get(0).getCount() + "";
                                        break;
                                    default:
                                        recommendModel.time = response.getData().getTimeList().get(0).getTime() + "";
                                        recommendModel.subtitle = response.getData().getTimeList().get(0).getCount() + "";
                                        break;
                                }
                                view.showRecommendation(recommendModel);
                            }

                            @Override
                            public void onError(Throwable e) {
                                AppLog.logThrowable(e);
                                // The card is still shown on error, with whatever time and
                                // subtitle recommendModel already held from the cache or the hot
                                // route.
                                view.showRecommendation(recommendModel);
                            }

                            @Override
                            public void onCompleted() {
                            }
                        });
                compositeSubscription.add(timeSubscription);
            }
        } else {
            // This branch does not check timeSubscription or add it to compositeSubscription, so
            // stop does not cancel it.
            GetTimeByStationIdQuery query = new GetTimeByStationIdQuery(recommendModel.station_id, 1);
            BaseRequest<GetTimeByStationIdQuery> request = new BaseRequest<>(query);
            request.setContext(view.getContext());
            // Each call replaces timeSubscription without looking at the previous one.
            timeSubscription = stationApi.getWaitTime(request)
                    .compose(ApiResultTransformer.<BaseResponse<GetTimeByStationIdResult>>responseTransformer())
                    .compose(RxUtils.applySchedulers())
                    .doAfterTerminate(() -> RxUtils.unsubscribe(timeSubscription))
                    .subscribe(new ApiSubscriber<BaseResponse<GetTimeByStationIdResult>>() {
                        @Override
                        public boolean isDone() {
                            return false;
                        }

                        @Override
                        public void onValue(BaseResponse<GetTimeByStationIdResult> response) {
                            handleTime(response);
                        }

                        public void handleTime(BaseResponse<GetTimeByStationIdResult> response) {
                            switch (response.getData().getTimeList().get(0).getCount()) {
                                case -1:
                                    recommendModel.time = "尚未发车";
                                    recommendModel.subtitle = "无车辆信息";
                                    break;
                                case 0:
                                    recommendModel.time = "已进站";
                                    recommendModel.subtitle = response.getData().getTimeList().get(0).getCount() + "";
                                    break;
                                default:
                                    recommendModel.time = response.getData().getTimeList().get(0).getTime() + "";
                                    recommendModel.subtitle = response.getData().getTimeList().get(0).getCount() + "";
                                    break;
                            }
                            view.showRecommendation(recommendModel);
                        }

                        @Override
                        public void onError(Throwable e) {
                            AppLog.logThrowable(e);
                            view.showRecommendation(recommendModel);
                        }

                        @Override
                        public void onCompleted() {
                            RxUtils.unsubscribe(timeSubscription);
                        }
                    });
        }
    }

    /**
     * Fetches every water-bus route and opens the all-routes screen with the converted list. The
     * guard ignores calls while a fetch is running.
     */
    public void openAllWaterBusRoutes() {
        if (allRoutesSubscription == null || allRoutesSubscription.isUnsubscribed()) {
            BaseRequest<BaseQuery> request = new BaseRequest<>(null);
            request.setContext(view.getContext());
            allRoutesSubscription = waterBusApi.getAllWaterBusRoutes(request)
                    .compose(ApiResultTransformer.<BaseListResponse<GetAllWaterBusRouteResult>>responseTransformer())
                    .compose(RxUtils.applySchedulers())
                    .doAfterTerminate(() -> RxUtils.unsubscribe(allRoutesSubscription))
                    .subscribe(new ApiSubscriber<BaseListResponse<GetAllWaterBusRouteResult>>() {
                        @Override
                        public boolean isDone() {
                            return false;
                        }

                        @Override
                        public void onValue(BaseListResponse<GetAllWaterBusRouteResult> response) {
                            // The screen is started straight from the response, with no view state
                            // change beforehand.
                            AllRouteActivity.start(view.getContext(), AllRouteItemModel.fromRouteResults(response.getData()));
                        }

                        @Override
                        public void onError(Throwable e) {
                            view.onLoadError(e);
                        }

                        @Override
                        public void onCompleted() {
                            RxUtils.unsubscribe(allRoutesSubscription);
                        }
                    });
        }
    }

    /**
     * Loads one subway line by id, builds a single-title SubWayModel, and on io completes it with
     * the AMap line so each station has a location and distance. It then shows it on the main
     * thread. A non-numeric lineId makes Integer.valueOf throw before any request is sent.
     */
    @Override
    public void openBusStation(String lineId) {
        if (subwayByIdSubscription == null || subwayByIdSubscription.isUnsubscribed()) {
            GetSubWayByIdQuery query = new GetSubWayByIdQuery();
            query.setLineId(Integer.valueOf(lineId));
            BaseRequest<GetSubWayByIdQuery> request = new BaseRequest<>(query);
            request.setContext(view.getContext());
            subwayByIdSubscription = subWayApi.getSubWayById(request)
                    .compose(ApiResultTransformer.<BaseResponse<GetSubWayByIdResult>>responseTransformer())
                    .compose(RxUtils.applySchedulers())
                    .map(subWayByIdResultBaseResponse -> {
                        // The model is keyed by the line's group id, which is also the id the AMap
                        // search below uses.
                        SubWayModel subWayAVGModel = new SubWayModel();
                        subWayAVGModel.lineItemMap = new HashMap<>();
                        subWayAVGModel.itemListMap = new HashMap<>();
                        subWayAVGModel.titles = new ArrayList<>();
                        SubWayTitleModel titleModel = new SubWayTitleModel();
                        titleModel.title = subWayByIdResultBaseResponse.getData().getLineName();
                        titleModel.id = subWayByIdResultBaseResponse.getData().getId();
                        titleModel.subtitle = subWayByIdResultBaseResponse.getData().getGroupId();
                        subWayAVGModel.itemListMap
                                .put(subWayByIdResultBaseResponse.getData().getGroupId(),
                                        SubWayItemModel.fromLineItems(subWayByIdResultBaseResponse.getData().getStations()));
                        subWayAVGModel.titles.add(titleModel);
                        return subWayAVGModel;
                    })
                    .observeOn(rx.schedulers.Schedulers.io())
                    .map(subWayAVGModel -> {
                        try {
                            ThreadAssert.assertWorkThread();
                            // Only the single title built above is searched.
                            BusLineItem busLineItem = queryBusLine(subWayAVGModel.titles.get(0).subtitle);
                            if (busLineItem != null) {
                                List<BusStationItem> stations = busLineItem.getBusStations();
                                List<SubWayItemModel> stationModels = subWayAVGModel.itemListMap
                                        .get(busLineItem.getBusLineId());
                                for (int i = 0; i < stations.size(); i++) {
                                    BusStationItem station = stations.get(i);
                                    for (int j = 0; j < stationModels.size(); j++) {
                                        SubWayItemModel itemModel = stationModels.get(j);
                                        if (itemModel.name.equals(station.getBusStationName())) {
                                            itemModel.location = station.getLatLonPoint();
                                            itemModel.distance = AMapUtils.calculateLineDistance(
                                                    new LatLng(LocationHolder.getCurrentLocation().getLatitude(), LocationHolder.getCurrentLocation().getLongitude()),
                                                    new LatLng(station.getLatLonPoint().getLatitude(), station.getLatLonPoint().getLongitude()));
                                        }
                                    }
                                }
                                SubWayItemModel nearestStation = Collections.min(stationModels, (o1, o2) -> Double.compare(o1.distance, o2.distance));
                                nearestStation.isFirstRun = true;
                                subWayAVGModel.lineItemMap.put(busLineItem.getBusLineId(), busLineItem);
                            } else {
                                // A missing AMap line fails the stream.
                                throw new NullPointerException();
                            }
                        } catch (AMapException e) {
                            e.printStackTrace();
                            throw rx.exceptions.Exceptions.propagate(e);
                        }
                        return subWayAVGModel;
                    })
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new ApiSubscriber<SubWayModel>() {
                        @Override
                        public boolean isDone() {
                            return false;
                        }

                        @Override
                        public void onValue(SubWayModel subWayAVGModel) {
                            showSubway(subWayAVGModel);
                        }

                        public void showSubway(SubWayModel subWayAVGModel) {
                            view.showSubway(subWayAVGModel);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Every failure, whether from the server, AMap or a missing line,
                            // shows the same generic toast.
                            view.showToast("获取数据错误");
                        }

                        @Override
                        public void onCompleted() {
                        }
                    });
            compositeSubscription.add(subwayByIdSubscription);
        }
    }

    /**
     * Loads every line passing through a subway station, fetches each line's detail, and completes
     * the newest title with AMap data after each response. The subway screen opens only once every
     * line has been resolved.
     */
    @Override
    public void openSubwayStation(String subWayId) {
        if (subwayLineSubscription == null || subwayLineSubscription.isUnsubscribed()) {
            // One shared model is filled by every detail response below and is emitted once per
            // response.
            final SubWayModel avgModel = new SubWayModel();
            avgModel.lineItemMap = new HashMap<>();
            avgModel.itemListMap = new HashMap<>();
            avgModel.titles = new ArrayList<>();
            GetSubWayLineByIdQuery query = new GetSubWayLineByIdQuery();
            query.setSubwayId(Integer.valueOf(subWayId));
            BaseRequest<GetSubWayLineByIdQuery> request = new BaseRequest<>(query);
            request.setContext(view.getContext());
            subwayLineSubscription = subWayApi.getSubWayLineById(request)
                    .compose(ApiResultTransformer.<BaseResponse<GetSubWayLineByIdResult>>responseTransformer())
                    .compose(RxUtils.applySchedulers())
                    .flatMap(subWayByIdResultBaseResponse -> {
                        // totalCount counts every line, including ones the next filter drops. With
                        // 3 lines where one has an empty id, titles can reach only 2, so the
                        // subway screen does not open.
                        avgModel.totalCount = subWayByIdResultBaseResponse.getData().getLines().size();
                        return rx.Observable.from(subWayByIdResultBaseResponse.getData().getLines());
                    })
                    .filter((rx.functions.Func1<SubWayLineNameModel, Boolean>) subWayLineNameModel -> !TextUtils.isEmpty(subWayLineNameModel.getLineId()))
                    .observeOn(rx.schedulers.Schedulers.io())
                    .flatMap(subWayLineNameModel -> {
                        GetSubWayByIdQuery query13 = new GetSubWayByIdQuery();
                        query13.setLineId(Integer.valueOf(subWayLineNameModel.getLineId()));
                        BaseRequest<GetSubWayByIdQuery> request13 = new BaseRequest<>(query13);
                        request13.setContext(view.getContext());
                        return subWayApi.getSubWayById(request13);
                    })
                    .map(subWayByIdResultBaseResponse -> {
                        // Each response appends one title and its station list, then passes on the
                        // same shared model.
                        SubWayTitleModel titleModel = new SubWayTitleModel();
                        titleModel.title = subWayByIdResultBaseResponse.getData().getLineName();
                        titleModel.id = subWayByIdResultBaseResponse.getData().getId();
                        titleModel.subtitle = subWayByIdResultBaseResponse.getData().getGroupId();
                        avgModel.itemListMap.put(subWayByIdResultBaseResponse.getData().getGroupId(), SubWayItemModel.fromLineItems(subWayByIdResultBaseResponse.getData().getStations()));
                        avgModel.titles.add(titleModel);
                        return avgModel;
                    })
                    .map(subWayAVGModel -> {
                        try {
                            ThreadAssert.assertWorkThread();
                            // Takes the title just appended by the previous map. RxJava delivers
                            // one emission at a time, so the title and its search stay paired.
                            BusLineItem busLineItem = queryBusLine(subWayAVGModel.titles.get(subWayAVGModel.titles.size() - 1).subtitle);
                            if (busLineItem != null) {
                                List<BusStationItem> stations = busLineItem.getBusStations();
                                List<SubWayItemModel> stationModels = subWayAVGModel.itemListMap
                                        .get(busLineItem.getBusLineId());
                                for (int i = 0; i < stations.size(); i++) {
                                    BusStationItem station = stations.get(i);
                                    for (int j = 0; j < stationModels.size(); j++) {
                                        SubWayItemModel itemModel = stationModels.get(j);
                                        if (itemModel.name.equals(station.getBusStationName())) {
                                            itemModel.location = station.getLatLonPoint();
                                            itemModel.distance = AMapUtils.calculateLineDistance(
                                                    new LatLng(LocationHolder.getCurrentLocation().getLatitude(), LocationHolder.getCurrentLocation().getLongitude()),
                                                    new LatLng(station.getLatLonPoint().getLatitude(), station.getLatLonPoint().getLongitude()));
                                        }
                                    }
                                }
                                SubWayItemModel nearestStation = Collections.min(stationModels, (o1, o2) -> Double.compare(o1.distance, o2.distance));
                                nearestStation.isFirstRun = true;
                                subWayAVGModel.lineItemMap.put(busLineItem.getBusLineId(), busLineItem);
                            } else {
                                // A line AMap cannot find ends the whole stream, and the screen is
                                // not opened.
                                throw new NullPointerException();
                            }
                        } catch (AMapException e) {
                            e.printStackTrace();
                            throw rx.exceptions.Exceptions.propagate(e);
                        }
                        return subWayAVGModel;
                    })
                    .subscribe(new ApiSubscriber<SubWayModel>() {
                        @Override
                        public boolean isDone() {
                            return false;
                        }

                        @Override
                        public void onValue(SubWayModel subWayAVGModel) {
                            openSubwayDetail(subWayAVGModel);
                        }

                        public void openSubwayDetail(SubWayModel subway) {
                            // Opens only on the emission that completes the set. For example, with
                            // 2 lines the first emission has 1 title, 1 line item and totalCount 2
                            // and is skipped, and the second has 2, 2 and 2 and opens the screen.
                            if (subway.titles.size() == subway.lineItemMap.size() && subway.titles.size() == subway.totalCount) {
                                SubWayActivity.start(view.getContext(), subway);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onCompleted() {
                        }
                    });
            // Registered so that stop cancels any detail requests still running.
            compositeSubscription.add(subwayLineSubscription);
        }
    }

    /**
     * Loads the lines passing through a subway station and shows them as markers centered on the
     * coordinates in the response.
     */
    private void showSubwayMarkers(String id) {
        if (subwayMarkerSubscription == null || subwayMarkerSubscription.isUnsubscribed()) {
            // The view is notified before the request is sent, and only if no earlier request is
            // still running.
            view.onStationsLoaded();
            GetSubWayLineByIdQuery query = new GetSubWayLineByIdQuery();
            query.setSubwayId(Integer.valueOf(id));
            BaseRequest<GetSubWayLineByIdQuery> request = new BaseRequest<>(query);
            request.setContext(view.getContext());
            subwayMarkerSubscription = subWayApi.getSubWayLineById(request)
                    .compose(ApiResultTransformer.<BaseResponse<GetSubWayLineByIdResult>>responseTransformer())
                    .compose(RxUtils.applySchedulers())
                    .subscribe(new ApiSubscriber<BaseResponse<GetSubWayLineByIdResult>>() {
                        @Override
                        public boolean isDone() {
                            return false;
                        }

                        @Override
                        public void onValue(BaseResponse<GetSubWayLineByIdResult> response) {
                            showMarkers(response);
                        }

                        public void showMarkers(BaseResponse<GetSubWayLineByIdResult> response) {
                            // Both the marker data and the map center come from the same response.
                            view.showRecommendations(SubwayMarkerDataModel.fromSubwayLines(response.getData().getLines()), new LatLng(response.getData().getLatitude(), response.getData().getLongitude()));
                        }

                        @Override
                        public void onError(Throwable e) {
                            view.onLoadError(e);
                        }

                        @Override
                        public void onCompleted() {
                        }
                    });
            compositeSubscription.add(subwayMarkerSubscription);
        }
    }

    /**
     * 展示公交站牌的结果。
     */
    private void showStationMarkers(String id) {
        // Loads a bus stop's lines, their least station counts and its coordinates in parallel,
        // then shows them as markers centered on the stop.
        if (stationMsgSubscription == null || stationMsgSubscription.isUnsubscribed()) {
            view.onStationsLoaded();
            GetStationByStationNameIdQuery query = new GetStationByStationNameIdQuery(id);
            BaseRequest<GetStationByStationNameIdQuery> stationRequest = new BaseRequest<>(query);
            stationRequest.setContext(view.getContext());
            GetStationNumByStationNameIdQuery query1 = new GetStationNumByStationNameIdQuery(id);
            BaseRequest<GetStationNumByStationNameIdQuery> numRequest = new BaseRequest<>(query1);
            numRequest.setContext(view.getContext());
            GetStationCoordinateByStationNameIdQuery query2 = new GetStationCoordinateByStationNameIdQuery(id);
            BaseRequest<GetStationCoordinateByStationNameIdQuery> positionRequest = new BaseRequest<>(query2);
            positionRequest.setContext(view.getContext());

            // zip waits for all three responses and calls the combiner once. An error from any one
            // of them ends the whole request in onError.
            stationMsgSubscription = rx.Observable.zip(
                    stationApi.getStationByStationName(stationRequest)
                            .compose(ApiResultTransformer.responseTransformer()),
                    stationApi.getLeastStationNum(numRequest)
                            .compose(ApiResultTransformer.responseTransformer()),
                    stationApi.getStationCoordinates(positionRequest)
                            .compose(ApiResultTransformer.responseTransformer()),
                    (getStationByStationNameIdResultBaseResponse,
                     getStationNumByStationNameIdResultBaseResponse,
                     getStationCoordinateByStationNameIdResults) -> {
                        ArrayList<GetStationCoordinateByStationNameIdResult> positions =
                                getStationCoordinateByStationNameIdResults.getData();
                        // Only the first coordinate entry is used, parsed from strings with
                        // Double.valueOf. With no entries, stationLat and stationLng keep their
                        // earlier values.
                        if (positions != null && positions.size() > 0) {
                            GetStationCoordinateByStationNameIdResult position = positions.get(0);
                            LatLng latLng = new LatLng(Double.valueOf(position.getLatitude()), Double.valueOf(position.getLongitude()));
                            stationLng = latLng.longitude;
                            stationLat = latLng.latitude;
                        }
                        // Station rows built from the first response are merged with the least
                        // station counts from the second.
                        return StationMsgModel.applyLeastStationNums(StationMsgModel
                                        .fromStationResult(getStationByStationNameIdResultBaseResponse.getData()),
                                getStationNumByStationNameIdResultBaseResponse.getData());
                    }).filter((rx.functions.Func1<List, Boolean>) list -> list == null || list.size() <= 0 ?
                    false : true)
                    .compose(RxUtils.applySchedulers())
                    .doAfterTerminate(() -> RxUtils.unsubscribe(stationMsgSubscription))
                    .subscribe(new ApiSubscriber<List<StationMsgModel>>() {
                        @Override
                        public void onStart() {
                            // The view is told the data is empty when the request starts, before
                            // any result.
                            view.onDataEmpty();
                        }

                        @Override
                        public void onValue(List<StationMsgModel> list) {
                            showStationMsgs(list);
                        }

                        public void showStationMsgs(List<StationMsgModel> list) {
                            // Centers the map on the coordinates the zip combiner stored, which
                            // are set before this runs because the combiner executes first.
                            view.showRecommendations(BusMarkerDataModel.fromStationMsgs(list), new LatLng(stationLat, stationLng));
                        }

                        @Override
                        public void onError(Throwable e) {
                            view.onLoadError(e);
                        }

                        @Override
                        public void onCompleted() {
                            RxUtils.unsubscribe(stationMsgSubscription);
                            // Also nulled so the guard passes on its first check.
                            stationMsgSubscription = null;
                        }
                    });
            compositeSubscription.add(stationMsgSubscription);
        }
    }

    /**
     * 显示水巴结果。
     */
    private void showWaterMarkers(String id) {
        // Loads the water-bus routes passing through a station name id and shows them as markers
        // centered on the coordinates in the response.
        if (passRouteSubscription == null || passRouteSubscription.isUnsubscribed()) {
            view.onStationsLoaded();
            GetPassRouteByIdQuery query = new GetPassRouteByIdQuery();
            query.setStation_name_id(id);
            BaseRequest<GetPassRouteByIdQuery> request = new BaseRequest<>(query);
            request.setContext(view.getContext());
            passRouteSubscription = waterBusApi.getPassRouteById(request)
                    .compose(ApiResultTransformer.<BaseResponse<GetPassRouteByIdResult>>responseTransformer())
                    .compose(RxUtils.applySchedulers())
                    .subscribe(new ApiSubscriber<BaseResponse<GetPassRouteByIdResult>>() {
                        @Override
                        public boolean isDone() {
                            return false;
                        }

                        @Override
                        public void onValue(BaseResponse<GetPassRouteByIdResult> response) {
                            showMarkers(response);
                        }

                        public void showMarkers(BaseResponse<GetPassRouteByIdResult> response) {
                            // Route markers and the map center both come from the same response.
                            view.showRecommendations(WaterMarkerDataModel.fromStationRoutes(response.getData().getStationRoutes()), new LatLng(response.getData().getLatitude(), response.getData().getLongitude()));
                        }

                        @Override
                        public void onError(Throwable e) {
                            view.onLoadError(e);
                        }

                        @Override
                        public void onCompleted() {
                        }
                    });
            compositeSubscription.add(passRouteSubscription);
        }
    }

    @Override
    public void onNavigationClick() {
        // Opens the information screen with no arguments.
        InformationActivity.start(view.getContext());
    }

    /**
     * Runs a blocking AMap search for one line id in cityCode, so callers invoke it on the io
     * scheduler. It returns the first line when the result echoes the same query with category
     * BY_LINE_ID, and returns null otherwise.
     */
    private BusLineItem queryBusLine(String lineId) throws AMapException {
        BusLineQuery query = new BusLineQuery(lineId, BusLineQuery.SearchType.BY_LINE_ID, cityCode);
        BusLineSearch busLineSearch = new BusLineSearch(view.getContext(), query);
        BusLineItem busLineResult;
        BusLineResult result = busLineSearch.searchBusLine();
        if (result != null && result.getQuery() != null
                && result.getQuery().equals(query)) {
            if (result.getQuery().getCategory() == BusLineQuery.SearchType.BY_LINE_ID) {
                // Takes the first line. An empty list makes get(0) throw IndexOutOfBoundsException
                // to the caller.
                busLineResult = result.getBusLines().get(0);
                AppLog.debugTagged("WTF", "BusLineName:" + busLineResult.getBusLineName());
                return busLineResult;
            }
        }
        return null;
    }

    @Override
    public void refreshNearby() {
        // Locates again and moves the camera there; the camera stop searches around it.
        view.moveCameraToCurrent(view.getMap(), 15.0f);
    }

    /**
     * 点击地图上的点会根据纬度和经度搜索周围的相关信息并返回
     */
    @Override
    public void onMapPointSelected(LocationCorrector origin, int count) {
        // Unlike the guarded loaders, a new tap cancels the search still running, so the latest
        // point wins.
        if (searchLatLonSubscription != null) {
            searchLatLonSubscription.unsubscribe();
        }
        view.onStationsLoaded();
        // Searches around the tapped point with the query value 500, using the coordinates from
        // origin rather than the current location.
        SearchLatLonQuery query = new SearchLatLonQuery(origin.getLatitude(), origin.getLongitude(), 500);
        BaseRequest<SearchLatLonQuery> request = new BaseRequest<>(query);
        request.setContext(view.getContext());
        searchLatLonSubscription = searchApi.searchByLatLon(request)
                .compose(ApiResultTransformer.<BaseResponse<SearchLatLonResult>>responseTransformer())
                .compose(RxUtils.applySchedulers())
                .doAfterTerminate(() -> RxUtils.unsubscribe(searchLatLonSubscription))
                .subscribe(new ApiSubscriber<BaseResponse<SearchLatLonResult>>() {
                    @Override
                    public void onStart() {
                        // Clears the list as the search starts, so results from the previous point
                        // are not left showing.
                        view.onDataEmpty();
                    }

                    @Override
                    public void onValue(BaseResponse<SearchLatLonResult> response) {
                        handleSearch(response);
                    }

                    public void handleSearch(BaseResponse<SearchLatLonResult> response) {
                        // Cached so that onCountChanged can rebuild the list with another count
                        // without a new request.
                        lastSearchResult = response.getData();
                        // The count from the caller limits how the results are built. An empty
                        // result switches the view to its empty state.
                        List<ComplexSearchModel> dataList = ComplexSearchModel.buildGpsSearchResults(response.getData(), count);
                        if (dataList.size() <= 0) {
                            view.onStationsEmpty();
                        } else {
                            view.showSearchResults(dataList);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.logThrowable(e);
                        // Failures are reported through onWarning, unlike the marker loaders,
                        // which use onLoadError.
                        view.onWarning(e);
                    }

                    @Override
                    public void onCompleted() {
                        RxUtils.unsubscribe(searchLatLonSubscription);
                    }
                });
        // Each new search is added to the composite, so stop cancels one still running.
        compositeSubscription.add(searchLatLonSubscription);
    }
}
