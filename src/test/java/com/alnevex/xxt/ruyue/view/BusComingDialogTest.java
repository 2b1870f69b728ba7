/*
 * Tests the alert dialogs that any screen shows when an alert is broadcast in the app. A wait
 * alert opens a countdown dialog that back cannot dismiss. Tapping it opens the line's real-time
 * screen with the alert's route and station, unless that screen is already showing, in which case
 * the tap only closes the dialog. Any other alert opens a plain dialog and removes the stored trip
 * navigation.
 */
package com.alnevex.xxt.ruyue.view;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.App;
import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.TestSupport;
import com.alnevex.xxt.ruyue.alert.AlertManager;
import com.alnevex.xxt.ruyue.data.preference.AlertCacheHolder;
import com.alnevex.xxt.ruyue.view.bus.CollectionActivity;
import com.alnevex.xxt.ruyue.view.realbus.RealBusActivity;
import com.alnevex.xxt.ruyue.view.realbus.RealBusContract;
import com.alnevex.xxt.ruyue.viewmodel.alert.AlertPushModel;
import com.alnevex.xxt.ruyue.viewmodel.navigation.NavigationModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An alert arriving while the app is on screen: BaseActivity's bus-coming dialogs. */
@RunWith(RobolectricTestRunner.class)
public class BusComingDialogTest {

    /**
     * Parses the alert from JSON and sends it as a local broadcast under AlertManager.TAG with the
     * alertmodel_data extra, then waits for a dialog to show. The title and body are placed into
     * the JSON as they are, so they must not contain quotes or backslashes.
     */
    private static void arrive(String title, String body) throws Exception {
        AlertPushModel alert = App.getObjectMapper().readValue("{\"routeid\":\"10\",\"routename\":\"10路\",\"direction\":\"0\","
                + "\"routestationid\":\"10_0_2\",\"routestationname\":\"越秀公园\",\"gcimps_msg\":{\"alert\":{\"title\":\""
                + title + "\",\"body\":\"" + body + "\"}}}", AlertPushModel.class);
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication())
                .sendBroadcast(new Intent(AlertManager.TAG).putExtra("alertmodel_data", alert));
        TestSupport.await("the dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void aWaitAlertShowsTheCountdownDialogWhoseTapOpensTheLineAtTheStation() throws Exception {
        TestSupport.backend();
        TestSupport.freshApp();
        // Any screen will do, since the dialog is shown by the common base activity.
        // CollectionActivity only has to be on screen when the broadcast arrives.
        Robolectric.buildActivity(CollectionActivity.class).setup();
        arrive("候车提醒", "候车提醒：10路还有2站到达越秀公园");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("候车提醒", text(dialog, R.id.title_text));
        // The body starts with the title and a full-width colon, and the dialog shows only the
        // text after the colon.
        assertEquals("10路还有2站到达越秀公园", text(dialog, R.id.bus_text));
        dialog.onBackPressed();
        assertTrue("only a tap closes it", dialog.isShowing());

        ((android.view.View) dialog.findViewById(R.id.title_text).getParent()).performClick();
        // Tapping the dialog's content starts RealBusActivity, filled with the alert's route id,
        // direction, station id and station name, and closes the dialog.
        Intent line = TestSupport.awaitStarted(RealBusActivity.class);
        assertEquals("10", line.getStringExtra(RealBusContract.KEY_LINE_ID));
        assertEquals("0", line.getStringExtra(RealBusContract.KEY_LINE_DIRECTION));
        assertEquals("10_0_2", line.getStringExtra(RealBusContract.KEY_STATION_ID));
        assertEquals("越秀公园", line.getStringExtra(RealBusContract.KEY_STATION_NAME));
        assertFalse(dialog.isShowing());

        // On the line's own screen the tap just closes it.
        RealBusActivity realBus = Robolectric.buildActivity(RealBusActivity.class, line).setup().get();
        // This alert arrives while RealBusActivity is the screen in front.
        arrive("候车提醒", "候车提醒：10路还有1站到达越秀公园");
        Dialog again = ShadowDialog.getLatestDialog();
        ((android.view.View) again.findViewById(R.id.title_text).getParent()).performClick();
        assertFalse(again.isShowing());
        // Idling the main looper lets any posted activity start happen before the check that
        // nothing was started.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf(realBus).getNextStartedActivity());
    }

    @Test
    public void anyOtherAlertShowsThePlainDialogAndEndsTheTripGuide() throws Exception {
        TestSupport.backend();
        TestSupport.freshApp();
        // A stored navigation model stands for a trip guide that is in progress.
        AlertCacheHolder.getInstance().edit().putNavigation(App.getObjectMapper().readValue("{\"busName\":\"10路\"}", NavigationModel.class)).apply();
        Robolectric.buildActivity(CollectionActivity.class).setup();
        arrive("到站提醒", "到站提醒：您已到达越秀公园");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("到站提醒", text(dialog, R.id.title_text));
        assertEquals("您已到达越秀公园", text(dialog, R.id.bus_text));
        // The stored navigation is already gone when the plain dialog shows, before the user taps
        // anything.
        assertNull(AlertCacheHolder.getInstance().getNavigation());
        // The plain dialog has its own close button, and tapping it closes the dialog.
        dialog.findViewById(R.id.close_text).performClick();
        assertFalse(dialog.isShowing());
    }
}
