package com.alnevex.xxt.ruyue.view.waterbus.routedetail;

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
import com.alnevex.xxt.ruyue.login.data.manager.LoginManager;
import com.alnevex.xxt.ruyue.viewmodel.waterbus.FirstStationModel;
import com.alnevex.xxt.ruyue.viewmodel.waterbus.LastStationModel;
import com.alnevex.xxt.ruyue.viewmodel.waterbus.MiddleStationModel;
import com.alnevex.xxt.ruyue.viewmodel.waterbus.PierModel;
import com.alnevex.xxt.ruyue.viewmodel.waterbus.RouteDetailModel;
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

    private Subscription collectSub;
    private RouteDetailModel routeModel;
    private RouteDetailContract.View view;
    private WaterBusApi api = App.getInstance().getApiProvider().getWaterBusApi();
    private Subscription routeDetailSub;
    private Subscription shipMapSub;
    private Subscription routeMapSub;
    private PierModel terminalPier;
    private Subscription cancelCollectSub;
    private Subscription reservedSub;

    public RouteDetailPresenter(RouteDetailContract.View view) {
        this.view = view;
    }

    @Override
    public void start() {
        routeModel = new RouteDetailModel();
        // The argument keys must match exactly the keys the caller used when it set the arguments,
        // including their spelling.
        routeModel.route_id = view.getArguments().getString("routederail_id");
        routeModel.direction = view.getArguments().getString("routederail_direction");
        loadRouteDetail(false);
    }

    /**
     * Builds the mixed list of First, Middle and Last station items in pier order. Callers pass
     * routeModel.pierList, so the result reflects whatever ship counts are stored on those piers
     * at call time.
     */
    private ArrayList<Object> buildStationItems(List<PierModel> pierModels) {

        ArrayList<Object> stationItems = new ArrayList<>();

        int stationIndex = 1;

        for (int i = 0; i < pierModels.size(); i++) {

            PierModel stationModel = pierModels.get(i);
            // Type "2" piers never get their own station item or number, so numbering counts only
            // listed stations: piers of types 1, 2, 1 become stations "1" and "2".
            if ("2".equals(stationModel.type)) {

                // Piers of type "2" are not listed; ships there count toward the previous station
                if (stationModel.shipCount > 0 || stationModel.backShipCount > 0) {
                    // Assumes an earlier non-"2" pier has already been added; a type "2" pier at
                    // the head of the list would call get(-1) on an empty list and throw.
                    Object obj = stationItems.get(stationItems.size() - 1);
                    if (obj instanceof FirstStationModel) {
                        ((FirstStationModel) obj).backCount++;
                    }
                    if (obj instanceof LastStationModel) {
                        ((LastStationModel) obj).backCount++;
                    }
                    if (obj instanceof MiddleStationModel) {
                        ((MiddleStationModel) obj).backCount++;
                    }
                }

            } else {
                // The first listed pier becomes the FirstStationModel even when type "2" piers
                // come before it in the input, because this checks the output list, not the index.
                if (stationItems.size() == 0) {
                    FirstStationModel stationModel1 = new FirstStationModel();
                    stationModel1.station_id = stationModel.station_id;
                    stationModel1.station_name = stationModel.station_name;
                    stationModel1.number = String.valueOf(stationIndex++);
                    stationModel1.backCount = stationModel.backShipCount;
                    stationModel1.shipCount = stationModel.shipCount;
                    stationItems.add(stationModel1);
                    continue;
                }

                // The last pier of the input list becomes the LastStationModel only when it is not
                // type "2"; if the list ends in type "2" piers, the last listed station stays a
                // MiddleStationModel.
                if (i == pierModels.size() - 1) {
                    LastStationModel lastStationModel = new LastStationModel();
                    lastStationModel.station_id = stationModel.station_id;
                    lastStationModel.station_name = stationModel.station_name;
                    lastStationModel.number = String.valueOf(stationIndex++);
                    lastStationModel.backCount = stationModel.backShipCount;
                    lastStationModel.shipCount = stationModel.shipCount;
                    stationItems.add(lastStationModel);
                    break;
                }

                MiddleStationModel middleModel = new MiddleStationModel();
                middleModel.station_name = stationModel.station_name;
                middleModel.station_id = stationModel.station_id;
                middleModel.backCount = stationModel.backShipCount;
                middleModel.shipCount = stationModel.shipCount;
                middleModel.number = String.valueOf(stationIndex++);

                stationItems.add(middleModel);
            }
        }

        return stationItems;
    }

    @Override
    public void onDestroy() {
        // Cancels every pending request so no callback reaches the view after it is destroyed.
        RxUtils.unsubscribe(routeDetailSub);
        RxUtils.unsubscribe(shipMapSub);
        RxUtils.unsubscribe(routeMapSub);
        RxUtils.unsubscribe(collectSub);
        RxUtils.unsubscribe(cancelCollectSub);
        RxUtils.unsubscribe(reservedSub);
    }

    public void loadRouteDetail(final boolean showRouteMap) {

        // A load that is still running blocks a new one, so a direction switch made in the
        // meantime is not requested again; the direction field has already changed.
        if (routeDetailSub != null && !routeDetailSub.isUnsubscribed()) {
            return;
        }

        view.showLoading();

        GetByRouteIdQuery query = new GetByRouteIdQuery();
        query.setRoute_id(routeModel.route_id);
        query.setDirection(routeModel.direction);
        BaseRequest<GetByRouteIdQuery> request = new BaseRequest<>(query);
        request.signRequest(view.getContext());

        // The chain turns the route detail into a RouteDetailModel, shows it, then uses the same
        // route and direction to request running ships. Only the final subscriber runs through
        // RxUtils.applySchedulers.
        routeDetailSub =
                api.getByRouteIdAndDirection(request)
                        .a(ApiResultTransformer.responseTransformer())
                        .c(new Func1<BaseResponse<GetByRouteIdResult>, Observable<? extends RouteDetailModel>>() {
                            @Override
                            public Observable<? extends RouteDetailModel> call(final BaseResponse<GetByRouteIdResult> response) {
                                return Observable.create(new Observable.OnSubscribe<RouteDetailModel>() {
                                    @Override
                                    public void call(Subscriber<? super RouteDetailModel> subscriber) {

                                        // The direction is toggled back because switchDirection
                                        // changes it before this request; on the first load from
                                        // start(), it toggles the direction received in the
                                        // arguments.
                                        if(response.getData().getStations().size()<=0){
                                            // No stations in this direction: switch the direction back
                                            routeModel.direction = "0".equals(routeModel.direction) ? "1" : "0";
                                            view.showToast("暂无返程线路");
                                            // Completing without emitting ends the chain, so no
                                            // ship-count request is made and the earlier station
                                            // list stays on screen.
                                            subscriber.onCompleted();
                                            return;
                                        }
                                        subscriber.onNext(RouteDetailModel.fromResult(routeModel.route_id, response.getData()));
                                        subscriber.onCompleted();
                                    }
                                });
                            }
                        })
                        .a(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .d(new Func1<RouteDetailModel, RouteDetailModel>() {
                            @Override
                            public RouteDetailModel call(RouteDetailModel result) {
                                // Replaces the model built in start() with the one from the
                                // server, so later requests use the route id and direction from
                                // this result.
                                routeModel = result;
                                view.showRouteInfo(routeModel.startPierName,
                                        routeModel.endPierName, routeModel.firstTime,
                                        routeModel.lastTime, routeModel.route_name,
                                        routeModel.route_id);
                                view.onRoutesLoaded(buildStationItems(routeModel.pierList));

                                return routeModel;
                            }
                        })
                        .a(new Func1<RouteDetailModel, Boolean>() {
                            @Override
                            public Boolean call(RouteDetailModel result) {
                                // Stops the chain when the route has no piers, because
                                // findNearestPier would otherwise run on an empty list.
                                return result.pierList.size() > 0;
                            }
                        })
                        .d(new Func1<RouteDetailModel, BaseRequest<GetByRouteAndDirectionQuery>>() {
                            @Override
                            public BaseRequest<GetByRouteAndDirectionQuery> call(RouteDetailModel result) {
                                // terminalPier is set only on this path; addCollection
                                // dereferences it, so calling that before a load finishes with
                                // piers throws.
                                terminalPier = findNearestPier(routeModel.pierList);

                                GetByRouteAndDirectionQuery query = new GetByRouteAndDirectionQuery();
                                query.setRoute_id(routeModel.route_id);
                                query.setDirection(routeModel.direction);

                                BaseRequest<GetByRouteAndDirectionQuery> request = new BaseRequest<>(query);
                                request.signRequest(view.getContext());

                                return request;
                            }
                        })
                        .a(rx.schedulers.Schedulers.io())
                        .c(shipRequest -> api.getRunBusByRouteAndDirection(shipRequest))
                        .a(ApiResultTransformer.responseTransformer())
                        .a(RxUtils.applySchedulers())
                        .b(() -> RxUtils.unsubscribe(routeDetailSub))
                        .j(new ApiSubscriber<BaseListResponse<GetByRouteAndDirectionResult>>() {
                            @Override
                            public void onNext(BaseListResponse<GetByRouteAndDirectionResult> response) {
                                routeModel.shipMap = WaterShipMapModel.fromList(response.getData());
                                // The route map is loaded only after shipMap is set, because
                                // showRouteOnMap reads routeModel.shipMap.
                                if (showRouteMap) {
                                    loadRouteMap();
                                }
                                applyResponseCounts(response);
                            }

                            @Override
                            public boolean isErrorHandled() {
                                view.onRoutesFailed();
                                return true;
                            }

                            @Override
                            public void onCompleted() {
                                RxUtils.unsubscribe(routeDetailSub);
                            }

                            @Override
                            public void onError(Throwable e) {
                                view.onRoutesFailed();
                                view.handleError(e);
                            }
                        });
    }

    private PierModel findNearestPier(List<PierModel> piers) {

        List<PierModel> filteredPiers = new ArrayList<>();

        for (int i = 0; i < piers.size(); i++) {

            if (!"2".equals(piers.get(i).type)) {
                filteredPiers.add(piers.get(i));
            }

        }
        // Collections.min throws if every pier is type "2", since the filtered list is then empty.
        // Ties on distance keep the earlier pier.
        return Collections.min(filteredPiers, new Comparator<PierModel>() {
            @Override
            public int compare(PierModel o1, PierModel o2) {
                return Double.compare(o1.distance, o2.distance);
            }
        });
    }

    /**
     * Pairs results with piers by index, so the response must be in the same order as
     * routeModel.pierList and no longer than it, or get(i) throws. Piers beyond the response
     * length keep their previous counts.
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
        // Rebuilds the station list so the counts written above are shown; the first load shows
        // stations before counts arrive and again here once they do.
        view.onRoutesLoaded(buildStationItems(routeModel.pierList));
    }

    public void switchDirection(boolean showRouteMap) {
        routeModel.direction = "0".equals(routeModel.direction) ? "1" : "0";

        loadRouteDetail(showRouteMap);
    }

    public void refreshShipMap() {

        // Ignores refresh calls while a refresh is still running.
        if (shipMapSub != null && !shipMapSub.isUnsubscribed()) {
            return;
        }

        view.showRefreshing();

        GetByRouteAndDirectionQuery query = new GetByRouteAndDirectionQuery();
        query.setRoute_id(routeModel.route_id);
        query.setDirection(routeModel.direction);
        BaseRequest<GetByRouteAndDirectionQuery> request = new BaseRequest<>(query);
        request.signRequest(view.getContext());

        shipMapSub =
                api.getRunBusByRouteAndDirection(request)
                        .a(ApiResultTransformer.responseTransformer())
                        .a(RxUtils.applySchedulers())
                        .b(() -> RxUtils.unsubscribe(shipMapSub))
                        .j(new ApiSubscriber<BaseListResponse<GetByRouteAndDirectionResult>>() {
                            @Override
                            public void onNext(BaseListResponse<GetByRouteAndDirectionResult> response) {
                                routeModel.shipMap = WaterShipMapModel.fromList(response.getData());
                                applyResponseCounts(response);
                            }

                            @Override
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

    public void addCollection(String pierName) {

        // Starts a new collection request only if none is running; a second tap while one is in
        // progress is dropped.
        if (collectSub == null || collectSub.isUnsubscribed()) {
            collectSub = CollectionManager.getInstance()
                    .addCollection(view.getContext(),
                            LoginManager.getInstance()
                                    .getUser(), routeModel.route_id, pierName, Integer.valueOf(routeModel.direction)
                                    .intValue(), terminalPier.id, terminalPier.station_name, routeModel.endPierName, new CollectionManager.CollectionCallback() {
                                @Override
                                public void onError(Throwable ex) {
                                    view.showError(ex);
                                }

                                @Override
                                public void onSuccess(List<RouteCollectionModel> routeCollections, List<StationCollectionModel> pierCollections) {
                                    view.onCollectSuccess();
                                }

                                @Override
                                public void onFinish() {
                                    RxUtils.unsubscribe(collectSub);
                                }

                                @Override
                                public void onNeedLogin() {
                                    view.navigateToLogin();
                                }
                            });
        }
    }

    public void loadCollectionPage(int page, int type) {

        // Shares the same guard pattern as addCollection, using cancelCollectSub, so a page load
        // in progress blocks another one.
        if (cancelCollectSub == null || cancelCollectSub.isUnsubscribed()) {
            cancelCollectSub = CollectionManager.getInstance()
                    .loadCollectionPage(view.getContext(), page, type, new CollectionManager.CollectionCallback() {
                        @Override
                        public void onError(Throwable ex) {
                            view.showError(ex);
                        }

                        @Override
                        public void onSuccess(List<RouteCollectionModel> routeCollections, List<StationCollectionModel> pierCollections) {
                            view.onCancelCollectSuccess();
                        }

                        @Override
                        public void onFinish() {
                            RxUtils.unsubscribe(cancelCollectSub);
                        }

                        @Override
                        public void onNeedLogin() {
                            view.navigateToLogin();
                        }
                    });
        }
    }

    public String getDirection() {
        return routeModel.direction;
    }

    public void loadRouteMap() {
        loadRouteMapByRoute(routeModel.direction, routeModel.route_id);
    }

    private void loadRouteMapByRoute(String direction, String routeId) {
        // Only one map request runs at a time; a call made during a pending request is ignored,
        // even if it asks for a different direction.
        if (routeMapSub != null && !routeMapSub.isUnsubscribed()) {
            return;
        }

        view.showMapLoading();

        GetMapByRouteIdQuery query = new GetMapByRouteIdQuery();
        query.setDirection(direction);
        query.setRoute_id(routeId);
        BaseRequest<GetMapByRouteIdQuery> request = new BaseRequest<>(query);
        request.signRequest(view.getContext());
        routeMapSub =
                api.getMapByRouteId(request)
                        .a(ApiResultTransformer.responseTransformer())
                        .a(RxUtils.applySchedulers())
                        .b(() -> RxUtils.unsubscribe(routeMapSub))
                        .j(new ApiSubscriber<BaseListResponse<GetMapByRouteIdResult>>() {
                            @Override
                            public void onNext(BaseListResponse<GetMapByRouteIdResult> response) {
                                // An empty map result is reported as not found instead of drawing
                                // an empty route.
                                if (response.getData()
                                        .size() <= 0) {
                                    view.onMapNotFound();
                                    return;
                                }

                                // shipMap may still hold the previous direction's ships, or be
                                // null if called before any ship data has loaded.
                                view.showRouteOnMap(WaterRouteMapModel.fromList(response.getData()), routeModel.shipMap);
                            }

                            @Override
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

    public void showTimeTable() {
        TimeTableModel model = new TimeTableModel();
        model.title = routeModel.route_name;

        ArrayList<TimeTableItemModel> items = new ArrayList<>();

        // Fills the table with 20 fixed rows; status runs from "-7" to "12".
        for (int i = 0; i < 20; i++) {
            TimeTableItemModel item = new TimeTableItemModel();
            item.name = "大元帅府";
            item.status = String.valueOf(i - 7);
            items.add(item);
        }
        model.items = items;

        view.openTimeTable(model);
    }
}
