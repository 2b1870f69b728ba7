package com.alnevex.xxt.ruyue.view.main;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.databinding.DataBindingUtil;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.app.AlertDialog;
import com.alnevex.nutil.cache.CacheUtils;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import static org.junit.Assert.assertArrayEquals;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.Looper;
import android.widget.ImageView;
import com.alnevex.xxt.ruyue.data.api.bus.model.AdInfoModel;
import com.alnevex.xxt.ruyue.view.search.shakesearch.ShakeSearchActivity;
import com.alnevex.xxt.ruyue.viewmodel.search.ShakeSearchModel;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSystemClock;
import java.time.Duration;
import static org.junit.Assert.assertFalse;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.App;
import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.TestSupport;
import com.alnevex.xxt.ruyue.adapter.BaseRecyclerViewAdapter;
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
import com.alnevex.xxt.ruyue.view.stationmsg.StationMsgActivity;
import com.alnevex.xxt.ruyue.view.subway.SubWayActivity;
import com.alnevex.xxt.ruyue.view.transfer.TransferActivity;
import com.alnevex.xxt.ruyue.view.waterbus.routedetail.RouteDetailActivity;
import com.alnevex.xxt.ruyue.view.waterbus.station.WaterStationActivity;
import com.alnevex.xxt.ruyue.viewmodel.main.MarkerDataModel;
import com.alnevex.xxt.ruyue.viewmodel.search.ComplexSearchModel;
import com.alnevex.xxt.ruyue.widget.ConditionRecyclerView;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.fasterxml.jackson.core.type.TypeReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home map (TravelMapFragment + TravelMapPresenter) against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TravelMapTest {
    // TODO remove: the stand-in does not yet speak the app's offset coordinates.
    private static final double DEV = 1;
    private Application app;
    private MainActivity activity;
    private TravelMapFragment fragment;
    private TravelMapBinding binding;
    private String base;

    @Before
    public void setUp() throws Exception {
        base = TestSupport.backend().url();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(LocationPermissions.LOCATION_PERMISSIONS);
        installedVersion(1, "1.0");
        deviceAt(23.1350, 113.3230);
        AppConfigManager.getInstance().edit().putRecommend(null).putAdInfos(null).apply();
    }

    private void installedVersion(int code, String name) {
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.versionCode = code;
        info.versionName = name;
    }

    private void deviceAt(double lat, double lon) {
        LocationManager manager = (LocationManager) app.getSystemService(Application.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(lat - 0.002706 * DEV);
        here.setLongitude(lon + 0.005306 * DEV);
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
        fragment.onCameraChangeFinish(new CameraPosition(new LatLng(lat - 0.002706 * DEV, lon + 0.005306 * DEV), 15, 0, 0));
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

    /** The markers on the map, as "type:name@lat,lon" (4 decimals), sorted. */
    private List<String> markers() {
        List<String> names = new ArrayList<>();
        for (Marker marker : this.<List<Marker>>field("markers")) {
            ComplexSearchModel model = (ComplexSearchModel) marker.getObject();
            names.add(model.type + ":" + model.name + "@" + String.format("%.4f,%.4f",
                    marker.getPosition().latitude + 0.002706 * DEV, marker.getPosition().longitude - 0.005306 * DEV));
        }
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
        for (Object item : ((BaseRecyclerViewAdapter) binding.busmapLvLocation.getAdapter()).getItems()) {
            if (item instanceof ComplexSearchModel) {
                names.add(((ComplexSearchModel) item).type + ":" + ((ComplexSearchModel) item).name);
            }
        }
        Collections.sort(names);
        return names;
    }

    private List<String> sheetRows() {
        ConditionRecyclerView list = activity.findViewById(R.id.market_lv);
        List<String> names = new ArrayList<>();
        for (Object item : ((BaseRecyclerViewAdapter) list.getAdapter()).getItems()) {
            if (item instanceof MarkerDataModel) {
                names.add(((MarkerDataModel) item).name);
            }
        }
        return names;
    }

    /** Taps the row whose model has this name. */
    private void clickRow(ConditionRecyclerView list, String name) {
        List<Object> items = ((BaseRecyclerViewAdapter) list.getAdapter()).getItems();
        int position = -1;
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            if (item instanceof ComplexSearchModel && name.equals(((ComplexSearchModel) item).name)
                    || item instanceof MarkerDataModel && name.equals(((MarkerDataModel) item).name)) {
                position = i;
            }
        }
        assertTrue("row " + name, position >= 0);
        TestSupport.row(list.getmRecycler(), position).performClick();
    }

    private void cacheAppConfig() throws Exception {
        List<AppConfigModel> configs = App.getObjectMapper().readValue(
                ("[{\"name\":\"h5.kepiao\",\"url\":\"{base}h5/kepiao.html\"},{\"name\":\"h5.subway\",\"url\":\"{base}h5/subway.html\"},"
                        + "{\"name\":\"h5.zhujiangyou\",\"url\":\"{base}h5/zhujiangyou.html\"}]").replace("{base}", base),
                new TypeReference<List<AppConfigModel>>() { });
        AppConfigManager.getInstance().edit().putAppConfigs(configs).apply();
    }

    private static void assertStarted(Class<?> activity, String... extras) {
        Intent intent = TestSupport.awaitStarted(activity);
        for (int i = 0; i < extras.length; i += 2) {
            assertEquals(extras[i + 1], String.valueOf(intent.getExtras().get(extras[i])));
        }
    }

    @Test
    public void cameraStopListsNearbyStopsAsMarkersAndRowsAndTheFilterShowsOneKind() throws Exception {
        openHome();
        cameraStopsAt(23.1350, 113.3230);
        TestSupport.await("nearby stops", () -> !rows().isEmpty());
        assertEquals(Arrays.asList("1:体育中心", "1:天河城", "6:体育中心", "6:体育西路"), rows());
        assertEquals(Arrays.asList("1:体育中心@23.1370,113.3250", "1:天河城@23.1330,113.3210",
                "6:体育中心@23.1378,113.3246", "6:体育西路@23.1335,113.3213"), markers());

        binding.tvTitle.performClick();
        activity.findViewById(R.id.metro_linear).performClick();
        assertEquals("地铁", binding.tvTitle.getText().toString());
        assertEquals(Arrays.asList("6:体育中心", "6:体育西路"), rows());
        assertEquals(2, markers().size());

        binding.tvTitle.performClick();
        activity.findViewById(R.id.bus_linear).performClick();
        assertEquals("公交", binding.tvTitle.getText().toString());
        assertEquals(Arrays.asList("1:体育中心", "1:天河城"), rows());
        assertEquals(Arrays.asList("1:体育中心@23.1370,113.3250", "1:天河城@23.1330,113.3210"), markers());

        binding.tvTitle.performClick();
        activity.findViewById(R.id.water_bus_linear).performClick();
        assertEquals("水巴", binding.tvTitle.getText().toString());
        assertEquals(Collections.emptyList(), rows());
        assertEquals(Collections.emptyList(), markers());
    }

    @Test
    public void relocateSearchesAroundTheDevice() throws Exception {
        openHome();
        deviceAt(23.1190, 113.2710);
        binding.tvLocation.performClick();
        TestSupport.await("stops near the device", () -> !rows().isEmpty());
        assertEquals(Arrays.asList("1:海珠广场", "4:天字码头"), rows());
    }

    @Test
    public void markerSheetShowsLinesOfABusStopASubwayStationAndAPier() throws Exception {
        cacheAppConfig();
        openHome();
        cameraStopsAt(23.1350, 113.3230);
        TestSupport.await("nearby stops", () -> !rows().isEmpty());
        AMap.OnMarkerClickListener click = field("markerClickListener");

        click.onMarkerClick(marker("天河城"));
        TestSupport.await("lines at the bus stop", () -> !sheetRows().isEmpty());
        System.out.println("PROBE bus " + sheetRows());
        clickRow(activity.findViewById(R.id.market_lv), sheetRows().get(0));
        assertStarted(RealBusActivity.class);
        activity.findViewById(R.id.navi_linear).performClick();
        assertStarted(AmapNaviActivity.class);

        // Opening a sheet clears the markers; the next camera stop brings them back.
        cameraStopsAt(23.1350, 113.3230);
        TestSupport.await("nearby stops", () -> !markers().isEmpty());
        click.onMarkerClick(marker("体育西路"));
        TestSupport.await("lines at the subway station", () -> sheetRows().contains("3号线"));
        System.out.println("PROBE subway " + sheetRows());
        clickRow(activity.findViewById(R.id.market_lv), "3号线");
        assertStarted(SubWayActivity.class);

        cameraStopsAt(23.1190, 113.2710);
        TestSupport.await("the pier", () -> rows().contains("4:天字码头") && !markers().isEmpty());
        click.onMarkerClick(marker("天字码头"));
        TestSupport.await("routes at the pier", () -> sheetRows().contains("水巴1号线"));
        System.out.println("PROBE pier " + sheetRows());
        clickRow(activity.findViewById(R.id.market_lv), "水巴1号线");
        assertStarted(RouteDetailActivity.class, "routederail_id", "W1");
        activity.findViewById(R.id.zhujiangyou_linear).performClick();
        assertStarted(Html5Activity.class, "url", base + "h5/zhujiangyou.html");
    }

    @Test
    public void nearbyRowsOpenTheStationPierAndSubwayScreens() throws Exception {
        openHome();
        cameraStopsAt(23.1350, 113.3230);
        TestSupport.await("nearby stops", () -> !rows().isEmpty());
        clickRow(binding.busmapLvLocation, "天河城");
        assertStarted(StationMsgActivity.class, "station_id", "1012", "station_name", "天河城");
        clickRow(binding.busmapLvLocation, "体育西路");
        assertStarted(SubWayActivity.class);

        cameraStopsAt(23.1190, 113.2710);
        TestSupport.await("the pier", () -> rows().contains("4:天字码头"));
        clickRow(binding.busmapLvLocation, "天字码头");
        assertStarted(WaterStationActivity.class, "station_id", "P03", "station_name", "天字码头");
    }

    @Test
    public void recommendationTipShowsAHotLineAndOpensIt() {
        openHome();
        TestSupport.await("the tip", () -> binding.showTipRela.getVisibility() == View.VISIBLE
                && binding.timeTv.getText().length() > 0);
        String name = binding.tipNameTv.getText().toString();
        binding.showTipRela.performClick();
        Intent intent = TestSupport.awaitStarted(RealBusActivity.class);
        assertEquals(name, intent.getStringExtra(RealBusContract.KEY_LINE_NAME));
        assertEquals(binding.tipDesTv.getText().toString(), "开往:" + intent.getStringExtra(RealBusContract.KEY_LINE_TO));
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
        ImageView help = (ImageView) binding.viewstubShowcase.getRoot();
        assertEquals(R.drawable.img_help1, shadowOf(help.getDrawable()).getCreatedFromResId());
        help.performClick();
        help.performClick();
        assertEquals(R.drawable.img_help3, shadowOf(help.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, help.getVisibility());
        help.performClick();
        assertEquals(View.GONE, help.getVisibility());

        openHome();
        assertFalse(binding.viewstubShowcase.isInflated());
    }

    @Test
    public void adPopupShowsTheCachedTopAdsWithinTheirShowLimit() throws Exception {
        app.getSharedPreferences("view.main.MainActivity", 0).edit().putBoolean("not_first_in", true).commit();
        List<AdInfoModel> ads = App.getObjectMapper().readValue(("["
                + "{\"adId\":\"ad-top-1\",\"type\":3,\"title\":\"水巴开通\",\"content\":\"水巴2号线开通\\\\n欢迎乘坐\","
                + "\"url\":\"{base}h5/ad/water.html\",\"imageUrl\":\"{base}static/ad-top.png\",\"maxShowCount\":-1,\"intervalDays\":1},"
                + "{\"adId\":\"ad-top-2\",\"type\":3,\"title\":\"已看够\",\"content\":\"x\",\"maxShowCount\":2,\"showCount\":2}]")
                .replace("{base}", base), new TypeReference<List<AdInfoModel>>() { });
        AppConfigManager.getInstance().edit().putAdInfos(ads).apply();

        openHome();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(shown(activity.getWindow().getDecorView(), "水巴开通"));
        assertTrue(shown(activity.getWindow().getDecorView(), "水巴2号线开通\n欢迎乘坐"));
        assertFalse(shown(activity.getWindow().getDecorView(), "已看够"));
        List<AdInfoModel> saved = AppConfigManager.getInstance().getAdInfos();
        assertEquals(1, saved.get(0).getShowCount());
        assertTrue(saved.get(0).getLastShowTime() > 0);
        assertEquals(2, saved.get(1).getShowCount());
    }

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
    public void shakeSearchesNearbyBusWaterAndSubwayAndOpensTheResults() throws Exception {
        SensorManager sensors = (SensorManager) app.getSystemService(Application.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        deviceAt(23.1190, 113.2710);
        openHome();
        shake(sensors, accelerometer, 0);
        Thread.sleep(1100); // the detector compares samples at least a second apart
        shake(sensors, accelerometer, 20);

        Intent intent = TestSupport.awaitStarted(ShakeSearchActivity.class);
        ShakeSearchModel model = intent.getParcelableExtra("model");
        assertEquals(1, model.stations.size());
        assertEquals("海珠广场", model.stations.get(0).getName());
        assertEquals("天字码头", model.waterBuses.get(0).name);
        assertEquals("1号线", model.subway.titles.get(0).title);
        assertEquals(1, model.subway.lineItemMap.size());
    }

    private static void shake(SensorManager sensors, Sensor accelerometer, float x) {
        SensorEvent event = SensorEventBuilder.newBuilder().setSensor(accelerometer)
                .setValues(new float[]{x, 0, 9.8f}).build();
        shadowOf(sensors).sendSensorEventToListeners(event);
    }

    @Test
    public void aNewerVersionIsDownloadedWithResumeAndHandedToTheInstaller() throws Exception {
        installedVersion(0, "0.9");
        byte[] apk = get(base + "static/ruyue.apk");
        File partial = new File(CacheUtils.getCacheFilePath(app, "ruyue.apk_temp"));
        partial.getParentFile().mkdirs();
        Files.write(partial.toPath(), Arrays.copyOf(apk, apk.length / 3));
        ShadowConnectivityManager network = shadowOf((ConnectivityManager) app.getSystemService(Application.CONNECTIVITY_SERVICE));
        network.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));

        openHome();
        TestSupport.await("the update prompt", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        Intent[] install = new Intent[1];
        TestSupport.await("the installer", () -> {
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && Intent.ACTION_VIEW.equals(next.getAction())) {
                install[0] = next;
            }
            return install[0] != null;
        });
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertEquals("com.alnevex.xxt.ruyue.fileprovider", install[0].getData().getAuthority());
        assertArrayEquals(apk, Files.readAllBytes(new File(CacheUtils.getCacheFilePath(app, "ruyue.apk")).toPath()));
    }

    private static byte[] get(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }
}
