/*
 * Keeps an in-memory list of the logged-in user's timed bus alerts and keeps it in step with the
 * server through BusApi. Each public method first checks login and reports onNotLoggedIn if no
 * user is signed in. fetchAlerts, addAlert and updateAlert then call dropCacheOfOtherUser, so a
 * list cached for an earlier uuid is discarded. Every request is wrapped in a BaseRequest, passed
 * through ApiResultTransformer and RxUtils.applySchedulers, and reported to an AlertCallback. On
 * success the handlers rewrite the shared alerts list and hand it to onAlertsLoaded: fetch
 * replaces it, add inserts at the front, update sets one index, and delete removes by the
 * endStation id.
 */
package com.alnevex.xxt.ruyue.common;

import android.content.Context;
import android.os.Parcelable;

import com.alnevex.xxt.ruyue.App;
import com.alnevex.xxt.ruyue.data.api.ApiResultTransformer;
import com.alnevex.xxt.ruyue.data.api.ApiSubscriber;
import com.alnevex.xxt.ruyue.data.api.BusApi;
import com.alnevex.xxt.ruyue.data.api.bus.request.AddTimerAlertQuery;
import com.alnevex.xxt.ruyue.data.api.bus.request.DeleteTimerAlertQuery;
import com.alnevex.xxt.ruyue.data.api.bus.request.GetTimerAlertQuery;
import com.alnevex.xxt.ruyue.data.api.bus.request.UpdateTimerAlertQuery;
import com.alnevex.xxt.ruyue.data.api.bus.resultData.GetTimerAlertResult;
import com.alnevex.xxt.ruyue.data.api.request.BaseRequest;
import com.alnevex.xxt.ruyue.data.api.resultData.BaseListResponse;
import com.alnevex.xxt.ruyue.data.api.resultData.BaseResponse;
import com.alnevex.xxt.ruyue.data.api.resultData.UploadAlertResult;
import com.alnevex.xxt.ruyue.login.data.prefs.LoginManager;
import com.alnevex.xxt.ruyue.viewmodel.bus.AlertModel;

import rx.Subscription;

import java.util.ArrayList;
import java.util.List;

/**
 * 班车提醒管理器
 * 负责管理数据的读取/查询/上传
 */
public class AlertManager {
    /**
     * Created on the first getInstance call; because the constructor is public, other instances
     * can exist, each with its own cache.
     */
    public static AlertManager instance;

    /**
     * Cached list of the user's alerts; it stays null until the first successful fetch or add.
     */
    private List<AlertModel> alerts = null;

    /**
     * uuid of the user whose alerts are cached, compared with the logged-in uuid before each
     * fetch, add and update.
     */
    private String alertsUuid;

    private BusApi alertApi;

    public static synchronized AlertManager getInstance() {
        if (instance == null) {
            instance = new AlertManager();
        }
        return instance;
    }

    /**
     * Reads the bus API from the App's API provider, so App.getInstance() must already be set up
     * before the first instance is built.
     */
    public AlertManager() {
        alertApi = App.getInstance().getApiProvider().getBusApi();
    }

    /**
     * Treats null and non-null uuids as different. Stored "a" with current "b" sets alerts to null
     * and stores "b"; stored "a" with current "a" keeps the list.
     */
    private void dropCacheOfOtherUser() {
        String uuid = LoginManager.getInstance().getUuid();
        if (alertsUuid == null ? uuid != null : !alertsUuid.equals(uuid)) {
            alerts = null;
            alertsUuid = uuid;
        }
    }

    /**
     * Hands over the cached list at once if one exists. Then, only when enableNetwork is true, it
     * asks the server and hands over the fresh list. Returns null when not logged in or when the
     * network is not used. The network path calls the callback without a null check, so it needs a
     * non-null callback.
     */
    public Subscription fetchAlerts(final Context context, boolean enableNetwork, final AlertCallback callback) {
        Subscription subscription = null;
        if (!LoginManager.getInstance().isLoggedIn()) {
            if (callback != null) {
                callback.onNotLoggedIn();
            }

        } else {
            dropCacheOfOtherUser();
            if (alerts != null && callback != null) {
                callback.onAlertsLoaded(alerts);
            }
            if (enableNetwork) {
                GetTimerAlertQuery getTimerAlertQuery = new GetTimerAlertQuery(LoginManager.getInstance().getUuid());
                BaseRequest<GetTimerAlertQuery> baseRequest = new BaseRequest<>(getTimerAlertQuery);
                baseRequest.setContext(context);

                // The returned Subscription lets the caller cancel the request before the handlers
                // run.
                subscription = alertApi.getTimerAlerts(baseRequest)
                        .compose(ApiResultTransformer.responseTransformer())
                        .compose(RxUtils.applySchedulers())
                        .doOnSubscribe(callback::onRequestStart)
                        .subscribe(new ApiSubscriber<BaseListResponse<GetTimerAlertResult>>() {

                            @Override
                            public void onStart() {
                                callback.onRequestStart();
                            }

                            @Override
                            public void onValue(BaseListResponse<GetTimerAlertResult> baseResponse) {

                                List<AlertModel> timeAlerts = AlertModel.fromResults(baseResponse.getData());
                                // A new list is built rather than clearing the old one, so a list
                                // handed out earlier is not changed by this fetch.
                                alerts = new ArrayList<>();
                                alerts.addAll(timeAlerts);
                                callback.onAlertsLoaded(alerts);
                            }

                            @Override
                            public void onFinish() {
                                callback.onRequestFinished();
                            }

                            @Override
                            public void onFailure(Throwable e) {
                                callback.onError(e);
                            }
                        });
            }
        }
        return subscription;
    }


    /**
     * Rejects a local duplicate by calling fail and returning null, without any request. Otherwise
     * it posts the alert and, on success, caches it with the id the server returns. The callback
     * must be non-null unless the user is logged out.
     */
    public Subscription addAlert(Context context, final AlertModel alert, final AlertCallback callback) {
        Subscription subscription = null;
        if (!LoginManager.getInstance().isLoggedIn()) {
            if (callback != null) {
                callback.onNotLoggedIn();
            }
        } else {
            dropCacheOfOtherUser();
            boolean sameAlertExisted = false;
            // 判断是否已有相同提醒
            if (alerts != null && alerts.size() > 0) {
                for (AlertModel timeAlert : alerts) {
                    // Start and end times are compared after reformatting from HH:mm:ss to HH:mm,
                    // so 08:30:15 and 08:30:59 count as equal. name, routeId and stationId are
                    // compared with equals on the cached item, so those fields must be non-null
                    // there.
                    if (timeAlert.name.equals(alert.name) &&
                            timeAlert.routeId.equals(alert.routeId) &&
                            UiUtils.reformatDate(timeAlert.startTime, "HH:mm:ss", "HH:mm").equals(UiUtils.reformatDate(alert.startTime, "HH:mm:ss", "HH:mm")) &&
                            UiUtils.reformatDate(timeAlert.endTime, "HH:mm:ss", "HH:mm").equals(UiUtils.reformatDate(alert.endTime, "HH:mm:ss", "HH:mm")) &&
                            timeAlert.stationId.equals(alert.stationId) &&
                            timeAlert.stopCount == alert.stopCount){
                        // 已添加相同提醒
                        sameAlertExisted = true;
                        break;
                    }
                }
            }

            if (sameAlertExisted) {
                callback.fail("已添加相同提醒");
                return null;
            }

            AddTimerAlertQuery addTimerAlertQuery = new AddTimerAlertQuery(LoginManager.getInstance().getUuid(),
                    alert.stationId,
                    alert.stopCount,
                    alert.startTime,
                    alert.endTime,
                    alert.timeSlot,
                    1,
                    alert.direction);
            BaseRequest<AddTimerAlertQuery> baseRequest = new BaseRequest<>(addTimerAlertQuery);
            baseRequest.setContext(context);

            subscription = alertApi.addTimerAlert(baseRequest)
                    .compose(ApiResultTransformer.responseTransformer())
                    .compose(RxUtils.applySchedulers())
                    .doOnSubscribe(callback::onRequestStart)
                    .subscribe(new ApiSubscriber<BaseResponse<UploadAlertResult>>() {

                        @Override
                        public void onStart() {
                            callback.onRequestStart();
                        }

                        @Override
                        public void onValue(BaseResponse<UploadAlertResult> result) {
                            // A flag of 1 means the server stored the alert. Its tid goes into
                            // endStation, which updateAlert and deleteAlert later send as the
                            // alert's server id.
                            if (result.getData().getFlag() == 1) {
                                // 添加成功
                                alert.endStation = result.getData().getTid();
                                if (alerts == null) {
                                    alerts = new ArrayList<>();
                                }
                                // Inserting at index 0 shifts every existing entry down by one, so
                                // positions a caller kept for updateAlert must be re-read after an
                                // add.
                                alerts.add(0, alert);
                                callback.onAlertsLoaded(alerts);
                            } else {
                                // 重复设置
                                callback.fail("该提醒已存在:" + result.getData().getFlag());
                            }

                        }

                        @Override
                        public void onFinish() {
                            callback.onRequestFinished();
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            callback.onError(e);
                        }
                    });
        }
        return subscription;
    }

    /**
     * position is the index of the alert in the cached list. The duplicate check skips that index,
     * so an alert can be saved with its own values; with three cached alerts and position 1, only
     * indices 0 and 2 are compared. The success handler needs alerts to be non-null and to still
     * hold that index when the response arrives.
     */
    public Subscription updateAlert(Context context, final int position, final AlertModel alert, final AlertCallback callback) {
        Subscription subscription = null;
        if (!LoginManager.getInstance().isLoggedIn()) {
            callback.onNotLoggedIn();
        } else {
            dropCacheOfOtherUser();
            boolean sameAlertExisted = false;
            // 判断是否已有相同提醒
            if (alerts != null && alerts.size() > 0) {
                for (int i = 0; i < alerts.size(); i++) {
                    if (i != position) { // 不是当前修改的那一项
                        AlertModel timeAlert = alerts.get(i);

                        if (timeAlert.name.equals(alert.name) &&
                                timeAlert.routeId.equals(alert.routeId) &&
                                UiUtils.reformatDate(timeAlert.startTime, "HH:mm:ss", "HH:mm").equals(UiUtils.reformatDate(alert.startTime, "HH:mm:ss", "HH:mm")) &&
                                UiUtils.reformatDate(timeAlert.endTime, "HH:mm:ss", "HH:mm").equals(UiUtils.reformatDate(alert.endTime, "HH:mm:ss", "HH:mm")) &&
                                timeAlert.stationId.equals(alert.stationId) &&
                                timeAlert.stopCount == alert.stopCount) {
                            // 已修改成相同提醒
                            sameAlertExisted = true;
                            break;
                        }
                    }
                }
            }

            if (sameAlertExisted) {
                callback.fail("已添加相同提醒");
                return null;
            }
            // endStation carries the server id stored by addAlert, and enabled is sent as 1 or 0.
            UpdateTimerAlertQuery query = new UpdateTimerAlertQuery(LoginManager.getInstance().getUuid(),
                    alert.endStation,
                    alert.stationId,
                    alert.stopCount,
                    alert.startTime,
                    alert.endTime,
                    alert.timeSlot,
                    1,
                    alert.direction,
                    alert.enabled ? 1 : 0);

            BaseRequest<UpdateTimerAlertQuery> baseRequest = new BaseRequest<>(query);
            baseRequest.setContext(context);
            subscription = alertApi.updateTimerAlert(baseRequest)
                    .compose(ApiResultTransformer.responseTransformer())
                    .compose(RxUtils.applySchedulers())
                    .doOnSubscribe(callback::onRequestStart)
                    .subscribe(new ApiSubscriber<BaseResponse<Parcelable>>() {
                        @Override
                        public void onStart() {
                            callback.onRequestStart();
                        }

                        @Override
                        public void onValue(BaseResponse<Parcelable> result) {
                            // Writes the edited alert over the old entry only after the server
                            // accepts the change, so a failed update leaves the cache unchanged.
                            alerts.set(position, alert);
                            callback.onAlertsLoaded(alerts);
                        }

                        @Override
                        public void onFinish() {
                            callback.onRequestFinished();
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            callback.onError(e);
                        }
                    });
        }
        return subscription;
    }

    /**
     * Sends only endStation, the server id, and removes the matching cached entry once the server
     * confirms the delete.
     */
    public Subscription deleteAlert(Context context, final AlertModel alert, final AlertCallback callback) {

        Subscription subscription = null;
        if (!LoginManager.getInstance().isLoggedIn()){
            callback.onNotLoggedIn();
        } else {
            DeleteTimerAlertQuery query = new DeleteTimerAlertQuery(alert.endStation);

            BaseRequest<DeleteTimerAlertQuery> baseRequest = new BaseRequest<>(query);
            baseRequest.setContext(context);
            subscription = alertApi.deleteTimerAlert(baseRequest)
                    .compose(ApiResultTransformer.responseTransformer())
                    .compose(RxUtils.applySchedulers())
                    .doOnSubscribe(callback::onRequestStart)
                    .subscribe(new ApiSubscriber<BaseResponse<Parcelable>>() {
                        @Override
                        public void onStart() {
                            callback.onRequestStart();
                        }

                        @Override
                        public void onValue(BaseResponse<Parcelable> baseResponse) {
                            // Removes only the first entry with a matching id; the break also
                            // avoids modifying the list while iterating over it.
                            for (AlertModel timeAlert : alerts) {
                                // Matching is by id rather than by object identity, so a copy
                                // carrying the same endStation also removes the cached entry.
                                if (timeAlert.endStation.equals(alert.endStation)) {
                                    alerts.remove(timeAlert);
                                    break;
                                }
                            }
                            callback.onAlertsLoaded(alerts);
                        }

                        @Override
                        public void onFinish() {
                            callback.onRequestFinished();
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            callback.onError(e);
                        }
                    });
        }

        return subscription;
    }

    /**
     * onAlertsLoaded receives the shared cached list itself, fail carries a local or server
     * rejection message, and onNotLoggedIn is called instead of any request.
     */
    public interface AlertCallback {
        void onAlertsLoaded(List<AlertModel> alerts);

        void onError(Throwable e);

        void onRequestStart();

        void onRequestFinished();

        void fail(String errorMessage);

        void onNotLoggedIn();
    }

}
