/*
 * Drives a water-bus route detail screen: it fetches a route's piers for one direction and shows
 * them as a numbered station list. It then fetches the running ships for the same route and
 * direction and shows the list again with per-pier ship counts. routeModel is the shared state:
 * start creates it from the view's arguments, each successful route load replaces it, and the
 * station list, time table, map and collection calls all read it. Each request keeps its
 * Subscription in a field that also serves as an in-flight guard, so a second call is ignored
 * until the first terminates and unsubscribes; onDestroy releases them all. The route map is
 * requested only after ships are known so it can draw them, while the time table is built locally
 * from pier coordinates and ship counts with no request.
 */
package com.alnevex.xxt.ruyue.view.waterbus.routedetail;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.alnevex.xxt.ruyue.App;
import com.alnevex.xxt.ruyue.common.CollectionManager;
import com.alnevex.xxt.ruyue.common.RxUtils;
import com.alnevex.xxt.ruyue.data.api.ApiResultTransformer;
import com.alnevex.xxt.ruyue.data.api.ApiSubscriber;
import com.alnevex.xxt.ruyue.data.api.WaterBusApi;
import com.alnevex.xxt.ruyue.data.api.model.RouteCollectionModel;
import com.alnevex.xxt.ruyue.data.api.model.StationCollectionModel;
import com.alnevex.xxt.ruyue.data.api.request.BaseRequest;
import com.alnevex.xxt.ruyue.data.api.resultData.BaseListResponse;
import com.alnevex.xxt.ruyue.data.api.resultData.BaseResponse;
import com.alnevex.xxt.ruyue.data.api.waterbus.request.GetByRouteAndDirectionQuery;
import com.alnevex.xxt.ruyue.data.api.waterbus.request.GetByRouteIdQuery;
import com.alnevex.xxt.ruyue.data.api.waterbus.request.GetMapByRouteIdQuery;
import com.alnevex.xxt.ruyue.data.api.waterbus.resultdata.GetByRouteAndDirectionResult;
import com.alnevex.xxt.ruyue.data.api.waterbus.resultdata.GetByRouteIdResult;
import com.alnevex.xxt.ruyue.data.api.waterbus.resultdata.GetMapByRouteIdResult;
import com.alnevex.xxt.ruyue.login.data.prefs.LoginManager;
import com.alnevex.xxt.ruyue.viewmodel.waterbus.PierModel;
import com.alnevex.xxt.ruyue.viewmodel.waterbus.RouteDetailModel;
import com.alnevex.xxt.ruyue.viewmodel.waterbus.StopTimeInfo;
import com.alnevex.xxt.ruyue.viewmodel.waterbus.StopTimeInfoAlt;
import com.alnevex.xxt.ruyue.viewmodel.waterbus.StopTimeInfoAltTwo;
import com.alnevex.xxt.ruyue.viewmodel.waterbus.TimeTableItemModel;
import com.alnevex.xxt.ruyue.viewmodel.waterbus.TimeTableModel;
import com.alnevex.xxt.ruyue.viewmodel.waterbus.WaterRouteMapModel;
import com.alnevex.xxt.ruyue.viewmodel.waterbus.WaterShipMapModel;

import rx.functions.Func1;
import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RouteDetailPresenter implements RouteDetailContract.Presenter {

    /**
     * Cruising speed used to estimate arrival minutes (about 20 km/h).
     */
    private static final float SHIP_METRES_PER_MINUTE = 333f;

    private Subscription collectSub;
    /**
     * Holds the current route id, direction and piers; a successful load swaps in a new object,
     * while switchDirection and the empty-stations branch change direction on the existing one.
     */
    private RouteDetailModel routeModel;
    private RouteDetailContract.View view;
    /**
     * Taken once from the App singleton when the presenter is constructed.
     */
    private WaterBusApi api = App.getInstance().getApiProvider().getWaterBusApi();
    /**
     * Non-null and subscribed only while loadRouteDetail's chain runs; unsubscribing it on
     * termination is what lets the next load through.
     */
    private Subscription routeDetailSub;
    private Subscription shipMapSub;
    private Subscription routeMapSub;
    /**
     * Listed pier with the smallest distance, chosen during loadRouteDetail; addCollection sends
     * its id and name, so it holds a value only after a load has reached the ship-request step.
     */
    private PierModel terminalPier;
    private Subscription cancelCollectSub;
    private Subscription reservedSub;

    public RouteDetailPresenter(RouteDetailContract.View view) {
        this.view = view;
    }

    /**
     * Must run before any method that reads routeModel, which stays null until this builds it from
     * the view's arguments; addCollection later parses the direction string as an integer.
     */
    @Override
    public void start() {
        routeModel = new RouteDetailModel();
        routeModel.route_id = view.getArguments().getString("routederail_id");
        routeModel.direction = view.getArguments().getString("routederail_direction");
        loadRouteDetail(false);
    }

    /**
     * Turns piers into list rows: the first listed pier becomes a StopTimeInfoAltTwo, the final
     * pier in pierList a StopTimeInfo and the rest StopTimeInfoAlt, with stopIndex taken from
     * backShipCount and sequence from shipCount. Example: A(type 1), B(type 2, one ship), C(type
     * 1), D(type 1) gives A as AltTwo numbered "1" whose stopIndex then goes up for B, C as Alt
     * "2", D as StopTimeInfo "3".
     */
    private ArrayList<Object> buildStationItems(List<PierModel> pierModels) {

        ArrayList<Object> stationItems = new ArrayList<>();

        // Advanced only when a row is added, so skipped type "2" piers leave no gap in the
        // numbering.
        int stationIndex = 1;

        for (int i = 0; i < pierModels.size(); i++) {

            PierModel stationModel = pierModels.get(i);
            if ("2".equals(stationModel.type)) {

                // Piers of type "2" are not listed; ships there count toward the previous station
                // A type "2" pier before any listed station has no previous station to count toward.
                if ((stationModel.shipCount > 0 || stationModel.backShipCount > 0) && stationItems.size() > 0) {
                    // Only the most recently added row is changed, so several type "2" piers in a
                    // row all add to the same station, and the increment does not depend on how
                    // many ships each has.
                    Object obj = stationItems.get(stationItems.size() - 1);
                    if (obj instanceof StopTimeInfoAltTwo) {
                        ((StopTimeInfoAltTwo) obj).stopIndex++;
                    }
                    if (obj instanceof StopTimeInfo) {
                        ((StopTimeInfo) obj).stopIndex++;
                    }
                    if (obj instanceof StopTimeInfoAlt) {
                        ((StopTimeInfoAlt) obj).stopIndex++;
                    }
                }

            } else {
                // The first listed pier takes this branch wherever it sits in pierList; the
                // continue keeps a single-pier route from also being built as the tail row.
                if (stationItems.size() == 0) {
                    StopTimeInfoAltTwo stationModel1 = new StopTimeInfoAltTwo();
                    stationModel1.station_id = stationModel.station_id;
                    stationModel1.station_name = stationModel.station_name;
                    stationModel1.number = String.valueOf(stationIndex++);
                    stationModel1.stopIndex = stationModel.backShipCount;
                    stationModel1.sequence = stationModel.shipCount;
                    stationItems.add(stationModel1);
                    continue;
                }

                // Checks the index in pierList, not among listed piers: if pierList ends with a
                // type "2" pier, the last listed station is built as a StopTimeInfoAlt and no
                // StopTimeInfo row appears.
                if (i == pierModels.size() - 1) {
                    StopTimeInfo lastStationModel = new StopTimeInfo();
                    lastStationModel.station_id = stationModel.station_id;
                    lastStationModel.station_name = stationModel.station_name;
                    lastStationModel.number = String.valueOf(stationIndex++);
                    lastStationModel.stopIndex = stationModel.backShipCount;
                    lastStationModel.sequence = stationModel.shipCount;
                    stationItems.add(lastStationModel);
                    break;
                }

                StopTimeInfoAlt middleModel = new StopTimeInfoAlt();
                middleModel.station_name = stationModel.station_name;
                middleModel.station_id = stationModel.station_id;
                middleModel.stopIndex = stationModel.backShipCount;
                middleModel.sequence = stationModel.shipCount;
                middleModel.number = String.valueOf(stationIndex++);

                stationItems.add(middleModel);
            }
        }

        return stationItems;
    }

    /**
     * Unsubscribes every request subscription the presenter keeps; no other state is touched.
     */
    @Override
    public void onDestroy() {
        RxUtils.unsubscribe(routeDetailSub);
        RxUtils.unsubscribe(shipMapSub);
        RxUtils.unsubscribe(routeMapSub);
        RxUtils.unsubscribe(collectSub);
        RxUtils.unsubscribe(cancelCollectSub);
        RxUtils.unsubscribe(reservedSub);
    }

    /**
     * Chains two requests: the route's piers for the current direction, then the ships running on
     * it. The list is shown once from the piers and again after applyResponseCounts fills in ship
     * counts. When showRouteMap is true, the map request starts as soon as the ships are stored.
     */
    public void loadRouteDetail(final boolean showRouteMap) {

        // A call made while a load runs is dropped whole, including its showRouteMap flag.
        if (routeDetailSub != null && !routeDetailSub.isUnsubscribed()) {
            return;
        }

        view.showLoading();

        GetByRouteIdQuery query = new GetByRouteIdQuery();
        query.setRoute_id(routeModel.route_id);
        query.setDirection(routeModel.direction);
        BaseRequest<GetByRouteIdQuery> request = new BaseRequest<>(query);
        request.setContext(view.getContext());

        routeDetailSub =
                api.getByRouteIdAndDirection(request)
                        .compose(ApiResultTransformer.responseTransformer())
                        .flatMap(new Func1<BaseResponse<GetByRouteIdResult>, Observable<? extends RouteDetailModel>>() {
                            @Override
                            public Observable<? extends RouteDetailModel> call(final BaseResponse<GetByRouteIdResult> response) {
                                return Observable.create(new Observable.OnSubscribe<RouteDetailModel>() {
                                    @Override
                                    public void call(Subscriber<? super RouteDetailModel> subscriber) {

                                        if(response.getData().getStations().size()<=0){
                                            // No stations in this direction: switch the direction back
                                            routeModel.direction = "0".equals(routeModel.direction) ? "1" : "0";
                                            view.showToast("暂无返程线路");
                                            // Completing without emitting skips every later step
                                            // and onValue, so the station list the view already
                                            // has stays as it was.
                                            subscriber.onCompleted();
                                            return;
                                        }
                                        // route_id is passed separately from the response, taken
                                        // from the current model.
                                        subscriber.onNext(RouteDetailModel.fromRouteResult(routeModel.route_id, response.getData()));
                                        subscriber.onCompleted();
                                    }
                                });
                            }
                        })
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .map(new Func1<RouteDetailModel, RouteDetailModel>() {
                            // Runs on the main thread because of the observeOn above, and shows
                            // the station list a first time before any ship counts are fetched.
                            @Override
                            public RouteDetailModel call(RouteDetailModel result) {
                                routeModel = result;
                                view.showRouteInfo(routeModel.startPierName,
                                        routeModel.endPierName, routeModel.startTime,
                                        routeModel.endTime, routeModel.route_name,
                                        routeModel.route_id);
                                view.onRoutesLoaded(buildStationItems(routeModel.pierList));

                                return routeModel;
                            }
                        })
                        .filter(new Func1<RouteDetailModel, Boolean>() {
                            // An empty pier list ends the chain here, so no ship request is made
                            // and terminalPier keeps its previous value.
                            @Override
                            public Boolean call(RouteDetailModel result) {
                                return result.pierList.size() > 0;
                            }
                        })
                        .map(new Func1<RouteDetailModel, BaseRequest<GetByRouteAndDirectionQuery>>() {
                            // Builds the ship request from routeModel, which the map step above
                            // has just replaced, so route and direction match the piers just
                            // shown.
                            @Override
                            public BaseRequest<GetByRouteAndDirectionQuery> call(RouteDetailModel result) {
                                terminalPier = findNearestPier(routeModel.pierList);

                                GetByRouteAndDirectionQuery query = new GetByRouteAndDirectionQuery();
                                query.setRoute_id(routeModel.route_id);
                                query.setDirection(routeModel.direction);

                                BaseRequest<GetByRouteAndDirectionQuery> request = new BaseRequest<>(query);
                                request.setContext(view.getContext());

                                return request;
                            }
                        })
                        .observeOn(rx.schedulers.Schedulers.io())
                        .flatMap(shipRequest -> api.getRunBusByRouteAndDirection(shipRequest))
                        .compose(ApiResultTransformer.responseTransformer())
                        .compose(RxUtils.applySchedulers())
                        .doAfterTerminate(() -> RxUtils.unsubscribe(routeDetailSub))
                        .subscribe(new ApiSubscriber<BaseListResponse<GetByRouteAndDirectionResult>>() {
                            @Override
                            public void onValue(BaseListResponse<GetByRouteAndDirectionResult> response) {
                                routeModel.shipMaps = WaterShipMapModel.fromRouteAndDirection(response.getData());
                                // The route map is loaded only after shipMap is set, because
                                // showRouteOnMap reads routeModel.shipMaps.
                                if (showRouteMap) {
                                    loadRouteMap();
                                }
                                // Rows are matched to piers by position, so this relies on
                                // pierList being the list just loaded.
                                applyResponseCounts(response);
                            }

                            public boolean isErrorHandled() {
                                view.onRoutesFailed();
                                return true;
                            }

                            @Override
                            public void onCompleted() {
                                // Unsubscribing here and in doAfterTerminate clears the guard at
                                // the top of the method; the other two requests do the same with
                                // their own fields.
                                RxUtils.unsubscribe(routeDetailSub);
                            }

                            @Override
                            public void onError(Throwable e) {
                                view.onRoutesFailed();
                                view.handleError(e);
                            }
                        });
    }

    /**
     * Type "2" piers are skipped, then Collections.min compares distance values, e.g. distances
     * 850.0, 120.5 and 400.0 pick the 120.5 pier. If every pier is type "2", the list is empty and
     * Collections.min throws NoSuchElementException.
     */
    private PierModel findNearestPier(List<PierModel> piers) {

        List<PierModel> filteredPiers = new ArrayList<>();

        for (int i = 0; i < piers.size(); i++) {

            if (!"2".equals(piers.get(i).type)) {
                filteredPiers.add(piers.get(i));
            }

        }
        return Collections.min(filteredPiers, new Comparator<PierModel>() {
            @Override
            public int compare(PierModel o1, PierModel o2) {
                return Double.compare(o1.distance, o2.distance);
            }
        });
    }

    /**
     * The i-th result fills the counts of the i-th pier in pierList, type "2" piers included, so
     * the response must be in pier order and no longer than pierList. The station list is then
     * rebuilt from the updated counts.
     */
    private void applyResponseCounts(BaseListResponse<GetByRouteAndDirectionResult> response) {
        ArrayList<GetByRouteAndDirectionResult> result = response.getData();
        for (int i = 0; i < result.size(); i++) {
            PierModel pier = routeModel.pierList.get(i);
            GetByRouteAndDirectionResult pResult = result.get(i);
            pier.backShipCount = pResult.getBackShipList()
                    .size();
            pier.shipCount = pResult.getShipList()
                    .size();
        }
        view.onRoutesLoaded(buildStationItems(routeModel.pierList));
    }

    /**
     * Flips "0" to "1" and anything else to "0", e.g. "1" becomes "0", then reloads; if the new
     * direction has no stations, loadRouteDetail flips it back and shows a toast.
     */
    public void switchDirection(boolean showRouteMap) {
        routeModel.direction = "0".equals(routeModel.direction) ? "1" : "0";

        loadRouteDetail(showRouteMap);
    }

    /**
     * Fetches only the running ships for the current route and direction, keeping the piers, and
     * refreshes shipMaps and the list counts. It has its own guard field, so it is not blocked by
     * a running route load.
     */
    public void refreshShipMap() {

        if (shipMapSub != null && !shipMapSub.isUnsubscribed()) {
            return;
        }

        view.showRefreshing();

        GetByRouteAndDirectionQuery query = new GetByRouteAndDirectionQuery();
        query.setRoute_id(routeModel.route_id);
        query.setDirection(routeModel.direction);
        BaseRequest<GetByRouteAndDirectionQuery> request = new BaseRequest<>(query);
        request.setContext(view.getContext());

        shipMapSub =
                api.getRunBusByRouteAndDirection(request)
                        .compose(ApiResultTransformer.responseTransformer())
                        .compose(RxUtils.applySchedulers())
                        .doAfterTerminate(() -> RxUtils.unsubscribe(shipMapSub))
                        .subscribe(new ApiSubscriber<BaseListResponse<GetByRouteAndDirectionResult>>() {
                            @Override
                            public void onValue(BaseListResponse<GetByRouteAndDirectionResult> response) {
                                routeModel.shipMaps = WaterShipMapModel.fromRouteAndDirection(response.getData());
                                applyResponseCounts(response);
                            }

                            public boolean isErrorHandled() {
                                return true;
                            }

                            @Override
                            public void onCompleted() {
                                RxUtils.unsubscribe(shipMapSub);
                            }

                            @Override
                            public void onError(Throwable e) {
                                view.handleError(e);
                            }
                        });
    }

    /**
     * Saves the current route through CollectionManager with the user's uuid, the given pier name,
     * terminalPier as the boarding pier and endPierName as the destination. direction must be a
     * numeric string for Integer.valueOf. The callback's onFinally releases collectSub so a later
     * save can run.
     */
    public void addCollection(String pierName) {

        if (collectSub == null || collectSub.isUnsubscribed()) {
            collectSub = CollectionManager.getInstance()
                    .addRouteCollection(view.getContext(),
                            LoginManager.getInstance()
                                    .getUuid(), routeModel.route_id, pierName, Integer.valueOf(routeModel.direction)
                                    .intValue(), terminalPier.id, terminalPier.station_name, routeModel.endPierName, new CollectionManager.CollectionCallback() {
                                @Override
                                public void onError(Throwable ex) {
                                    view.showError(ex);
                                }

                                @Override
                                public void onCollectionsLoaded(List<RouteCollectionModel> routeCollections, List<StationCollectionModel> pierCollections) {
                                    view.onCollectSuccess();
                                }

                                @Override
                                public void onFinally() {
                                    RxUtils.unsubscribe(collectSub);
                                }

                                @Override
                                public void onNotLoggedIn() {
                                    view.navigateToLogin();
                                }
                            });
        }
    }

    /**
     * Calls CollectionManager.cancelRouteCollection with the given page and type and reports
     * onCancelCollectSuccess when that call returns its collections; cancelCollectSub blocks a
     * second call until onFinally releases it.
     */
    public void loadCollectionPage(int page, int type) {

        if (cancelCollectSub == null || cancelCollectSub.isUnsubscribed()) {
            cancelCollectSub = CollectionManager.getInstance()
                    .cancelRouteCollection(view.getContext(), page, type, new CollectionManager.CollectionCallback() {
                        @Override
                        public void onError(Throwable ex) {
                            view.showError(ex);
                        }

                        @Override
                        public void onCollectionsLoaded(List<RouteCollectionModel> routeCollections, List<StationCollectionModel> pierCollections) {
                            view.onCancelCollectSuccess();
                        }

                        @Override
                        public void onFinally() {
                            RxUtils.unsubscribe(cancelCollectSub);
                        }

                        @Override
                        public void onNotLoggedIn() {
                            view.navigateToLogin();
                        }
                    });
        }
    }

    /**
     * Shows the direction right after switchDirection and after any flip back made by
     * loadRouteDetail.
     */
    public String getDirection() {
        return routeModel.direction;
    }

    /**
     * loadRouteDetail calls this once shipMaps is set; when called on its own it draws whatever
     * ships the latest ship response left in routeModel.
     */
    public void loadRouteMap() {
        loadRouteMapByRoute(routeModel.direction, routeModel.route_id);
    }

    private void loadRouteMapByRoute(String direction, String routeId) {
        if (routeMapSub != null && !routeMapSub.isUnsubscribed()) {
            return;
        }

        view.showMapLoading();

        GetMapByRouteIdQuery query = new GetMapByRouteIdQuery();
        query.setDirection(direction);
        query.setRoute_id(routeId);
        BaseRequest<GetMapByRouteIdQuery> request = new BaseRequest<>(query);
        request.setContext(view.getContext());
        routeMapSub =
                api.getMapByRouteId(request)
                        .compose(ApiResultTransformer.responseTransformer())
                        .compose(RxUtils.applySchedulers())
                        .doAfterTerminate(() -> RxUtils.unsubscribe(routeMapSub))
                        .subscribe(new ApiSubscriber<BaseListResponse<GetMapByRouteIdResult>>() {
                            @Override
                            public void onValue(BaseListResponse<GetMapByRouteIdResult> response) {
                                // An empty result is reported to the view with the same
                                // onMapNotFound call that onError makes.
                                if (response.getData()
                                        .size() <= 0) {
                                    view.onMapNotFound();
                                    return;
                                }

                                view.showRouteOnMap(WaterRouteMapModel.fromMapResults(response.getData()), routeModel.shipMaps);
                            }

                            public boolean isErrorHandled() {
                                return true;
                            }

                            @Override
                            public void onCompleted() {
                                RxUtils.unsubscribe(routeMapSub);
                            }

                            @Override
                            public void onError(Throwable e) {
                                view.onMapNotFound();
                                view.handleError(e);
                            }
                        });
    }

    /**
     * Example with listed piers A, B (one ship) and C 700 m beyond B: A shows startTime, B "0", C
     * round(700 / 333) = 2, so "2". Had B no ship and A none either, B would show "-1". A hop of
     * 100 m rounds to 0 and is raised to 1 minute by Math.max.
     */
    public void showTimeTable() {
        TimeTableModel model = new TimeTableModel();
        model.title = routeModel.route_name;

        ArrayList<TimeTableItemModel> items = new ArrayList<>();

        // One row per listed pier (type "2" piers are not listed). The first row shows the first
        // departure time; every later row the minutes until the nearest ship before it arrives,
        // estimated from the straight distance between piers at SHIP_METRES_PER_MINUTE: 0 when a
        // ship is at the pier, -1 (passed) when no ship is on its way.
        Integer shipMinutes = null;
        PierModel previous = null;
        for (PierModel pier : routeModel.pierList) {
            if ("2".equals(pier.type)) {
                continue;
            }
            if (shipMinutes != null) {
                // Measured in a straight line between consecutive listed piers; previous is
                // non-null here because shipMinutes is set only after a listed pier has been
                // handled.
                float metres = AMapUtils.calculateLineDistance(new LatLng(previous.lat, previous.lon),
                        new LatLng(pier.lat, pier.lon));
                shipMinutes += Math.max(1, Math.round(metres / SHIP_METRES_PER_MINUTE));
            }
            if (pier.shipCount > 0) {
                shipMinutes = 0;
            }
            TimeTableItemModel item = new TimeTableItemModel();
            item.name = pier.station_name;
            // The first row always shows startTime, even when a ship is at that pier, though its
            // ship still starts the minute count for the rows after it.
            item.status = items.isEmpty() ? routeModel.startTime
                    : String.valueOf(shipMinutes == null ? -1 : shipMinutes);
            items.add(item);
            previous = pier;
        }
        model.items = items;

        view.openTimeTable(model);
    }
}
