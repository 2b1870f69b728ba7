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
import com.alnevex.xxt.ruyue.data.local.AlertCacheHolder;
import com.alnevex.xxt.ruyue.data.local.AppConfigManager;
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
import com.alnevex.xxt.ruyue.widget.helper.LocationPoller;

import rx.Subscription;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Presenter for the travel map screen. Each request keeps its own subscription field, and a new
 * request starts only when that field is null or already unsubscribed, so repeated taps never
 * stack up duplicate calls. Most of them are also added to compositeSubscription, so onStop clears
 * them together.
 */
public class TravelMapPresenter implements TravelMainContract.TravelMainPresenter {
    private final String TAG = "TravelMapPresenter";
    /**
     * This city code goes into every BusLineQuery in queryBusLine, so line lookups only resolve
     * lines within that city.
     */
    private String cityCode = "020";// 高德公交线路查询所用的城市编码
    private TravelMainContract.TravelMainView view;
    private rx.subscriptions.CompositeSubscription compositeSubscription = new rx.subscriptions.CompositeSubscription();

    private ApiService subWayApi = App.getInstance().getApiProvider().getApiService();
    private BusApi stationApi = App.getInstance().getApiProvider().getBusApi();
    private ApiService searchApi = App.getInstance().getApiProvider().createApiService(ApiConfig.getBaseUrl());
    private WaterBusApi waterBusApi = App.getInstance().getApiProvider().getWaterBusApi();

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

    private RecommendModel recommendModel;
    private SubWayModel subWayModel;
    private LocationPoller locationPoller;
    /**
     * These coordinates are written inside the zip function in showStationMarkers and read later
     * in showStationMsgs. If no coordinate comes back, they keep their previous values, which
     * start at 0,0.
     */
    private double stationLat = 0;
    private double stationLng = 0;

    /**
     * This holds the latest map point search result. onCountChanged reuses it to show a different
     * number of results without another request.
     */
    private SearchLatLonResult lastSearchResult;

    public TravelMapPresenter(TravelMainContract.TravelMainView view) {
        this.view = view;
    }

    @Override
    public void start() {
        initLocationWatch();
        // The poller is created after initLocationWatch, but it is used in resume by
        // observeLocation and in stopTracking. resume must therefore run after start, or
        // locationPoller is still null.
        locationPoller = LocationPoller.create(view.getContext());
    }

    @Override
    public void onStop() {
        // Clearing the composite ends every request registered with it. The guards that check IB()
        // then allow a fresh request on the next call.
        clearSubscriptions();
    }

    private void clearSubscriptions() {
        compositeSubscription.clear();
    }

    @Override
    public void resume() {
        // The return value is ignored here. The call is kept because an expired or timeless
        // navigation entry clears the navigation cache.
        isNavigationValid();
        AppLog.debug("WTF", "resume");
        loadRecommendRoute();
        observeLocation();
    }

    public void observeLocation() {
        // Each poll tick runs a fresh nearby search, subject to the nearbySubscription guard in
        // fetchNearbyStations.
        locationPoller.observe()
                .a(this::fetchNearbyStations);
    }

    /**
     * This chains three requests in order: nearby bus stations within 500, water bus stations
     * within 800, then nearby subways. The subway result is expanded with AMap bus line data. All
     * three parts go into one ShakeSearchModel, which is delivered once on the main thread.
     */
    public void fetchNearbyStations() {
        view.requestLocation(new LocationListener() {
            @Override
            public void onLocation(LocationCorrector location) {
                // A non-zero location error code skips the search and only shows a toast.
                if (location.getResult().getErrorCode() == 0) {
                    // While a nearby search is still running, the new location is dropped rather
                    // than starting a second search.
                    if (nearbySubscription == null || nearbySubscription.isUnsubscribed()) {
                        view.showSearchingDialog();
                        final ShakeSearchModel shakeResult = new ShakeSearchModel();

                        // The query uses LocationHolder's last location, not the location passed
                        // to this callback.
                        double lat = LocationHolder.getLastLocation().getLatitude();
                        double lng = LocationHolder.getLastLocation().getLongitude();
                        GetNearStationQuery query = new GetNearStationQuery(lat, lng, 500, true);
                        BaseRequest request = new BaseRequest(query);
                        request.signRequest(view.getContext());
                        nearbySubscription = stationApi.getNearStations(request)
                                .a(ApiResultTransformer.<BaseListResponse<StationsModel>>responseTransformer())
                                .a(rx.schedulers.Schedulers.io())
                                .c(nearbyResponse -> {
                                    shakeResult.stations = nearbyResponse.getData();
                                    //获取相关水巴信息
                                    GetNearWaterBusStationQuery query1 = new GetNearWaterBusStationQuery();
                                    query1.setLatitude(lat);
                                    query1.setLongitude(lng);
                                    query1.setRadius(800);
                                    BaseRequest request1 = new BaseRequest(query1);
                                    request1.signRequest(view.getContext());
                                    return waterBusApi.getNearWaterBusStations(request1);
                                })
                                .a(ApiResultTransformer.<BaseListResponse<GetNearWaterBusStationResult>>responseTransformer())
                                .a(rx.schedulers.Schedulers.io())
                                .c(busResults -> {
                                    ArrayList<GetNearWaterBusStationResult> ncessaryData = busResults.getData();
                                    // Water buses stay null when the list is empty. The view then
                                    // receives no water bus section rather than an empty one.
                                    if (ncessaryData.size() > 0) {
                                        shakeResult.waterBuses = WaterBusModel.fromResults(ncessaryData);
                                    }
                                    GeSubWayQuery query1 = new GeSubWayQuery();
                                    // A fresh model is created per search. subWayDetailTransformer
                                    // and fillSubWayStations fill this field instead of passing
                                    // their own instance along.
                                    subWayModel = new SubWayModel();
                                    query1.setLatitude(lat);
                                    query1.setLongitude(lng);
                                    BaseRequest request1 = new BaseRequest(query1);
                                    request1.signRequest(view.getContext());
                                    return subWayApi.getNearSubways(request1);
                                })
                                .a(ApiResultTransformer.<BaseResponse<GetSubWayResult>>responseTransformer())
                                .a(subWayDetailTransformer())
                                .a(subWayLinesTransformer())
                                .a(RxUtils.applyMainThread())
                                .b(() -> RxUtils.unsubscribe(nearbySubscription))
                                .j(new ApiSubscriber<SubWayModel>() {
                                    @Override
                                    public boolean shouldHandle() {
                                        return true;
                                    }

                                    @Override
                                    public void onResult(SubWayModel subway) {
                                        ThreadAssert.assertMainThread();
                                        // The subway section is attached only when every title got
                                        // its AMap line. A partial result leaves
                                        // shakeResult.subway unset, but the stations and water
                                        // buses are still shown.
                                        if (subway.busLines.size() == subway.titles.size()) {
                                            shakeResult.subway = subway;
                                        }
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
                        compositeSubscription.c(nearbySubscription);
                    }

                } else {
                    view.showToast(view.getContext().getResources().getString(R.string.tip_get_location_fail));
                }

            }
        });

    }

    /**
     * This converts the nearby subway response into the shared subWayModel. It records nearby
     * stations, and for each line a title plus the stations from the server keyed by line id.
     * busLines stays empty here; fillSubWayStations fills it.
     */
    private rx.Observable.Transformer<BaseResponse<GetSubWayResult>, SubWayModel> subWayDetailTransformer() {
        return new rx.Observable.Transformer<BaseResponse<GetSubWayResult>, SubWayModel>() {
            @Override
            public rx.Observable<SubWayModel> call(rx.Observable<BaseResponse<GetSubWayResult>> baseResponseObservable) {
                return baseResponseObservable.c(new rx.functions.Func1<BaseResponse<GetSubWayResult>, rx.Observable<SubWayModel>>() {
                    @Override
                    public rx.Observable<SubWayModel> call(BaseResponse<GetSubWayResult> result) {
                        ThreadAssert.assertWorkThread();
                        List<SubWayStationModel> stationModels = result.getData().getStations();
                        subWayModel.nearStations = new ArrayList<>();
                        for (int i = 0; i < stationModels.size(); i++) {
                            SubWayNearStationModel subWayNearStationModel = new SubWayNearStationModel();
                            subWayNearStationModel.name = stationModels.get(i).getName();
                            subWayNearStationModel.id = stationModels.get(i).getId();
                            subWayNearStationModel.lineIds = stationModels.get(i).getLineIds();
                            subWayNearStationModel.lat = stationModels.get(i).getLatitude();
                            subWayNearStationModel.lon = stationModels.get(i).getLongitude();
                            subWayModel.nearStations.add(subWayNearStationModel);
                        }
                        subWayModel.busLines = new HashMap<>();
                        subWayModel.lineStations = new HashMap<>();
                        subWayModel.titles = new ArrayList<>();
                        List<SubWayLineModel> lineModels = result.getData().getLines();
                        for (int i = 0; i < lineModels.size(); i++) {
                            SubWayLineModel lineModel = lineModels.get(i);
                            SubWayTitleModel titleModel = new SubWayTitleModel();
                            titleModel.title = lineModel.getLineName();
                            titleModel.lineId = lineModel.getLineId();
                            titleModel.id = lineModel.getTitleId();
                            // The key is the server line id. fillSubWayStations looks it up by the
                            // AMap BusLineId, so the two ids must match or the station list is
                            // null.
                            subWayModel.lineStations.put(lineModel.getLineId(), SubWayItemModel.fromStations(lineModel.getStations()));
                            subWayModel.titles.add(titleModel);
                        }
                        return rx.Observable.create((rx.Observable.OnSubscribe<SubWayModel>) k -> {
                            k.O(subWayModel);
                            k.oo();
                        });
                    }
                });
            }
        };
    }

    //下面的方法用于处理SubWayModel填充数据。
    private rx.Observable.Transformer<SubWayModel, SubWayModel> subWayLinesTransformer() {
        return new rx.Observable.Transformer<SubWayModel, SubWayModel>() {
            @Override
            public rx.Observable<SubWayModel> call(rx.Observable<SubWayModel> subWayModelObservable) {
                return subWayModelObservable
                        .c(new rx.functions.Func1<SubWayModel, rx.Observable<SubWayModel>>() {
                            @Override
                            public rx.Observable<SubWayModel> call(SubWayModel model) {
                                // When there are no lines, AMap is never queried, and the model
                                // passes through with empty busLines and titles.
                                return model.titles.size() > 0 ?
                                        fillSubWayStations(model) :
                                        justModel(model);
                            }
                        });
            }
        };
    }

    private rx.Observable<SubWayModel> justModel(SubWayModel model) {
        return rx.Observable.create((rx.Observable.OnSubscribe<SubWayModel>) k -> {
            k.O(model);
            k.oo();
        });
    }

    /**
     * 填充相关的地铁站数据。
     */
    private rx.Observable<SubWayModel> fillSubWayStations(SubWayModel model) {
        return rx.Observable.create((rx.Observable.OnSubscribe<SubWayModel>) k -> {
            k.O(model);
            k.oo();
        }).a(rx.android.schedulers.AndroidSchedulers.mainThread())
                .c(new rx.functions.Func1<SubWayModel, rx.Observable<SubWayTitleModel>>() {
                    @Override
                    public rx.Observable<SubWayTitleModel> call(SubWayModel subWayModel) {
                        ThreadAssert.assertMainThread();
                        return rx.Observable.a(subWayModel.titles);
                    }
                })
                .a(rx.schedulers.Schedulers.io())
                .d(titleModel -> {
                    try {
                        ThreadAssert.assertWorkThread();
                        return queryBusLine(titleModel.lineId);
                    } catch (AMapException e) {
                        e.printStackTrace();
                        rx.Observable.error(e);
                    }
                    // A null result is filtered out by the next step. That line then never reaches
                    // busLines, so the final size check never passes and nothing is emitted for
                    // this search.
                    return null;
                })
                .a((rx.functions.Func1<BusLineItem, Boolean>) b -> b != null)
                .d(busLineItem -> {
                    ThreadAssert.assertWorkThread();
                    List<BusStationItem> stations = busLineItem.getBusStations();
                    List<SubWayItemModel> stationModels = subWayModel.lineStations
                            .get(busLineItem.getBusLineId());
                    for (int i = 0; i < stations.size(); i++) {
                        BusStationItem station = stations.get(i);
                        for (int j = 0; j < stationModels.size(); j++) {
                            SubWayItemModel itemModel = stationModels.get(j);
                            // Matching is by exact station name. Server stations with no AMap name
                            // match keep their default distance, which can make them win the
                            // minimum below.
                            if (itemModel.name.equals(station.getBusStationName())) {
                                itemModel.latLonPoint = station.getLatLonPoint();
                                itemModel.distance = AMapUtils.calculateLineDistance(
                                        new LatLng(LocationHolder.getLastLocation().getLatitude(), LocationHolder.getLastLocation().getLongitude()),
                                        new LatLng(station.getLatLonPoint().getLatitude(), station.getLatLonPoint().getLongitude()));
                            }
                        }
                    }
                    // Collections.min throws on an empty list, so a line with no stations from the
                    // server ends the stream with an error.
                    SubWayItemModel nearestStation = Collections.min(stationModels, (o1, o2) -> Double.compare(o1.distance, o2.distance));
                    nearestStation.nearest = true;
                    subWayModel.busLines.put(busLineItem.getBusLineId(), busLineItem);
                    return subWayModel;
                })
                .a((rx.functions.Func1<SubWayModel, Boolean>) subWayAVGModel -> subWayAVGModel.busLines.size() == subWayAVGModel.titles.size())
                .c(new rx.functions.Func1<SubWayModel, rx.Observable<SubWayModel>>() {
                    @Override
                    public rx.Observable<SubWayModel> call(SubWayModel subWayAVGModel) {
                        return rx.Observable.create((rx.Observable.OnSubscribe<SubWayModel>) k -> {
                            k.O(subWayModel);
                            k.oo();
                        });
                    }
                });
    }

    @Override
    public void onSearchCancelled() {
        RxUtils.unsubscribe(nearbySubscription);
    }

    @Override
    public void stopTracking() {
        locationPoller.destroy();
    }

    public void initLocationWatch() {
        // The update check runs once per presenter lifetime unless it was unsubscribed. Its only
        // visible effect is opening the returned line.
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
            locationSubscription = checker.checkUpdate(view.getContext());
            compositeSubscription.c(locationSubscription);
        }
    }

    /**
     * This returns true while the cached navigation is still inside its window; model.time is in
     * minutes. For example, time "30" keeps it valid for 1,800,000 ms after startTime. An empty
     * time counts as expired and clears the cache. A non-numeric time makes Integer.valueOf throw.
     */
    public boolean isNavigationValid() {
        boolean valid = false;
        NavigationModel model = AlertCacheHolder.getInstance().getNavigationModel();
        if (model != null) {
            long current = System.currentTimeMillis();
            long spaceTime = current - model.startTime;
            if (TextUtils.isEmpty(model.time) || spaceTime > Integer.valueOf(model.time) * 60 * 1000) {
                AlertCacheHolder.getInstance().getNavigationCache().clear();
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


    @Override
    public void onCountChanged(int count) {
        // Without a previous map point search there is nothing to filter again, so a retry toast
        // is shown.
        if (lastSearchResult != null) {
            List<ComplexSearchModel> dataList = ComplexSearchModel.fromSearchResult(lastSearchResult, count);
            if (dataList.size() <= 0) {
                view.onStationsEmpty();
            } else {
                view.showSearchResults(dataList);
            }
        } else {
            view.showToast("请稍后再试");
        }
    }

    /**
     * 获取有效缓存中的推荐路线，并向服务器请求最新的公交车时间。
     */
    public void loadRecommendRoute() {
        recommendModel = AppConfigManager.getInstance().getRecommendModel();
        if (recommendModel == null || TextUtils.isEmpty(recommendModel.station_id)) {
            if (timeSubscription == null || timeSubscription.isUnsubscribed()) {
                BaseRequest request = new BaseRequest(null);
                request.signRequest(view.getContext());
                timeSubscription = stationApi.getHotRoutes(request)
                        .a(ApiResultTransformer.<BaseListResponse<HotRouteModel>>responseTransformer())
                        .c(hotRoutesResult -> {
                            ThreadAssert.assertWorkThread();
                            // This assumes at least one hot route. An empty list throws inside the
                            // chain and reaches h(), which shows the recommendation in whatever
                            // state it is.
                            recommendModel = HotRouteModel.toRecommendModel(hotRoutesResult.getData().get(0));
                            GetNearestStationByRouteQuery query = new GetNearestStationByRouteQuery(hotRoutesResult.getData().get(0).getRouteId(), hotRoutesResult.getData().get(0).getDirection(), LocationHolder.getLastLocation().getLongitude(), LocationHolder.getLastLocation().getLatitude());
                            BaseRequest request1 = new BaseRequest(query);
                            request1.signRequest(view.getContext());
                            return stationApi.getNearestStationByRoute(request1);
                        })
                        .a(ApiResultTransformer.<BaseResponse<GetNearestStationByRouteResult>>responseTransformer())
                        .c(stationBaseResponse -> {
                            ThreadAssert.assertWorkThread();
                            GetTimeByStationIdQuery query = new GetTimeByStationIdQuery(stationBaseResponse.getData().getStationId(), 1);
                            BaseRequest request1 = new BaseRequest(query);
                            request1.signRequest(view.getContext());
                            return stationApi.getTimeByStationId(request1);
                        })
                        .a(ApiResultTransformer.<BaseResponse<GetTimeByStationIdResult>>responseTransformer())
                        .a(RxUtils.applyMainThread())
                        .b(() -> RxUtils.unsubscribe(timeSubscription))
                        .j(new ApiSubscriber<BaseResponse<GetTimeByStationIdResult>>() {
                            @Override
                            public boolean shouldHandle() {
                                return true;
                            }

                            @Override
                            public void onResult(BaseResponse<GetTimeByStationIdResult> response) {
                                handleTime(response);
                            }

                            public void handleTime(BaseResponse<GetTimeByStationIdResult> response) {
                                // Count -1 means no bus has departed yet, and 0 means a bus is at
                                // the station. Any other count shows the minutes, with the count
                                // as bus info.
                                switch (response.getData().getTimeList().get(0).getCount()) {
                                    case -1:
                                        recommendModel.time = "尚未发车";
                                        recommendModel.busInfo = "无车辆信息";
                                        break;
                                    case 0:
                                        recommendModel.time = "已进站";
                                        recommendModel.busInfo = response.getData().getTimeList().get(0).getCount() + "";
                                        break;
                                    default:
                                        recommendModel.time = response.getData().getTimeList().get(0).getMinutes() + "";
                                        recommendModel.busInfo = response.getData().getTimeList().get(0).getCount() + "";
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
                            }
                        });
                compositeSubscription.c(timeSubscription);
            }
        } else {
            // This branch does not check timeSubscription or add it to compositeSubscription, so
            // onStop does not cancel it.
            GetTimeByStationIdQuery query = new GetTimeByStationIdQuery(recommendModel.station_id, 1);
            BaseRequest request = new BaseRequest(query);
            request.signRequest(view.getContext());
            timeSubscription = stationApi.getTimeByStationId(request)
                    .a(ApiResultTransformer.<BaseResponse<GetTimeByStationIdResult>>responseTransformer())
                    .a(RxUtils.applyMainThread())
                    .b(() -> RxUtils.unsubscribe(timeSubscription))
                    .j(new ApiSubscriber<BaseResponse<GetTimeByStationIdResult>>() {
                        @Override
                        public boolean shouldHandle() {
                            return true;
                        }

                        @Override
                        public void onResult(BaseResponse<GetTimeByStationIdResult> response) {
                            handleTime(response);
                        }

                        public void handleTime(BaseResponse<GetTimeByStationIdResult> response) {
                            switch (response.getData().getTimeList().get(0).getCount()) {
                                case -1:
                                    recommendModel.time = "尚未发车";
                                    recommendModel.busInfo = "无车辆信息";
                                    break;
                                case 0:
                                    recommendModel.time = "已进站";
                                    recommendModel.busInfo = response.getData().getTimeList().get(0).getCount() + "";
                                    break;
                                default:
                                    recommendModel.time = response.getData().getTimeList().get(0).getMinutes() + "";
                                    recommendModel.busInfo = response.getData().getTimeList().get(0).getCount() + "";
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

    @Override
    public void openAllWaterBusRoutes() {
        if (allRoutesSubscription == null || allRoutesSubscription.isUnsubscribed()) {
            BaseRequest request = new BaseRequest(null);
            request.signRequest(view.getContext());
            allRoutesSubscription = waterBusApi.getAllWaterBusRoutes(request)
                    .a(ApiResultTransformer.<BaseListResponse<GetAllWaterBusRouteResult>>responseTransformer())
                    .a(RxUtils.applyMainThread())
                    .b(() -> RxUtils.unsubscribe(allRoutesSubscription))
                    .j(new ApiSubscriber<BaseListResponse<GetAllWaterBusRouteResult>>() {
                        @Override
                        public boolean shouldHandle() {
                            return true;
                        }

                        @Override
                        public void onResult(BaseListResponse<GetAllWaterBusRouteResult> response) {
                            AllRouteActivity.start(view.getContext(), AllRouteItemModel.fromRouteResults(response.getData()));
                        }

                        @Override
                        public void onError(Throwable e) {
                            view.onRoutesLoadError(e);
                        }

                        @Override
                        public void onCompleted() {
                            RxUtils.unsubscribe(allRoutesSubscription);
                        }
                    });
        }
    }

    /**
     * This loads a single subway line by id and fills in AMap coordinates for its stations. lineId
     * must parse as an integer, or Integer.valueOf throws before any request.
     */
    @Override
    public void openBusStation(String lineId) {
        if (subwayByIdSubscription == null || subwayByIdSubscription.isUnsubscribed()) {
            GetSubWayByIdQuery query = new GetSubWayByIdQuery();
            query.setLineId(Integer.valueOf(lineId));
            BaseRequest request = new BaseRequest(query);
            request.signRequest(view.getContext());
            subwayByIdSubscription = subWayApi.getSubWayById(request)
                    .a(ApiResultTransformer.<BaseResponse<GetSubWayByIdResult>>responseTransformer())
                    .a(RxUtils.applyMainThread())
                    .d(subWayByIdResultBaseResponse -> {
                        SubWayModel subWayAVGModel = new SubWayModel();
                        subWayAVGModel.busLines = new HashMap<>();
                        subWayAVGModel.lineStations = new HashMap<>();
                        subWayAVGModel.titles = new ArrayList<>();
                        SubWayTitleModel titleModel = new SubWayTitleModel();
                        titleModel.title = subWayByIdResultBaseResponse.getData().getLineName();
                        titleModel.lineId = subWayByIdResultBaseResponse.getData().getLineId();
                        titleModel.id = subWayByIdResultBaseResponse.getData().getId();
                        subWayAVGModel.lineStations
                                .put(subWayByIdResultBaseResponse.getData().getLineId(),
                                        SubWayItemModel.fromStations(subWayByIdResultBaseResponse.getData().getStations()));
                        subWayAVGModel.titles.add(titleModel);
                        return subWayAVGModel;
                    })
                    .a(rx.schedulers.Schedulers.io())
                    .d(subWayAVGModel -> {
                        try {
                            ThreadAssert.assertWorkThread();
                            BusLineItem busLineItem = queryBusLine(subWayAVGModel.titles.get(0).lineId);
                            if (busLineItem != null) {
                                List<BusStationItem> stations = busLineItem.getBusStations();
                                List<SubWayItemModel> stationModels = subWayAVGModel.lineStations
                                        .get(busLineItem.getBusLineId());
                                for (int i = 0; i < stations.size(); i++) {
                                    BusStationItem station = stations.get(i);
                                    for (int j = 0; j < stationModels.size(); j++) {
                                        SubWayItemModel itemModel = stationModels.get(j);
                                        if (itemModel.name.equals(station.getBusStationName())) {
                                            itemModel.latLonPoint = station.getLatLonPoint();
                                            itemModel.distance = AMapUtils.calculateLineDistance(
                                                    new LatLng(LocationHolder.getLastLocation().getLatitude(), LocationHolder.getLastLocation().getLongitude()),
                                                    new LatLng(station.getLatLonPoint().getLatitude(), station.getLatLonPoint().getLongitude()));
                                        }
                                    }
                                }
                                SubWayItemModel nearestStation = Collections.min(stationModels, (o1, o2) -> Double.compare(o1.distance, o2.distance));
                                nearestStation.nearest = true;
                                subWayAVGModel.busLines.put(busLineItem.getBusLineId(), busLineItem);
                            } else {
                                // This call's result is discarded, so a missing AMap line does not
                                // fail the stream. The model is still returned, with empty
                                // busLines.
                                rx.Observable.error(new NullPointerException());
                            }
                        } catch (AMapException e) {
                            e.printStackTrace();
                            rx.Observable.error(e);
                        }
                        return subWayAVGModel;
                    })
                    .j(new ApiSubscriber<SubWayModel>() {
                        @Override
                        public boolean shouldHandle() {
                            return true;
                        }

                        @Override
                        public void onResult(SubWayModel subWayAVGModel) {
                            showSubway(subWayAVGModel);
                        }

                        public void showSubway(SubWayModel subWayAVGModel) {
                            view.showSubway(subWayAVGModel);
                        }

                        @Override
                        public void onError(Throwable e) {
                            view.showToast("获取数据错误");
                        }

                        @Override
                        public void onCompleted() {
                        }
                    });
            compositeSubscription.c(subwayByIdSubscription);
        }
    }

    /**
     * This loads every line through a subway station, one getSubWayById per line. Each result is
     * added to avgModel, and AMap data is filled for the newest title. The detail screen opens
     * only when the titles, busLines and lineCount all agree.
     */
    @Override
    public void openSubwayStation(String subWayId) {
        if (subwayLineSubscription == null || subwayLineSubscription.isUnsubscribed()) {
            final SubWayModel avgModel = new SubWayModel();
            avgModel.busLines = new HashMap<>();
            avgModel.lineStations = new HashMap<>();
            avgModel.titles = new ArrayList<>();
            GetSubWayLineByIdQuery query = new GetSubWayLineByIdQuery();
            query.setSubwayId(Integer.valueOf(subWayId));
            BaseRequest request = new BaseRequest(query);
            request.signRequest(view.getContext());
            subwayLineSubscription = subWayApi.getSubWayLineById(request)
                    .a(ApiResultTransformer.<BaseResponse<GetSubWayLineByIdResult>>responseTransformer())
                    .a(RxUtils.applyMainThread())
                    .c(subWayByIdResultBaseResponse -> {
                        // lineCount counts every line name, including those with empty ids that
                        // the next filter drops. Any empty id therefore keeps the counts apart and
                        // stops the detail screen from opening.
                        avgModel.lineCount = subWayByIdResultBaseResponse.getData().getLineNames().size();
                        return rx.Observable.a(subWayByIdResultBaseResponse.getData().getLineNames());
                    })
                    .a((rx.functions.Func1<SubWayLineNameModel, Boolean>) subWayLineNameModel -> !TextUtils.isEmpty(subWayLineNameModel.getLineId()))
                    .a(rx.schedulers.Schedulers.io())
                    .c(subWayLineNameModel -> {
                        GetSubWayByIdQuery query13 = new GetSubWayByIdQuery();
                        query13.setLineId(Integer.valueOf(subWayLineNameModel.getLineId()));
                        BaseRequest request13 = new BaseRequest(query13);
                        request13.signRequest(view.getContext());
                        return subWayApi.getSubWayById(request13);
                    })
                    .d(subWayByIdResultBaseResponse -> {
                        SubWayTitleModel titleModel = new SubWayTitleModel();
                        titleModel.title = subWayByIdResultBaseResponse.getData().getLineName();
                        titleModel.lineId = subWayByIdResultBaseResponse.getData().getLineId();
                        titleModel.id = subWayByIdResultBaseResponse.getData().getId();
                        avgModel.lineStations.put(subWayByIdResultBaseResponse.getData().getLineId(), SubWayItemModel.fromStations(subWayByIdResultBaseResponse.getData().getStations()));
                        avgModel.titles.add(titleModel);
                        return avgModel;
                    })
                    .d(subWayAVGModel -> {
                        try {
                            ThreadAssert.assertWorkThread();
                            // This uses the last title, since each emission has just appended one
                            // line. With parallel requests the last title may belong to a
                            // different response.
                            BusLineItem busLineItem = queryBusLine(subWayAVGModel.titles.get(subWayAVGModel.titles.size() - 1).lineId);
                            if (busLineItem != null) {
                                List<BusStationItem> stations = busLineItem.getBusStations();
                                List<SubWayItemModel> stationModels = subWayAVGModel.lineStations
                                        .get(busLineItem.getBusLineId());
                                for (int i = 0; i < stations.size(); i++) {
                                    BusStationItem station = stations.get(i);
                                    for (int j = 0; j < stationModels.size(); j++) {
                                        SubWayItemModel itemModel = stationModels.get(j);
                                        if (itemModel.name.equals(station.getBusStationName())) {
                                            itemModel.latLonPoint = station.getLatLonPoint();
                                            itemModel.distance = AMapUtils.calculateLineDistance(
                                                    new LatLng(LocationHolder.getLastLocation().getLatitude(), LocationHolder.getLastLocation().getLongitude()),
                                                    new LatLng(station.getLatLonPoint().getLatitude(), station.getLatLonPoint().getLongitude()));
                                        }
                                    }
                                }
                                SubWayItemModel nearestStation = Collections.min(stationModels, (o1, o2) -> Double.compare(o1.distance, o2.distance));
                                nearestStation.nearest = true;
                                subWayAVGModel.busLines.put(busLineItem.getBusLineId(), busLineItem);
                            } else {
                                rx.Observable.error(new NullPointerException());
                            }
                        } catch (AMapException e) {
                            e.printStackTrace();
                            rx.Observable.error(e);
                        }
                        return subWayAVGModel;
                    })
                    .j(new ApiSubscriber<SubWayModel>() {
                        @Override
                        public boolean shouldHandle() {
                            return true;
                        }

                        @Override
                        public void onResult(SubWayModel subWayAVGModel) {
                            openSubwayDetail(subWayAVGModel);
                        }

                        public void openSubwayDetail(SubWayModel subway) {
                            // The check runs once per emission, so the screen opens only on the
                            // emission that completes every line.
                            if (subway.titles.size() == subway.busLines.size() && subway.titles.size() == subway.lineCount) {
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
            compositeSubscription.c(subwayLineSubscription);
        }
    }

    private void showSubwayMarkers(String id) {
        if (subwayMarkerSubscription == null || subwayMarkerSubscription.isUnsubscribed()) {
            view.onStationsLoaded();
            GetSubWayLineByIdQuery query = new GetSubWayLineByIdQuery();
            query.setSubwayId(Integer.valueOf(id));
            BaseRequest request = new BaseRequest(query);
            request.signRequest(view.getContext());
            subwayMarkerSubscription = subWayApi.getSubWayLineById(request)
                    .a(ApiResultTransformer.<BaseResponse<GetSubWayLineByIdResult>>responseTransformer())
                    .a(RxUtils.applyMainThread())
                    .j(new ApiSubscriber<BaseResponse<GetSubWayLineByIdResult>>() {
                        @Override
                        public boolean shouldHandle() {
                            return true;
                        }

                        @Override
                        public void onResult(BaseResponse<GetSubWayLineByIdResult> response) {
                            showMarkers(response);
                        }

                        public void showMarkers(BaseResponse<GetSubWayLineByIdResult> response) {
                            view.showRecommendations(SubwayMarkerDataModel.fromSubwayLines(response.getData().getLineNames()), new LatLng(response.getData().getLatitude(), response.getData().getLongitude()));
                        }

                        @Override
                        public void onError(Throwable e) {
                            view.onLoadError(e);
                        }

                        @Override
                        public void onCompleted() {
                        }
                    });
            compositeSubscription.c(subwayMarkerSubscription);
        }
    }

    /**
     * 展示公交站牌的结果。
     */
    private void showStationMarkers(String id) {
        if (stationMsgSubscription == null || stationMsgSubscription.isUnsubscribed()) {
            view.onStationsLoaded();
            GetStationByStationNameIdQuery query = new GetStationByStationNameIdQuery(id);
            BaseRequest stationRequest = new BaseRequest(query);
            stationRequest.signRequest(view.getContext());
            GetStationNumByStationNameIdQuery query1 = new GetStationNumByStationNameIdQuery(id);
            BaseRequest numRequest = new BaseRequest(query1);
            numRequest.signRequest(view.getContext());
            GetStationCoordinateByStationNameIdQuery query2 = new GetStationCoordinateByStationNameIdQuery(id);
            BaseRequest  positionRequest = new BaseRequest(query2);
            positionRequest.signRequest(view.getContext());

            // Zip waits for all three station requests and combines them once. Any failure ends
            // the stream through h().
            stationMsgSubscription = rx.Observable.a(
                    stationApi.getStationByStationName(stationRequest)
                            .a(ApiResultTransformer.responseTransformer()),
                    stationApi.getStationNumByStationNameId(numRequest)
                            .a(ApiResultTransformer.responseTransformer()),
                    stationApi.getStationCoordinateByStationNameId(positionRequest)
                            .a(ApiResultTransformer.responseTransformer()),
                    (getStationByStationNameIdResultBaseResponse,
                     getStationNumByStationNameIdResultBaseResponse,
                     getStationCoordinateByStationNameIdResults) -> {
                        ArrayList<GetStationCoordinateByStationNameIdResult> positions =
                                getStationCoordinateByStationNameIdResults.getData();
                        if (positions != null && positions.size() > 0) {
                            GetStationCoordinateByStationNameIdResult position = positions.get(0);
                            // The server coordinates come back as strings and are converted before
                            // being used for the map centre.
                            LatLng latLng = CoordinateConverter.convert(Double.valueOf(position.getLatitude()), Double.valueOf(position.getLongitude()));
                            stationLng = latLng.longitude;
                            stationLat = latLng.latitude;
                        }
                        return StationMsgModel.merge(StationMsgModel
                                        .fromStationResult(getStationByStationNameIdResultBaseResponse.getData()),
                                getStationNumByStationNameIdResultBaseResponse.getData());
                    }).a((rx.functions.Func1<List, Boolean>) list -> list == null || list.size() <= 0 ?
                    false : true)
                    .a(RxUtils.applyMainThread())
                    .b(() -> RxUtils.unsubscribe(stationMsgSubscription))
                    .j(new ApiSubscriber<List<StationMsgModel>>() {
                        @Override
                        public boolean shouldHandle() {
                            // The view is told the data is empty as a side effect of this check,
                            // which runs before any result.
                            view.onDataEmpty();
                            return true;
                        }

                        @Override
                        public void onResult(List<StationMsgModel> list) {
                            showStationMsgs(list);
                        }

                        public void showStationMsgs(List<StationMsgModel> list) {
                            view.showRecommendations(BusMarkerDataModel.fromStationMsgs(list), new LatLng(stationLat, stationLng));
                        }

                        @Override
                        public void onError(Throwable e) {
                            view.onLoadError(e);
                        }

                        @Override
                        public void onCompleted() {
                            RxUtils.unsubscribe(stationMsgSubscription);
                            // This is reset to null so the guard lets the next search start even
                            // before the composite is cleared.
                            stationMsgSubscription = null;
                        }
                    });
            compositeSubscription.c(stationMsgSubscription);
        }
    }

    /**
     * 显示水巴结果。
     */
    private void showWaterMarkers(String id) {
        if (passRouteSubscription == null || passRouteSubscription.isUnsubscribed()) {
            view.onStationsLoaded();
            GetPassRouteByIdQuery query = new GetPassRouteByIdQuery();
            query.setStation_name_id(id);
            BaseRequest request = new BaseRequest(query);
            request.signRequest(view.getContext());
            passRouteSubscription = waterBusApi.getPassRouteById(request)
                    .a(ApiResultTransformer.<BaseResponse<GetPassRouteByIdResult>>responseTransformer())
                    .a(RxUtils.applyMainThread())
                    .j(new ApiSubscriber<BaseResponse<GetPassRouteByIdResult>>() {
                        @Override
                        public boolean shouldHandle() {
                            return true;
                        }

                        @Override
                        public void onResult(BaseResponse<GetPassRouteByIdResult> response) {
                            showMarkers(response);
                        }

                        public void showMarkers(BaseResponse<GetPassRouteByIdResult> response) {
                            view.showRecommendations(WaterMarkerDataModel.fromRoutes(response.getData().getStationRoutes()), new LatLng(response.getData().getLatitude(), response.getData().getLongitude()));
                        }

                        @Override
                        public void onError(Throwable e) {
                            view.onLoadError(e);
                        }

                        @Override
                        public void onCompleted() {
                        }
                    });
            compositeSubscription.c(passRouteSubscription);
        }
    }

    @Override
    public void onNavigationClick() {
        InformationActivity.start(view.getContext());
    }

    /**
     * This runs a blocking AMap bus line search, so it must be called off the main thread. It
     * returns the first line only when the result echoes this query and was searched by line id.
     * Otherwise it returns null. It also throws if that search returns no lines.
     */
    private BusLineItem queryBusLine(String lineId) throws AMapException {
        BusLineQuery query = new BusLineQuery(lineId, BusLineQuery.SearchType.BY_LINE_ID, cityCode);
        BusLineSearch busLineSearch = new BusLineSearch(view.getContext(), query);
        BusLineItem busLineResult;
        BusLineResult result = busLineSearch.searchBusLine();
        if (result != null && result.getQuery() != null
                && result.getQuery().equals(query)) {
            if (result.getQuery().getCategory() == BusLineQuery.SearchType.BY_LINE_ID) {
                busLineResult = result.getBusLines().get(0);
                AppLog.debugTagged("WTF", "BusLineName:" + busLineResult.getBusLineName());
                return busLineResult;
            }
        }
        return null;
    }

    /**
     * 点击地图上的点会根据纬度和经度搜索周围的相关信息并返回
     */
    @Override
    public void onMapPointSelected(LocationCorrector origin, int count) {
        // Any previous point search is cancelled, so only the latest tapped point delivers
        // results.
        if (searchLatLonSubscription != null) {
            searchLatLonSubscription.unsubscribe();
        }
        view.onStationsLoaded();
        SearchLatLonQuery query = new SearchLatLonQuery(origin.getLatitude(), origin.getLongitude(), 500);
        BaseRequest request = new BaseRequest(query);
        request.signRequest(view.getContext());
        searchLatLonSubscription = searchApi.searchByLatLon(request)
                .a(ApiResultTransformer.<BaseResponse<SearchLatLonResult>>responseTransformer())
                .a(RxUtils.applyMainThread())
                .b(() -> RxUtils.unsubscribe(searchLatLonSubscription))
                .j(new ApiSubscriber<BaseResponse<SearchLatLonResult>>() {
                    @Override
                    public boolean shouldHandle() {
                        view.onDataEmpty();
                        return true;
                    }

                    @Override
                    public void onResult(BaseResponse<SearchLatLonResult> response) {
                        handleSearch(response);
                    }

                    public void handleSearch(BaseResponse<SearchLatLonResult> response) {
                        // The raw result is kept so onCountChanged can rebuild the list for
                        // another count.
                        lastSearchResult = response.getData();
                        List<ComplexSearchModel> dataList = ComplexSearchModel.fromSearchResult(response.getData(), count);
                        if (dataList.size() <= 0) {
                            view.onStationsEmpty();
                        } else {
                            view.showSearchResults(dataList);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.logThrowable(e);
                        view.onWarning(e);
                    }

                    @Override
                    public void onCompleted() {
                        RxUtils.unsubscribe(searchLatLonSubscription);
                    }
                });
        compositeSubscription.c(searchLatLonSubscription);
    }
}
