/*
 * Loads the stations of one route in one direction for the picker screen and reports them to the
 * view. The constructor takes all parameters from the view's argument bundle and sends the route
 * name and destination to the view right away. start() and onChangeDirection() both go through
 * loadStations, which keeps at most one request in flight through the disposable field. The field
 * is cleared when the request terminates or the presenter stops, which lets the next load through.
 */
package com.alnevex.xxt.ruyue.view.alert.stationselect;

import android.os.Bundle;

import com.alnevex.xxt.ruyue.App;
import com.alnevex.xxt.ruyue.common.RxUtils;
import com.alnevex.xxt.ruyue.data.api.ApiException;
import com.alnevex.xxt.ruyue.data.api.ApiResultTransformer;
import com.alnevex.xxt.ruyue.data.api.ApiSubscriber;
import com.alnevex.xxt.ruyue.data.api.BusApi;
import com.alnevex.xxt.ruyue.data.api.bus.request.GetStationByRouteIdAndDirectionQuery;
import com.alnevex.xxt.ruyue.data.api.bus.resultData.GetStationByRouteIdAndDirectionResult;
import com.alnevex.xxt.ruyue.data.api.request.BaseRequest;
import com.alnevex.xxt.ruyue.data.api.resultData.BaseResponse;
import com.alnevex.xxt.ruyue.viewmodel.alert.AlertStationModel;

import rx.Subscription;

import java.util.List;

/**
 * Usage：选择预警站点presenter
 */
public class StationSelectPresenter implements AlertStationContract.Presenter {

    private final AlertStationContract.View2 view;
    private BusApi apiService = App.getInstance().getApiProvider().getBusApi();
    /**
     * Handle of the running request; null or unsubscribed means a new load may start.
     */
    private Subscription disposable;

    private String route_id;
    private String endStation;
    private String name;
    private String direction;
    /**
     * Null when the fragment was built with newInstance, and then no row is preselected.
     */
    private String station_id;

    /**
     * Must run after the view's widgets exist, since it calls showRouteInfo at once; it passes
     * "end" as the description shown as the destination.
     */
    public StationSelectPresenter(AlertStationContract.View2 view) {
        this.view = view;
        Bundle bundle = this.view.getArguments();
        route_id = bundle.getString("route_id");
        endStation = bundle.getString("end");
        name = bundle.getString("name");
        direction = bundle.getString("direction");
        station_id = bundle.getString("station_id");
        this.view.showRouteInfo(name, endStation, route_id);
    }

    @Override
    public void start() {
        loadStations();
    }

    public void loadStations() {
        // Only one request at a time: a load starts only when there is none, or when
        // disposable.isUnsubscribed() is true.
        if (disposable == null || disposable.isUnsubscribed()) {
            view.showLoading();
            // The query carries the current direction, so after onChangeDirection the same route
            // is fetched the other way.
            GetStationByRouteIdAndDirectionQuery query = new GetStationByRouteIdAndDirectionQuery(direction, route_id);
            BaseRequest request = new BaseRequest(query);
            request.setContext(view.getContext());
            // The result transformer unwraps the response and applySchedulers sets its threads;
            // doOnTerminate runs cancelRequest on completion or error so the guard above admits
            // the next load.
            disposable = apiService.getStationByRouteIdAndDirection(request)
                    .compose(ApiResultTransformer.responseTransformer()).compose(RxUtils.applySchedulers())
                    .doOnTerminate(this::cancelRequest)
                    .subscribe(new ApiSubscriber() {
                        @Override
                        public void onValue(Object response) {
                            handleResponse((BaseResponse<GetStationByRouteIdAndDirectionResult>) response);
                        }

                        @Override
                        public boolean isDone() {
                            view.hideLoading();
                            return true;
                        }

                        public void handleResponse(BaseResponse<GetStationByRouteIdAndDirectionResult> response) {
                            GetStationByRouteIdAndDirectionResult data = response.getData();
                            List<AlertStationModel> modelList;
                            // Missing data or a missing station list is reported as an error and
                            // leaves the shown list as it was.
                            if (data == null || data.getStations() == null) {
                                view.showStationsError(new ApiException("暂无相关数据"));
                                return;
                            } else
                                modelList = AlertStationModel.bulidAlertStationModel(data);
                            // Marks every station whose id equals station_id as selected; with
                            // station_id null the loop changes nothing.
                            for(AlertStationModel alertStationModel:modelList){
                                if(station_id!=null&&alertStationModel.getStation_id().equals(station_id)){
                                    alertStationModel.setSelect(true);
                                }
                            }

                            // For stations A, B, C the destination label is C; an empty list falls
                            // back to the "end" argument.
                            if (modelList.size() > 0) {
                                view.showStations(modelList, modelList.get(modelList.size() - 1).getStation_name());
                            } else {
                                view.showStations(modelList,endStation);
                            }
                        }

                        @Override
                        public void onFinish() {
                            // Clears the handle here too, alongside doOnTerminate, so the next
                            // load is not blocked.
                            cancelRequest();
                        }

                        @Override
                        public void onFailure(Throwable throwable) {
                            view.showStationsError(throwable);
                        }
                    });
        }
    }

    private void cancelRequest() {
        // Unsubscribes the running request, then drops the handle so loadStations sees null.
        RxUtils.unsubscribe(disposable);
        disposable = null;
    }

    @Override
    public void stop() {
        cancelRequest();
    }

    @Override
    public void onChangeDirection() {
        // Flips the direction code: "0" becomes "1", and any other value, including "1" or null,
        // becomes "0". If a load is still in flight, loadStations skips it and the new direction
        // is used on the next load.
        direction = "0".equals(direction) ? "1" : "0";
        loadStations();
    }



}
