/*
 * Tests how AlertManager handles a pushed alert, with the process importance, task list and screen
 * state set through Robolectric shadows. The first test pushes through PushManager while the app
 * is cached, then follows the notification's content intent and its action. The second test calls
 * onPushMessage directly for the logged-out, arrival and locked-screen cases, in order. Each step
 * in it depends on the state the step before left behind.
 */
package com.alnevex.xxt.ruyue.alert;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;
import android.support.v4.content.LocalBroadcastManager;

import com.alnevex.nutil.gcipush.PushManager;
import com.alnevex.xxt.ruyue.App;
import com.alnevex.xxt.ruyue.TestSupport;
import com.alnevex.xxt.ruyue.data.preference.AlertCacheHolder;
import com.alnevex.xxt.ruyue.data.preference.AppConfigManager;
import com.alnevex.xxt.ruyue.login.data.prefs.LoginManager;
import com.alnevex.xxt.ruyue.view.realbus.RealBusActivity;
import com.alnevex.xxt.ruyue.view.realbus.RealBusContract;
import com.alnevex.xxt.ruyue.viewmodel.alert.AlertPushModel;
import com.alnevex.xxt.ruyue.viewmodel.navigation.NavigationModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A pushed alert reaching AlertManager while the app is not on screen. */
@RunWith(RobolectricTestRunner.class)
public class AlertManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    /**
     * Builds the push JSON with a fixed line, direction, station id and station name. Title and
     * body are inserted unescaped, so they must not contain quotes or backslashes.
     */
    private static String alert(String title, String body) {
        return "{\"routeid\":\"10\",\"routename\":\"10路\",\"direction\":\"0\",\"routestationid\":\"10_0_2\","
                + "\"routestationname\":\"越秀公园\",\"gcimps_msg\":{\"alert\":{\"title\":\"" + title + "\",\"body\":\""
                + body + "\"}}}";
    }

    /** The app's process at this importance, as the system reports it. */
    private void processImportance(int importance) {
        // Only this one process is reported, so anything that reads the process list sees this
        // importance.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName(), android.os.Process.myPid(), new String[]{app.getPackageName()});
        process.importance = importance;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
    }

    @Test
    public void inTheBackgroundAnAlertIsANotificationThatOpensTheLineUntilCancelled() throws Exception {
        // Logs in first, because the second test shows that alerts arriving while logged out post
        // nothing.
        TestSupport.login("13800000002");
        // In the background the system still lists the app's own task on top.
        ActivityManager.RunningTaskInfo ownTask = new ActivityManager.RunningTaskInfo();
        ownTask.topActivity = new ComponentName(app, RealBusActivity.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(ownTask));
        processImportance(ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED);
        // Goes through PushManager's dispatch, not AlertManager directly, so the route from the
        // push library to AlertManager is covered too.
        PushManager.getInstance().dispatchMessage(alert("候车提醒", "候车提醒：10路还有2站到达越秀公园"), app);

        // The notification comes asynchronously here, so the test waits for it.
        TestSupport.await("the notification", () -> shadowOf(notifications).getNotification(12) != null);
        Notification notification = shadowOf(notifications).getNotification(12);
        assertEquals("候车提醒", notification.extras.getString(Notification.EXTRA_TITLE));
        // Sending the content intent starts RealBusActivity with the line and station taken from
        // the push.
        notification.contentIntent.send();
        Intent realBus = TestSupport.awaitStarted(RealBusActivity.class);
        assertEquals("10", realBus.getStringExtra(RealBusContract.KEY_LINE_ID));
        assertEquals("越秀公园", realBus.getStringExtra(RealBusContract.KEY_STATION_NAME));

        assertEquals("知道了", notification.actions[0].title.toString());
        // The action button's intent is sent, and the test then waits for the notification to
        // disappear, which happens only after delivery.
        notification.actions[0].actionIntent.send();
        TestSupport.await("the notification cancelled", () -> shadowOf(notifications).getNotification(12) == null);
    }

    @Test
    public void loggedOutAlertsAreDroppedArrivalsClearTheCacheAndALockedScreenGetsBoth() throws Exception {
        AlertManager manager = new AlertManager();
        processImportance(ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED);
        LoginManager.getInstance().edit().clear();
        AppConfigManager.getInstance().edit().removeUserDetailsResult().apply();
        // The process is cached and no user is stored, so this push must leave no notification at
        // all.
        manager.onPushMessage(alert("候车提醒", "候车提醒：10路还有2站到达越秀公园"), app);
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());

        TestSupport.login("13800000003");
        // A navigation is cached first so the check below can show that the arrival alert clears
        // it.
        AlertCacheHolder.getInstance().edit().putNavigation(App.getObjectMapper().readValue("{\"busName\":\"10路\"}", NavigationModel.class)).apply();
        manager.onPushMessage(alert("到站提醒", "到站提醒：您已到达越秀公园"), app);
        // Read right after onPushMessage without waiting, so the arrival notification must be
        // posted synchronously on this path.
        Notification arrival = shadowOf(notifications).getNotification(12);
        assertEquals("到站提醒", arrival.extras.getString(Notification.EXTRA_TITLE));
        // The arrival notification has no action button, unlike the waiting alert in the first
        // test.
        assertNull(arrival.actions);
        assertNull(AlertCacheHolder.getInstance().getNavigation());

        List<AlertPushModel> received = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent.getParcelableExtra("alertmodel_data"));
            }
        }, new IntentFilter(AlertManager.TAG));
        processImportance(ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIsInteractive(false);
        // Clears the arrival notification so the final check cannot be met by it.
        notifications.cancelAll();
        manager.onPushMessage(alert("候车提醒", "候车提醒：10路还有2站到达越秀公园"), app);
        // The local broadcast goes through the main looper, which await idles; the notification is
        // then expected as well, although the process is in the foreground.
        TestSupport.await("the in-app broadcast", () -> received.size() == 1);
        assertEquals("10_0_2", received.get(0).getRoutestationid());
        assertNotNull(shadowOf(notifications).getNotification(12));
    }
}
