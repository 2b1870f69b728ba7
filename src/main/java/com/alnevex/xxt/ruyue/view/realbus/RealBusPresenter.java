/*
 * Drives a real-time bus line screen: it loads a route's stations and live buses for a line id and
 * direction from the bus API, picks one station to select, then fetches that station's arrival
 * times. Alongside, it resolves the line through the AMap bus line search, first by name to get
 * the map's line id and then by that id, to draw the line and place bus markers. Other calls add
 * or cancel route collections and waiting alerts, and a shake starts a short Bluetooth beacon scan
 * whose results are sent to the API to list nearby stations and buses. start must run before the
 * rest, and each request keeps its Subscription in a field that also guards against a duplicate
 * request.
 */
package com.alnevex.xxt.ruyue.view.realbus;

import android.text.TextUtils;

import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.busline.BusLineItem;
import com.amap.api.services.busline.BusLineQuery;
import com.amap.api.services.busline.BusLineResult;
import com.amap.api.services.busline.BusLineSearch;
import com.amap.api.services.core.AMapException;
import com.alnevex.xxt.ruyue.App;
import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.common.AppLog;
import com.alnevex.xxt.ruyue.common.BluetoothManager;
import com.alnevex.xxt.ruyue.common.CollectionManager;
import com.alnevex.xxt.ruyue.common.RxUtils;
import com.alnevex.xxt.ruyue.common.StationRecordHelper;
import com.alnevex.xxt.ruyue.common.UiUtils;
import com.alnevex.xxt.ruyue.data.preference.AlertCacheHolder;
import com.alnevex.xxt.ruyue.data.preference.AppConfigManager;
import com.alnevex.xxt.ruyue.data.api.ApiException;
import com.alnevex.xxt.ruyue.data.api.ApiResultTransformer;
import com.alnevex.xxt.ruyue.data.api.ApiService;
import com.alnevex.xxt.ruyue.data.api.ApiSubscriber;
import com.alnevex.xxt.ruyue.data.api.BusApi;
import com.alnevex.xxt.ruyue.data.api.bus.model.StationBusModel;
import com.alnevex.xxt.ruyue.data.api.bus.request.AddWaitingAlertQuery;
import com.alnevex.xxt.ruyue.data.api.bus.request.DeleteWaitTimerQuery;
import com.alnevex.xxt.ruyue.data.api.bus.request.GetRouteByRouteIdAndDirectionQuery;
import com.alnevex.xxt.ruyue.data.api.bus.request.GetTimeByStationIdQuery;
import com.alnevex.xxt.ruyue.data.api.bus.resultData.GetRouteByRouteIdAndDirectionResult;
import com.alnevex.xxt.ruyue.data.api.model.RouteCollectionModel;
import com.alnevex.xxt.ruyue.data.api.model.StationCollectionModel;
import com.alnevex.xxt.ruyue.data.api.request.BaseRequest;
import com.alnevex.xxt.ruyue.data.api.request.BlueToothQuery;
import com.alnevex.xxt.ruyue.data.api.resultData.BaseResponse;
import com.alnevex.xxt.ruyue.login.data.prefs.LoginManager;
import com.alnevex.xxt.ruyue.map.CoordinateConverter;
import com.alnevex.xxt.ruyue.map.LocationHolder;
import com.alnevex.xxt.ruyue.viewmodel.bus.BusLineInfo;
import com.alnevex.xxt.ruyue.viewmodel.main.RecommendModel;
import com.alnevex.xxt.ruyue.viewmodel.navigation.NavigationKey;
import com.alnevex.xxt.ruyue.viewmodel.navigation.NavigationModel;
import com.alnevex.xxt.ruyue.viewmodel.search.BluetoothsearchModel;
import com.alnevex.xxt.ruyue.widget.sensor.LocationPoller;

import rx.Subscription;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Implements the presenter side of RealBusContract; the view given to the constructor supplies the
 * arguments and context and receives every display call.
 */
public final class RealBusPresenter implements RealBusContract.Presenter {
    private Subscription deleteAlertSubscription;
    private Subscription addAlertSubscription;
    private RealBusContract.View2 view;
    private BusApi routeApi = App.getInstance().getApiProvider().getBusApi();
    private ApiService bluetoothApi = App.getInstance().getApiProvider().getApiService();
    private Subscription routeSubscription;
    private Subscription routeCollectSubscription;
    private Subscription stationCollectSubscription;
    private Subscription timeSubscription;
    private Subscription bluetoothSubscription;
    private Subscription countdownSubscription;
    private String startName = "起点";
    private String endName = "终点";
    /**
     * Stations of the last loaded route in line order, replaced on each route load; the route
     * completion step, marker building and collection calls all read this list.
     */
    private List<BusLineInfo> stations = new ArrayList<>();
    private String currentStationId = null;
    /**
     * Station last passed to showBusLine; it is sent with route collections and recommendations,
     * so it stays null until a station has been shown.
     */
    private String stationId;
    private String stationName;
    private String direction;
    private String stationIdArg;
    private String lineName;
    private String stationNameArg;
    private String lineId;
    /**
     * Line id found by the AMap name search; empty or null until resolved, and cleared by
     * setCollapsed so the next route load searches by name again.
     */
    private String gaodeBusLineId;
    private String firstStationName;
    private LocationPoller mLocationPoller;
    /**
     * Latest query sent to the AMap search; both search listeners drop a result whose query is not
     * this one, so only the newest search can update the screen.
     */
    private BusLineQuery busLineQuery;
    //数据
    private BusLineResult busLineResult;

    /**
     * Set when a load starts the name search; when true, a resolved name search starts the id
     * search.
     */
    private boolean pendingLineSearch = false;

    //选中站点
    private BusLineInfo mSelectedItem = null;
    /**
     * Beacons found during the current scan, unique by id; filled from the beacon listener and
     * emptied when the label request ends.
     */
    private List<NavigationKey> bluetoothDevices = new ArrayList<>();
    private BluetoothManager.OnBeaconListener mBeaconListener;
    /**
     * Length of the scan countdown in seconds; the countdown emits this many values plus one,
     * ending at zero.
     */
    private int countdownSeconds = 3;
    /**
     * Lock for adding to bluetoothDevices from the beacon callback.
     */
    private Object mLock = new Object();

    private final String CACHE_KEY = "recommend_data";

    public RealBusPresenter(RealBusContract.View2 view) {
        this.view = view;
    }

    @Override
    public void start() {
        // The argument keys below are the ones the caller must use; lineId and direction are
        // needed by every route request that follows.
        lineId = view.getArguments().getString("线路id");
        direction = view.getArguments().getString("方向");
        startName = view.getArguments().getString("线路起点");
        endName = view.getArguments().getString("线路终点");
        lineName = view.getArguments().getString("线路名称");
        stationIdArg = view.getArguments().getString("站点id");
        stationNameArg = view.getArguments().getString("站点名称");
        // stationId is only assigned by showBusLine, so the recommendation saved here carries no
        // station; later saves in the route load and in showBusLine add it.
        saveRecommend(lineName, lineId, stationId, direction, endName);
        //加载公共部分数据
        view.showBusLineInfo(startName, endName, lineName, lineId);
        // The poller and the beacon listener are created here and used by clearMarkers,
        // stopRefresh and stop, so start must run before those calls.
        mLocationPoller = LocationPoller.create(view.getContext());
        BluetoothManager.getInstance().init(view.getContext());
        // The beacon callback keeps only the id and type, ignoring label and rssi, and hands them
        // to addBluetoothDevice for de-duplication.
        mBeaconListener = (label, rssi, id, type) -> addBluetoothDevice(id, type);
    }

    /**
     * Called when the wait alert has gone off: the line is loaded again, so the stations' alert
     * marks follow the server.
     */
    public void setReminding(boolean reminding) {
        // Only a false argument reloads; with autoRefresh false the route load does not chain into
        // the id search, so the map line is left as drawn unless the line id is still unresolved.
        if (!reminding) {
            setRefreshing(false);
        }
    }

    /**
     * Stores the line, station, direction and destination as the recommended entry through the app
     * config editor; each call overwrites the previous entry.
     */
    private void saveRecommend(String name, String id, String station_id, String direction, String destination) {
        RecommendModel model = new RecommendModel();
        model.name = name;
        model.id = id;
        model.station_id = station_id;
        model.direction = direction;
        model.destination = destination;
        AppConfigManager.getInstance().edit().putRecommend(model).apply();
    }

    @Override
    public void stop() {
        // The location poller is destroyed last, so stop must follow start, which created it.
        release();
        stopBluetoothScan();
        AppLog.debugTagged("BlueTooth", "detachView");
        mLocationPoller.destroy();
    }

    /**
     * Each subscription is unsubscribed and then set to null, so the null checks that guard each
     * request let a new request start after this.
     */
    private void release() {
        RxUtils.unsubscribe(routeSubscription);
        RxUtils.unsubscribe(timeSubscription);
        RxUtils.unsubscribe(routeCollectSubscription);
        RxUtils.unsubscribe(stationCollectSubscription);
        RxUtils.unsubscribe(addAlertSubscription);
        RxUtils.unsubscribe(bluetoothSubscription);
        addAlertSubscription = null;
        routeSubscription = null;
        timeSubscription = null;
        routeCollectSubscription = null;
        stationCollectSubscription = null;
        bluetoothSubscription = null;
    }

    @Override
    public void setRefreshing(boolean autoRefresh) {
        // A new route request starts only when none is held or isUnsubscribed() returns true on the held one,
        // so repeated refreshes do not stack requests.
        if (routeSubscription == null || routeSubscription.isUnsubscribed()) {
            // The progress view is hidden only when no stations are loaded yet.
            if (stations == null || (stations != null && stations.size() == 0)) {
                view.hideProgress();
            }
            String uuid = LoginManager.getInstance().getUuid();
            GetRouteByRouteIdAndDirectionQuery query = new GetRouteByRouteIdAndDirectionQuery(lineId, direction, uuid);
            BaseRequest<GetRouteByRouteIdAndDirectionQuery> request = new BaseRequest<>(query);
            request.setContext(view.getContext());
            // The response is unwrapped by the result transformer, then run with the shared
            // schedulers; onValue handles the data and onCompleted then triggers the station time
            // request and the map search.
            routeSubscription = routeApi.getRouteByRouteIdAndDirection(request)
                    .compose(ApiResultTransformer.responseTransformer())
                    .compose(RxUtils.applySchedulers())
                    .subscribe(new ApiSubscriber<BaseResponse<GetRouteByRouteIdAndDirectionResult>>() {
                        @Override
                        public void onValue(BaseResponse<GetRouteByRouteIdAndDirectionResult> value) {
                            onRouteLoaded(value);
                        }

                        public void onRouteLoaded(BaseResponse<GetRouteByRouteIdAndDirectionResult> response) {
                            GetRouteByRouteIdAndDirectionResult data = response.getData();
                            // A response missing its route base or station list is shown as a
                            // failure and stops here, leaving the previous stations in place.
                            if (data == null || data.getRouteBase() == null || data.getRouteBase().getStations() == null) {
                                view.showFailure(new ApiException("暂无相关数据"));
                                return;
                            }
                            // Builds the station list from the route, its live buses and line ids,
                            // using the current AMap location so the nearest station can be found.
                            stations = BusLineInfo.fromRoute(data.getRouteBase(), data.getRealTimeBuses(), data.getRouteLineIds(), LocationHolder.getCurrentLocation().getAMapLocation());
                            boolean hasSelected = false;
                            // Selection order: a station the user chose earlier, then the station
                            // id from the arguments, then the last shown station's name, and
                            // otherwise the nearest station or a stored choice for it.
                            if (mSelectedItem != null) {
                                BusLineInfo.selectByName(stations, mSelectedItem);
                            } else if (!TextUtils.isEmpty(stationIdArg)) {
                                //有传递过来的数据,优先使用
                                for (BusLineInfo station : stations) {
                                    if (station.getStation_id().equals(stationIdArg)) {
                                        hasSelected = true;
                                        BusLineInfo.selectByName(stations, station);
                                    }
                                }
                                if (!hasSelected) {
                                    BusLineInfo.selectNearest(stations);
                                }
                            } else if (!TextUtils.isEmpty(stationName)) {
                                // Matches the first station whose name equals the name recorded by
                                // the last showBusLine, which keeps the selection across a
                                // direction switch where ids differ.
                                for (BusLineInfo station : stations) {
                                    if (station.getName().equals(stationName)) {
                                        hasSelected = true;
                                        BusLineInfo.selectByName(stations, station);
                                        break;
                                    }
                                }
                                if (!hasSelected) {
                                    // 按名称没找到
                                    BusLineInfo.selectNearest(stations);
                                }
                            } else {
                                // With nothing else to go on, the nearest station is the default,
                                // but a logged-in user's stored station for this line and nearest
                                // station replaces it and hides the navigation view.
                                BusLineInfo lineInfo = BusLineInfo.findNearest(stations);
                                currentStationId = lineInfo.getStation_id();
                                firstStationName = lineInfo.getName();
                                String selectedStationId = LoginManager.getInstance().isLoggedIn()
                                        ? StationRecordHelper.getInstance().getSelectedStation(view.getContext(), LoginManager.getInstance().getUuid(), lineId, lineInfo.getStation_id())
                                        : null;
                                if (!TextUtils.isEmpty(selectedStationId)) {
                                    for (BusLineInfo station : stations) {
                                        if (station.getStation_id().equals(selectedStationId)) {
                                            hasSelected = true;
                                            BusLineInfo.selectByName(stations, station);
                                            view.hideNavigation();
                                        }
                                    }
                                }
                                if (!hasSelected) {
                                    BusLineInfo.selectByName(stations, lineInfo);
                                }
                            }

                            // The first and last stations give the displayed end points,
                            // overriding the names from the arguments; an empty list keeps the old
                            // names.
                            if (stations.size()!=0){
                                startName = stations.get(0).getName();
                                endName = stations.get(stations.size() - 1).getName();
                            }
                            saveRecommend(lineName, lineId, stationId, direction, endName);
                            view.showBusLineList(stations, startName, endName, data.getRouteBase().getFirstBusTime(),
                                    data.getRouteBase().getLastBusTime(), "2");
                        }

                        @Override
                        public void onCompleted() {
                            //process selectedItem
                            for (int i = 0; i < stations.size(); i++) {
                                BusLineInfo item = stations.get(i);
                                if (item.getSelect() == 1) {
                                    showBusLine(item.getStation_id(), i, item, false);
                                    break;
                                }
                            }

                            // Without a resolved AMap line id, the name search runs and starts the
                            // id search only when autoRefresh is set; with an id already known,
                            // autoRefresh goes straight to the id search.
                            if (TextUtils.isEmpty(gaodeBusLineId)) {
                                pendingLineSearch = autoRefresh;
                                du(lineName);
                            } else if (autoRefresh) {
                                onStartRefresh();
                            }
                            // Unsubscribing here makes isUnsubscribed return true, which the guard
                            // at the top of setRefreshing needs before the next load.
                            RxUtils.unsubscribe(routeSubscription);
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            view.showFailure(throwable);
                        }
                    });
        }
    }

    @Override
    public void setCollapsed(boolean autoRefresh) {
        // Swapping the end names lets isSameBusLine match the reverse line during the next name
        // search.
        String temp = endName;
        endName = startName;
        startName = temp;
        // Flips the direction string: "0" becomes "1", and any other value, "1" or null included,
        // becomes "0".
        direction = "0".equals(direction) ? "1" : "0";
        gaodeBusLineId = "";
        pendingLineSearch = autoRefresh;
        setRefreshing(autoRefresh);
    }

    public void du(String lineName) {
        // A purely numeric name gets the suffix before searching, for example "25" becomes "25路",
        // so it matches how the map service names lines.
        if (UiUtils.isDigits(lineName)) {
            lineName = lineName + "路";
        }
        lineName = UiUtils.simplifyStationName(lineName);
        // Searches by line name in the city code given as the third argument, asking for up to ten
        // lines per page; the result arrives later in lineNameSearchListener.
        busLineQuery = new BusLineQuery(lineName, BusLineQuery.SearchType.BY_LINE_NAME, "020");
        busLineQuery.setPageSize(10);
        final BusLineSearch busLineSearch = new BusLineSearch(view.getContext(), busLineQuery);
        busLineSearch.setOnBusLineSearchListener(lineNameSearchListener);
        busLineSearch.searchBusLineAsyn();
    }

    private BusLineSearch.OnBusLineSearchListener lineNameSearchListener = new BusLineSearch.OnBusLineSearchListener() {
        @Override
        public void onBusLineSearched(BusLineResult result, int rCode) {
            if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                // A result whose query differs from busLineQuery is stale, because a later du or
                // onStartRefresh replaced the field, so it is dropped.
                if (result != null && result.getQuery() != null && result.getQuery().equals(busLineQuery)) {
                    if (result.getQuery().getCategory() == BusLineQuery.SearchType.BY_LINE_NAME) {
                        if (result.getPageCount() > 0 && result.getBusLines() != null && result.getBusLines().size() > 0) {
                            busLineResult = result;
                            List<BusLineItem> lineItems = result.getBusLines();
                            String GaodeBusResult = "";
                            // The first returned line is the default id; the loop below replaces
                            // it with the first line that passes isSameBusLine and records the
                            // names of the lines it skipped before that, for the log.
                            if (lineItems.size() > 0)
                                gaodeBusLineId = lineItems.get(0).getBusLineId();
                            for (BusLineItem item : lineItems) {
                                if (isSameBusLine(item)) {
                                    gaodeBusLineId = item.getBusLineId();
                                    AppLog.debugTagged("WTF", "BusLineName:" + item.getBusLineName());
                                    break;
                                } else {
                                    GaodeBusResult += item.getBusLineName();
                                }
                            }
                            // The id is empty here only if the first returned line itself had no
                            // id, since a non-empty list always sets the default.
                            if (TextUtils.isEmpty(gaodeBusLineId)) {
                                AppLog.errorTagged("WTF", "lineItemsCount:" + lineItems.size());
                                AppLog.errorTagged("WTF", "GaodeBusResult:" + GaodeBusResult);
                            }

                            // pendingLineSearch is set by the caller before the search starts, so
                            // a name search begun for a plain load resolves the id without drawing
                            // the line.
                            if (pendingLineSearch) {
                                onStartRefresh();
                            }
                            return;
                        }
                    }
                } else {
                    AppLog.errorTagged("WTF", "没有结果");
                }
            } else {
                AppLog.errorTagged("WTF", "rCode错误:" + rCode);
            }
        }
    };

    /**
     * Requires the simplified line names to match ignoring case and at least one terminus to
     * match; for example line "25路" from A to B matches lineName "25" when startName is A, even if
     * endName differs.
     */
    private boolean isSameBusLine(BusLineItem item) {
        boolean isLineEquals = UiUtils.simplifyStationName(item.getBusLineName()).equalsIgnoreCase(UiUtils.simplifyStationName(UiUtils.isDigits(lineName) ? lineName + "路" : lineName));
        boolean isStartLineEquals = UiUtils.simplifyStationName(item.getOriginatingStation()).equalsIgnoreCase(UiUtils.simplifyStationName(startName));
        boolean isEndLineEquals = UiUtils.simplifyStationName(item.getTerminalStation()).equalsIgnoreCase(UiUtils.simplifyStationName(endName));
        return isLineEquals && (isStartLineEquals || isEndLineEquals);
    }

    @Override
    public void addRouteCollection(String lineName) {
        // direction must be a decimal integer string, because Integer.valueOf throws on anything
        // else before the request starts.
        if (routeCollectSubscription == null || routeCollectSubscription.isUnsubscribed()) {
            routeCollectSubscription = CollectionManager.getInstance()
                    .addRouteCollection(view.getContext(),
                            LoginManager.getInstance().getUuid(),
                            lineId,
                            lineName,
                            Integer.valueOf(direction),
                            stationId,
                            stationName,
                            endName,
                            new CollectionManager.CollectionCallback() {

                                @Override
                                public void onError(Throwable throwable) {
                                    view.showStationError(throwable);
                                }

                                @Override
                                public void onCollectionsLoaded(List<RouteCollectionModel> routes, List<StationCollectionModel> stations) {
                                    // A successful add switches the view to its tracking state;
                                    // onFinally releases the subscription so the guard lets the
                                    // next add through.
                                    view.startTracking();
                                }

                                @Override
                                public void onFinally() {
                                    RxUtils.unsubscribe(routeCollectSubscription);
                                }

                                @Override
                                public void onNotLoggedIn() {
                                    view.showEmpty();
                                }
                            });
        }
    }

    @Override
    public void cancelRouteCollection(int type, int collectionId) {
        // This cancel request is guarded by its own subscription field, so an add and a cancel can
        // run at the same time.
        if (stationCollectSubscription == null || stationCollectSubscription.isUnsubscribed()) {
            stationCollectSubscription = CollectionManager.getInstance()
                    .cancelRouteCollection(view.getContext(),
                            type,
                            collectionId,
                            new CollectionManager.CollectionCallback() {
                                @Override
                                public void onError(Throwable throwable) {
                                    view.showStationError(throwable);
                                }

                                @Override
                                public void onCollectionsLoaded(List<RouteCollectionModel> routes, List<StationCollectionModel> stations) {
                                    view.stopTracking();
                                }

                                @Override
                                public void onFinally() {
                                    RxUtils.unsubscribe(stationCollectSubscription);
                                }

                                @Override
                                public void onNotLoggedIn() {
                                    view.showEmpty();
                                }
                            });
        }
    }

    //选中某个站点时，就直接刷新一下数据
    @Override
    public void showBusLine(String stationId, int currentItem, BusLineInfo station, boolean canGoToCurrentPosition) {
        // Only a user-driven selection is remembered; the automatic pick after a route load passes
        // false and leaves mSelectedItem as it was.
        if (canGoToCurrentPosition)
            mSelectedItem = station;

        // Cancels an unfinished time request, so a slow reply for a previous station cannot
        // overwrite the newly selected one.
        if (timeSubscription != null && !timeSubscription.isUnsubscribed()) {
            timeSubscription.unsubscribe();
            AppLog.debugTagged("RealBusPresenter", "mTimeSubscription unsubscribe");
        }
        // The id and name are stored before the request so a route reload can re-select this
        // station by name even if the time request fails.
        this.stationId = stationId;
        stationName = station.getName();

        GetTimeByStationIdQuery query = new GetTimeByStationIdQuery(stationId, 3);
        BaseRequest<GetTimeByStationIdQuery> request = new BaseRequest<>(query);
        request.setContext(view.getContext());
        // The arrival times are merged into the station before scheduling, and the terminate step
        // frees the subscription; errors are only logged, so the view keeps the earlier times.
        timeSubscription = routeApi.getWaitTime(request)
                .compose(ApiResultTransformer.responseTransformer())
                .map(response -> BusLineInfo.setArrivalInfo(station, response.getData().getTimeList()))
                .compose(RxUtils.applySchedulers())
                .doOnTerminate(() -> RxUtils.unsubscribe(timeSubscription))
                .subscribe(busStation -> {
                    view.showBusStation(busStation, currentItem);
                    saveRecommend(lineName, lineId, this.stationId, direction, endName);
                }, throwable -> {
                    AppLog.debugWithThrowable("", throwable);
                });
    }
    /**
     * Returns the current direction string.
     */
    @Override
    public String getCurrentStationName() {
        return direction;
    }

    /**
     * True while no AMap line id has been resolved, that is before the name search succeeds or
     * after setCollapsed cleared it.
     */
    @Override
    public boolean isLineSelected() {
        return TextUtils.isEmpty(gaodeBusLineId);
    }

    /**
     * Needs gaodeBusLineId from the name search; replacing busLineQuery here also makes any name
     * search still running be ignored.
     */
    @Override
    public void onStartRefresh() {
        view.moveToCurrentBus();
        busLineQuery = new BusLineQuery(gaodeBusLineId, BusLineQuery.SearchType.BY_LINE_ID, "020");
        BusLineSearch busLineSearch = new BusLineSearch(view.getContext(), busLineQuery);
        busLineSearch.setOnBusLineSearchListener(lineIdSearchListener);
        busLineSearch.searchBusLineAsyn();
    }

    private BusLineSearch.OnBusLineSearchListener lineIdSearchListener = new BusLineSearch.OnBusLineSearchListener() {
        @Override
        public void onBusLineSearched(BusLineResult result, int rCode) {
            AppLog.errorTagged("WTF", "rCode:" + rCode);
            if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                // A stale result refreshes the markers; a fresh result with the wrong category
                // does nothing.
                if (result != null && result.getQuery() != null && result.getQuery().equals(busLineQuery)) {
                    if (result.getQuery().getCategory() == BusLineQuery.SearchType.BY_LINE_ID) {
                        busLineResult = result;
                        // A successful id search is taken to contain at least one line; its first
                        // line is drawn, then the live buses from the last route load are placed.
                        BusLineItem busLineItem = result.getBusLines().get(0);
                        AppLog.errorTagged("WTF", "BusLineName:" + busLineItem.getBusLineName());
                        view.showBusLineItem(busLineItem);
                        showStationMarkers();
                    }
                } else {
                    AppLog.errorTagged("WTF", "没有结果");
                    view.refreshMarkers();
                }
            } else {
                AppLog.errorTagged("WTF", "rCode错误:" + rCode);
                view.refreshMarkers();
            }
        }
    };

    /**
     * Collects one marker per running or passed bus that has both coordinates, across all loaded
     * stations, and hands the whole list to the view at once.
     */
    public void showStationMarkers() {
        ArrayList<MarkerOptions> markers = new ArrayList<>();
        for (int i = 0; i < stations.size(); i++) {
            BusLineInfo item = stations.get(i);
            ArrayList<StationBusModel> runningBuses = item.getRunBuses();
            ArrayList<StationBusModel> arrivedBuses = item.getPassBuses();
            for (StationBusModel bus : runningBuses) {
                // Empty coordinate strings are skipped, and a value that fails to parse throws
                // inside the try, so only that bus is left out.
                if (!TextUtils.isEmpty(bus.getLatitude()) && !TextUtils.isEmpty(bus.getLongitude())) {
                    try {
                        MarkerOptions options = new MarkerOptions();
                        options.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_bus));
                        // Longitude is passed first, then latitude, to restoreLatLng, which gives
                        // the map position.
                        LatLng newPoint = CoordinateConverter.restoreLatLng(Double.valueOf(bus.getLongitude()), Double.valueOf(bus.getLatitude()));
                        AppLog.errorTagged("WTF", newPoint.toString());
                        options.position(newPoint);
                        markers.add(options);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            for (StationBusModel bus : arrivedBuses) {
                if (!TextUtils.isEmpty(bus.getLatitude()) && !TextUtils.isEmpty(bus.getLongitude())) {
                    try {
                        MarkerOptions options = new MarkerOptions();
                        options.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_bus));
                        LatLng newPoint = CoordinateConverter.restoreLatLng(Double.valueOf(bus.getLongitude()), Double.valueOf(bus.getLatitude()));
                        AppLog.errorTagged("WTF", newPoint.toString());
                        options.position(newPoint);
                        markers.add(options);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        view.showMarkers(markers);
    }

    @Override
    public void showStationTip(String stationId, int currentItem) {
        // A null uuid means no logged-in user, so the view's empty state is shown instead of
        // sending an alert.
        if (LoginManager.getInstance().getUuid() == null) {
            view.showEmpty();
        } else {
            if (addAlertSubscription == null || addAlertSubscription.isUnsubscribed()) {
                // Adds a waiting alert for this station in the current direction; the returned tid
                // is handed to the view with the station index.
                AddWaitingAlertQuery query = new AddWaitingAlertQuery(LoginManager.getInstance().getUuid(), stationId, 0, direction);
                BaseRequest<AddWaitingAlertQuery> request = new BaseRequest<>(query);
                request.setContext(view.getContext());
                addAlertSubscription = routeApi.addWaitAlert(request)
                        .compose(ApiResultTransformer.responseTransformer())
                        .compose(RxUtils.applySchedulers())
                        .doOnTerminate(() -> RxUtils.unsubscribe(addAlertSubscription))
                        .subscribe(response -> {
                            view.showErrorCode(currentItem, response.getData().getTid());
                        }, throwable -> {
                            view.showRealtimeError(throwable);
                        });
            }
        }
    }


    @Override
    public void setBusPosition(String alertId, int currentItem) {
        if (LoginManager.getInstance().getUuid() == null) {
            view.showEmpty();
        } else {
            // An empty alert id cannot be deleted, so it is reported as a failure without a
            // request.
            if ("".equals(alertId)) {
                view.showRealtimeError(new ApiException("取消提醒失败"));
            } else {
                if (deleteAlertSubscription == null || deleteAlertSubscription.isUnsubscribed()) {
                    DeleteWaitTimerQuery query = new DeleteWaitTimerQuery(alertId);
                    BaseRequest<DeleteWaitTimerQuery> request = new BaseRequest<>(query);
                    request.setContext(view.getContext());
                    // On success the view updates the station at currentItem; the terminate step
                    // frees the subscription so a second delete can follow.
                    deleteAlertSubscription = routeApi.deleteWaitTimer(request)
                            .compose(ApiResultTransformer.responseTransformer())
                            .compose(RxUtils.applySchedulers())
                            .doOnTerminate(() -> RxUtils.unsubscribe(deleteAlertSubscription))
                            .subscribe(response -> {
                                view.setStationIndex(currentItem);
                            }, throwable -> {
                                view.showRealtimeError(throwable);
                            });
                }
            }
        }
    }

    @Override
    public void clearMarkers() {
        // A shake detected by the poller runs stopRefresh, which starts the navigation or beacon
        // flow.
        mLocationPoller.setShakeListener(this::stopRefresh);
    }

    @Override
    public void stopRefresh() {
        // A cached navigation takes priority and is shown without scanning; otherwise a logged-in
        // user is needed before scanning starts.
        boolean isLogin = LoginManager.getInstance().isLoggedIn();
        NavigationModel model = AlertCacheHolder.getInstance().getNavigation();
        if (model != null) {
            view.showNavigation(model);
        } else {
            if (!isLogin) {
                view.showEmpty();
                return;
            }
            // The listener is added before the scan so no early beacon is missed; when the scan
            // cannot start, the station list is shown instead of a countdown.
            BluetoothManager.getInstance().addListener(mBeaconListener);
            if (!BluetoothManager.getInstance().startScan(view.getContext())) {
                view.showStationList();
            } else {
                startCountdown();
            }
        }
    }

    private void addBluetoothDevice(int id, int type) {
        // Ids are compared as strings, so a beacon seen again during the scan is ignored and its
        // first reported type is kept.
        synchronized (mLock) {
            for (int i = 0; i < bluetoothDevices.size(); i++) {
                if (bluetoothDevices.get(i).id.equals(String.valueOf(id)))
                    return;
            }
            AppLog.debugTagged("BluetoothSearch", "Add ID:" + id + " TYPE:" + type);
            NavigationKey key = new NavigationKey();
            key.id = String.valueOf(id);
            key.type = String.valueOf(type);
            bluetoothDevices.add(key);
        }
    }

    private void startCountdown() {
        // A countdown already running is left alone, so repeated shakes do not restart the scan
        // timer.
        if (countdownSubscription == null || countdownSubscription.isUnsubscribed()) {
            view.resetMap();
            // With countdownSeconds at 3, interval emits 0 to 3 at one-second steps, which map to
            // 3, 2, 1, 0; only the zero tick acts, about three seconds after the start.
            countdownSubscription = rx.Observable.interval(0L, 1L, TimeUnit.SECONDS)
                    .take(countdownSeconds + 1)
                    .map(increment -> (long) (countdownSeconds - increment))
                    .compose(RxUtils.applySchedulers())
                    .subscribe(timeLeft -> {
                        // At zero the scan stops first so the device list no longer grows, then an
                        // empty list shows the failure title and a non-empty one is sent to the
                        // API.
                        if (timeLeft == 0) {
                            stopBluetoothScan();
                            if (bluetoothDevices.size() == 0) {
                                view.showTitle(view.getContext().getResources().getString(R.string.tip_bluetooth_search_fail));
                            } else
                                queryNearbyBluetooth();
                        }
                    });
        }
    }

    @Override
    public void clearMarkersAndDestroy() {
        mLocationPoller.destroy();
    }

    /**
     * Removing the listener before stopping means no beacon arrives after the scan ends.
     */
    public void stopBluetoothScan() {
        BluetoothManager.getInstance().removeListener(mBeaconListener);
        BluetoothManager.getInstance().stopScan();
    }

    @Override
    public void refreshBusStatus() {
        // Cancelling the countdown before it reaches zero means no label request is sent for this
        // scan.
        RxUtils.unsubscribe(countdownSubscription);
        stopBluetoothScan();
    }

    @Override
    public boolean isFollowing() {
        boolean isFollowing = false;
        NavigationModel model = AlertCacheHolder.getInstance().getNavigation();
        if (model != null) {
            // A cached navigation is followed while the time since its alert was created is within
            // model.time minutes; for example time "10" and 5 minutes elapsed gives 300000 ms
            // against 600000 ms, so it is followed.
            long interval = System.currentTimeMillis() - model.createAlertTime;
            if (!TextUtils.isEmpty(model.time) && interval <= Integer.valueOf(model.time) * 60 * 1000) {
                isFollowing = true;
            } else {
                // An expired navigation, or one with no time, is cleared from the cache.
                AlertCacheHolder.getInstance().edit().clear();
            }
        }
        return isFollowing;
    }

    private void queryNearbyBluetooth() {
        if (bluetoothSubscription == null || bluetoothSubscription.isUnsubscribed()) {
            BlueToothQuery query = new BlueToothQuery();
            List<String> deviceList = new ArrayList<>();
            List<String> stationList = new ArrayList<>();
            // Type "0" ids go in the device list and type "1" ids in the station list; any other
            // type is not sent.
            for (NavigationKey item : bluetoothDevices) {
                if ("0".equals(item.type))
                    deviceList.add(item.id);
                else if ("1".equals(item.type))
                    stationList.add(item.id);
            }
            query.setDeviceList(deviceList);
            query.setStationList(stationList);
            BaseRequest<BlueToothQuery> request = new BaseRequest<>(query);
            request.setContext(view.getContext());
            bluetoothSubscription = bluetoothApi.getBlueToothLabel(request)
                    .compose(ApiResultTransformer.responseTransformer())
                    .compose(RxUtils.applySchedulers())
                    .doOnTerminate(() -> {
                        bluetoothDevices.clear();
                        RxUtils.unsubscribe(bluetoothSubscription);
                    })
                    .subscribe(response -> {
                        ArrayList<BluetoothsearchModel> stations = BluetoothsearchModel.fromStationModels(response.getData().getStation());
                        ArrayList<BluetoothsearchModel> datas = BluetoothsearchModel.fromBusModels(response.getData().getBus());
                        // The nearby stations are shown only when at least one bus came back;
                        // otherwise only the title is set.
                        if (datas.size() == 0)
                            view.showTitle("附近暂无车辆信息");
                        else
                            view.showBluetoothDevices(stations, datas);
                    }, throwable -> {
                        view.showTitle(view.getContext().getResources().getString(R.string.tip_bluetooth_search_fail));
                    });
        }
    }
}
