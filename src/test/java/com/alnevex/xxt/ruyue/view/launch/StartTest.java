/*
 * Starts the app through the manifest's launcher intent and follows it from the splash to the home
 * screen. setUp clears the stores and gives Robolectric's location manager a GPS fix, so the
 * splash has a location. The first test runs with an API address that cannot answer and grants the
 * location request by hand. The second runs against TestSupport.backend(), checks what the splash
 * caches, then checks the countdown ad it shows and skips it. The third seeds an ad already at its
 * show limit and expects the app to go straight home.
 */
package com.alnevex.xxt.ruyue.view.launch;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnevex.nutil.cache.CacheUtils;
import com.alnevex.xxt.ruyue.App;
import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.TestSupport;
import com.alnevex.xxt.ruyue.data.api.bus.model.AdInfoModel;
import com.alnevex.xxt.ruyue.data.preference.AppConfigManager;
import com.alnevex.xxt.ruyue.map.LocationPermissions;
import com.alnevex.xxt.ruyue.view.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: launcher intent -> splash -> (countdown ad) -> home. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private Application app;

    @Before
    public void setUp() {
        TestSupport.resetStores();
        app = RuntimeEnvironment.getApplication();
        LocationManager locationManager = (LocationManager) app.getSystemService(Application.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(23.1291);
        here.setLongitude(113.2644);
        here.setTime(System.currentTimeMillis());
        // Location must be enabled for the simulated fix to be reported; the fix is timestamped
        // with the current time.
        shadowOf(locationManager).setLocationEnabled(true);
        shadowOf(locationManager).simulateLocation(here);
    }

    private LaunchActivity launch() {
        // The launcher intent is resolved from the package manager and must name LaunchActivity,
        // so these tests also cover the manifest entry.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("the manifest names a launcher activity", launcher);
        assertEquals(LaunchActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(LaunchActivity.class, launcher).setup().get();
    }

    @Test
    public void splashAsksForLocationAndWithNoServerStillOpensHome() {
        // Set before launch so that requests made during the splash go to a local address with no
        // server behind it.
        System.setProperty("ruyue.api.baseUrl", "http://127.0.0.1:9/");
        LaunchActivity activity = launch();
        assertTrue(activity.getCurrentFragment() instanceof SplashFragment);

        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.ACCESS_FINE_LOCATION));
        // A new int array is all zeros, which is PERMISSION_GRANTED, so every requested permission
        // is reported as granted; the shadow app is granted them too so later permission checks
        // agree.
        int[] granted = new int[asked.requestedPermissions.length];
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);

        // Even with every request failing, the splash moves on to home and finishes itself.
        TestSupport.awaitStarted(MainActivity.class);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void splashCachesTheCountdownAdFromTheServerAndShowsIt() throws Exception {
        String server = TestSupport.backend().url();
        // Granting location up front means no permission request holds up the splash.
        shadowOf(app).grantPermissions(LocationPermissions.LOCATION_PERMISSIONS);
        LaunchActivity activity = launch();

        TestSupport.await("the countdown ad", () -> activity.getCurrentFragment() instanceof CountDownFragment);
        // Exactly one countdown ad is cached, and showing it has already raised its showCount to
        // 1.
        List<AdInfoModel> ads = AppConfigManager.getInstance().getCountdownAds();
        assertEquals(1, ads.size());
        assertEquals(1, ads.get(0).getShowCount());
        // Settings, functions and the other ads are cached under the names the screens read them.
        AppConfigManager cache = AppConfigManager.getInstance();
        // The config page URLs are expected to start with the server's URL.
        assertTrue(cache.getAppConfigs().stream().anyMatch(c -> "h5.info".equals(c.getName()) && c.getUrl().startsWith(server)));
        assertEquals("HB2024", cache.getFunctions().get(0).getNumber());
        assertEquals("ad-top-1", cache.getAdInfos().get(0).getAdId());
        assertEquals("ad-banner-1", cache.getAdRollPagers().get(0).getAdId());
        // The ad's image is in the cache and shown.
        assertTrue(new File(CacheUtils.getCacheFilePath(app, "ad-splash.png")).length() > 0);
        ImageView image = activity.findViewById(R.id.count_bg_iv);
        // A width of 360 shows that the cached file was decoded into the bitmap being displayed.
        assertEquals(360, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        TextView count = activity.findViewById(R.id.count_tv);
        // The countdown label ends with the skip text; clicking it goes home without waiting for
        // the count.
        TestSupport.await("the countdown text", () -> count.getText().toString().endsWith(" 跳过"));

        count.performClick();
        TestSupport.awaitStarted(MainActivity.class);
    }

    @Test
    public void anAdPastItsShowLimitGoesStraightHome() throws Exception {
        System.setProperty("ruyue.api.baseUrl", "http://127.0.0.1:9/");
        // The ad's showCount already equals its maxShowCount, and its image address cannot be
        // reached.
        AdInfoModel ad = App.getObjectMapper().readValue(
                "{\"adId\":\"a\",\"imageUrl\":\"http://127.0.0.1:9/a.png\",\"maxShowCount\":1,\"showCount\":1}",
                AdInfoModel.class);
        List<AdInfoModel> ads = new ArrayList<>();
        ads.add(ad);
        AppConfigManager.getInstance().edit().putCountdownAds(ads).apply();

        LaunchActivity activity = launch();
        // The splash end is called directly instead of waiting for its timer; with the only ad
        // used up, home starts at once.
        activity.onSplashFinished();

        TestSupport.awaitStarted(MainActivity.class);
        assertTrue(activity.isFinishing());
    }
}
