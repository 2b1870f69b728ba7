/*
 * Holds the AlertModel being edited and turns view actions into requests. The model comes from the
 * view's arguments, and the setters change it in place. Because the fragment's click handlers read
 * getModel() at click time, they see the latest edits. start() pushes the current values to the
 * view and, when the station order is unknown, looks it up from the route's station list. submit()
 * validates the form, then adds or updates the alert through AlertManager, while save() asks
 * AlertManager to delete it; each reports back through the view's callbacks.
 */
package com.alnevex.xxt.ruyue.view.alert;

import android.os.Bundle;

import com.alnevex.xxt.ruyue.App;
import com.alnevex.xxt.ruyue.common.RxUtils;
import com.alnevex.xxt.ruyue.common.AlertManager;
import com.alnevex.xxt.ruyue.data.api.ApiResultTransformer;
import com.alnevex.xxt.ruyue.data.api.ApiSubscriber;
import com.alnevex.xxt.ruyue.data.api.BusApi;
import com.alnevex.xxt.ruyue.data.api.bus.model.StationInRouteBaseModel;
import com.alnevex.xxt.ruyue.data.api.bus.request.GetStationByRouteIdAndDirectionQuery;
import com.alnevex.xxt.ruyue.data.api.bus.resultData.GetStationByRouteIdAndDirectionResult;
import com.alnevex.xxt.ruyue.data.api.request.BaseRequest;
import com.alnevex.xxt.ruyue.data.api.resultData.BaseResponse;
import com.alnevex.xxt.ruyue.viewmodel.bus.AlertModel;

import rx.Subscription;

import java.util.List;

/**
 * Edits the AlertModel taken from the view's arguments. Each request field starts a new request
 * only when it is null or its isUnsubscribed() returns true, so a repeated tap does not start a second request
 * while one is held.
 */
public final class AlertSettingPresenterImpl implements AlertSettingContract.AlertSettingPresenter {


    private final AlertSettingContract.AlertSettingView view;
    /**
     * Guard fields for the four request kinds, checked before each request starts.
     */
    private Subscription addSubscription, editSubscription, saveSubscription, stationSubscription;
    private AlertModel alertModel;
    /**
     * List position passed to AlertManager.updateAlert when editing.
     */
    private int position;

    /**
     * Taken once per presenter from the application's API provider.
     */
    private BusApi apiService = App.getInstance().getApiProvider().getBusApi();

    public AlertSettingPresenterImpl (AlertSettingContract.AlertSettingView view) {
        this.view = view;
        Bundle bundle = view.getArguments();
        alertModel = bundle.getParcelable("alert_model");
        position = bundle.getInt("update_position");
    }

    @Override
    public void start () {
        // 站序未知时先查询线路站点
        if (alertModel.number <= 0)
            loadStationCount();

        // These fields are shown at once with the values already in the model. A station order
        // found later by loadStationCount is not displayed, but the gap selector uses it.
        view.showRouteName(alertModel.name);
        view.showStationName(alertModel.stationName);
        view.showTimeRange(alertModel.startTime, alertModel.endTime);
        view.showRepeat(alertModel.timeSlot);
        view.showGap(alertModel.stopCount);
    }

    private void loadStationCount () {

        if (stationSubscription == null || stationSubscription.isUnsubscribed()) {
            // Queries all stations of the route in the model's direction.
            GetStationByRouteIdAndDirectionQuery query = new GetStationByRouteIdAndDirectionQuery(alertModel.direction, alertModel.routeId);
            BaseRequest<GetStationByRouteIdAndDirectionQuery> request = new BaseRequest<>(query);
            request.setContext(view.getContext());
            // The subscription is released both on termination and in onFinish, so a later call
            // finds it unsubscribed and may start again.
            stationSubscription = apiService.getStationByRouteIdAndDirection(request)
                    .compose(ApiResultTransformer.responseTransformer())
                    .compose(RxUtils.applySchedulers())
                    .doOnTerminate(() -> RxUtils.unsubscribe(stationSubscription))
                    .subscribe(new ApiSubscriber<BaseResponse<GetStationByRouteIdAndDirectionResult>>() {
                        @Override
                        public void onValue (BaseResponse<GetStationByRouteIdAndDirectionResult> response) {
                            updateStationNumber(response);
                        }

                        @Override
                        public boolean isDone () {
                            return true;
                        }

                        public void updateStationNumber (BaseResponse<GetStationByRouteIdAndDirectionResult> response) {
                            // Sets number to the 1-based index of the model's station; for
                            // example, the third station in the list gives 3. With no match,
                            // number is left as it was. With repeated ids the last match wins,
                            // because the loop does not stop early.
                            List<StationInRouteBaseModel> list = response.getData().getStations();
                            for (int i = 0; i < list.size(); i++) {
                                if (list.get(i).getId().equals(alertModel.stationId)) {
                                    alertModel.number = i + 1;
                                }
                            }

                        }

                        @Override
                        public void onFinish () {
                            RxUtils.unsubscribe(stationSubscription);
                        }

                        @Override
                        public void onError (Throwable e) {
                            // Errors here go to the view's showError, not to
                            // showAlertRequestError.
                            view.showError(e);
                        }
                    });
        }
    }

    @Override
    public void stop () {
        // Called from the fragment's onDestroy.
        releaseSubscriptions();
    }

    @Override
    public void save () {
        if (saveSubscription == null || saveSubscription.isUnsubscribed()) {
            // Sends deleteAlert for the current model. On success, onAlertsLoaded ends the screen
            // through onSaveSuccess.
            saveSubscription = AlertManager.getInstance().deleteAlert(view.getContext(), alertModel, new AlertManager.AlertCallback() {

                @Override
                public void onRequestStart () {

                }

                @Override
                public void onNotLoggedIn () {
                    view.showLoginRequired();
                }

                @Override
                public void fail (String errorMsg) {
                    view.showSaveError(errorMsg);
                }

                @Override
                public void onRequestFinished () {
                    // releaseSubscriptions() nulls saveSubscription, so another save can start
                    // once this one has finished.
                    releaseSubscriptions();
                }

                @Override
                public void onAlertsLoaded (List<AlertModel> alertModels) {
                    view.onSaveSuccess();
                }

                @Override
                public void onError (Throwable t) {
                    view.showAlertRequestError(t);
                }
            });
        }
    }

    @Override
    public void submit () {
        // Start time, end time and repeat days must be non-empty and the gap must be non-zero. Any
        // miss shows one error and sends nothing.
        if ("".equals(alertModel.startTime) || "".equals(alertModel.endTime) || alertModel.stopCount == 0 || "".equals(alertModel.timeSlot))
            view.showEditError("请完整填写信息。");
        else {
            view.onBeforeSubmit();
            // An empty or null endStation selects adding a new alert; any other value selects
            // updating the alert at position.
            if ("".equals(alertModel.endStation) || alertModel.endStation == null) { //添加
                if (addSubscription == null || addSubscription.isUnsubscribed()) {
                    addSubscription = AlertManager.getInstance().addAlert(view.getContext(), alertModel, new AlertManager.AlertCallback() {
                        @Override
                        public void onRequestStart () {
                        }

                        @Override
                        public void onNotLoggedIn () {
                            view.showLoginRequired();
                        }

                        @Override
                        public void fail (String errorMsg) {
                            view.showEditError(errorMsg);
                        }

                        @Override
                        public void onRequestFinished () {
                            releaseSubscriptions();
                        }

                        @Override
                        public void onAlertsLoaded (List<AlertModel> alertModels) {
                            // After adding, the view opens the alert list instead of returning a
                            // result.
                            view.navigateToAlertList();
                        }

                        @Override
                        public void onError (Throwable t) {
                            view.showAlertRequestError(t);
                        }
                    });
                }

            } else {    //编辑已提醒的
                if (editSubscription == null || editSubscription.isUnsubscribed()) {
                    // Updates the alert at the list position read from the arguments.
                    editSubscription = AlertManager.getInstance().updateAlert(view.getContext(), position, alertModel, new AlertManager.AlertCallback() {
                        @Override
                        public void onRequestStart () {
                        }

                        @Override
                        public void onNotLoggedIn () {
                            view.showLoginRequired();
                        }

                        @Override
                        public void fail (String errorMsg) {
                            view.showEditError(errorMsg);
                        }

                        @Override
                        public void onRequestFinished () {
                            releaseSubscriptions();
                        }

                        @Override
                        public void onAlertsLoaded (List<AlertModel> alertModels) {
                            // On edit success the view sets result code 66 and finishes.
                            view.onEditSuccess();
                        }

                        @Override
                        public void onError (Throwable t) {
                            view.showAlertRequestError(t);
                        }
                    });
                }
            }
        }
    }


    @Override
    public AlertModel getModel () {
        // Returns the live model, not a copy, so callers see later changes and their own changes
        // reach the presenter.
        return alertModel;
    }

    @Override
    public void setGap (int gap) {
        // Each setter here shows the new value before storing it. setDirection and setStationOrder
        // only store.
        view.showGap(gap);
        // A gap of 0 keeps submit() rejecting the form.
        alertModel.stopCount = gap;
    }

    @Override
    public void setRepeatDays (String days) {
        view.showRepeat(days);
        alertModel.timeSlot = days;
    }

    @Override
    public void setTimeRange (String start, String end) {
        view.showTimeRange(start, end);
        alertModel.startTime = start;
        alertModel.endTime = end;
    }

    @Override
    public void setStationInfo (String name, String id) {
        view.showStationName(name);
        alertModel.stationName = name;
        // Name and id are stored together so the id matches the name shown.
        alertModel.stationId = id;
    }

    @Override
    public void setDirection (String direction) {
        alertModel.direction = direction;
    }

    @Override
    public void setStationOrder (int order) {
        // Writes the same number field that loadStationCount may set.
        alertModel.number = order;
    }

    private void releaseSubscriptions () {
        // Unsubscribes the save and station requests and nulls saveSubscription, so the guard in
        // save() passes on the next call.
        RxUtils.unsubscribe(saveSubscription);
        RxUtils.unsubscribe(stationSubscription);

        saveSubscription = null;
    }

}
