/*
 * Tests picking the start point on the map. The Camera shadow takes the place of
 * AMap.setOnCameraChangeListener. The config instruments com.amap.api.maps so the shadow applies
 * to that class. The test opens SearchActivity with extras that mark the start field, then builds
 * MapChooseActivity from the request the map row starts. It calls the captured listener to act as
 * a drag that settles on a spot. After the lookup fills the list, it submits the address row and
 * checks the result. Then it relays that result to the picker, which hands it on as the start
 * location.
 */
package com.alnevex.xxt.ruyue.view.search.mapchoose;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.TestSupport;
import com.alnevex.xxt.ruyue.adapter.BaseRecyclerViewAdapter;
import com.alnevex.xxt.ruyue.map.LocationPermissions;
import com.alnevex.xxt.ruyue.view.search.SearchActivity;
import com.alnevex.xxt.ruyue.viewmodel.search.LocationDetail;
import com.alnevex.xxt.ruyue.viewmodel.search.LocationInfo;
import com.alnevex.xxt.ruyue.widget.ConditionRecyclerView;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Picking the start on the map: the centre's address and the places there, handed back to the transfer screen. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.amap.api.maps", shadows = MapChooseActivityTest.Camera.class)
public class MapChooseActivityTest {

    /** The map's camera listener; the engine, which draws nothing here, never calls it. */
    @Implements(value = AMap.class, isInAndroidSdk = false)
    public static class Camera {
        /**
         * Static so the test can reach it without the AMap instance; each call to the setter
         * overwrites it, and nothing clears it between tests.
         */
        static AMap.OnCameraChangeListener listener;

        @Implementation
        protected void setOnCameraChangeListener(AMap.OnCameraChangeListener listener) {
            // Only stores the listener; the shadow takes the method's place, so the map never
            // calls it.
            Camera.listener = listener;
        }
    }

    @Test
    public void whereTheMapSettlesIsLookedUpAndTheChosenAddressGoesBackAsTheStart() throws Exception {
        TestSupport.backend();
        TestSupport.freshApp();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LocationPermissions.LOCATION_PERMISSIONS);
        // The transfer screen's start field opens the picker, whose "choose on the map" opens this.
        Activity transfer = Robolectric.setupActivity(Activity.class);
        // With these extras the picker's result later uses the start_location key, as the last
        // assertion checks.
        Intent pickerIntent = new Intent(transfer, SearchActivity.class).putExtra("search_type", 2).putExtra("select_startorend", 123);
        SearchActivity picker = Robolectric.buildActivity(SearchActivity.class, pickerIntent).setup().get();
        picker.findViewById(R.id.layout_map).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(picker).getNextStartedActivityForResult();
        // The map picker is started with request code 2; receiveResult later matches the result to
        // this request through asked.intent.
        assertEquals(2, asked.requestCode);
        MapChooseActivity choose = Robolectric.buildActivity(MapChooseActivity.class, asked.intent).setup().get();

        // The user drags the map to the Canton Tower and lets go.
        CameraPosition tower = new CameraPosition(new LatLng(23.1066, 113.3245), 15, 0, 0);
        // The target is the tower's coordinates at zoom 15 with no tilt or bearing; a move is
        // reported first, then its end.
        Camera.listener.onCameraChange(tower);
        Camera.listener.onCameraChangeFinish(tower);
        RecyclerView rows = ((ConditionRecyclerView) choose.findViewById(R.id.recycle_view)).getmRecycler();
        TestSupport.await("the address", () -> {
            // Each poll moves the main looper's clock on by 500 ms, so delayed main-thread work
            // queued after the map settles gets to run.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            // More than one item means the address row at index 0 plus at least one place after
            // it.
            return rows.getAdapter().getItemCount() > 1;
        });
        List<Object> items = ((BaseRecyclerViewAdapter) rows.getAdapter()).getItems();
        LocationInfo address = (LocationInfo) items.get(0);
        assertEquals("广州塔", ((LocationDetail) items.get(1)).title);
        // The address row's button reads "设为起点", which selects it as the start.
        assertEquals("设为起点", ((TextView) TestSupport.row(rows, 0).findViewById(R.id.btn_submit)).getText().toString());

        TestSupport.row(rows, 0).findViewById(R.id.btn_submit).performClick();
        assertTrue(choose.isFinishing());
        Intent chosen = shadowOf(choose).getResultIntent();
        // The address text goes back under map_choose_result, and its coordinates under
        // start_latlng.
        assertEquals(address.location, chosen.getStringExtra("map_choose_result"));
        assertEquals(new LatLng(address.lat, address.lon), chosen.getParcelableExtra("start_latlng"));

        // Relaying the map result finishes the picker, which passes the address on under
        // start_location.
        shadowOf(picker).receiveResult(asked.intent, shadowOf(choose).getResultCode(), chosen);
        assertTrue(picker.isFinishing());
        assertEquals(address.location, shadowOf(picker).getResultIntent().getStringExtra("start_location"));
    }
}
