package com.alnevex.xxt.ruyue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import com.alnevex.xxt.ruyue.map.LocationPermissions;
import com.alnevex.xxt.ruyue.view.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command (not part of the test suite): starts the backend stand-in, starts
 * the app from its launcher intent under Robolectric, follows the activities it opens, prints the
 * one it reached and writes a PNG of its window to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        TestSupport.backend();
        Application app = RuntimeEnvironment.getApplication();
        // The user grants the location permission the splash asks for; the device is in Guangzhou.
        shadowOf(app).grantPermissions(LocationPermissions.LOCATION_PERMISSIONS);
        LocationManager locationManager = (LocationManager) app.getSystemService(Application.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(23.1291);
        here.setLongitude(113.2644);
        // The fix is stamped with the current time so it reads as recent.
        here.setTime(System.currentTimeMillis());
        shadowOf(locationManager).simulateLocation(here);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = null;
        // This is the overall limit: a chain still moving at 15 seconds stops there, and the last
        // activity built is the one reported.
        long end = System.currentTimeMillis() + 15_000;
        while (intent != null && System.currentTimeMillis() < end) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, intent).setup().get();
            System.out.println("started: " + type.getSimpleName());
            // A one-element array, because the lambda can only capture effectively final locals.
            Intent[] next = new Intent[1];
            long wait = System.currentTimeMillis() + 8_000;
            try {
                TestSupport.await("next activity", () -> {
                    next[0] = shadowOf(app).getNextStartedActivity();
                    // The condition also turns true once wait has passed, so await returns with
                    // null or a componentless intent instead of failing after its own 30 seconds.
                    return (next[0] != null && next[0].getComponent() != null) || System.currentTimeMillis() > wait;
                });
                // An implicit intent has no component to load by class name, so it ends the chain.
                if (next[0] != null && next[0].getComponent() == null) {
                    next[0] = null;
                }
            } catch (AssertionError timeout) {
                // A timeout in await also ends the chain rather than the run, so the activity
                // reached so far is still reported and drawn.
                next[0] = null;
            }
            intent = next[0];
        }
        String fragment = activity instanceof BaseActivity && ((BaseActivity) activity).getCurrentFragment() != null
                ? " showing " + ((BaseActivity) activity).getCurrentFragment().getClass().getSimpleName() : "";
        System.out.println("reached: " + activity.getClass().getSimpleName() + fragment);

        View root = activity.getWindow().getDecorView();
        // Math.max keeps both sides at least 1 pixel, because createBitmap rejects a zero size
        // when the window was never laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        // Creates target/ if it does not exist yet, so the stream can open the file.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("window: " + png.getAbsolutePath());
    }
}
