package com.alnevex.xxt.ruyue.view.main;

import android.app.Application;
import android.databinding.DataBindingUtil;
import android.location.Location;
import android.location.LocationManager;

import com.alnevex.xxt.ruyue.TestSupport;
import com.alnevex.xxt.ruyue.databinding.TravelMapBinding;
import com.alnevex.xxt.ruyue.map.LocationPermissions;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProbeTest {
    @Test
    public void probe() throws Exception {
        ShadowLog.stream = System.out;
        TestSupport.backend();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(LocationPermissions.LOCATION_PERMISSIONS);
        LocationManager lm = (LocationManager) app.getSystemService(Application.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(23.1370);
        here.setLongitude(113.3250);
        here.setTime(System.currentTimeMillis());
        shadowOf(lm).setLocationEnabled(true);
        shadowOf(lm).simulateLocation(here);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TravelMapFragment f = (TravelMapFragment) activity.getCurrentFragment();
        TravelMapBinding b = DataBindingUtil.getBinding(f.getView());
        System.out.println("PROBE binding " + b + " camera " + b.map.getMap().getCameraPosition());
        f.onCameraChangeFinish(new CameraPosition(new LatLng(23.1370-0.002706, 113.3250+0.005306), 15, 0, 0));
        try { TestSupport.await("x", () -> b.busmapLvLocation.getAdapter().getItemCount() > 0); } catch (AssertionError e) { System.out.println("PROBE timeout"); }
        shadowOf(android.os.Looper.getMainLooper()).idle();
        System.out.println("PROBE markers " + b.map.getMap().getMapScreenMarkers());
        java.lang.reflect.Field mf = TravelMapFragment.class.getDeclaredField("markers"); mf.setAccessible(true); System.out.println("PROBE fmarkers " + mf.get(f));
        System.out.println("PROBE items " + b.busmapLvLocation.getAdapter().getItemCount());
    }
}
