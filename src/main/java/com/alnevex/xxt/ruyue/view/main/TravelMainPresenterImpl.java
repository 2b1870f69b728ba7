/*
 * Drives the main travel screen. start() fires independent loads for the update check, the nearby
 * bus-station count, nearby subway lines and nearby wharves, and each load keeps its own
 * Subscription field so that a call made while that load is still running does nothing. Subway
 * data goes from getNearSubways through buildSubWayTransformer and then
 * buildSubWayLineTransformer, which runs one AMap line search per line; the result is cached in
 * subWayModel with subWayFetchTime, and wharves are cached in waterBusModels with
 * waterBusFetchTime. openSubWay and openWaterBus read these caches. If a load is running, they set
 * a WhenReady flag that the load's onResult checks; if the cache is older than three minutes, they
 * reload; otherwise they open the screen at once. searchNearbyTransit requests bus stations,
 * wharves and subways one after another into one ShakeSearchModel, using coordinates from
 * LocationHolder.
 */
package com.alnevex.xxt.ruyue.view.main;

import android.os.Parcelable;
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
import com.alnevex.xxt.ruyue.common.UpdateChecker;
import com.alnevex.xxt.ruyue.common.AppLog;
import com.alnevex.xxt.ruyue.common.ThreadAssert;
import com.alnevex.xxt.ruyue.common.RxUtils;
import com.alnevex.xxt.ruyue.common.model.BusLine;
import com.alnevex.xxt.ruyue.data.preference.AlertCacheHolder;
import com.alnevex.xxt.ruyue.data.preference.AppConfigManager;
import com.alnevex.xxt.ruyue.data.api.bus.model.AdInfoModel;
import com.alnevex.xxt.ruyue.data.api.bus.model.AppConfigModel;
import com.alnevex.xxt.ruyue.data.api.bus.model.StationsModel;
import com.alnevex.xxt.ruyue.data.api.bus.model.SubWayLineModel;
import com.alnevex.xxt.ruyue.data.api.bus.model.SubWayStationModel;
import com.alnevex.xxt.ruyue.data.api.bus.request.GeSubWayQuery;
import com.alnevex.xxt.ruyue.data.api.bus.request.GetNearStationQuery;
import com.alnevex.xxt.ruyue.data.api.bus.resultData.GetSubWayResult;
import com.alnevex.xxt.ruyue.data.api.ApiService;
import com.alnevex.xxt.ruyue.data.api.ApiSubscriber;
import com.alnevex.xxt.ruyue.data.api.BusApi;
import com.alnevex.xxt.ruyue.data.api.ApiResultTransformer;
import com.alnevex.xxt.ruyue.data.api.WaterBusApi;
import com.alnevex.xxt.ruyue.data.api.request.AdClickQuery;
import com.alnevex.xxt.ruyue.data.api.request.BaseRequest;
import com.alnevex.xxt.ruyue.data.api.resultData.BaseListResponse;
import com.alnevex.xxt.ruyue.data.api.resultData.BaseResponse;
import com.alnevex.xxt.ruyue.data.api.waterbus.request.GetNearWaterBusStationQuery;
import com.alnevex.xxt.ruyue.data.api.waterbus.resultdata.GetAllWaterBusRouteResult;
import com.alnevex.xxt.ruyue.data.api.waterbus.resultdata.GetNearWaterBusStationResult;
import com.alnevex.xxt.ruyue.login.data.prefs.LoginManager;
import com.alnevex.xxt.ruyue.map.LocationCorrector;
import com.alnevex.xxt.ruyue.map.LocationHolder;
import com.alnevex.xxt.ruyue.map.LocationListener;
import com.alnevex.xxt.ruyue.view.BaseActivity;
import com.alnevex.xxt.ruyue.view.Html5Activity;
import com.alnevex.xxt.ruyue.view.bus.IntegratedBusActivity;
import com.alnevex.xxt.ruyue.view.custombus.CustomBusActivity;
import com.alnevex.xxt.ruyue.view.greentravel.GreenTravelActivity;
import com.alnevex.xxt.ruyue.view.search.SearchActivity;
import com.alnevex.xxt.ruyue.view.search.speechsearch.SpeechSearchActivity;
import com.alnevex.xxt.ruyue.view.subway.SubWayActivity;
import com.alnevex.xxt.ruyue.view.waterbus.WaterBusActivity;
import com.alnevex.xxt.ruyue.view.waterbus.allroute.AllRouteActivity;
import com.alnevex.xxt.ruyue.viewmodel.navigation.NavigationKey;
import com.alnevex.xxt.ruyue.viewmodel.navigation.NavigationModel;
import com.alnevex.xxt.ruyue.viewmodel.search.ShakeSearchModel;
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
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * Holds one MainView for its whole life and calls back into it from every request callback; the
 * view's context is also attached to each request and to each AMap line search.
 */
public class TravelMainPresenterImpl implements MainContract.MainMapPresenter {
    /**
     * One Subscription per kind of request. Each load method starts only when its field is null or
     * isUnsubscribed(), and its onCompleted passes the field to RxUtils.unsubscribe so that a
     * later call can start again.
     */
    private Subscription nearStationSub;
    private Subscription configSub;
    private Subscription searchSub;
    private Subscription adClickSub;
    private Subscription subWaySub;
    private Subscription waterBusSub;
    private Subscription allRouteSub;

    /**
     * Wharves from the last loadWaterBus result, rebuilt only while openWaterBusWhenReady is true;
     * openWaterBus reads null as nothing cached yet and starts a load.
     */
    private ArrayList<WaterBusModel> waterBusModels;

    /**
     * Latest subway data. loadSubWay and the shake search replace it with a new SubWayModel before
     * requesting, and the finished model from either chain is stored back in onResult; openSubWay
     * checks its lineItemMap and titles for null before using it.
     */
    private SubWayModel subWayModel;

    /**
     * Created in start(), so requestLocation and destroyLocation must only be called after
     * start().
     */
    private LocationPoller locationWatcher;

    private MainContract.MainView view;
    private ApiService busService;
    private BusApi stationService;
    private WaterBusApi waterBusService;

    private List<NavigationKey> navigationItems;
    private int retryCount = 3;

    private Object mLock = new Object();
    /**
     * Passed as the city to every BusLineQuery built in queryBusLine.
     */
    private String cityCode = "020";
    private int counter = 0;
    /**
     * Set by openSubWay when data has to be fetched first; loadSubWay's onResult and onError read
     * it to decide whether to open the subway screen or its web page.
     */
    private boolean openSubWayWhenReady = false;
    /**
     * The wharf counterpart of openSubWayWhenReady: set by openWaterBus and read in loadWaterBus's
     * onResult.
     */
    private boolean openWaterBusWhenReady = false;
    /**
     * Time in milliseconds of the last completed subway load from either chain; openSubWay reloads
     * once it is more than 180000 ms (3 * 60 * 1000) old. It is zero until a load completes, so
     * any age check before that finds the cache stale.
     */
    private long subWayFetchTime = 0;
    private long waterBusFetchTime = 0;

    /**
     * Only stores the view and gets the three API clients from App; no request starts until
     * start().
     */
    public TravelMainPresenterImpl(MainContract.MainView view) {
        this.view = view;
        busService = App.getInstance().getApiProvider().getApiService();
        stationService = App.getInstance().getApiProvider().getBusApi();
        waterBusService = App.getInstance().getApiProvider().getWaterBusApi();
        navigationItems = new ArrayList<>();
    }

    @Override
    public void start() {
        // The four loads start back to back without waiting for one another. The nearby ones read
        // LocationHolder's current location as it stands at this moment.
        loadAppConfig();
        loadNearbyStations();
        loadSubWay();
        loadWaterBus();
        locationWatcher = LocationPoller.create(view.getContext());
        // Ads cached by AppConfigManager are shown right away, and only when the list is non-null
        // and non-empty.
        List<AdInfoModel> adRollpagers = AppConfigManager.getInstance()
                .getAdRollPagers();
        if (adRollpagers != null && adRollpagers.size() > 0) {
            view.onAdsLoaded(adRollpagers);
        }
    }


    @Override
    public void onDestroy() {
        // Releases every request this presenter started; location polling is left to
        // destroyLocation.
        releaseSubscriptions();
    }

    /**
     * Runs from onDestroy. Only nearStationSub and
     * configSub are nulled, so the others keep their objects and are judged by their IB() check.
     */
    private void releaseSubscriptions() {
        RxUtils.unsubscribe(nearStationSub);
        RxUtils.unsubscribe(configSub);
        RxUtils.unsubscribe(searchSub);
        RxUtils.unsubscribe(adClickSub);
        RxUtils.unsubscribe(subWaySub);
        RxUtils.unsubscribe(waterBusSub);
        RxUtils.unsubscribe(allRouteSub);
        // Nulling these two lets loadNearbyStations and loadAppConfig pass their guards directly
        // if they are called again.
        nearStationSub = null;
        configSub = null;
    }

    public void resume() {
        // Called only for its side effect of clearing an expired navigation alert; the returned
        // boolean is dropped.
        isNavigationValid();
        AppLog.debugTagged("WTF", "resume");
        // Registers the location poller on every resume.
        requestLocation();
    }

    public void pause() {

    }


    public void requestLocation() {
        // Each shake reported by the poller starts searchNearbyTransit, which does nothing while a
        // previous search is still subscribed.
        locationWatcher.register().setShakeListener(this::searchNearbyTransit);
    }

    //获取到位置之后显示周边的数据
    public void searchNearbyTransit() {
        // The search waits for a location fix: the view receives a LocationListener through
        // addFragment, and all the work runs in onLocation.
        view.addFragment(new LocationListener() {
            @Override
            public void onLocation(final LocationCorrector location) {
                // An AMap location error code of 0 means the fix succeeded; any other code shows
                // the location-failed tip and sends no request.
                if (location.getAMapLocation().getErrorCode() == 0) {
                    // Skips the whole search while an earlier one is still subscribed, so repeated
                    // shakes stack neither dialogs nor requests.
                    if (searchSub == null || searchSub.isUnsubscribed()) {
                        view.showSearchingDialog();
                        // Collects results from the three steps; each step writes its part before
                        // the next request, and onResult reads them all together.
                        final ShakeSearchModel shakeSearch = new ShakeSearchModel();
                        // The coordinates are read from LocationHolder rather than from the
                        // location passed in, and captured once so that all three requests use the
                        // same point.
                        final double latitude = LocationHolder.getCurrentLocation()
                                .getLatitude();
                        final double longitude = LocationHolder
                                .getCurrentLocation().getLongitude();
                        // Bus stations are searched with radius 500, while the wharf query in the
                        // next step uses 800.
                        GetNearStationQuery getNearStationQuery = new GetNearStationQuery(
                                latitude, longitude, 500, true);
                        BaseRequest<GetNearStationQuery> baseRequest = new BaseRequest<>(
                                getNearStationQuery);
                        baseRequest.setContext(view.getContext());

                        // Bus stations, wharves and nearby subways are requested one after
                        // another, each Func1 storing its response in shakeSearch and building the
                        // next request.
                        searchSub = stationService.getNearStations(baseRequest)
                                .a(ApiResultTransformer.responseTransformer())
                                .a(rx.schedulers.Schedulers.io())
                                .c(new rx.functions.Func1<BaseListResponse<StationsModel>, rx.Observable<BaseListResponse<GetNearWaterBusStationResult>>>() {
                                    @Override
                                    public rx.Observable<BaseListResponse<GetNearWaterBusStationResult>> call(
                                            BaseListResponse<StationsModel> nearStationsResult) {
                                        // getData() is stored as is, so stations may be null;
                                        // onResult counts null as zero.
                                        shakeSearch.stations = nearStationsResult
                                                .getData();
                                        GetNearWaterBusStationQuery params = new GetNearWaterBusStationQuery();
                                        params.setLatitude(latitude);
                                        params.setLongitude(longitude);
                                        params.setRadius(800);
                                        BaseRequest<GetNearWaterBusStationQuery> baseRequest = new BaseRequest<>(
                                                params);
                                        baseRequest.setContext(view.getContext());
                                        return waterBusService.getNearWaterBusStations(baseRequest);
                                    }
                                })
                                .a(ApiResultTransformer.responseTransformer())
                                .a(rx.schedulers.Schedulers.io())
                                .c(new rx.functions.Func1<BaseListResponse<GetNearWaterBusStationResult>, rx.Observable<BaseResponse<GetSubWayResult>>>() {
                                    @Override
                                    public rx.Observable<BaseResponse<GetSubWayResult>> call(
                                            BaseListResponse<GetNearWaterBusStationResult> getNearWaterBusResult) {
                                        // Wharves are kept only when the list is non-empty, so
                                        // shakeSearch.waterBuses stays null when there are none
                                        // and onResult reports 0.
                                        ArrayList<GetNearWaterBusStationResult> waterBusResults = getNearWaterBusResult.getData();
                                        if (waterBusResults.size() > 0) {
                                            shakeSearch.waterBuses = WaterBusModel.fromNearStations(waterBusResults);
                                        }
                                        GeSubWayQuery query = new GeSubWayQuery();
                                        // Clears the cached model before the subway request;
                                        // the result is stored again when it arrives.
                                        subWayModel = new SubWayModel();
                                        query.setLatitude(latitude);
                                        query.setLongitude(longitude);
                                        BaseRequest<GeSubWayQuery> request = new BaseRequest<>(
                                                query);
                                        request.setContext(view.getContext());
                                        return busService.getNearSubways(request);
                                    }
                                })
                                .a(ApiResultTransformer.responseTransformer())
                                .a(buildSubWayTransformer())
                                .a(buildSubWayLineTransformer())
                                .a(RxUtils.applySchedulers())
                                .b(() -> RxUtils.unsubscribe(searchSub))
                                .j(new ApiSubscriber<SubWayModel>() {
                                    @Override
                                    public void onResult(SubWayModel subWayModel) {
                                        // Always stores the model as the cache, but attaches it to
                                        // the shake result only when every title found its AMap
                                        // line. For example, 5 titles with 4 resolved lines leave
                                        // shakeSearch.subway unset, while 0 titles and 0 lines
                                        // count as equal and attach it.
                                        ThreadAssert.assertMainThread();
                                        TravelMainPresenterImpl.this.subWayModel = subWayModel;
                                        if (subWayModel.lineItemMap.size() == subWayModel.titles.size()) {
                                            shakeSearch.subway = subWayModel;
                                        }
                                        // Counts fall back to 0 when a part is null, so a search
                                        // that found nothing still reports numbers to the view.
                                        view.updateBusStationCount(shakeSearch.stations != null ? shakeSearch.stations.size() : 0);
                                        view.updateWharfCount(shakeSearch.waterBuses != null ? shakeSearch.waterBuses.size() : 0);
                                        view.onShakeSearchResult(shakeSearch);
                                    }

                                    @Override
                                    public boolean shouldShowError() {
                                        return true;
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        AppLog.logThrowable(e);
                                        view.onError(e);
                                    }

                                    @Override
                                    public void onCompleted() {
                                        // The search refreshes the subway cache too, so it also
                                        // releases subWaySub and stamps subWayFetchTime;
                                        // openSubWay then treats this result as fresh for three
                                        // minutes.
                                        RxUtils.unsubscribe(subWaySub);
                                        subWayFetchTime = System.currentTimeMillis();
                                    }
                                });
                    }
                } else {
                    // The location-failed tip is shown for any non-zero AMap error code.
                    view.showMessage(view.getContext().getResources()
                            .getString(R.string.tip_get_location_fail));
                }
            }
        });
    }

    /**
     * Fills a new SubWayModel for each response, so a search and a subway load running at once
     * do not write into the same object.
     */
    private rx.Observable.Transformer<BaseResponse<GetSubWayResult>, SubWayModel> buildSubWayTransformer() {
        return new rx.Observable.Transformer<BaseResponse<GetSubWayResult>, SubWayModel>() {
            @Override
            public rx.Observable<SubWayModel> call(rx.Observable<BaseResponse<GetSubWayResult>> baseResponseObservable) {
                return baseResponseObservable.c(new rx.functions.Func1<BaseResponse<GetSubWayResult>, rx.Observable<SubWayModel>>() {
                    @Override
                    public rx.Observable<SubWayModel> call(BaseResponse<GetSubWayResult> subWayResult) {
                        ThreadAssert.assertWorkThread();
                        final SubWayModel subWayModel = new SubWayModel();
                        // Stations become nearStations in response order; stationAddress takes the
                        // station's line list.
                        List<SubWayStationModel> stations = subWayResult.getData().getStations();
                        subWayModel.nearStations = new ArrayList<>();
                        for (int index = 0; index < stations.size(); index++) {
                            SubWayNearStationModel subWayNearStationModel = new SubWayNearStationModel();
                            SubWayStationModel subWayStationModel = stations.get(index);
                            subWayNearStationModel.name = subWayStationModel
                                    .getName();
                            subWayNearStationModel.id = subWayStationModel
                                    .getId();
                            subWayNearStationModel.stationAddress = subWayStationModel
                                    .getLines();
                            subWayNearStationModel.lat = subWayStationModel
                                    .getLatitude();
                            subWayNearStationModel.lon = subWayStationModel
                                    .getLongitude();
                            subWayModel.nearStations.add(subWayNearStationModel);
                        }

                        // lineItemMap starts empty and is filled later by fetchSubWayLines, one
                        // entry per resolved line.
                        subWayModel.lineItemMap = new HashMap<>();
                        subWayModel.itemListMap = new HashMap<>();
                        subWayModel.titles = new ArrayList<>();
                        List<SubWayLineModel> subWayLines = subWayResult.getData().getLines();
                        for (int index = 0; index < subWayLines.size(); index++) {
                            SubWayLineModel line = subWayLines.get(index);
                            SubWayTitleModel titleModel = new SubWayTitleModel();
                            // Each line yields one title. Its group id goes into subtitle, is the
                            // key into itemListMap, and is the keyword queryBusLine later searches
                            // by, so the AMap line id must equal it for the line's stations to be
                            // found. Two lines with the same group id share one itemListMap entry,
                            // where the later one wins, but both keep a title.
                            titleModel.title = line
                                    .getLineName();
                            titleModel.subtitle = line
                                    .getGroupId();
                            titleModel.id = line.getLineId();
                            subWayModel.itemListMap
                                    .put(line.getGroupId(),
                                            SubWayItemModel.fromLineItems(line.getStations()));
                            subWayModel.titles.add(titleModel);
                        }

                        // Emits the filled model once and completes, so the next transformer sees
                        // exactly one model per response.
                        return rx.Observable.create((rx.Observable.OnSubscribe<SubWayModel>) subscriber -> {
                            subscriber.onNext(subWayModel);
                            subscriber.onCompleted();
                        });
                    }
                });
            }
        };
    }

    /**
     * Sends a model that has at least one title through fetchSubWayLines; a model with no titles
     * goes on unchanged through emitModel, so an empty response still yields a model with empty
     * maps.
     */
    private rx.Observable.Transformer<SubWayModel, SubWayModel> buildSubWayLineTransformer() {
        return new rx.Observable.Transformer<SubWayModel, SubWayModel>() {
            @Override
            public rx.Observable<SubWayModel> call(rx.Observable<SubWayModel> subWayModelObservable) {
                return subWayModelObservable.c(new rx.functions.Func1<SubWayModel, rx.Observable<SubWayModel>>() {
                    @Override
                    public rx.Observable<SubWayModel> call(SubWayModel model) {
                        return model.titles.size() >
                                0 ? fetchSubWayLines(model) : emitModel(model);
                    }
                });
            }
        };
    }

    /**
     * Emits an existing model once and completes, without changing it.
     */
    private rx.Observable<SubWayModel> emitModel(final SubWayModel model) {
        return rx.Observable.create((rx.Observable.OnSubscribe<SubWayModel>) subscriber -> {
            subscriber.onNext(model);
            subscriber.onCompleted();
        });
    }

    /**
     * Resolves each subway title to its AMap line and fills station locations and distances. A
     * title with a failed lookup is dropped. The model goes on once every title has been looked
     * up. If any lookup fails, lineItemMap stays smaller than titles.
     */
    private rx.Observable<SubWayModel> fetchSubWayLines(final SubWayModel model) {
        // Counts titles whose lookup has finished. It is a one-element array so the anonymous
        // Func1s below can change it, and both filters compare it with titles.size() to tell when
        // the last title is done.
        final int[] processed = new int[1];
        return rx.Observable.create((rx.Observable.OnSubscribe<Object>) subscriber -> {
            subscriber.onNext(model);
            subscriber.onCompleted();
        }).a(rx.android.schedulers.AndroidSchedulers.mainThread())
                .c(new rx.functions.Func1<Object, rx.Observable<SubWayTitleModel>>() {
                    @Override
                    public rx.Observable<SubWayTitleModel> call(Object o) {
                        ThreadAssert.assertMainThread();
                        // The view learns the number of subway lines before any line search runs.
                        view.updateSubwayStationCount(model.titles.size());
                        return rx.Observable.a(model.titles);
                    }
                })
                .a(rx.schedulers.Schedulers.io())
                .d(new rx.functions.Func1<SubWayTitleModel, BusLineItem>() {
                    @Override
                    public BusLineItem call(SubWayTitleModel titleModel) {
                        BusLineItem item;
                        try {
                            ThreadAssert.assertWorkThread();
                            // A failed search yields null, which the next step filters out unless
                            // it is the last title.
                            item = queryBusLine(titleModel.subtitle);
                        } catch (AMapException e) {
                            // The exception is printed and the title is treated as a lookup that
                            // found nothing.
                            e.printStackTrace();
                            rx.Observable.error(e);
                            item = null;
                        }
                        // Counted after success and failure alike, so the count reaches
                        // titles.size() exactly at the last title.
                        processed[0]++;
                        return item;
                    }
                })
                .a(new rx.functions.Func1<BusLineItem, Boolean>() {
                    @Override
                    public Boolean call(BusLineItem busLineItem) {
                        // Keeps every found line and lets a null through only for the last title,
                        // so a model still goes on when the final lookup fails. For example, with
                        // 3 titles and a failed third lookup, processed is 3 at that point and the
                        // null passes.
                        return busLineItem != null || processed[0] == model.titles.size();
                    }
                })
                .d(new rx.functions.Func1<BusLineItem, SubWayModel>() {
                    @Override
                    public SubWayModel call(BusLineItem busLineItem) {
                        ThreadAssert.assertWorkThread();
                        // Null means the last lookup failed; the model goes on without a new
                        // lineItemMap entry for that title.
                        if (busLineItem == null) {
                            return model;
                        }
                        final List<BusStationItem> itemList = busLineItem
                                .getBusStations();
                        // Stations of the AMap line are matched by exact name to the entries
                        // stored under the same line id. Each match receives the station's point
                        // and its straight-line distance in metres from the current location.
                        final List<SubWayItemModel> itemModelList = model.itemListMap
                                .get(busLineItem.getBusLineId());
                        for (int index2 = 0; index2 < itemList.size(); index2++) {
                            final BusStationItem stationItem = itemList.get(index2);
                            for (int index3 = 0; index3 < itemModelList.size(); index3++) {
                                final SubWayItemModel itemModel = itemModelList.get(index3);
                                if (itemModel.name.equals(stationItem
                                        .getBusStationName())) {
                                    itemModel.location = stationItem
                                            .getLatLonPoint();
                                    itemModel.distance = AMapUtils.calculateLineDistance(new LatLng(LocationHolder.getCurrentLocation().getLatitude(), LocationHolder.getCurrentLocation().getLongitude()), new LatLng(stationItem
                                            .getLatLonPoint().getLatitude(), stationItem
                                            .getLatLonPoint().getLongitude()));
                                }
                            }
                        }
                        // The entry with the smallest distance is marked isLastRun. Entries that
                        // matched no AMap station keep whatever distance they were created with,
                        // and Collections.min compares those too, so itemModelList must be
                        // non-empty here.
                        SubWayItemModel lastSubWay = Collections.min(itemModelList, new Comparator<SubWayItemModel>() {
                            @Override
                            public int compare(SubWayItemModel o1, SubWayItemModel o2) {
                                return Double.compare(o1.distance, o2.distance);
                            }
                        });
                        lastSubWay.isLastRun = true;
                        // Recording the line here is what makes lineItemMap.size() equal
                        // titles.size() when all lookups succeed; openSubWay and both onResult
                        // handlers treat that equality as a complete model.
                        model.lineItemMap.put(busLineItem.getBusLineId(), busLineItem);
                        return model;
                    }
                })
                .a(new rx.functions.Func1<SubWayModel, Boolean>() {
                    @Override
                    public Boolean call(SubWayModel subWayModel) {
                        // Only the step for the last title passes.
                        // Earlier partial states are dropped, so at most one model goes on.
                        return processed[0] == subWayModel.titles.size();
                    }
                })
                .c(new rx.functions.Func1<SubWayModel, rx.Observable<SubWayModel>>() {
                    @Override
                    public rx.Observable<SubWayModel> call(SubWayModel readyModel) {
                        return rx.Observable.create((rx.Observable.OnSubscribe<SubWayModel>) subscriber -> {
                            // This is the model which buildSubWayTransformer filled and the
                            // previous step returned.
                            subscriber.onNext(readyModel);
                            subscriber.onCompleted();
                        });
                    }
                });
    }

    public void cancelSearch() {
        // Uses the same RxUtils.unsubscribe call that searchNearbyTransit's guard checks, so the
        // next shake can start a new search.
        RxUtils.unsubscribe(searchSub);
    }

    public void destroyLocation() {
        // Needs start() to have run first, because locationWatcher is created there.
        locationWatcher.destroy();
    }

    public void loadAppConfig() {
        if (configSub == null || configSub.isUnsubscribed()) {
            // Only onUpdateAvailable acts: it opens the given BusLine through the view. No update,
            // completion and errors are all ignored here.
            UpdateChecker update = UpdateChecker.create(new UpdateChecker.UpdateCallback()
            {
                @Override
                public void onUpdateAvailable(BusLine primaryLine) {
                    view.openLine(primaryLine);
                }

                @Override
                public void onNoUpdate() {

                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }
            });
            // Keeping checkUpdate's Subscription in configSub makes a second call do nothing while
            // the check is still running.
            configSub = update.checkUpdate(view.getContext());
        }
    }

    public void loadNearbyStations() {
        if (nearStationSub == null || nearStationSub.isUnsubscribed()) {
            // The view is told to refresh before the request, not when the data arrives.
            view.onDataRefreshed();
            // Bus stations within radius 500 of the cached location; only their count reaches the
            // view.
            GetNearStationQuery getNearStationQuery = new GetNearStationQuery(
                    LocationHolder.getCurrentLocation().getLatitude(),
                    LocationHolder.getCurrentLocation().getLongitude(),
                    500, true);
            BaseRequest<GetNearStationQuery> baseRequest = new BaseRequest<>(
                    getNearStationQuery);
            baseRequest.setContext(view.getContext());
            nearStationSub = stationService.getNearStations(baseRequest)
                    .a(ApiResultTransformer.responseTransformer())
                    .a(RxUtils.applySchedulers())
                    .b(() -> RxUtils.unsubscribe(nearStationSub))
                    .j(new ApiSubscriber<BaseListResponse<StationsModel>>() {
                        @Override
                        public void onResult(
                                BaseListResponse<StationsModel> result) {
                            // A null data list is shown as 0 stations rather than skipped.
                            if (result.getData() == null) {
                                view.updateBusStationCount(0);
                            } else {
                                view.updateBusStationCount(result.getData()
                                        .size());
                            }
                        }

                        @Override
                        public boolean shouldShowError() {
                            return true;
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Every failure is shown as the network-off message, whatever its
                            // cause.
                            AppLog.logThrowable(e);
                            view.showMessage(view.getContext().getString(
                                    R.string.error_network_off));
                        }

                        @Override
                        public void onCompleted() {
                            // Ends only this load; other requests keep running.
                            RxUtils.unsubscribe(nearStationSub);
                        }
                    });
        }
    }

    /**
     * 广州地铁初始化
     */
    public void loadSubWay() {
        // Skipped while a subway load is running; openSubWay relies on this and only sets the flag
        // in that case.
        if (subWaySub == null || subWaySub.isUnsubscribed()) {
            final GeSubWayQuery query = new GeSubWayQuery();
            // Clears the cached model before the request; onResult stores the new one.
            subWayModel = new SubWayModel();
            query.setLatitude(LocationHolder.getCurrentLocation().getLatitude());
            query.setLongitude(LocationHolder.getCurrentLocation()
                    .getLongitude());
            BaseRequest<GeSubWayQuery> request = new BaseRequest<>(
                    query);
            request.setContext(view.getContext());
            // Uses the same two transformers as the shake search, so both chains produce models of
            // the same shape.
            subWaySub = busService.getNearSubways(request)
                    .a(ApiResultTransformer.responseTransformer())
                    .a(buildSubWayTransformer())
                    .a(buildSubWayLineTransformer())
                    .a(RxUtils.applySchedulers())
                    .b(() -> RxUtils.unsubscribe(subWaySub))
                    .j(new ApiSubscriber<SubWayModel>() {
                        @Override
                        public void onResult(SubWayModel subWayModel) {
                            ThreadAssert.assertMainThread();
                            TravelMainPresenterImpl.this.subWayModel = subWayModel;
                            if (openSubWayWhenReady) {
                                // When the subway screen was asked for, it opens only with a
                                // complete model: every title resolved and at least one title.
                                // Otherwise the configured web page opens; for example, 0 titles
                                // give 0 == 0 but fail the second test, so the web page opens.
                                if (subWayModel.lineItemMap.size() == subWayModel.titles.size() && subWayModel.titles.size() > 0) {
                                    SubWayActivity.start(view.getContext(), subWayModel);
                                } else {
                                    openSubWayWeb();
                                }
                            }
                        }

                        @Override
                        public boolean shouldShowError() {
                            return true;
                        }

                        @Override
                        public void onError(Throwable e) {
                            AppLog.logThrowable(e);
                            // A failed load falls back to the web page only when the subway screen
                            // was asked for.
                            if (openSubWayWhenReady) {
                                openSubWayWeb();
                            }
                        }

                        @Override
                        public void onCompleted() {
                            RxUtils.unsubscribe(subWaySub);
                            // The fetch time is stamped only on completion, so a load that ends in
                            // onError leaves the old time in place.
                            subWayFetchTime = System.currentTimeMillis();
                        }
                    });

        }
    }

    public void loadWaterBus() {
        if (waterBusSub == null || waterBusSub.isUnsubscribed()) {
            // Wharves within radius 800 of the cached location.
            GetNearWaterBusStationQuery params = new GetNearWaterBusStationQuery();
            params.setLatitude(LocationHolder.getCurrentLocation().getLatitude());
            params.setLongitude(LocationHolder.getCurrentLocation().getLongitude());
            params.setRadius(800);
            BaseRequest<GetNearWaterBusStationQuery> baseRequest = new BaseRequest<>(params);
            baseRequest.setContext(view.getContext());
            waterBusSub = waterBusService.getNearWaterBusStations(baseRequest)
                    .a(ApiResultTransformer.responseTransformer())
                    .a(RxUtils.applySchedulers())
                    .b(() -> RxUtils.unsubscribe(waterBusSub))
                    .j(new ApiSubscriber<BaseListResponse<GetNearWaterBusStationResult>>() {
                        @Override
                        public void onResult(BaseListResponse<GetNearWaterBusStationResult> getNearWaterBusResult) {
                            ArrayList<GetNearWaterBusStationResult> waterBusResults = getNearWaterBusResult.getData();
                            // waterBusModels is rebuilt only when the wharf screen was asked for;
                            // a plain refresh updates just the count. An empty list opens the list
                            // of all routes instead.
                            if (openWaterBusWhenReady) {
                                if (waterBusResults.size() > 0) {
                                    waterBusModels = WaterBusModel.fromNearStations(waterBusResults);
                                    WaterBusActivity.start(view.getContext(), waterBusModels);
                                } else {
                                    loadAllWaterBusRoutes();
                                }
                            }
                            // The wharf count is updated whether or not a screen was opened.
                            view.updateWharfCount(getNearWaterBusResult.getData().size());
                        }

                        @Override
                        public boolean shouldShowError() {
                            return true;
                        }

                        @Override
                        public void onError(Throwable e) {
                            view.showError(e);
                        }

                        @Override
                        public void onCompleted() {
                            RxUtils.unsubscribe(waterBusSub);
                            waterBusFetchTime = System.currentTimeMillis();
                        }
                    });
        }
    }

    public void loadAllWaterBusRoutes() {
        if (allRouteSub == null || allRouteSub.isUnsubscribed()) {
            // The request carries no query body; on success the converted routes open
            // AllRouteActivity.
            BaseRequest<Void> request = new BaseRequest<>(null);
            request.setContext(view.getContext());
            allRouteSub = waterBusService.getAllWaterBusRoutes(request)
                    .a(ApiResultTransformer.responseTransformer())
                    .a(RxUtils.applySchedulers())
                    .b(() -> RxUtils.unsubscribe(allRouteSub))
                    .j(new ApiSubscriber<BaseListResponse<GetAllWaterBusRouteResult>>() {
                        @Override
                        public void onResult(BaseListResponse<GetAllWaterBusRouteResult> routes) {
                            AllRouteActivity.start(view.getContext(), AllRouteItemModel.fromRouteResults(routes.getData()));
                        }

                        @Override
                        public boolean shouldShowError() {
                            return true;
                        }

                        @Override
                        public void onError(Throwable e) {
                            view.showError(e);
                        }

                        @Override
                        public void onCompleted() {
                            RxUtils.unsubscribe(allRouteSub);
                        }
                    });
        }
    }


    public boolean isNavigationValid() {
        // A cached navigation alert is valid while its age, now minus createAlertTime, is at most
        // time minutes; for example, time "15" allows 900000 ms. An empty time or an expired alert
        // calls clear() on AlertCacheHolder's editor, and with no alert cached it returns false
        // without clearing.
        boolean result = false;
        NavigationModel navigation = AlertCacheHolder.getInstance().getNavigation();
        if (navigation != null) {
            long now = System.currentTimeMillis() - navigation.createAlertTime;
            // Integer.valueOf throws NumberFormatException when time is not a number.
            if (!TextUtils.isEmpty(navigation.time) && now <= (Integer.valueOf(navigation.time) * 60 * 1000)) {
                result = true;
            } else {
                AlertCacheHolder.getInstance().edit()
                        .clear();
            }
        }
        return result;
    }

    public void clickAd(String adId) {
        // A click made while the previous report is still running is dropped, not queued.
        if (adClickSub == null || adClickSub.isUnsubscribed()) {
            AdClickQuery adClickQuery = new AdClickQuery();
            adClickQuery.setAdId(adId);
            BaseRequest<AdClickQuery> request = new BaseRequest<>(adClickQuery);
            request.setContext(view.getContext());
            adClickSub = busService
                    .clickAd(request)
                    .a(ApiResultTransformer.responseTransformer())
                    .a(RxUtils.applySchedulers())
                    .b(() -> RxUtils.unsubscribe(adClickSub))
                    .j(new ApiSubscriber<BaseResponse<Parcelable>>() {

                        @Override
                        public void onResult(BaseResponse<Parcelable> data) {

                        }

                        @Override
                        public boolean shouldShowError() {
                            return false;
                        }

                        @Override
                        public void onError(Throwable e) {
                            AppLog.logThrowable(e);
                        }

                        @Override
                        public void onCompleted() {
                            RxUtils.unsubscribe(adClickSub);
                        }
                    });
        }
    }

    public void openCustomBus() {
        CustomBusActivity.start(view.getContext(), 0);
    }

    public void openSearch() {
        // The arguments 4 and null are passed to SearchActivity as they stand.
        SearchActivity.start(view.getContext(), 4, null);
    }

    public void openSpeechSearch() {
        SpeechSearchActivity.start(view.getContext());
    }

    public void openIntegratedBus() {
        // The view's activity must be a BaseActivity, or the cast throws ClassCastException.
        IntegratedBusActivity.start((BaseActivity) view.getActivity());
    }

    public void openSubWay() {
        // Three cases. If a load is running, the flag is set so that the load opens the screen. If
        // a cached model exists, it is reloaded when older than 180000 ms and opened from the
        // cache otherwise. If neither holds, a load starts with the flag set. subWaySub is
        // dereferenced first, so loadSubWay, called from start(), must have run.
        if (!subWaySub.isUnsubscribed()) {
            openSubWayWhenReady = true;
        } else if (subWayModel.lineItemMap != null && subWayModel.titles != null) {
            if (System.currentTimeMillis() - subWayFetchTime > 3 * 60 * 1000) {
                openSubWayWhenReady = true;
                loadSubWay();
            } else {
                // For example, a model fetched 2 minutes ago with 4 titles and 4 resolved lines
                // opens SubWayActivity directly, while 4 titles with 3 lines open the web page.
                if (subWayModel.lineItemMap.size() == subWayModel.titles.size() && subWayModel
                        .lineItemMap.size() > 0 && subWayModel.titles.size() > 0) {
                    SubWayActivity.start(view.getContext(), subWayModel);
                } else {
                    openSubWayWeb();
                }
            }
        } else {
            openSubWayWhenReady = true;
            loadSubWay();
        }
    }

    private void openSubWayWeb() {
        // Looks for app config entries named "h5.subway" and opens each match in Html5Activity
        // with a fixed title; with no configs or no match, nothing opens.
        List<AppConfigModel> webConfigModels = AppConfigManager
                .getInstance().getAppConfigs();
        if (webConfigModels != null && webConfigModels.size() != 0) {
            for (AppConfigModel webModel : webConfigModels) {
                if ("h5.subway".equals(webModel.getName())) {
                    Html5Activity.start(view.getContext(),
                            webModel.getUrl(), "广州地铁");
                }
            }
        }
    }

    /**
     * Runs AMap's blocking line search by line id in cityCode, so it holds the calling thread
     * until the search returns. The result is used only when it answers this same query with
     * search type BY_LINE_ID; then the first line found is returned, and in every other case it
     * returns null.
     */
    private BusLineItem queryBusLine(String keyWord) throws AMapException {
        BusLineQuery query = new BusLineQuery(keyWord,
                BusLineQuery.SearchType.BY_LINE_ID, cityCode);
        BusLineSearch busLineSearch = new BusLineSearch(view.getContext(),
                query);
        BusLineResult result = busLineSearch
                .searchBusLine();
        BusLineItem lineItem = null;
        if (result != null && result.getQuery() != null
                && result.getQuery().equals(query)) {
            if (result.getQuery().getCategory() == BusLineQuery.SearchType.BY_LINE_ID) {
                lineItem = result.getBusLines().get(0);
                AppLog.errorTagged("WTF", "BusLineName:" + lineItem.getBusLineName());
            }
        }
        return lineItem;
    }

    public void openTicketWeb() {
        // Works like openSubWayWeb, but matches the config name "h5.kepiao" and passes its own
        // fixed title.
        List<AppConfigModel> webConfigModels = AppConfigManager
                .getInstance().getAppConfigs();
        if (webConfigModels != null && webConfigModels.size() != 0) {
            for (AppConfigModel webModel : webConfigModels) {
                if ("h5.kepiao".equals(webModel.getName())) {
                    Html5Activity.start(view.getContext(),
                            webModel.getUrl(), "汽车票");
                }
            }
        }
    }

    public void openGreenTravel() {
        // Needs a logged-in user; otherwise the view is asked to handle login and the screen does
        // not open.
        boolean isLoggedIn = LoginManager.getInstance().isLoggedIn();
        if (!isLoggedIn) {
            view.onLoginRequired();
        } else {
            GreenTravelActivity.start(view.getContext());
        }
    }

    public void openWaterBus() {
        // Same three-way logic as openSubWay, with its own three-minute age check on
        // waterBusFetchTime; waterBusSub must be non-null, so loadWaterBus must have run.
        // waterBusModels stays null until a load finishes while the flag is set, so before that
        // the call either flags the running load or starts a new one.
        if (!waterBusSub.isUnsubscribed()) {
            openWaterBusWhenReady = true;
        } else if (waterBusModels != null) {
            if (System.currentTimeMillis() - waterBusFetchTime > 3 * 60 * 1000) {
                openWaterBusWhenReady = true;
                loadWaterBus();
            } else {
                // A fresh but empty cached list opens the list of all routes instead of the wharf
                // screen.
                if (waterBusModels.size() > 0) {
                    WaterBusActivity.start(view.getContext(), waterBusModels);
                } else {
                    loadAllWaterBusRoutes();
                }
            }
        } else {
            openWaterBusWhenReady = true;
            loadWaterBus();
        }
    }
}
