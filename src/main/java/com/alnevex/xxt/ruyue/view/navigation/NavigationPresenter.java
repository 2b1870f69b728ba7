/*
 * Drives a bus-trip navigation screen: start reads a parcelled NavigationModel and optional
 * BusLineItem from the view's arguments, then draws the line, looks it up through AMap bus-line
 * search or shows the finish notice when a running alert has outlived its minutes. Each network
 * call is guarded by its own Subscription field, so a second call while one is in flight does
 * nothing. Responses write back into the single shared navigationModel, which later calls read for
 * station ids, pushId and times. pause caches that model, resume and addTrackPoint may show the
 * finish notice, and finishTrip drops it, so start must run before any other method.
 */
package com.alnevex.xxt.ruyue.view.navigation;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.busline.BusLineItem;
import com.amap.api.services.busline.BusLineQuery;
import com.amap.api.services.busline.BusLineSearch;
import com.amap.api.services.core.AMapException;
import com.alnevex.xxt.ruyue.App;
import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.common.AppLog;
import com.alnevex.xxt.ruyue.common.RandomUtil;
import com.alnevex.xxt.ruyue.common.RxUtils;
import com.alnevex.xxt.ruyue.common.UiUtils;
import com.alnevex.xxt.ruyue.data.preference.AlertCacheHolder;
import com.alnevex.xxt.ruyue.data.preference.AppConfigManager;
import com.alnevex.xxt.ruyue.data.api.bus.model.StationInRouteBaseModel;
import com.alnevex.xxt.ruyue.data.api.bus.request.AddArriveAlertSettingQuery;
import com.alnevex.xxt.ruyue.data.api.bus.request.DeleteWaitTimerQuery;
import com.alnevex.xxt.ruyue.data.api.bus.request.GetStationByRouteIdAndDirectionQuery;
import com.alnevex.xxt.ruyue.data.api.bus.resultData.AddArriveAlertResult;
import com.alnevex.xxt.ruyue.data.api.bus.resultData.GetStationByRouteIdAndDirectionResult;
import com.alnevex.xxt.ruyue.data.api.ApiService;
import com.alnevex.xxt.ruyue.data.api.ApiSubscriber;
import com.alnevex.xxt.ruyue.data.api.BusApi;
import com.alnevex.xxt.ruyue.data.api.ApiResultTransformer;
import com.alnevex.xxt.ruyue.data.api.request.BaseRequest;
import com.alnevex.xxt.ruyue.data.api.request.BlueToothQuery;
import com.alnevex.xxt.ruyue.data.api.request.GetFeedBackQuery;
import com.alnevex.xxt.ruyue.data.api.request.HongBaoQuery;
import com.alnevex.xxt.ruyue.data.api.resultData.BaseResponse;
import com.alnevex.xxt.ruyue.data.api.resultData.BlueToothResult;
import com.alnevex.xxt.ruyue.data.api.resultData.FunctionResult;
import com.alnevex.xxt.ruyue.data.api.resultData.HongBaoResult;
import com.alnevex.xxt.ruyue.login.data.prefs.LoginManager;
import com.alnevex.xxt.ruyue.map.CoordinateConverter;
import com.alnevex.xxt.ruyue.viewmodel.AlertDialogListModel;
import com.alnevex.xxt.ruyue.viewmodel.AppRaiseModel;
import com.alnevex.xxt.ruyue.viewmodel.navigation.NavigationModel;
import com.alnevex.xxt.ruyue.viewmodel.search.BluetoothsearchModel;

import rx.Subscription;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the view and one mutable NavigationModel that every callback reads and writes; a non-empty
 * pushId on that model is what marks an arrival alert as active throughout this class.
 */
public class NavigationPresenter implements NavigationContract.Presenter {
    private NavigationContract.View2 view;
    private NavigationModel navigationModel;
    /**
     * Filtered stations for the picker; once non-empty, onHongbaoDismissed reuses it instead of
     * fetching again, and both bluetooth calls rebuild it.
     */
    private List<AlertDialogListModel> alertDialogList;

    /**
     * Stays null until it arrives in the arguments bundle or the AMap search callback supplies it.
     */
    private BusLineItem busLine;
    /**
     * Kept so the search listener can compare each result's query with the latest one and ignore
     * results of an earlier search.
     */
    private BusLineQuery busLineQuery;
    private BusLineSearch.OnBusLineSearchListener busLineSearchListener;
    /**
     * apiService (a BusApi) serves the station and arrive-alert calls, while busApiService (an
     * ApiService) serves the hongbao, bluetooth label and feedback calls; both come from the App
     * singleton when the presenter is built.
     */
    private BusApi apiService = App.getInstance().getApiProvider().getBusApi();
    private ApiService busApiService = App.getInstance().getApiProvider().getApiService();

    /**
     * Each field holds the latest request of one kind; a new request of that kind starts only if
     * the field is null or reports isUnsubscribed.
     */
    private Subscription stationSubscription;
    private Subscription alertSubscription;
    private Subscription hongBaoSubscription;
    private Subscription cancelAlertSubscription;
    private Subscription changeStationSubscription;
    private Subscription bluetoothSubscription;
    private Subscription feedbackSubscription;

    /**
     * Fixed city code sent with every BusLineQuery.
     */
    private String cityCode = "020";
    /**
     * Filled only by restoreHongBaoState and sent in HongBaoQuery; both stay null when the
     * promotion window was not open.
     */
    private String hongBaoType;
    private String hongBaoNumber;

    public NavigationPresenter(NavigationContract.View2 view) {
        this.view = view;
    }

    @Override
    public void start() {
        // If the bundle is null, navigationModel keeps its current value, and isAlertExpired
        // dereferences it on the next line.
        Bundle bundle = view.getArguments();
        if (bundle != null) {
            navigationModel = bundle.getParcelable("arge_model");
            busLine = bundle.getParcelable("arge_busline");
        }
        // An expired alert only shows the finish notice; no line drawing, title or station loading
        // happens then.
        if (!isAlertExpired()) {
            // Without a line the search runs asynchronously, the status shows "--" as a
            // placeholder with the alarm flag taken from pushId, and the bluetooth lookup refines
            // that placeholder later.
            if (busLine == null) {
                searchBusLine(navigationModel.aMapId);
                view.updateStatus("--", !TextUtils.isEmpty(navigationModel.pushId), navigationModel.downStationName, navigationModel.time);
                loadBluetoothForStation();
            } else {
                view.drawBusLine(busLine);
            }
            view.showTitle(navigationModel.busName, navigationModel.startStationName,
                    navigationModel.downStationId, navigationModel.downStationName);
            // A model that still needs its promotion setup goes through restoreHongBaoState, which
            // clears the flag; otherwise, when no drop-off station is set yet, the station picker
            // flow starts at once.
            if (navigationModel.shouldInitFunction) {
                restoreHongBaoState();
            } else if (TextUtils.isEmpty(navigationModel.downStationId)) {
                onHongbaoDismissed();
            }
        }
    }

    /**
     * Only a model with a non-empty pushId can expire; time must then be an integer string, or
     * Integer.valueOf throws. Example: time "15" gives 900000 ms, so an alert created 20 minutes
     * ago (1200000 ms) is expired and the finish notice is shown.
     */
    private boolean isAlertExpired() {
        final long currentTime = System.currentTimeMillis();
        boolean result = false;
        long startTime = currentTime - navigationModel.createAlertTime;
        // the alert time is given in minutes
        if (!TextUtils.isEmpty(navigationModel.pushId) &&
                startTime > Integer.valueOf(navigationModel.time) * 60 * 1000) {
            refreshStatus();
            result = true;
        }
        return result;
    }

    /**
     * Installs a fresh listener on each call; only an AMAP success code whose result query equals
     * busLineQuery and is a by-line-id search is used, and then only its first bus line is taken
     * and drawn. Every other outcome is only logged.
     */
    private void searchBusLine(String lineId) {
        busLineSearchListener = (result, rCode) -> {
            AppLog.errorTagged("WTF", "rCode:" + rCode);
            if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                if (result != null && result.getQuery() != null
                        && result.getQuery().equals(busLineQuery)) {
                    if (result.getQuery().getCategory() == BusLineQuery.SearchType.BY_LINE_ID
                            && !result.getBusLines().isEmpty()) {
                        BusLineItem busLineItem = result.getBusLines().get(0);
                        AppLog.errorTagged("WTF", "BusLineName:" + busLineItem.getBusLineName());
                        busLine = busLineItem;
                        view.drawBusLine(busLine);
                    }
                } else {
                    AppLog.errorTagged("WTF", "没有结果");
                }
            } else {
                AppLog.errorTagged("WTF", "rCode错误:" + rCode);
            }
        };
        // The query field is assigned after the listener is built, and the listener reads the
        // field when the callback fires, so it always matches against the most recent search.
        busLineQuery = new BusLineQuery(lineId, BusLineQuery.SearchType.BY_LINE_ID, cityCode);
        BusLineSearch busLineSearch = new BusLineSearch(view.getContext(), busLineQuery);
        busLineSearch.setOnBusLineSearchListener(busLineSearchListener);
        busLineSearch.searchBusLineAsyn();
    }

    @Override
    public void stop() {
        // Nulling each field after unsubscribing lets the next guard check start a new request.
        // The AMap search is not cancelled here.
        RxUtils.unsubscribe(stationSubscription);
        RxUtils.unsubscribe(alertSubscription);
        RxUtils.unsubscribe(hongBaoSubscription);
        RxUtils.unsubscribe(cancelAlertSubscription);
        RxUtils.unsubscribe(changeStationSubscription);
        stationSubscription = null;
        alertSubscription = null;
        hongBaoSubscription = null;
        cancelAlertSubscription = null;
        changeStationSubscription = null;
    }

    @Override
    public void onHongbaoDismissed() {
        // A cached list skips the network entirely; the picker preselects the first remaining
        // station.
        if (alertDialogList != null && alertDialogList.size() > 0) {
            view.showStationPicker(alertDialogList, alertDialogList.get(0).getName());
            return;
        }
        // A new station request starts only when no subscription is held or the held one passes
        // isUnsubscribed(). This stops repeated taps from firing overlapping requests.
        if (stationSubscription == null || stationSubscription.isUnsubscribed()) {
            // Stations are fetched for the model's route_id and direction.
            GetStationByRouteIdAndDirectionQuery query = new GetStationByRouteIdAndDirectionQuery(navigationModel.direction, navigationModel.route_id);
            BaseRequest request = new BaseRequest(query);
            request.setContext(view.getContext());
            // doAfterTerminate and onFinish both unsubscribe, so once the request ends the guard
            // lets the next call through.
            stationSubscription = apiService.getStationByRouteIdAndDirection(request)
                    .compose(ApiResultTransformer.responseTransformer())
                    .compose(RxUtils.applySchedulers())
                    .doAfterTerminate(() -> RxUtils.unsubscribe(stationSubscription))
                    .subscribe(new ApiSubscriber<BaseResponse<GetStationByRouteIdAndDirectionResult>>() {
                        @Override
                         public void onValue(BaseResponse<GetStationByRouteIdAndDirectionResult> response) {
                            List<StationInRouteBaseModel> stationModelList = response.getData().getStations();
                             // The full list is stored on the model because the bluetooth calls
                             // filter it again later with a newer routeStationId.
                             navigationModel.stationList = stationModelList;
                             // Only stations after the current routeStationId are offered; an
                             // empty result means none remain, so a toast is shown instead of the
                             // picker.
                             alertDialogList = AlertDialogListModel.fromStationModels(filterStations(navigationModel.stationList,navigationModel.routeStationId));
                             if (alertDialogList.size() <= 0){
                                 view.showToast("车辆已经到达终点站");
                                 return;
                             }
                             view.showStationPicker(alertDialogList, alertDialogList.get(0).getName());
                        }

                        @Override
                        public void onFinish() {
                            RxUtils.unsubscribe(stationSubscription);
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            AppLog.debugWithThrowable("NavigationPresenter", e);
                            view.showToast(view.getContext().getResources().getString(R.string.error_network_state));
                        }
                        public boolean isAutoHandle() {
                            return true;
                        }
                    });
        }
    }

    /**
     * Drops the stations up to and including the one matching the given code.
     */
    private List<StationInRouteBaseModel> filterStations(List<StationInRouteBaseModel> stationModelList,String busNo) {
        // Matching is on the route station id against busNo. If nothing matches, the full list is returned
        // as a copy. For example, with A, B, C, D and a match on B, the result is C, D. removeAll
        // drops every entry equal to one already passed, including any later duplicate. The
        // caller's list is never modified.
        boolean isContained = false;

        // newList gathers the stations walked so far, up to and including the match, and becomes
        // the set removed from the copy.
        List<StationInRouteBaseModel> newList = new ArrayList<>();
        List<StationInRouteBaseModel> resultList = new ArrayList<>();
        // stationModelList must be non-null because it is copied with addAll; a null busNo never
        // matches, so the whole copy comes back.
        resultList.addAll(stationModelList);
        for (int i = 0; i < resultList.size(); i++) {
            StationInRouteBaseModel stationInRouteBaseModel = resultList.get(i);
            AppLog.debugTagged("NavigationPresenter",busNo);
            newList.add(stationInRouteBaseModel);
            // Each station's getId() is compared, so the loop stops at the first match.
            if (stationInRouteBaseModel.getId().equals(busNo)){
                AppLog.debugTagged("NavigationPresenter","找到相同车站 "+ stationInRouteBaseModel.getName());
                isContained = true;
                break;
            }
        }
        if (isContained){
            resultList.removeAll(newList);
        }
        return resultList;
    }

    @Override
    public void updateStation(String stationName,String stationCode,double latitude,double longitude) {
        // Only the model changes here; the new station is used by the next addArriveAlert request
        // and by the distance check in addTrackPoint.
        navigationModel.downStationName = stationName;
        navigationModel.downStationId = stationCode;
        navigationModel.latitude = latitude;
        navigationModel.longitude = longitude;
    }

    @Override
    public void setAlarmEnabled(boolean enabled) {
        // The logged-in user's uuid identifies whose alert is added.
        String userCode = LoginManager.getInstance().getUuid();
        if (enabled) {
            addArriveAlert(userCode);
        } else {
            cancelArriveAlert();
        }
    }

    private void addArriveAlert(String userCode) {
        // While an add request is in flight, a repeated call returns without updating the view.
        if (alertSubscription == null || alertSubscription.isUnsubscribed()) {
            // busId is sent as text, together with the current station, the chosen drop-off
            // station and the direction.
            AddArriveAlertSettingQuery query = new AddArriveAlertSettingQuery(userCode, String.valueOf(navigationModel.busId),
                    navigationModel.routeStationId, navigationModel.downStationId, navigationModel.direction);
            BaseRequest request = new BaseRequest(query);
            request.setContext(view.getContext());
            alertSubscription = apiService.addArriveAlert(request)
                    .compose(ApiResultTransformer.responseTransformer())
                    .compose(RxUtils.applySchedulers())
                    .doAfterTerminate(() -> RxUtils.unsubscribe(alertSubscription))
                    .subscribe(new ApiSubscriber<BaseResponse<AddArriveAlertResult>>() {

                        @Override
                        public void onValue(BaseResponse<AddArriveAlertResult> response) {
                            // Setting pushId marks the alert active, and createAlertTime starts
                            // the window that isAlertExpired measures against time in minutes.
                            navigationModel.pushId = response.getData().getTransactionId();
                            navigationModel.time = response.getData().getTime();
                            // The server message is kept as distance and later parsed as a number
                            // by refreshStatus.
                            navigationModel.distance = response.getData().getMessage();
                            navigationModel.reduction = response.getData().getReduction();
                            navigationModel.createAlertTime = System.currentTimeMillis();
                            view.updateScore(true, navigationModel.time);
                        }

                        @Override
                        public void onFinish() {
                            RxUtils.unsubscribe(alertSubscription);
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            AppLog.debugWithThrowable("NavigationPresenter", e);
                            // On failure the alarm switch is shown as off again, with the network
                            // error text.
                            view.showAlarmState(false, view.getContext().getResources().getString(R.string.error_network_state));
                        }
                        public boolean isAutoHandle() {
                            return true;
                        }
                    });
        }
    }

    private void cancelArriveAlert() {
        // An empty pushId or a cancel already in flight both leave the switch shown as on with the
        // network error text, so the alert counts as still active.
        if (cancelAlertSubscription == null || cancelAlertSubscription.isUnsubscribed()) {
            String transactionId = navigationModel.pushId;
            if (!TextUtils.isEmpty(transactionId)) {
                DeleteWaitTimerQuery query = new DeleteWaitTimerQuery(transactionId);
                BaseRequest request = new BaseRequest(query);
                request.setContext(view.getContext());
                cancelAlertSubscription = apiService.deleteWaitTimer(request)
                        .compose(ApiResultTransformer.responseTransformer())
                        .compose(RxUtils.applySchedulers())
                        .doAfterTerminate(() -> RxUtils.unsubscribe(cancelAlertSubscription))
                        .subscribe(new ApiSubscriber<BaseResponse<Parcelable>>() {
                            @Override
                            public void onValue(BaseResponse<Parcelable> response) {
                                // Clearing pushId ends the active alert for every other check in
                                // this class.
                                navigationModel.pushId = "";
                                view.updateScore(false, navigationModel.time);
                            }

                            @Override
                            public void onFinish() {
                                RxUtils.unsubscribe(cancelAlertSubscription);
                            }

                            @Override
                            public void onFailure(Throwable e) {
                                AppLog.debugWithThrowable("NavigationPresenter", e);
                                // On failure the switch returns to on because the alert was not
                                // removed.
                                view.showAlarmState(true, view.getContext().getResources().getString(R.string.error_network_state));
                            }
                            public boolean isAutoHandle() {
                                return true;
                            }
                        });
            } else {
                view.showAlarmState(true, view.getContext().getResources().getString(R.string.error_network_state));
            }
        } else {
            view.showAlarmState(true, view.getContext().getResources().getString(R.string.error_network_state));
        }
    }

    @Override
    public void addTrackPoint(LatLng latLng) {
        // The incoming point goes through CoordinateConverter.offsetLatLng, longitude first,
        // before it is measured against the station coordinates stored by updateStation.
        LatLng point = CoordinateConverter.offsetLatLng(latLng.longitude, latLng.latitude);
        LatLng sLatLng = new LatLng(navigationModel.latitude, navigationModel.longitude);

        // calculateLineDistance returns metres, which the 10 compares against.
        float distance = AMapUtils.calculateLineDistance(point, sLatLng);
        // Coming within 10 metres of the chosen station counts as arriving while an alert is
        // active, as in resume. This may repeat on every later track point inside that radius.
        if (distance < 10 && !TextUtils.isEmpty(navigationModel.pushId)) {
            refreshStatus();
        }
    }

    // one chance in ten
    private boolean isHongBaoDrawn() {
        RandomUtil util = new RandomUtil();
        int number = util.randomInt(10);
        return number == 5;
    }

    @Override
    public void onDropViewTouched() {

        // The random draw runs first, so it is used even when the user is not logged in; a request
        // needs a winning draw, a login and no hongbao request in flight.
        boolean isLogin = LoginManager.getInstance().isLoggedIn();
        if (isHongBaoDrawn() && isLogin && (hongBaoSubscription == null || hongBaoSubscription.isUnsubscribed())) {
            HongBaoQuery query = new HongBaoQuery();
            query.setUuid(LoginManager.getInstance().getUuid());
            query.setNumber(hongBaoNumber);
            query.setType(hongBaoType);
            BaseRequest request = new BaseRequest(query);
            request.setContext(view.getContext());
            hongBaoSubscription = busApiService.getHongBao(request)
                    .compose(ApiResultTransformer.responseTransformer())
                    .compose(RxUtils.applySchedulers())
                    .doAfterTerminate(() -> RxUtils.unsubscribe(hongBaoSubscription))
                    .subscribe(new ApiSubscriber<BaseResponse<HongBaoResult>>() {
                        public boolean isAutoHandle() {
                            return true;
                        }

                        @Override
                        public void onValue(BaseResponse<HongBaoResult> response) {
                            // A reward is shown only when data and its type are present; otherwise
                            // the result is ignored without a message.
                            if (response.getData() != null && response.getData().getType() != null) {
                                // "#.#" keeps at most one decimal and drops a trailing zero, so
                                // 3.0 becomes "3" and 0.5 stays "0.5" before the unit is appended.
                                DecimalFormat formatter = new DecimalFormat("#.#");
                                String value = formatter.format(response.getData().getValue());
                                view.showHongbao(value + response.getData().getUnit(), response.getData().getRemark(), response.getData().getType());
                            }
                        }

                        @Override
                        public void onFinish() {

                        }

                        @Override
                        public void onFailure(Throwable throwable) {
                            AppLog.debugWithThrowable("NavigationPresenter", throwable);
                        }
                    });
        }
    }

    /**
     * Runs only from start when no bus line was passed in; it asks for the label of the model's
     * single bleId with an empty station list.
     */
    private void loadBluetoothForStation() {
        if (bluetoothSubscription == null || bluetoothSubscription.isUnsubscribed()) {
            BlueToothQuery query = new BlueToothQuery();
            List<String> deviceCode = new ArrayList<>();
            deviceCode.add(navigationModel.bleId);
            query.setDeviceList(deviceCode);
            query.setStationList(new ArrayList<>());
            BaseRequest<BlueToothQuery> request = new BaseRequest<>(query);
            request.setContext(view.getContext());
            bluetoothSubscription = busApiService.getBlueToothLabel(request)
                    .compose(ApiResultTransformer.responseTransformer())
                    .compose(RxUtils.applySchedulers())
                    .doAfterTerminate(() -> RxUtils.unsubscribe(bluetoothSubscription))
                    .subscribe(response -> {
                        // The response data is cast to BlueToothResult; only the first bus is
                        // used, and its routeStationId becomes the model's current station.
                        ArrayList<BluetoothsearchModel> modelList = BluetoothsearchModel.fromBusModels(((BlueToothResult) response.getData()).getBus());
                        if (modelList.size() > 0) {
                            BluetoothsearchModel model = modelList.get(0);
                            navigationModel.routeStationId = model.routeStationId;
                            // Filters the stored station list with the new id; the first remaining
                            // station name replaces the "--" placeholder in the status.
                            alertDialogList = AlertDialogListModel.fromStationModels(filterStations(navigationModel.stationList,navigationModel.routeStationId));
                            if (alertDialogList.size() > 0) {
                                view.updateStatus(alertDialogList.get(0).getName(), !TextUtils.isEmpty(navigationModel.pushId), navigationModel.downStationName, navigationModel.time);
                            }
                        } else {
                            AppLog.errorTagged("NavigationPresenter", "空数据");
                        }
                    }, e -> AppLog.logErrorWithTag("NavigationPresenter", e));
        }
    }

    /**
     * Sends the same label request as loadBluetoothForStation, but then opens the station picker
     * with the refreshed list.
     */
    @Override
    public void requestStationChange() {
        if (changeStationSubscription == null || changeStationSubscription.isUnsubscribed()) {
            BlueToothQuery query = new BlueToothQuery();
            List<String> deviceCode = new ArrayList<>();
            deviceCode.add(navigationModel.bleId);
            query.setDeviceList(deviceCode);
            query.setStationList(new ArrayList<>());
            BaseRequest<BlueToothQuery> request = new BaseRequest<>(query);
            request.setContext(view.getContext());
            changeStationSubscription = busApiService.getBlueToothLabel(request)
                    .compose(ApiResultTransformer.responseTransformer())
                    .compose(RxUtils.applySchedulers())
                    .doAfterTerminate(() -> RxUtils.unsubscribe(changeStationSubscription))
                    .subscribe(response -> {
                        ArrayList<BluetoothsearchModel> modelList = BluetoothsearchModel.fromBusModels(((BlueToothResult) response.getData()).getBus());
                        if (modelList.size() > 0) {
                            BluetoothsearchModel model = modelList.get(0);
                            navigationModel.routeStationId = model.routeStationId;
                            alertDialogList = AlertDialogListModel.fromStationModels(filterStations(navigationModel.stationList,navigationModel.routeStationId));
                            view.showStationPicker(alertDialogList, alertDialogList.get(0).getName());
                            if (alertDialogList.size() > 0) {
                                view.updateStatus(alertDialogList.get(0).getName(), !TextUtils.isEmpty(navigationModel.pushId), navigationModel.downStationName, navigationModel.time);
                            }
                        } else {
                            // An empty bus list and a request error both end in the same toast, so
                            // the drop-off station stays as it was.
                            view.showToast("暂无法修改下车站点");
                        }
                    }, e -> {
                        AppLog.logErrorWithTag("NavigationPresenter", e);
                        view.showToast("暂无法修改下车站点");
                    });
        }
    }

    @Override
    public void refreshStatus() {
        // reduction and distance are strings from the add-alert response; Double.valueOf throws if
        // either is null or not numeric.
        view.showFinishNotice(Double.valueOf(navigationModel.reduction), Double.valueOf(navigationModel.distance));
    }

    @Override
    public void finishTrip() {
        // An active alert is deleted without waiting: subscribe() has no handlers, so its result
        // and errors are not reported.
        if (!TextUtils.isEmpty(navigationModel.pushId)) {
            if (cancelAlertSubscription == null || cancelAlertSubscription.isUnsubscribed()) {
                DeleteWaitTimerQuery query = new DeleteWaitTimerQuery(navigationModel.pushId);
                BaseRequest request = new BaseRequest(query);
                request.setContext(view.getContext());
                cancelAlertSubscription = apiService.deleteWaitTimer(request)
                        .compose(ApiResultTransformer.responseTransformer())
                        .compose(RxUtils.applySchedulers())
                        .doAfterTerminate(() -> RxUtils.unsubscribe(cancelAlertSubscription))
                        .subscribe();
            }
        }
        // The model is dropped and clear is called on the cache editor before the view finishes;
        // methods that read navigationModel must not run after this.
        navigationModel = null;
        AlertCacheHolder.getInstance().edit().clear();
        view.finish();
    }

    @Override
    public void pause() {
        // Writes the current model into AlertCacheHolder so it can be read back through
        // getNavigation.
        AlertCacheHolder.getInstance().edit().putNavigation(navigationModel).apply();
    }

    @Override
    public void resume() {
        // The finish notice appears only when a model exists, its alert is active and the cache
        // holds no navigation.
        if (navigationModel != null && !TextUtils.isEmpty(navigationModel.pushId) && AlertCacheHolder.getInstance().getNavigation() == null) {
            refreshStatus();
        }
    }

    @Override
    public void showDetail() {
        if (feedbackSubscription == null || feedbackSubscription.isUnsubscribed()) {
            GetFeedBackQuery query = new GetFeedBackQuery();
            // Feedback items of type 1 are fetched and combined with the trip's stations, route
            // and bus into the appraisal model.
            query.setType(1);
            BaseRequest<GetFeedBackQuery> request = new BaseRequest<>(query);
            request.setContext(view.getContext());
            feedbackSubscription = busApiService.getFeedBacks(request)
                    .compose(ApiResultTransformer.responseTransformer())
                    .compose(RxUtils.applySchedulers())
                    .doAfterTerminate(() -> RxUtils.unsubscribe(feedbackSubscription))
                    .subscribe(response -> {
                        ArrayList resultArrayList = response.getData();
                        // navigationModel is read when the response arrives, so the trip values at
                        // that moment are used.
                        AppRaiseModel model = new AppRaiseModel(resultArrayList, navigationModel.startStationName,
                                navigationModel.route_id, navigationModel.startStationId, navigationModel.downStationName,
                                navigationModel.downStationId, navigationModel.downStationId, navigationModel.busId + "");
                        view.openAppraise(model);
                    }, e -> view.showError(e));
        }
    }

    private void restoreHongBaoState() {
        // The flag is cleared first so a later start with the same model object skips this setup.
        navigationModel.shouldInitFunction = false;
        List<FunctionResult> resultList = AppConfigManager.getInstance().getFunctions();
        if (resultList != null && resultList.size() > 0) {
            FunctionResult functionResult = resultList.get(0);
            // Only the first configured function is checked, and both times use "yyyy-MM-dd
            // HH:mm:ss".
            long startTime = UiUtils.parseTimeMillis(functionResult.getStartTime(), "yyyy-MM-dd HH:mm:ss");
            long endTime = UiUtils.parseTimeMillis(functionResult.getEndTime(), "yyyy-MM-dd HH:mm:ss");
            long currentTime = System.currentTimeMillis();
            // Both window ends are exclusive. Example: start 10:00, end 12:00 and now 11:00 opens
            // the drop view, while exactly 12:00 falls through to the station picker flow.
            if (startTime < currentTime && currentTime < endTime) {
                // number and type are kept for the request that onDropViewTouched sends.
                hongBaoNumber = functionResult.getNumber();
                hongBaoType = functionResult.getType();
                view.startDropView(functionResult.getKind());
            } else {
                onHongbaoDismissed();
            }
        } else {
            onHongbaoDismissed();
        }
    }
}
