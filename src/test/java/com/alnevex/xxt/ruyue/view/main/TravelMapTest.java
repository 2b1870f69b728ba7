/*
 * Exercises the home map, TravelMapFragment in MainActivity, against the server from
 * TestSupport.backend(), with places given as latitude and longitude. MapCamera shadows AMap: it
 * records each camera move in a static position and reports it to the fragment's camera listener,
 * and that report is what starts each nearby search. deviceAt, cameraStopsAt and filter act for
 * the user; markers, rows and sheetRows read the results back as sorted or ordered strings.
 * Private fragment fields are read by reflection. setUp starts the server, clears the stores,
 * grants location and places the device, all before any test calls openHome.
 */
package com.alnevex.xxt.ruyue.view.main;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.databinding.DataBindingUtil;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnevex.nutil.cache.CacheUtils;
import com.alnevex.xxt.ruyue.App;
import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.TestSupport;
import com.alnevex.xxt.ruyue.adapter.BaseRecyclerViewAdapter;
import com.alnevex.xxt.ruyue.data.api.bus.model.AdInfoModel;
import com.alnevex.xxt.ruyue.data.api.bus.model.AppConfigModel;
import com.alnevex.xxt.ruyue.data.preference.AppConfigManager;
import com.alnevex.xxt.ruyue.databinding.TravelMapBinding;
import com.alnevex.xxt.ruyue.map.LocationPermissions;
import com.alnevex.xxt.ruyue.view.AmapNaviActivity;
import com.alnevex.xxt.ruyue.view.Html5Activity;
import com.alnevex.xxt.ruyue.view.bus.AlertActivity;
import com.alnevex.xxt.ruyue.view.bus.CollectionActivity;
import com.alnevex.xxt.ruyue.view.custombus.CustomBusActivity;
import com.alnevex.xxt.ruyue.view.information.InformationActivity;
import com.alnevex.xxt.ruyue.view.realbus.RealBusActivity;
import com.alnevex.xxt.ruyue.view.realbus.RealBusContract;
import com.alnevex.xxt.ruyue.view.search.SearchActivity;
import com.alnevex.xxt.ruyue.view.search.shakesearch.ShakeSearchActivity;
import com.alnevex.xxt.ruyue.view.stationmsg.StationMsgActivity;
import com.alnevex.xxt.ruyue.view.subway.SubWayActivity;
import com.alnevex.xxt.ruyue.view.transfer.TransferActivity;
import com.alnevex.xxt.ruyue.view.waterbus.routedetail.RouteDetailActivity;
import com.alnevex.xxt.ruyue.view.waterbus.station.WaterStationActivity;
import com.alnevex.xxt.ruyue.viewmodel.main.MarkerDataModel;
import com.alnevex.xxt.ruyue.viewmodel.main.RecommendModel;
import com.alnevex.xxt.ruyue.viewmodel.search.ComplexSearchModel;
import com.alnevex.xxt.ruyue.viewmodel.bus.BusHeaderModel;
import com.alnevex.xxt.ruyue.viewmodel.search.ShakeSearchAdapterModel;
import com.alnevex.xxt.ruyue.viewmodel.search.ShakeSearchModel;
import com.alnevex.xxt.ruyue.viewmodel.subway.SubWayModel;
import com.alnevex.xxt.ruyue.widget.ConditionRecyclerView;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSensor;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home map (MainActivity's TravelMapFragment + TravelMapPresenter) against the backend
 * stand-in. Places are given in map coordinates; the stops named are the stand-in's.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TravelMapTest.MapCamera.class)
public class TravelMapTest {
    /**
     * The test application, used for permissions, system services and package info.
     */
    private Application app;
    private MainActivity activity;
    /**
     * The current fragment of the last openHome; each openHome replaces the activity, the fragment
     * and the binding.
     */
    private TravelMapFragment fragment;
    private TravelMapBinding binding;
    /**
     * The server's base URL, used to build the page URLs that the started intents must carry.
     */
    private String base;

    /**
     * The map engine draws nothing here and never reports a camera stop: this one moves the
     * camera where it is told and, as the engine does when a move ends, calls the camera listener.
     */
    @Implements(value = AMap.class, isInAndroidSdk = false)
    public static class MapCamera {
        static CameraPosition position;
        /**
         * Each shadowed AMap keeps the listener its own fragment registered.
         */
        private AMap.OnCameraChangeListener listener;

        @Resetter
        public static void reset() {
            position = null;
        }

        @Implementation
        protected void setOnCameraChangeListener(AMap.OnCameraChangeListener listener) {
            this.listener = listener;
        }

        @Implementation
        protected void moveCamera(CameraUpdate update) {
            // Immediate moves take the same path as animated ones, so both report a stop.
            animateCamera(update);
        }

        @Implementation
        protected void animateCamera(CameraUpdate update) {
            // An update that carries no full camera position keeps the previous one, so the stop
            // is reported at the last known place.
            if (update.getCameraUpdateFactoryDelegate().cameraPosition != null) {
                position = update.getCameraUpdateFactoryDelegate().cameraPosition;
            }
            // Copied to a final local so the posted finish reports this move's position, even if
            // another move changes position before the looper runs.
            final CameraPosition stop = position;
            if (listener != null && stop != null) {
                listener.onCameraChange(stop);
            }
            // onCameraChange is called at once, but the finish is posted to the main looper, so
            // the fragment sees the stop only when the looper next runs.
            new Handler(Looper.getMainLooper()).post(() -> {
                if (listener != null && stop != null) {
                    listener.onCameraChangeFinish(stop);
                }
            });
        }
    }

    @Before
    public void setUp() throws Exception {
        // The server is started before the stores are reset and before anything reads base.
        base = TestSupport.backend().url();
        TestSupport.resetStores();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(LocationPermissions.LOCATION_PERMISSIONS);
        // The device starts at the same place the first tests move the camera to.
        deviceAt(23.1350, 113.3230);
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
        // The fragment's root view carries its data binding, which gives direct access to its
        // views.
        binding = DataBindingUtil.getBinding(fragment.getView());
    }

    /** The user moves the map here. */
    private void cameraStopsAt(double lat, double lon) {
        // Zoom 15 with a centre sets a full camera position, which MapCamera stores and reports as
        // a stop.
        binding.map.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lon), 15));
    }

    private void installedVersion(int code, String name) {
        // Editing the shadow's mutable package info changes the version code and name the app
        // reads on its next version check.
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.versionCode = code;
        info.versionName = name;
    }

    @SuppressWarnings("unchecked")
    private <T> T field(String name) {
        try {
            Field field = TravelMapFragment.class.getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(fragment);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The markers on the map, as "type:name@lat,lon", sorted. */
    private List<String> markers() {
        List<String> names = new ArrayList<>();
        for (Marker marker : this.<List<Marker>>field("markers")) {
            ComplexSearchModel model = (ComplexSearchModel) marker.getObject();
            names.add(model.type + ":" + model.name + "@" + String.format("%.4f,%.4f",
                    marker.getPosition().latitude, marker.getPosition().longitude));
        }
        // Sorting makes the comparison independent of the order the markers were added.
        Collections.sort(names);
        return names;
    }

    private Marker marker(String name) {
        for (Marker marker : this.<List<Marker>>field("markers")) {
            if (((ComplexSearchModel) marker.getObject()).name.equals(name)) {
                return marker;
            }
        }
        throw new AssertionError("no marker " + name);
    }

    /** The nearby list, as "type:name", sorted. */
    private List<String> rows() {
        List<String> names = new ArrayList<>();
        // Only ComplexSearchModel items are listed; any other item in the adapter is skipped.
        for (Object item : ((BaseRecyclerViewAdapter) binding.busmapLvLocation.getAdapter()).getItems()) {
            if (item instanceof ComplexSearchModel) {
                names.add(((ComplexSearchModel) item).type + ":" + ((ComplexSearchModel) item).name);
            }
        }
        Collections.sort(names);
        return names;
    }

    private void awaitRows(String... expected) {
        TestSupport.await("rows " + Arrays.toString(expected), () -> rows().equals(Arrays.asList(expected)));
    }

    /** The lines of the marker's detail sheet. */
    private List<String> sheetRows() {
        // The marker sheet is not part of the fragment's binding, so it is found in the activity.
        ConditionRecyclerView list = activity.findViewById(R.id.market_lv);
        List<String> names = new ArrayList<>();
        for (Object item : ((BaseRecyclerViewAdapter) list.getAdapter()).getItems()) {
            if (item instanceof MarkerDataModel) {
                names.add(((MarkerDataModel) item).name);
            }
        }
        return names;
    }

    /** Taps the first row whose model has this name. */
    private void clickRow(ConditionRecyclerView list, String name) {
        List<Object> items = ((BaseRecyclerViewAdapter) list.getAdapter()).getItems();
        // The item index is used as the adapter position, which holds while rows map one to one
        // onto items.
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            // && binds tighter than ||, so either a search row or a sheet row matches by name, and
            // the first match wins.
            if (item instanceof ComplexSearchModel && name.equals(((ComplexSearchModel) item).name)
                    || item instanceof MarkerDataModel && name.equals(((MarkerDataModel) item).name)) {
                TestSupport.row(list.getmRecycler(), i).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    /**
     * The kind menu opens from the title, so the title is clicked before the item.
     */
    private void filter(int item) {
        binding.tvTitle.performClick();
        activity.findViewById(item).performClick();
    }

    /** The "h5.*" pages as the splash caches them from the stand-in's settings. */
    private void cacheAppConfig() throws Exception {
        // The URL templates have the server's base put in before parsing, so the pages point at
        // the running server.
        List<AppConfigModel> configs = App.getObjectMapper().readValue(("["
                        + "{\"name\":\"h5.kepiao\",\"url\":\"{base}h5/kepiao.html\"},{\"name\":\"h5.subway\",\"url\":\"{base}h5/subway.html\"},"
                        + "{\"name\":\"h5.zhujiangyou\",\"url\":\"{base}h5/zhujiangyou.html\"}]").replace("{base}", base),
                new TypeReference<List<AppConfigModel>>() { });
        AppConfigManager.getInstance().edit().putAppConfigs(configs).apply();
    }

    private static Intent assertStarted(Class<?> activity, String... extras) {
        Intent intent = TestSupport.awaitStarted(activity);
        // extras are read as key, value pairs; each value is compared through String.valueOf, so a
        // numeric extra matches its text and a missing key compares as "null".
        for (int i = 0; i < extras.length; i += 2) {
            assertEquals(extras[i + 1], String.valueOf(intent.getExtras().get(extras[i])));
        }
        return intent;
    }

    @Test
    public void cameraStopListsNearbyStopsAsMarkersAndRowsAndTheFilterShowsOneKind() {
        openHome();
        cameraStopsAt(23.1350, 113.3230);
        // One camera stop lists both bus (1) and subway (6) stops, as rows and as markers.
        awaitRows("1:体育中心", "1:天河城", "6:体育中心", "6:体育西路");
        assertEquals(Arrays.asList("1:体育中心@23.1370,113.3250", "1:天河城@23.1330,113.3210",
                "6:体育中心@23.1378,113.3246", "6:体育西路@23.1335,113.3213"), markers());

        // The metro item renames the title and narrows both the rows and the markers to type 6.
        filter(R.id.metro_linear);
        assertEquals("地铁", binding.tvTitle.getText().toString());
        assertEquals(Arrays.asList("6:体育中心", "6:体育西路"), rows());
        assertEquals(Arrays.asList("6:体育中心@23.1378,113.3246", "6:体育西路@23.1335,113.3213"), markers());

        filter(R.id.bus_linear);
        assertEquals("公交", binding.tvTitle.getText().toString());
        assertEquals(Arrays.asList("1:体育中心@23.1370,113.3250", "1:天河城@23.1330,113.3210"), markers());

        // The next camera stop searches with the chosen kind.
        cameraStopsAt(23.1190, 113.2710);
        awaitRows("1:海珠广场");
        filter(R.id.water_bus_linear);
        assertEquals("水巴", binding.tvTitle.getText().toString());
        assertEquals(Arrays.asList("4:天字码头@23.1190,113.2710"), markers());
    }

    @Test
    public void relocateAndMyLocationMoveToTheDeviceAndSearchThere() {
        openHome();
        cameraStopsAt(23.1190, 113.2710);
        awaitRows("1:海珠广场", "4:天字码头");

        deviceAt(23.1335, 113.3213);
        // Relocate moves the camera to the device's new place, and the search there lists what is
        // near it.
        binding.tvLocation.performClick();
        awaitRows("1:天河城", "6:体育西路");
        assertEquals(23.1335, MapCamera.position.target.latitude, 1e-6);

        // My location asks for the permission first.
        shadowOf(app).denyPermissions(LocationPermissions.LOCATION_PERMISSIONS);
        deviceAt(23.1190, 113.2710);
        binding.tvNearStation.performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.ACCESS_FINE_LOCATION));
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        awaitRows("1:海珠广场", "4:天字码头");
        assertEquals(113.2710, MapCamera.position.target.longitude, 1e-6);
    }

    @Test
    public void markerSheetShowsTheLinesOfABusStopASubwayStationAndAPier() throws Exception {
        cacheAppConfig();
        openHome();
        cameraStopsAt(23.1350, 113.3230);
        awaitRows("1:体育中心", "1:天河城", "6:体育中心", "6:体育西路");
        // The markers are never drawn, so the fragment's own click listener is fetched and called
        // directly.
        AMap.OnMarkerClickListener tap = field("markerClickListener");

        tap.onMarkerClick(marker("天河城"));
        TestSupport.await("lines at the bus stop", () -> !sheetRows().isEmpty());
        assertEquals("天河城", ((TextView) activity.findViewById(R.id.market_title_tv)).getText().toString());
        // The sheet keeps every line the server returns, including repeated names; sheetRows does
        // not sort or remove duplicates.
        assertEquals(Arrays.asList("B1路", "B1路", "57路", "57路"), sheetRows());
        clickRow(activity.findViewById(R.id.market_lv), "57路");
        // Tapping a line opens its live bus screen with the line id and name as extras.
        assertStarted(RealBusActivity.class, RealBusContract.KEY_LINE_ID, "57", RealBusContract.KEY_LINE_NAME, "57路");
        activity.findViewById(R.id.navi_linear).performClick();
        assertStarted(AmapNaviActivity.class);

        // Opening a sheet clears the markers; the next camera stop brings them back.
        cameraStopsAt(23.1350, 113.3230);
        TestSupport.await("markers", () -> markers().size() == 4);
        tap.onMarkerClick(marker("体育西路"));
        TestSupport.await("lines at the subway station", () -> sheetRows().equals(Arrays.asList("1号线", "3号线")));
        clickRow(activity.findViewById(R.id.market_lv), "3号线");
        // A subway line opens SubWayActivity with one line's model.
        SubWayModel line = assertStarted(SubWayActivity.class).getParcelableExtra("subway_model");
        assertEquals("3号线", line.titles.get(0).title);
        assertEquals(1, line.lineItemMap.size());

        cameraStopsAt(23.1190, 113.2710);
        TestSupport.await("the pier", () -> markers().size() == 2);
        tap.onMarkerClick(marker("天字码头"));
        TestSupport.await("routes at the pier", () -> sheetRows().equals(Arrays.asList("水巴1号线", "水巴1号线", "水巴2号线", "水巴2号线")));
        clickRow(activity.findViewById(R.id.market_lv), "水巴1号线");
        // A water route opens its route detail by route id.
        assertStarted(RouteDetailActivity.class, "routederail_id", "W1");
        activity.findViewById(R.id.zhujiangyou_linear).performClick();
        // The pier sheet's extra button opens the cached zhujiangyou page.
        assertStarted(Html5Activity.class, "url", base + "h5/zhujiangyou.html");
    }

    @Test
    public void nearbyRowsOpenTheStationPierAndSubwayScreens() {
        openHome();
        cameraStopsAt(23.1350, 113.3230);
        awaitRows("1:体育中心", "1:天河城", "6:体育中心", "6:体育西路");
        clickRow(binding.busmapLvLocation, "天河城");
        assertStarted(StationMsgActivity.class, "station_id", "1012", "station_name", "天河城");
        clickRow(binding.busmapLvLocation, "体育西路");
        SubWayModel station = assertStarted(SubWayActivity.class).getParcelableExtra("subway_model");
        // A nearby subway row opens a station model holding two lines.
        assertEquals(2, station.lineItemMap.size());

        cameraStopsAt(23.1190, 113.2710);
        awaitRows("1:海珠广场", "4:天字码头");
        clickRow(binding.busmapLvLocation, "天字码头");
        assertStarted(WaterStationActivity.class, "station_id", "P03", "station_name", "天字码头");
    }

    @Test
    public void recommendationTipShowsAHotLineWithItsWaitAndOpensIt() throws Exception {
        // replies is taken before the home opens, so the first getHot and nearby-station replies
        // are recorded.
        Map<String, List<JsonNode>> replies = TestSupport.replies();
        openHome();
        TestSupport.await("the tip", () -> binding.showTipRela.getVisibility() == View.VISIBLE
                && binding.timeTv.getText().length() > 0);
        JsonNode hot = replies.get("bus/route/getHot.do").get(0).path("retData").get(0);
        assertEquals(hot.path("routeName").asText(), binding.tipNameTv.getText().toString());
        assertEquals("开往:" + hot.path("endStation").asText(), binding.tipDesTv.getText().toString());
        // The station id comes from the "i" field of the first nearby-station reply.
        awaitWaitShown(replies, replies.get("bus/routeStation/getNearStationByRoute.do").get(0).path("retData").path("i").asText());

        binding.showTipRela.performClick();
        assertStarted(RealBusActivity.class, RealBusContract.KEY_LINE_ID, hot.path("routeId").asText(),
                RealBusContract.KEY_LINE_DIRECTION, hot.path("direction").asText());
    }

    /**
     * Waits for the tip to show the latest wait-time answer for the station (answers follow the
     * clock, and an earlier screen's may come in too).
     */
    private void awaitWaitShown(Map<String, List<JsonNode>> replies, String station) {
        // A one-element array lets the lambda keep the newest matching answer between polls.
        String[] latest = new String[1];
        TestSupport.await("the wait at " + station, () -> {
            // The list is copied before iterating because replies may grow while the wait polls;
            // later answers overwrite earlier ones in latest.
            for (JsonNode wait : new ArrayList<>(replies.getOrDefault("bus/forecast/waitTime.do", Collections.emptyList()))) {
                if (station.equals(wait.path("retData").path("id").asText())) {
                    latest[0] = shownWait(wait.path("retData").path("list").get(0));
                }
            }
            return latest[0] != null && latest[0].equals(binding.timeTv.getText().toString());
        });
        assertEquals(latest[0], binding.timeTv.getText().toString());
    }

    /** What the tip shows for a wait-time answer. */
    private static String shownWait(JsonNode wait) {
        // Count -1 and 0 each map to a fixed text; any other count shows the time with a minute
        // suffix, so count 3 with time "5" gives "5分".
        switch (wait.path("count").asInt()) {
            case -1:
                return "尚未发车";
            case 0:
                return "已进站";
            default:
                return wait.path("time").asText() + "分";
        }
    }

    @Test
    public void theLineViewedLastIsRecommendedWithItsWait() throws Exception {
        RecommendModel viewed = new RecommendModel();
        viewed.id = "57";
        viewed.name = "57路";
        viewed.direction = "0";
        viewed.destination = "北京路";
        viewed.station_id = "57_0_1";
        // A stored recommendation is shown instead of a hot line, so getHot must never be
        // requested.
        AppConfigManager.getInstance().edit().putRecommend(viewed).apply();
        Map<String, List<JsonNode>> replies = TestSupport.replies();
        openHome();
        TestSupport.await("the tip", () -> binding.showTipRela.getVisibility() == View.VISIBLE
                && binding.timeTv.getText().length() > 0);
        assertEquals("57路", binding.tipNameTv.getText().toString());
        assertEquals("开往:北京路", binding.tipDesTv.getText().toString());
        assertFalse(replies.containsKey("bus/route/getHot.do"));
        awaitWaitShown(replies, "57_0_1");
    }

    @Test
    public void buttonsAndTabsOpenWhatTheyName() throws Exception {
        cacheAppConfig();
        openHome();
        binding.searchTv.performClick();
        assertStarted(SearchActivity.class);
        binding.tvBusLine.performClick();
        assertStarted(AlertActivity.class);
        binding.tvCurrentCity.performClick();
        assertStarted(CollectionActivity.class);
        binding.myIv.performClick();
        assertStarted(InformationActivity.class);
        binding.transferLinear.performClick();
        assertStarted(TransferActivity.class);
        binding.tvDirection.performClick();
        assertStarted(Html5Activity.class, "url", base + "h5/subway.html", "title", "广州地铁");
        // Tabs 1 to 3 each start their own screen, and the selection goes back to tab 0
        // afterwards.
        binding.slidingTabs.getTabAt(1).select();
        assertStarted(CustomBusActivity.class);
        binding.slidingTabs.getTabAt(2).select();
        assertStarted(Html5Activity.class, "url", base + "h5/kepiao.html");
        binding.slidingTabs.getTabAt(3).select();
        assertStarted(Html5Activity.class, "url", base + "h5/zhujiangyou.html");
        assertEquals(0, binding.slidingTabs.getSelectedTabPosition());
    }

    @Test
    public void firstRunHelpShowsItsThreeImagesOnce() {
        openHome();
        // The first-run help is the view stub's inflated ImageView; two clicks step it to the
        // third image and the third click hides it.
        ImageView help = (ImageView) binding.viewstubShowcase.getRoot();
        assertEquals(R.drawable.img_help1, shadowOf(help.getDrawable()).getCreatedFromResId());
        help.performClick();
        help.performClick();
        assertEquals(R.drawable.img_help3, shadowOf(help.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, help.getVisibility());
        help.performClick();
        assertEquals(View.GONE, help.getVisibility());

        // On a second open the stub is never inflated, so the help is shown only once.
        openHome();
        assertFalse(binding.viewstubShowcase.isInflated());
    }

    @Test
    public void adPopupShowsTheCachedTopAdsWithinTheirShowLimit() throws Exception {
        // The first-run flag is set so the help overlay does not appear over the popup.
        app.getSharedPreferences("view.main.MainActivity", 0).edit().putBoolean("not_first_in", true).commit();
        // The first ad has no show limit (-1) and a one-day interval; the second is already at its
        // limit of 2. The JSON escape leaves a backslash followed by n in the stored content, and
        // the popup is expected to show a real line break there.
        List<AdInfoModel> ads = App.getObjectMapper().readValue(("["
                + "{\"adId\":\"ad-top-1\",\"type\":3,\"title\":\"水巴开通\",\"content\":\"水巴2号线开通\\\\n欢迎乘坐\","
                + "\"url\":\"{base}h5/ad/water.html\",\"imageUrl\":\"{base}static/ad-top.png\",\"maxShowCount\":-1,\"intervalDays\":1},"
                + "{\"adId\":\"ad-top-2\",\"type\":3,\"title\":\"已看够\",\"content\":\"x\",\"maxShowCount\":2,\"showCount\":2}]")
                .replace("{base}", base), new TypeReference<List<AdInfoModel>>() { });
        AppConfigManager.getInstance().edit().putAdInfos(ads).apply();

        openHome();
        // Runs work posted within the next second, so the delayed popup gets shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View window = activity.getWindow().getDecorView();
        assertTrue(shown(window, "水巴开通"));
        assertTrue(shown(window, "水巴2号线开通\n欢迎乘坐"));
        assertFalse(shown(window, "已看够"));
        List<AdInfoModel> saved = AppConfigManager.getInstance().getAdInfos();
        // Showing the first ad raises its count from 0 to 1 and records a show time; the ad at its
        // limit keeps 2.
        assertEquals(1, saved.get(0).getShowCount());
        assertTrue(saved.get(0).getLastShowTime() > 0);
        assertEquals(2, saved.get(1).getShowCount());
    }

    /**
     * Searches the view tree for a visible TextView with exactly this text; an invisible parent
     * hides its whole subtree.
     */
    private static boolean shown(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shown(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void aNewerVersionIsDownloadedAndHandedToTheInstaller() throws Exception {
        // Version code 0 makes the server's offer newer; the file's bytes are fetched directly so
        // the download can be compared.
        installedVersion(0, "0.9");
        byte[] apk;
        try (InputStream in = new URL(base + "static/ruyue.apk").openStream()) {
            apk = in.readAllBytes();
        }
        // The device reports a connected mobile network while the update runs.
        shadowOf((ConnectivityManager) app.getSystemService(Application.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE,
                        0, true, NetworkInfo.State.CONNECTED));

        openHome();
        TestSupport.await("the update prompt", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        Intent[] install = new Intent[1];
        // Started activities are drained until an ACTION_VIEW one appears, and any others are
        // skipped.
        TestSupport.await("the installer", () -> {
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && Intent.ACTION_VIEW.equals(next.getAction())) {
                install[0] = next;
            }
            return install[0] != null;
        });
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The installer gets the file through the app's FileProvider authority, and the cached
        // file must match the download byte for byte.
        assertEquals("com.alnevex.xxt.ruyue.fileprovider", install[0].getData().getAuthority());
        assertArrayEquals(apk, Files.readAllBytes(new File(CacheUtils.getCacheFilePath(app, "ruyue.apk")).toPath()));
    }

    @Test
    public void theSameVersionIsNotOfferedAndAForcedOneCannotBeTurnedDown() throws Exception {
        Map<String, List<JsonNode>> replies = TestSupport.replies();
        openHome();
        // With the installed version, the check reply arrives, and even after idling no dialog
        // exists.
        TestSupport.await("the version check", () -> replies.containsKey("app/version/check.do"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());

        installedVersion(0, "0.9");
        // Every check reply is rewritten with isMastUpdate set to 1, which turns the prompt into
        // one with no negative button that cannot be cancelled.
        TestSupport.rewrite("app/version/check.do", reply -> {
            ((ObjectNode) reply.get("retData")).put("isMastUpdate", 1);
            return reply;
        });
        openHome();
        TestSupport.await("the update prompt", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("立即更新", prompt.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals(View.GONE, prompt.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        assertFalse(shadowOf(prompt).isCancelable());
    }

    @Test
    public void shakeSearchesNearbyBusWaterAndSubwayAndOpensTheResults() throws Exception {
        SensorManager sensors = (SensorManager) app.getSystemService(Application.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        deviceAt(23.1190, 113.2710);
        openHome();
        // Gravity stays on z at 9.8; only x changes, from 0 to 20 between two samples more than a
        // second apart.
        shake(sensors, accelerometer, 0);
        Thread.sleep(1100); // the detector compares samples at least a second apart
        shake(sensors, accelerometer, 20);

        Intent results = TestSupport.awaitStarted(ShakeSearchActivity.class);
        ShakeSearchModel model = results.getParcelableExtra("model");
        // The shake result carries one bus station, the pier and one subway line.
        assertEquals(1, model.stations.size());
        assertEquals("海珠广场", model.stations.get(0).getName());
        assertEquals("天字码头", model.waterBuses.get(0).name);
        assertEquals("1号线", model.subway.titles.get(0).title);
        assertEquals(1, model.subway.lineItemMap.size());

        // The results screen lists every kind found, the pier the device stands at too.
        ShakeSearchActivity shown = Robolectric.buildActivity(ShakeSearchActivity.class, results).setup().get();
        List<String> titles = new ArrayList<>();
        for (Object row : ((BaseRecyclerViewAdapter) ((ConditionRecyclerView) shown.findViewById(R.id.recycler_view)).getmRecycler().getAdapter()).getItems()) {
            // Each result row is either a section header or a found place.
            titles.add(row instanceof BusHeaderModel ? ((BusHeaderModel) row).title : ((ShakeSearchAdapterModel) row).name);
        }
        assertTrue(titles.toString(), titles.containsAll(Arrays.asList("公交站台", "海珠广场", "地铁站", "水巴码头", "天字码头")));
    }

    private static void shake(SensorManager sensors, Sensor accelerometer, float x) {
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                .setValues(new float[]{x, 0, 9.8f}).build());
    }

    @Test
    public void aFailedNearbySearchSaysSoAndShowsTheEmptyList() {
        // With no server, the search at the camera stop shows the network-error message and the
        // list's empty view.
        System.setProperty("ruyue.api.baseUrl", "http://127.0.0.1:9/");
        openHome();
        cameraStopsAt(23.1350, 113.3230);
        TestSupport.await("the error", () -> TestSupport.message(activity) != null);
        assertEquals(activity.getString(R.string.error_network_state), TestSupport.message(activity));
        assertEquals(View.VISIBLE, binding.busmapLvLocation.getEmptyView().getVisibility());
    }
}
