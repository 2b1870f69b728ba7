/*
 * Builds the home activity with an API address that cannot answer and checks that it shows
 * TravelMapFragment and has started DaqService. It then presses back twice. The first press only
 * shows a toast. The second finishes the activity and exits the process, which a temporary
 * SecurityManager turns into a SecurityException so the test JVM keeps running. The earlier
 * manager is restored in finally whether or not the exit happened.
 */
package com.alnevex.xxt.ruyue.view.main;

import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;

import com.alnevex.xxt.ruyue.service.daq.DaqService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The home screen: the map fragment, the usage service, and leaving with two back presses. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void homeShowsTheMapStartsDaqAndTwoBacksLeave() {
        System.setProperty("ruyue.api.baseUrl", "http://127.0.0.1:9/");
        Application app = RuntimeEnvironment.getApplication();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertTrue(activity.getCurrentFragment() instanceof TravelMapFragment);
        List<String> services = new ArrayList<>();
        // Drains every service start Robolectric recorded; only the presence of DaqService
        // matters, not the order.
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
            services.add(started.getComponent().getClassName());
        }
        assertTrue(services.contains(DaqService.class.getName()));

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first press is consumed (true) and leaves the activity open.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertFalse(activity.isFinishing());
        assertEquals("再按一次返回按钮我就要走了哦！", ShadowToast.getTextOfLatestToast());

        // The second press within 2 s finishes and exits the process; the exit is caught here.
        SecurityManager previous = System.getSecurityManager();
        // Both checkPermission overrides allow everything, so the installed manager blocks only
        // checkExit and leaves the rest of the test alone.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkPermission(Permission perm, Object context) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            fail("the second back press exits");
        } catch (SecurityException expected) {
            // Reaching the catch with isFinishing true shows that finish ran before the exit call.
            assertTrue(activity.isFinishing());
        } finally {
            System.setSecurityManager(previous);
        }
    }
}
