/*
 * Debounces map camera moves into station lookups. onCameraChangeFinish stores the new centre and
 * posts message 22 with a 500 ms delay, and onCameraChange drops that message whenever the camera
 * moves again. When the message fires, the handler asks the view to fetch stations and draw the
 * circle for the stored point. loadNearStations sends one request at a time and hands the station
 * list to showStations.
 */
package com.alnevex.xxt.ruyue.view.custombus.demand.demand_choose_map;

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
import com.alnevex.xxt.ruyue.data.api.RuyueBusApi;
import com.alnevex.xxt.ruyue.data.api.request.BaseRequest;
import com.alnevex.xxt.ruyue.data.api.resultData.BaseListResponse;
import com.alnevex.xxt.ruyue.data.api.ruyuebus.request.GetNearUpStationListQuery;
import com.alnevex.xxt.ruyue.data.api.ruyuebus.model.NearStation;
import com.alnevex.xxt.ruyue.map.LocationCorrector;

import rx.Subscription;

public class DemandChooseMapPresenter implements DemandChooseMapContracts.DemandChooseMapListener {
   private static final String TAG = "DemandChooseMapPresenter";
   private RuyueBusApi apiClient;
   private Subscription subscription;
   private DemandChooseMapContracts.DemandChooseMapView view;
   private LocationCorrector locator;
   private LatLonPoint pendingPoint;

   /**
    * Used as the debounce delay in milliseconds before a settled camera position triggers a
    * lookup.
    */
   private static final int HEADING_REPORT_FREQUENCY = 500;


   public DemandChooseMapPresenter(DemandChooseMapContracts.DemandChooseMapView view) {
      App app = App.getInstance();
      this.apiClient = app.getApiProvider().getRuyueBusApi();
      this.view = view;
   }

   @Override public void start() {
      // Centres the map on the current location at zoom 15, which in turn fires the camera
      // callbacks that load stations.
      view.moveCameraToCurrent(view.getMap(), 15.0F);
   }

   @Override public void stop() {

   }

   @Override public void onCameraChange(CameraPosition cameraPosition) {
      // Any camera movement cancels a pending lookup. For example, a finish at t=0 schedules one
      // for t=500, a move at t=200 cancels it, and the next finish schedules a new one.
      if (handler.hasMessages(22)) handler.removeMessages(22);
   }

   private String notifyLocationChanged(LatLonPoint point) {
      view.fetchStations(point);
      view.drawCircle(new LatLng(point.getLatitude(),point.getLongitude()));
      return null;
   }


   @Override public void onCameraChangeFinish(CameraPosition cameraPosition) {
      AppLog.debugTagged(TAG, "cameraPosition----onCameraChangeFinish");
      LatLonPoint point = new LatLonPoint(cameraPosition.target.latitude,
            cameraPosition.target.longitude);
      AppLog.debugTagged(TAG, "移动地图结束后经纬: "+cameraPosition.target.latitude
            +","+cameraPosition.target.longitude);
      // The corrected coordinate is kept only for getLocation and saved state; the lookup uses the
      // uncorrected point stored in pendingPoint.
      locator = LocationCorrector.fromLatLonPoint(point);
      AppLog.debugTagged(TAG, "偏移后经纬: "+locator.getLatitude()
            +","+locator.getLongitude());
      Message message = new Message();
      message.what = 22;
      pendingPoint = point;
      handler.sendMessageDelayed(message, HEADING_REPORT_FREQUENCY);

   }

   /**
    * The no-argument Handler binds to the looper of the thread that builds the presenter, the main
    * thread in onActivityCreated, so the view calls run on the UI thread.
    */
   final Handler handler = new Handler() {
      @Override public void handleMessage(Message msg) {
         switch (msg.what) {
            case 22:
               notifyLocationChanged(pendingPoint);
               break;
         }
      }
   };

   /**
    * Returns null until the first camera move has finished.
    */
   public LatLng getLocation() {
      return locator == null ? null : new LatLng(locator.getLatitude(), locator.getLongitude());
   }

   public void loadNearStations(LatLonPoint location) {
      // A call while a request is still running is dropped, not queued, so a move made during that
      // request does not trigger a second load.
      if (subscription == null || subscription.isUnsubscribed()) {
         GetNearUpStationListQuery query = new GetNearUpStationListQuery(
               String.valueOf(location.getLatitude()),
               String.valueOf(location.getLongitude()),
               String.valueOf(0.5f), "0");
         BaseRequest<GetNearUpStationListQuery> request = new BaseRequest<>(query);
         request.setContext(view.getContext());
         subscription =
               apiClient
                     .getNearUpStations(request)
                     .compose(ApiResultTransformer.responseTransformer())
                     .compose(RxUtils.applySchedulers())
                     .subscribe(new ApiSubscriber<BaseListResponse<NearStation>>() {

                        public boolean handleErrorByDefault() {
                           return false;
                        }

                        public void onValue(
                              BaseListResponse<NearStation> getNearUpStationListResult) {
                           view.showStations(getNearUpStationListResult.getData());
                        }
                     
                        public void onFinish() {
                           // Unsubscribing on finish marks the subscription done, which lets the
                           // guard above accept the next request.
                           RxUtils.unsubscribe(subscription);
                        }

                        public void onFailure(Throwable e) {
                           // Failures are passed to the view's showError.
                           view.showError(e);
                           e.printStackTrace();
                        }
                     });
      }
   }
}
