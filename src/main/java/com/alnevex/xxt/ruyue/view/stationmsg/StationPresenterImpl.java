/*
 * Loads and manages the data behind the station detail view. start reads the station id and name
 * from the view's arguments, then fires a zipped request for the station's routes and its
 * coordinates. The routes go to the view, which calls loadPredictTimes to merge predicted times
 * into that list. Collect and uncollect go through CollectionManager. Each request is held in its
 * own Subscription field, which blocks a repeat while that request is pending and lets stop cancel
 * all of them. latitude and longitude are filled by the route request and read when its result is
 * delivered.
 */
package com.alnevex.xxt.ruyue.view.stationmsg;

import com.amap.api.maps.model.LatLng;
import com.alnevex.xxt.ruyue.App;
import com.alnevex.xxt.ruyue.common.CollectionManager;
import com.alnevex.xxt.ruyue.common.RxUtils;
import com.alnevex.xxt.ruyue.data.api.ApiException;
import com.alnevex.xxt.ruyue.data.api.ApiResultTransformer;
import com.alnevex.xxt.ruyue.data.api.ApiSubscriber;
import com.alnevex.xxt.ruyue.data.api.BusApi;
import com.alnevex.xxt.ruyue.data.api.bus.request.GetStationByStationNameIdQuery;
import com.alnevex.xxt.ruyue.data.api.bus.request.GetStationCoordinateByStationNameIdQuery;
import com.alnevex.xxt.ruyue.data.api.bus.request.GetStationNumByStationNameIdQuery;
import com.alnevex.xxt.ruyue.data.api.bus.resultData.GetStationByStationNameIdResult;
import com.alnevex.xxt.ruyue.data.api.bus.resultData.GetStationCoordinateByStationNameIdResult;
import com.alnevex.xxt.ruyue.data.api.model.RouteCollectionModel;
import com.alnevex.xxt.ruyue.data.api.model.StationCollectionModel;
import com.alnevex.xxt.ruyue.data.api.request.BaseRequest;
import com.alnevex.xxt.ruyue.data.api.resultData.BaseListResponse;
import com.alnevex.xxt.ruyue.data.api.resultData.BaseResponse;
import com.alnevex.xxt.ruyue.login.data.prefs.LoginManager;
import com.alnevex.xxt.ruyue.map.CoordinateConverter;
import com.alnevex.xxt.ruyue.view.stationmsg.StationMsgContract.StationPresenter;
import com.alnevex.xxt.ruyue.view.stationmsg.StationMsgContract.StationView;
import com.alnevex.xxt.ruyue.viewmodel.searchstation.StationMsgModel;

import rx.functions.Action1;
import rx.Subscription;

import java.util.ArrayList;
import java.util.List;

public final class StationPresenterImpl implements StationPresenter {
    private BusApi apiService = App.getInstance().getApiProvider().getBusApi();
    private int collectIndex = -1;
    /**
     * Each Subscription field counts as pending while it is non-null and not unsubscribed. The
     * load and collect methods start a new request only when their field is not pending.
     */
    private Subscription collectSubscription;
    private Subscription uncollectSubscription;
    private Subscription stationSubscription;
    private String station_id;
    private String station_name;
    private Subscription predictSubscription;
    private final StationView view;
    /**
     * These stay 0.0 unless the coordinate response has at least one entry, and the fragment
     * treats 0 as no location.
     */
    double latitude = 0.0D;
    double longitude = 0.0D;

    public StationPresenterImpl(StationView view) {
        this.view = view;
    }

    @Override
    public void start() {
        // Must run before any load or collect call, because every request is built from station_id
        // and collecting also sends station_name.
        this.station_name = this.view.getArguments().getString("station_name");
        this.station_id = this.view.getArguments().getString("station_id");
        this.view.showTitle(this.station_name);
        this.loadStationInfo();
    }

    @Override
    public void stop() {
        this.unsubscribeAll();
    }

    private void unsubscribeAll() {
        RxUtils.unsubscribe(this.stationSubscription);
        RxUtils.unsubscribe(this.predictSubscription);
        RxUtils.unsubscribe(this.collectSubscription);
        RxUtils.unsubscribe(this.uncollectSubscription);
        // Nulling the fields after unsubscribing opens every guard, so a later start can issue
        // fresh requests.
        this.predictSubscription = null;
        this.stationSubscription = null;
        this.collectSubscription = null;
        this.uncollectSubscription = null;
    }

    public void loadStationInfo() {
        // Skipped while an earlier station request is still pending.
        if (this.stationSubscription == null || this.stationSubscription.isUnsubscribed()) {
            this.view.showLoading();

            //  根据站点名称ID查询站点
            GetStationByStationNameIdQuery stationByStationNameIdQuery
                    = new GetStationByStationNameIdQuery(station_id);
            //  根据站点ID查询站点经纬度
            GetStationCoordinateByStationNameIdQuery stationCoordinate
                    = new GetStationCoordinateByStationNameIdQuery(station_id);

            BaseRequest stationRequest = new BaseRequest(stationByStationNameIdQuery);
            BaseRequest coorRequest = new BaseRequest(stationCoordinate);

            stationRequest.setContext(view.getContext());
            coorRequest.setContext(view.getContext());

            //  组合请求
            stationSubscription = rx.Observable.zip(
                    apiService.getStationByStationName(stationRequest).compose(ApiResultTransformer.responseTransformer()),
                    apiService.getStationCoordinates(coorRequest).compose(ApiResultTransformer.responseTransformer()),
                    new rx.functions.Func2<BaseResponse<GetStationByStationNameIdResult>,
                            BaseListResponse<GetStationCoordinateByStationNameIdResult>, List<StationMsgModel>>() {

                        // Runs once both responses have arrived. Besides returning the route
                        // models, it stores the converted coordinates into the presenter fields as
                        // a side effect, and handleStations reads them when the result is
                        // delivered.
                        @Override
                        public List<StationMsgModel> call(BaseResponse<
                                GetStationByStationNameIdResult> getStationByStationNameIdResultBaseResponse,
                                          BaseListResponse<GetStationCoordinateByStationNameIdResult> getStationCoordinateByStationNameIdResultBaseListResponse) {
                            ArrayList<GetStationCoordinateByStationNameIdResult> result = getStationCoordinateByStationNameIdResultBaseListResponse.getData();
                            // Only the first coordinate entry is used. With no entries, latitude
                            // and longitude keep their previous values, which are 0.0 on a fresh
                            // presenter.
                            if (result != null && result.size() > 0) {
                                GetStationCoordinateByStationNameIdResult stationResult = result.get(0);
                                Double stationLatitude = Double.valueOf(stationResult.getLatitude());
                                Double stationLongitude = Double.valueOf(stationResult.getLongitude());
                                // restoreLatLng takes longitude first and latitude second, the
                                // reverse of the LatLng fields read back below.
                                LatLng stationloc = CoordinateConverter.restoreLatLng(stationLongitude, stationLatitude);
                                longitude = stationloc.longitude;
                                latitude = stationloc.latitude;
                            }
                            return StationMsgModel.fromStationResult(getStationByStationNameIdResultBaseResponse.getData());
                        }
                    }
            ).compose(RxUtils.applySchedulers()).doOnTerminate(() -> {
                RxUtils.unsubscribe(stationSubscription);
            }).subscribe(new ApiSubscriber<List<StationMsgModel>>() {
                @Override
                public void onValue(List<StationMsgModel> modelList) {
                    handleStations(modelList);
                }

                @Override
                public boolean isDone() {
                    // Hides the loading indicator that loadStationInfo showed.
                    StationPresenterImpl.this.view.hideLoading();
                    return true;
                }

                public void handleStations(List<StationMsgModel> list) {
                    // An empty route list shows the empty state and never requests predicted
                    // times, because only showStationRoutes leads on to loadPredictTimes.
                    if (list.size() == 0) {
                        StationPresenterImpl.this.view.showEmpty();
                        return;
                    }
                    StationPresenterImpl.this.view.showStationRoutes(StationPresenterImpl.this.latitude, StationPresenterImpl.this.longitude, list);
                }

                @Override
                public void onFinish() {
                    // Besides unsubscribing, this nulls the field so that the check at the start
                    // of loadStationInfo admits a later load.
                    RxUtils.unsubscribe(stationSubscription);
                    stationSubscription = null;
                }

                @Override
                public void onFailure(Throwable th) {
                    // Reports the error, then switches the list to its empty state.
                    StationPresenterImpl.this.view.onStationInfoError(th);
                    StationPresenterImpl.this.view.showEmpty();

                }
            });
        }
    }

    @Override
    public void loadPredictTimes(List<StationMsgModel> models) {
        // Skipped while a previous prediction request is pending, so repeated calls with new lists
        // are dropped rather than queued.
        if (this.predictSubscription == null || this.predictSubscription.isUnsubscribed()) {
            GetStationNumByStationNameIdQuery queryData
                    = new GetStationNumByStationNameIdQuery(station_id);
            BaseRequest<GetStationNumByStationNameIdQuery> request = new BaseRequest<>(queryData);
            request.setContext(view.getContext());

            // applyLeastStationNums merges the times into the given models, which can come back null
            // and is reported as an error below.
            rx.Observable<List<StationMsgModel>> map = this.apiService.getLeastStationNum(request).compose(ApiResultTransformer.responseTransformer()).
                    map((result) -> StationMsgModel.applyLeastStationNums(models, result.getData())).
                    compose(RxUtils.applySchedulers()).doOnTerminate(() -> {
                // Clears the field on completion or error so that the next call can start a new
                // request.
                RxUtils.unsubscribe(this.predictSubscription);
                this.predictSubscription = null;
            });
            Action1<List<StationMsgModel>> action1 = (routes) -> {
                // A null merge result becomes an ApiException for the view, while stream errors
                // reach the view through ViewErrorForwarder. Both cases end in onPredictTimeError.
                if (routes == null) {
                    this.view.onPredictTimeError(new ApiException("获取预测时间失败"));
                } else {
                    this.view.showPredictTimes(routes);
                }

            };
            this.predictSubscription = map.subscribe(action1, ViewErrorForwarder.create(this.view));
        }
    }

    @Override
    public void collectStation(int index) {
        // The stored subscription blocks a second collect while one is in flight.
        if (this.collectSubscription == null || this.collectSubscription.isUnsubscribed()) {
            // index is what the fragment passes, which is the current number of route rows in the
            // list.
            this.collectSubscription = CollectionManager.getInstance().addStationCollection(this.view.getContext(),
                    LoginManager.getInstance().getUuid(), station_id, station_name,
                    index, new CollectionManager.CollectionCallback() {
                        @Override
                        public void onFinally() {
                            // Releases the request, but the field still holds the Subscription
                            // object, so the guard relies on its isUnsubscribed state to allow the
                            // next collect.
                            RxUtils.unsubscribe(StationPresenterImpl.this.collectSubscription);
                        }

                        @Override
                        public void onNotLoggedIn() {

                        }

                        @Override
                        public void onError(Throwable th) {
                            StationPresenterImpl.this.view.onCollectError(th);
                        }

                        @Override
                        public void onCollectionsLoaded(List<RouteCollectionModel> rcmList,
                                                        List<StationCollectionModel> scmList) {
                            // Success is reported from the collections-loaded callback, and the
                            // loaded lists themselves are not used here.
                            StationPresenterImpl.this.view.onCollectSuccess();
                        }
                    });
        }

    }

    @Override
    public void uncollectStation(int index) {
        // Uses the same single-pending guard as collectStation, but with its own field, so a
        // collect and an uncollect can overlap.
        if (this.uncollectSubscription == null || this.uncollectSubscription.isUnsubscribed()) {
            // The constant 2 is passed as given, and index is the position found by
            // findStationCollectionId.
            this.uncollectSubscription = CollectionManager.getInstance().cancelStationCollection(this.view.getContext(), 2, index, new CollectionManager.CollectionCallback() {
                @Override
                public void onCollectionsLoaded(List<RouteCollectionModel> rcmList,
                                                List<StationCollectionModel> scmList) {
                    StationPresenterImpl.this.view.onUncollectSuccess();
                }

                @Override
                public void onFinally() {
                    RxUtils.unsubscribe(StationPresenterImpl.this.uncollectSubscription);
                }

                @Override
                public void onNotLoggedIn() {

                }

                @Override
                public void onError(Throwable th) {
                    // Uncollect failures use the same view callback as collect failures.
                    StationPresenterImpl.this.view.onCollectError(th);
                }
            });
        }
    }

    @Override
    public String getStation_name() {
        return this.station_name;
    }

    @Override
    public String getStation_id() {
        return this.station_id;
    }

    @Override
    public boolean isCollected() {
        // Returns true only when CollectionManager finds the station at a non-negative value, and
        // that value is also kept in collectIndex.
        boolean collected = false;
        try {
            collectIndex = CollectionManager.getInstance().
                    findStationCollectionId(view.getContext(), station_id, station_name);
            if (collectIndex >= 0) {
                collected = true;
            }
        } catch (ApiException e) {
            // A lookup failure is printed and reported as not collected, so the menu shows the
            // not-collected look.
            e.printStackTrace();

        }
        return collected;

    }
}
