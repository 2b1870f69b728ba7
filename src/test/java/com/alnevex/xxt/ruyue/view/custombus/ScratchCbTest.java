package com.alnevex.xxt.ruyue.view.custombus;

import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.TestSupport;
import com.alnevex.xxt.ruyue.map.LocationPermissions;
import com.alnevex.xxt.ruyue.view.custombus.demand.demand_choose_map.DemandChooseMapActivity;
import com.alnevex.xxt.ruyue.view.custombus.demand.diydemand.DiyDemandActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScratchCbTest {
    @Test
    public void diy() throws Exception {
        ShadowLog.stream = System.out;
        java.util.Map<String, java.util.List<com.fasterxml.jackson.databind.JsonNode>> rep = TestSupport.replies();
        Application app = RuntimeEnvironment.getApplication();
        LocationManager lm = (LocationManager) app.getSystemService(Application.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(23.171); here.setLongitude(113.345); here.setTime(System.currentTimeMillis());
        shadowOf(lm).setLocationEnabled(true);
        shadowOf(lm).simulateLocation(here);
        shadowOf(app).grantPermissions(LocationPermissions.LOCATION_PERMISSIONS);
        CustomBusFlows.logIn("13612340061");
        CustomBusActivity bus = CustomBusFlows.open(2);
        TestSupport.await("diy btn", () -> bus.findViewById(R.id.btn_diy) != null);
        bus.findViewById(R.id.btn_diy).performClick();
        DiyDemandActivity diy = CustomBusFlows.launched(DiyDemandActivity.class);
        diy.findViewById(R.id.layout_start).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(diy).getNextStartedActivityForResult();
        System.out.println("PICK " + pick.intent + " " + pick.requestCode);
        DemandChooseMapActivity map = Robolectric.buildActivity(DemandChooseMapActivity.class, pick.intent).setup().get();
        try { TestSupport.await("x", () -> false); } catch (AssertionError e) {}
        com.amap.api.maps.AMap aMap = ((com.amap.api.maps.MapView) CustomBusFlows.views(map.getWindow().getDecorView(), com.amap.api.maps.MapView.class).get(0)).getMap();
        System.out.println("CAM " + aMap.getCameraPosition() + " markers " + aMap.getMapScreenMarkers());
        java.lang.reflect.Field f = aMap.getClass().getDeclaredField("a"); f.setAccessible(true);
        Object impl = f.get(aMap);
        com.amap.api.maps.AMap.OnCameraChangeListener cam = null; com.amap.api.maps.AMap.OnMarkerClickListener mk = null;
        for (java.lang.reflect.Field ff : impl.getClass().getDeclaredFields()) {
            ff.setAccessible(true);
            if (ff.getType() == com.amap.api.maps.AMap.OnCameraChangeListener.class) cam = (com.amap.api.maps.AMap.OnCameraChangeListener) ff.get(impl);
            if (ff.getType() == com.amap.api.maps.AMap.OnMarkerClickListener.class) mk = (com.amap.api.maps.AMap.OnMarkerClickListener) ff.get(impl);
        }
        System.out.println("LISTENERS " + cam + " " + mk);
        cam.onCameraChangeFinish(new com.amap.api.maps.model.CameraPosition(new com.amap.api.maps.model.LatLng(23.171, 113.345), 15, 0, 0));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        java.lang.reflect.Field mf = map.getCurrentFragment().getClass().getDeclaredField("markers"); mf.setAccessible(true);
        java.util.List<com.amap.api.maps.model.Marker> ms = (java.util.List) mf.get(map.getCurrentFragment());
        try { TestSupport.await("x", () -> false); } catch (AssertionError e) {}
        System.out.println("REP " + rep.get("ryxBus/stationGetMongoList.do"));
        TestSupport.await("markers", () -> !ms.isEmpty());
        System.out.println("MARKERS " + ms);
        com.amap.api.maps.model.Marker m = ms.get(0);
        System.out.println("M " + m.getTitle() + " " + m.getObject());
        mk.onMarkerClick(m);
        System.out.println("RESULT " + shadowOf(map).getResultCode() + " " + shadowOf(map).getResultIntent().getExtras() + " fin " + map.isFinishing());
    }
}
