/*
 * Finds bus stations near the map center, with a debounce. Each finished camera move corrects the
 * target coordinates through LocationCorrector, stores them and posts a delayed message; a camera
 * move that begins before the delay ends removes that message. When the message is handled,
 * loadNearStations cancels any running query, asks BusApi for stations around the stored position
 * and hands the results to the view, with distances measured from that same point. The location
 * field is shared by the camera callbacks, the query and getLocation.
 */
package com.alnevex.xxt.ruyue.view.bus;

import android.os.Handler;
import android.os.Message;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.alnevex.xxt.ruyue.App;
import com.alnevex.xxt.ruyue.common.AppLog;
import com.alnevex.xxt.ruyue.common.RxUtils;
import com.alnevex.xxt.ruyue.data.api.ApiResultTransformer;
import com.alnevex.xxt.ruyue.data.api.ApiSubscriber;
import com.alnevex.xxt.ruyue.data.api.BusApi;
import com.alnevex.xxt.ruyue.data.api.bus.model.StationsModel;
import com.alnevex.xxt.ruyue.data.api.bus.request.GetNearStationQuery;
import com.alnevex.xxt.ruyue.data.api.request.BaseRequest;
import com.alnevex.xxt.ruyue.data.api.resultData.BaseListResponse;
import com.alnevex.xxt.ruyue.map.LocationCorrector;
import com.alnevex.xxt.ruyue.viewmodel.bus.NearStationModel;

import rx.Subscription;

public final class NearStationPresenter implements NearStationContract.Presenter {

    private NearStationContract.View2 view;
    private BusApi api = App.getInstance().getApiProvider().getBusApi();

    /**
     * The running nearby-station query; cancelRequest sets it to null once the query ends or is
     * replaced.
     */
    private Subscription nearSubscription;
    private final String TAG = "NearPresenter";
    /**
     * Corrected map-center position from the last finished camera move; it is null until the first
     * one, so loadNearStations must run only after onCameraChangeFinish has set it.
     */
    private LocationCorrector location;

    public NearStationPresenter(NearStationContract.View2 view) {
        this.view = view;
    }

    @Override
    public void start() {
        view.moveCameraToCurrent(view.getMap(),15f);
    }

    @Override
    public void stop() {
        RxUtils.unsubscribe(nearSubscription);
    }

    private void cancelRequest() {
        RxUtils.unsubscribe(nearSubscription);
        nearSubscription = null;
    }

    public void loadNearStations() {

        // A search already running is cancelled so the newest map position is queried; the
        // pending debounce message is consumed either way.
        if (nearSubscription != null && !nearSubscription.isUnsubscribed()) {
            cancelRequest();
        }

        view.showLoading();

        // The position is copied to a local so that handleResponse measures distances from the
        // point actually queried, even if a later camera move replaces location in the meantime.
        final LocationCorrector queryLocation = location;
        GetNearStationQuery query = new GetNearStationQuery(queryLocation.getLatitude(), queryLocation.getLongitude(), 500, true);
        BaseRequest<GetNearStationQuery> request = new BaseRequest(query);
        request.setContext(view.getContext());

        nearSubscription = api.getNearStations(request)
                .compose(ApiResultTransformer.responseTransformer())
                .compose(RxUtils.applySchedulers())
                .doOnTerminate(() -> cancelRequest())
                .subscribe(new ApiSubscriber<BaseListResponse<StationsModel>>() {
                    @Override
                    public void onValue(BaseListResponse<StationsModel> baseListResponse) {
                        handleResponse(baseListResponse);
                    }

                    public void handleResponse(BaseListResponse<StationsModel> baseListResponse) {
                        view.showNearStations(NearStationModel.fromStations(baseListResponse.getData(), new LatLng(queryLocation.getLatitude(), queryLocation.getLongitude())));

                    }

                    @Override
                    public void onFinish() {
                        cancelRequest();
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // A failure sets the load-failed state and also passes the cause to the
                        // view.
                        view.showLoadFailed();
                        view.showError(t);
                    }
                });
    }


    @Override
    public LatLng getLocation() {
        // Each call returns a new LatLng built from the corrected coordinates.
        return location == null ? null : new LatLng(location.getLatitude(), location.getLongitude());
    }

    //异步防抖处理
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0x16:
                    loadNearStations();
            }
        }
    };

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        //异步取消,防抖动
        if (handler.hasMessages(0x16)) {
            handler.removeMessages(0x16);
        }

    }

    //高德地图防抖处理
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        AppLog.debugTagged(TAG, "cameraPosition----onCameraChangeFinish");
        //原始位置
        LatLonPoint originPoint = new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude);
        AppLog.debugTagged(TAG, "移动地图结束后经纬: " + cameraPosition.target.latitude + "," + cameraPosition.target.longitude);
        //加入地图偏差处理
        location = LocationCorrector.fromLatLonPoint(originPoint);

        AppLog.debugTagged(TAG, "偏移后经纬: " + location.getLatitude() + "," + location.getLongitude());

        Message message = new Message();
        message.what = 0x16;
        view.showLocation(new LatLng(cameraPosition.target.latitude, cameraPosition.target.longitude));
        // The message runs loadNearStations after 500 milliseconds unless onCameraChange removes
        // it first. For example, if one drag ends and another starts 300 ms later, the first
        // search is cancelled and only the second finish leads to a query.
        handler.sendMessageDelayed(message, 500);
    }
}
