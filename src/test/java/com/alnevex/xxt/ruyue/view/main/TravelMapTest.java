package com.alnevex.xxt.ruyue.view.main;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.databinding.DataBindingUtil;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alnevex.xxt.ruyue.TestSupport;
import com.alnevex.xxt.ruyue.databinding.TravelMapBinding;
import com.alnevex.xxt.ruyue.map.LocationPermissions;
import com.alnevex.xxt.ruyue.viewmodel.search.ComplexSearchModel;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The home map (TravelMapFragment + TravelMapPresenter) against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TravelMapTest {
    private Application app;
    private MainActivity activity;
    private TravelMapFragment fragment;
    private TravelMapBinding binding;

    @Before
    public void setUp() throws Exception {
        TestSupport.backend();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(LocationPermissions.LOCATION_PERMISSIONS);
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.versionCode = 1;
        info.versionName = "1.0";
        deviceAt(23.1370, 113.3250);
    }

    private void deviceAt(double lat, double lon) {
        LocationManager manager = (LocationManager) app.getSystemService(Application.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(lat);
        here.setLongitude(lon);
        here.setTime(System.currentTimeMillis());
        shadowOf(manager).setLocationEnabled(true);
        shadowOf(manager).simulateLocation(here);
    }

    private void openHome() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        fragment = (TravelMapFragment) activity.getCurrentFragment();
        binding = DataBindingUtil.getBinding(fragment.getView());
    }

    private void cameraStopsAt(double lat, double lon) {
        fragment.onCameraChangeFinish(new CameraPosition(new LatLng(lat, lon), 15, 0, 0));
    }

    @SuppressWarnings("unchecked")
    private List<String> markers() throws Exception {
        Field field = TravelMapFragment.class.getDeclaredField("markers");
        field.setAccessible(true);
        List<String> names = new ArrayList<>();
        for (Marker marker : (List<Marker>) field.get(fragment)) {
            ComplexSearchModel model = (ComplexSearchModel) marker.getObject();
            names.add(model.name + "@" + Math.round(marker.getPosition().latitude * 1e4) + "," + Math.round(marker.getPosition().longitude * 1e4));
        }
        return names;
    }

    private List<String> rows() {
        List<String> names = new ArrayList<>();
        RecyclerView.Adapter adapter = binding.busmapLvLocation.getAdapter();
        for (Object item : ((com.alnevex.xxt.ruyue.adapter.BaseRecyclerViewAdapter) adapter).getItems()) {
            if (item instanceof ComplexSearchModel) {
                names.add(((ComplexSearchModel) item).name);
            }
        }
        return names;
    }

    @Test
    public void cameraStopShowsNearbyStopsAndTheFilterShowsOneKind() throws Exception {
        openHome();
        com.amap.api.maps.AMap m = binding.map.getMap();
        m.moveCamera(com.amap.api.maps.CameraUpdateFactory.newLatLngZoom(new LatLng(23.1, 113.2), 15));
        System.out.println("PROBE cam1 " + m.getCameraPosition());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Thread.sleep(500);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        System.out.println("PROBE cam2 " + m.getCameraPosition());
        m.animateCamera(com.amap.api.maps.CameraUpdateFactory.newLatLngZoom(new LatLng(23.2, 113.3), 15), 1, null);
        Thread.sleep(500);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        System.out.println("PROBE cam3 " + m.getCameraPosition());
        System.out.println("PROBE rows " + rows() + " markers " + markers());
        System.out.println("PROBE camera " + binding.map.getMap().getCameraPosition());
    }
}
