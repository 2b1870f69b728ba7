/*
 * Runs walking navigation from the device's current position to a target point passed in the
 * launching intent, shown on an AMapNaviView. onCreate wires the AMapNavi instance to both this
 * activity and NaviServiceHelper as listeners. When the SDK reports a successful init,
 * onInitNaviSuccess takes one location fix and requests a walking route, and
 * onCalculateRouteSuccess then starts navigation. Route failures surface as a message, a cancel
 * from the navi view finishes the activity, and onDestroy stops and destroys the navigator and the
 * location helper. Most of the remaining listener callbacks are empty.
 */
package com.alnevex.xxt.ruyue.view;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.widget.Toast;

import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.model.e_2;
import com.amap.api.navi.model.f_2;
import com.amap.api.navi.model.h;
import com.amap.api.navi.model.j;
import com.amap.api.navi.model.m;
import com.amap.api.navi.model.o;
import com.amap.api.navi.model.q;
import com.amap.api.navi.model.r;
import com.amap.api.navi.model.u;
import com.autonavi.tbt.TrafficFacilityInfo;
import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.common.NaviErrorCodes;
import com.alnevex.xxt.ruyue.common.NaviServiceHelper;
import com.alnevex.xxt.ruyue.databinding.ActivityAmapNaviBinding;
import com.alnevex.xxt.ruyue.map.LocationPermissions;
import com.ykrank.library.StatusBarUtils;

public class AmapNaviActivity extends BaseActivity implements AMapNaviListener, AMapNaviViewListener {
    /**
     * Navigation view bound from the layout; this activity forwards its own onCreate, onResume,
     * onPause and onDestroy to it.
     */
    protected AMapNaviView mapView;
    /**
     * Obtained from AMapNavi.getInstance with the application context; onDestroy stops and
     * destroys it, so it must not be used after that.
     */
    protected AMapNavi naviManager;
    protected NaviServiceHelper naviServiceHelper;

    /**
     * Supplies the single location fix that onInitNaviSuccess uses as the route start; released in
     * onDestroy.
     */
    protected LocationPermissions locationHelper;

    /**
     * The target point travels in the "arge_navilatlng" extra. onInitNaviSuccess() reads it back under the same
     * key, so the two strings must stay equal.
     */
    public static void start(Context context, NaviLatLng latLng) {
        Intent intent = new Intent(context, AmapNaviActivity.class);
        intent.putExtra("arge_navilatlng", latLng);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DataBindingUtil.setContentView goes through this activity's setContentView(int), so
        // BaseActivity's toolbar and frame_layout lookups also run on this layout.
        mapView = ((ActivityAmapNaviBinding) DataBindingUtil.setContentView(this, R.layout.activity_amap_navi)).naviView;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.blue_grey_900), 0);
        } else {
            StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.blue_grey_900), 100);
        }

        locationHelper = LocationPermissions.newInstance(this);

        // The helper is initialised before it is added as a navigation listener below, so it and
        // this activity both receive the navigator's callbacks.
        naviServiceHelper = NaviServiceHelper.getInstance(getApplicationContext());
        naviServiceHelper.init();
        naviManager = AMapNavi.getInstance(getApplicationContext());
        naviManager.addAMapNaviListener(this);
        naviManager.addAMapNaviListener(naviServiceHelper);
        // 在activity执行onCreate时执行mapView.onCreate(savedInstanceState)，实现地图生命周期管理
        mapView.onCreate(savedInstanceState);
        mapView.setAMapNaviViewListener(this);
        mapView.setNaviMode(1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        naviManager.stopNavi();
        naviManager.destroy();
        locationHelper.destroy();
    }

    @Override
    public void onTrafficStatusUpdate() {

    }

    @Override
    public void onInitNaviFailure() {
        Toast.makeText(this, "init navi Failed", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onInitNaviSuccess() {
        // Route planning waits for one location fix. The fix's latitude and longitude become the
        // start, and the NaviLatLng that start() stored under "arge_navilatlng" becomes the end. A
        // successful calculation comes back through onCalculateRouteSuccess.
        locationHelper.locateOnce(aMapLocation -> {
            naviManager.calculateWalkRoute(new NaviLatLng(aMapLocation.getAMapLocation().getLatitude(), aMapLocation.getAMapLocation().getLongitude()), getIntent().getParcelableExtra("arge_navilatlng"));
        });
    }

    @Override
    public void onStartNavi(int i) {

    }

    @Override
    public void onReCalculateRouteForTrafficJam() {

    }

    @Override
    public void onLocationChange(j location) {

    }

    @Override
    public void onGetNavigationText(int i, String s) {

    }

    @Override
    public boolean onNaviBackClick() {
        return false;
    }

    @Override
    public void onArriveDestination() {

    }

    @Override
    public void onCalculateRouteFailure(int errorInfo) {
        Log.e("dm", "--------------------------------------------");
        // NaviErrorCodes turns the code into text for the log only; the user sees a generic retry
        // message through BaseActivity.showMessage. That method uses a snackbar when the layout
        // has a frame_layout and a toast otherwise.
        Log.i("dm", "路线计算失败：错误码=" + errorInfo + ",Error Message= " + NaviErrorCodes.getErrorMessage(errorInfo));
        Log.i("dm", "错误码详细链接见：http://lbs.amap.com/api/android-navi-sdk/guide/tools/errorcode/");
        Log.e("dm", "--------------------------------------------");
        showMessage("导航失败，请稍后重试");
    }

    @Override
    public void onReCalculateRouteForYaw() {

    }

    @Override
    public void onArrivedWayPoint(int hint) {

    }

    @Override
    public void onGpsOpenStatus(boolean b) {

    }

    @Override
    public void onNaviSetting() {

    }

    @Override
    public void onNaviMapMode(int type) {

    }

    @Override
    public void onNaviCancel() {
        // A cancel from the navigation view closes the activity, which then stops and destroys the
        // navigator in onDestroy.
        finish();
    }

    @Override
    public void onNaviTurnClick() {

    }

    @Override
    public void onNextRoadClick() {

    }

    @Override
    public void onScanViewButtonClick() {

    }

    @Override
    @Deprecated
    public void onNaviInfoUpdated(h intPair) {

    }

    @Override
    public void updateCameraInfo(e_2[] cameraInfos) {

    }

    @Override
    public void onServiceAreaUpdate(o[] serviceAreas) {

    }

    @Override
    public void onNaviInfoUpdate(u currentCarInfo) {

    }

    @Override
    public void OnUpdateTrafficFacility(TrafficFacilityInfo info) {

    }

    @Override
    public void OnUpdateTrafficFacility(m naviTrafficFacility) {

    }

    @Override
    public void showCross(f_2 iconBitmap) {

    }

    @Override
    public void hideCross() {

    }

    @Override
    public void showLaneInfo(com.amap.api.navi.model.c_2[] counters, byte[] dataBuffer, byte[] icoBuffer) {

    }

    @Override
    public void hideLaneInfo() {

    }

    @Override
    public void onCalculateRouteSuccess(int[] laneInfo) {
        // Runs once the walking route requested in onInitNaviSuccess has been calculated, so
        // guidance starts as soon as a route exists, without any user confirmation.
        naviManager.startNavi(1);
    }

    @Override
    public void notifyParallelRoad(int mainOrAssist) {
        // Only the values 0, 1 and 2 produce a toast and a debug log, each naming a different road
        // state; any other value is ignored.
        if (mainOrAssist == 0) {
            Toast.makeText(this, "当前在主辅路过渡", Toast.LENGTH_SHORT).show();
            Log.d("wlx", "当前在主辅路过渡");
        } else if (mainOrAssist == 1) {
            Toast.makeText(this, "当前在主路", Toast.LENGTH_SHORT).show();
            Log.d("wlx", "当前在主路");
        } else if (mainOrAssist == 2) {
            Toast.makeText(this, "当前在辅路", Toast.LENGTH_SHORT).show();
            Log.d("wlx", "当前在辅路");
        }
    }

    @Override
    public void onPlayRing(int i) {

    }

    @Override
    public void onLockMap(boolean b) {

    }

    @Override
    public void OnUpdateTrafficFacility(m[] naviTrafficFacilities) {

    }

    @Override
    public void updateAimlessModeStatistics(r noNaviRange) {

    }

    @Override
    public void updateAimlessModeCongestionInfo(q glassInfo) {

    }

    @Override
    public void onNaviViewLoaded() {
        // The second log line warns that setting a map-loaded listener on the view's map would
        // overwrite the navigation SDK's own route drawing.
        Log.d("wlx", "导航页面加载成功");
        Log.d("wlx", "请不要使用AMapNaviView.getMap().setOnMapLoadedListener();会overwrite导航SDK内部画线逻辑");
    }
}
