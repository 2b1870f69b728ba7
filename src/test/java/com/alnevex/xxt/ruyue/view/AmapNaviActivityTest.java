/*
 * Tests walking navigation that starts from a pier screen. The device's location is simulated with
 * ShadowLocationManager and every spoken prompt is read from ShadowTextToSpeech. The first prompt
 * announces the whole distance to the pier, and a later fix produces a prompt with the remaining
 * distance. Pressing back must stop the navigation, so that later fixes produce no speech and no
 * location listener is left registered.
 */
package com.alnevex.xxt.ruyue.view;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.TestSupport;
import com.alnevex.xxt.ruyue.common.NaviServiceHelper;
import com.alnevex.xxt.ruyue.map.LocationPermissions;
import com.alnevex.xxt.ruyue.view.waterbus.station.WaterStationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Walking navigation from a pier's navi button: a walk from the device's position, spoken; back stops it. */
@RunWith(RobolectricTestRunner.class)
public class AmapNaviActivityTest {

    /**
     * The clock for the simulated fixes starts at the real time and moves 5000 ms forward with
     * each fix.
     */
    private long time = System.currentTimeMillis();

    /** A fix a few seconds after the last one (the navigation asks for one a second at most). */
    private Location at(double lat, double lon) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setTime(time += 5000);
        // The elapsed-realtime stamp comes from the same millisecond value, so the fix's two
        // timestamps move together. For example, 1000 ms becomes 1,000,000,000 ns.
        location.setElapsedRealtimeNanos(time * 1000000);
        return location;
    }

    /**
     * The expected spoken distances are built from this, rounded to whole metres the same way the
     * assertions compare them.
     */
    private static int metres(double lat1, double lon1, double lat2, double lon2) {
        float[] result = new float[1];
        Location.distanceBetween(lat1, lon1, lat2, lon2, result);
        return Math.round(result[0]);
    }

    @Test
    public void aPiersNaviButtonWalksFromTheDeviceToThePierAndBackStops() throws Exception {
        TestSupport.backend();
        // A new voice helper: it speaks through a new TextToSpeech.
        Field helper = NaviServiceHelper.class.getDeclaredField("instance");
        helper.setAccessible(true);
        // Once the static instance is cleared, the helper is created again during this test, so
        // the last TextToSpeech instance that Robolectric records is the one it speaks through.
        helper.set(null, null);
        Application app = RuntimeEnvironment.getApplication();
        // Location permission and an enabled provider are set before the first fix, so the
        // navigation can start from the device's position.
        shadowOf(app).grantPermissions(LocationPermissions.LOCATION_PERMISSIONS);
        ShadowLocationManager device = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        device.setLocationEnabled(true);
        device.simulateLocation(at(23.1291, 113.2644));

        // A plain activity launches the pier screen, which is then built from the intent that the
        // start call sent.
        WaterStationActivity.start(Robolectric.setupActivity(Activity.class), "P03", "天字码头", 23.119, 113.271);
        WaterStationActivity pier = Robolectric.buildActivity(WaterStationActivity.class,
                TestSupport.awaitStarted(WaterStationActivity.class)).setup().get();
        TestSupport.inFragment(pier, R.id.navi_button).performClick();
        ActivityController<AmapNaviActivity> navi = Robolectric.buildActivity(AmapNaviActivity.class,
                TestSupport.awaitStarted(AmapNaviActivity.class)).setup();

        ShadowTextToSpeech voice = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        TestSupport.await("the navigation to start", () -> voice.getSpokenTextList().size() == 1);
        // The opening prompt gives the rounded distance from the first device fix to the pier's
        // coordinates.
        assertEquals("开始导航，全程约" + metres(23.1291, 113.2644, 23.119, 113.271) + "米", voice.getLastSpokenText());
        // It follows the device.
        device.simulateLocation(at(23.124, 113.268));
        TestSupport.await("guidance on the way", () -> voice.getSpokenTextList().size() == 2);
        // A second fix produces a second prompt, with the distance from the new position to the
        // pier.
        assertEquals("距目的地还有" + metres(23.124, 113.268, 23.119, 113.271) + "米", voice.getLastSpokenText());

        navi.get().onBackPressed();
        assertTrue(navi.get().isFinishing());
        // Robolectric does not drive the lifecycle after finish, so pause, stop and destroy are
        // called by hand.
        navi.pause().stop().destroy();
        device.simulateLocation(at(23.1192, 113.2709));
        // A condition that is always true just lets pending work run before the counts are
        // checked.
        TestSupport.await("nothing more", () -> true);
        assertEquals(2, voice.getSpokenTextList().size());
        // Still only two prompts and no registered listeners show that the fix sent after destroy
        // reached nothing.
        assertTrue(device.getLocationUpdateListeners().isEmpty());
    }
}
