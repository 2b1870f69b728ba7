/*
 * Checks the location permission flow that SearchActivity runs as soon as it opens, using
 * Robolectric's shadows to read the permission requests and dialogs. `openSearch` launches the
 * screen the way the app does, through `SearchActivity.start`. One test denies every requested
 * permission for good and follows the dialog to the app's settings page. The other marks every
 * location permission as needing a rationale, so the rationale dialog must appear before anything
 * is requested.
 */
package com.alnevex.nutil.PermissionDispatcher;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.TestSupport;
import com.alnevex.xxt.ruyue.map.LocationPermissions;
import com.alnevex.xxt.ruyue.view.search.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Runtime permissions as the location screens ask for them. */
@RunWith(RobolectricTestRunner.class)
public class PermissionDispatcherTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Starts the screen from a plain activity and rebuilds it from the intent that was actually
     * started, so the extras come from `SearchActivity.start` itself.
     */
    private SearchActivity openSearch() {
        SearchActivity.start(Robolectric.buildActivity(Activity.class).get(), 1, null);
        Intent started = TestSupport.awaitStarted(SearchActivity.class);
        return Robolectric.buildActivity(SearchActivity.class, started).setup().get();
    }

    @Test
    public void aLocationDeniedForGoodLeadsToTheAppSettings() {
        SearchActivity activity = openSearch();
        // The screen must already have asked for permissions on setup, and fine location must be
        // among them.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.ACCESS_FINE_LOCATION));

        // Every requested permission gets -1 (`PERMISSION_DENIED`), with no rationale flag set,
        // which the screen treats as a permanent denial.
        int[] denied = new int[asked.requestedPermissions.length];
        Arrays.fill(denied, -1);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.tip_permission_ask),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button's work is posted to the main looper, so the looper is idled before
        // the started activities are read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        // Other activities may have been started before this one, so entries are taken until the
        // application details settings intent comes up.
        while (!Settings.ACTION_APPLICATION_DETAILS_SETTINGS.equals(settings.intent.getAction())) {
            settings = shadowOf(activity).getNextStartedActivityForResult();
        }
        assertEquals("package:" + app.getPackageName(), settings.intent.getDataString());
        // Only the low 16 bits are compared, so nothing the upper bits carry affects the check.
        assertEquals(2, settings.requestCode & 0xFFFF);
    }

    @Test
    public void aDueRationaleComesFirstAndADenialThatMayBeAskedAgainOnlyExplains() {
        // With a rationale due for every location permission, the screen must explain first and
        // must not request anything yet.
        for (String permission : LocationPermissions.LOCATION_PERMISSIONS) {
            shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        }
        SearchActivity activity = openSearch();
        AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.tip_amap_permission),
                ((TextView) rationale.findViewById(android.R.id.message)).getText().toString());
        assertNull(shadowOf(activity).getLastRequestedPermission());

        // Declining the rationale shows the notice dialog, and still no permission is requested.
        rationale.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.tip_permission_notic),
                ((TextView) notice.findViewById(android.R.id.message)).getText().toString());
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }
}
