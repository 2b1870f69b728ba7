/*
 * Runs the app's push stack end to end under Robolectric against a stub push server. The services
 * are started from the intents the app queued itself, and each link (device id, connection and
 * heartbeat, stored id, local-server accept) is awaited in turn before login and the first alert.
 * That alert is shown as a dialog over whatever the shadowed task list reports as the top
 * activity. Clicking it leads to the line screen, where ringing a station's bell brings a second,
 * backend-pushed alert. A separate test checks SocketClient against a plain loopback ServerSocket.
 */
package com.alnevex.nutil.gcipush;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alnevex.nutil.net.DataListener;
import com.alnevex.nutil.net.SocketClient;
import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.TestSupport;
import com.alnevex.xxt.ruyue.data.preference.AppConfigManager;
import com.alnevex.xxt.ruyue.stubs.BackendStub;
import com.alnevex.xxt.ruyue.stubs.PushServerStub;
import com.alnevex.xxt.ruyue.view.bus.AlertActivity;
import com.alnevex.xxt.ruyue.view.realbus.RealBusActivity;
import com.alnevex.xxt.ruyue.view.realbus.RealBusActivityTest;
import com.alnevex.xxt.ruyue.view.realbus.RealBusContract;
import com.alnevex.xxt.ruyue.widget.ConditionRecyclerView;
import com.alnevex.xxt.ruyue.widget.realBus.RealBusAdapter;
import com.fasterxml.jackson.databind.JsonNode;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.LocalTime;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Push, as the app joins it: App starts the push core, the core starts the push service and its
 * local server, the push client gets a device id and connects to the push server; an alert sent to
 * that device reaches AlertManager and the screen in front; so does a wait alert the backend finds
 * due. (The push client, its local server and their socket are made once per process, so the
 * chain is one test.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowLocalSocketImpl.class)
public class PushChainTest {

    /**
     * Polls until the application has queued a start of the given service and returns that intent.
     * Each poll drains the whole queue and drops intents for other services, so a later call for a
     * different service only sees starts queued after this call took the queue.
     */
    private static Intent startedService(Application app, Class<?> service) {
        Intent[] found = new Intent[1];
        TestSupport.await(service.getSimpleName() + " to start", () -> {
            // The loop runs until getNextStartedService returns null, and if several starts match,
            // the last one wins.
            for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) {
                if (service.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                }
            }
            // The one-element array carries the match out of the lambda, which can only capture
            // effectively final locals; returning true ends the wait.
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void anAlertSentToTheDeviceShowsTheBusComingDialog() throws Exception {
        PushServerStub push = PushServerStub.start(0, 0).configure();
        Map<String, List<JsonNode>> replies = TestSupport.replies();
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric does not run a service's lifecycle by itself, so create and startCommand
        // (flags 0, start id 1) are called here on an instance built from the app's own intent.
        Robolectric.buildService(GciPushCore.class, startedService(app, GciPushCore.class)).create().startCommand(0, 1);
        // The push service is looked for only after the core has run, since the first call has
        // already emptied the queue of earlier starts.
        Robolectric.buildService(GciPushService.class, startedService(app, GciPushService.class)).create().startCommand(0, 1);

        // The stub records a device for each registration, so exactly one entry means the client
        // registered once.
        TestSupport.await("a device id", () -> push.devices().size() == 1);
        String device = push.devices().get(0);
        // A heartbeat count above zero shows the client got past connecting and keeps the link
        // alive.
        TestSupport.await("the connection and a heartbeat", () -> push.isConnected(device) && push.heartbeats(device) > 0);
        TestSupport.await("the id stored", () -> device.equals(AppConfigManager.getInstance().getPushId()));
        // The shadow socket implementation counts accepts per local socket name; one or more means
        // the core reached the local server.
        TestSupport.await("the core on the local server", () -> ShadowLocalSocketImpl.accepted("GCI.PUSH.SERVER") > 0);

        TestSupport.replies();
        TestSupport.login("13800000001");
        // Logging in sends the stored push id; the backend's reply is recorded under this path.
        TestSupport.await("the id uploaded on login", () -> replies.containsKey("user/uploadPushId.do"));
        // asInt(-1) turns a missing retCode into -1, so only an explicit 0 passes.
        assertEquals(0, replies.get("user/uploadPushId.do").get(0).path("retCode").asInt(-1));
        // The alerts screen is in front.
        ActivityController<AlertActivity> alerts = Robolectric.buildActivity(AlertActivity.class).setup();
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, AlertActivity.class);
        // The shadow ActivityManager then reports exactly this one task, so anything asking for
        // the top activity gets AlertActivity.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));

        // routeid and routestationid are the fields that come back as the line and station extras
        // of the real-bus intent checked below.
        JsonObject line = new JsonObject();
        line.addProperty("routeid", "10");
        line.addProperty("routename", "10路");
        line.addProperty("direction", "0");
        line.addProperty("routestationid", "10_0_2");
        line.addProperty("routestationname", "越秀公园");
        push.send(device, "候车提醒", "候车提醒：10路还有2站到达越秀公园", line);

        // Delivery crosses the socket and the client's threads, so the dialog is awaited rather
        // than checked at once.
        TestSupport.await("the bus-coming dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("候车提醒", ((TextView) dialog.findViewById(R.id.title_text)).getText().toString());
        // The body shown is the pushed text with its leading title and full-width colon removed.
        assertEquals("10路还有2站到达越秀公园", ((TextView) dialog.findViewById(R.id.bus_text)).getText().toString());
        // Pending drops to zero only once the client has acknowledged the message to the stub.
        TestSupport.await("the message acknowledged", () -> push.pending(device) == 0);

        ((View) dialog.findViewById(R.id.title_text).getParent()).performClick();
        Intent realBus = TestSupport.awaitStarted(RealBusActivity.class);
        assertEquals("10", realBus.getStringExtra(RealBusContract.KEY_LINE_ID));
        // These extras come from the payload: routeid "10" as the line id and routestationid
        // "10_0_2" as the station id.
        assertEquals("10_0_2", realBus.getStringExtra(RealBusContract.KEY_STATION_ID));

        // On the line's screen the user sets a wait alert at the station a bus has reached, and the
        // backend pushes it to this device. Its buses run at a time of day the line runs.
        BackendStub.setTime(LocalTime.of(10, 6));
        // The alerts screen is paused and stopped so that the real-bus screen is the one in the
        // foreground.
        alerts.pause().stop();
        ActivityController<RealBusActivity> screen = Robolectric.buildActivity(RealBusActivity.class, realBus).setup();
        try {
            RecyclerView list = ((ConditionRecyclerView) screen.get().findViewById(R.id.station_list)).getmRecycler();
            RealBusAdapter adapter = (RealBusAdapter) list.getAdapter();
            // A selected station with non-null status texts means the wait times have loaded.
            TestSupport.await("the wait times", () -> adapter.getSelectedStation() != null
                    && adapter.getSelectedStation().getStatusTexts() != null);
            JsonNode buses = replies.get("bus/route/getByRouteIdAndDirection.do").get(0).path("retData");
            int at = 0;
            // Finds the first station index in runb with a non-empty passBuses. For example, if
            // stations 0 and 1 have none and station 2 has one, at ends at 2. If runb is empty,
            // the missing node's size is 0 and the assertion fails at once because 1 is not below
            // 0.
            while (buses.path("runb").path(at).path("passBuses").size() == 0) {
                assertTrue("a bus at a station", ++at < buses.path("runb").size());
            }
            RealBusActivityTest.bell(TestSupport.row(list, at)).performClick();
            // A different dialog from the first, now showing, marks the pushed wait alert's
            // arrival.
            TestSupport.await("the pushed wait alert", () -> ShadowDialog.getLatestDialog() != dialog
                    && ShadowDialog.getLatestDialog().isShowing());
            AlertDialog coming = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("候车提醒", ((TextView) coming.findViewById(R.id.title_text)).getText().toString());
            // The expected text is the line prefix plus the name ("n") of the station at the same
            // index in rb's station list.
            assertEquals("10路已到达" + buses.path("rb").path("stations").path(at).path("n").asText(),
                    ((TextView) coming.findViewById(R.id.bus_text)).getText().toString());
            TestSupport.await("the alert acknowledged", () -> push.pending(device) == 0);
        } finally {
            // Runs even when an assertion fails, so the stub's clock returns to its default and
            // the screen is torn down before any later test.
            BackendStub.setTime(null);
            screen.pause().stop().destroy();
        }
    }

    /** The push client's socket: a reconnect closes the socket it replaces; disconnecting works when no connect succeeded. */
    @Test
    public void theSocketClientClosesWhatItReplacesAndDisconnectsWithoutASocket() throws Exception {
        // Port 0 picks a free ephemeral port; the backlog of 5 leaves room for both connections
        // the client makes.
        try (ServerSocket server = new ServerSocket(0, 5, InetAddress.getLoopbackAddress())) {
            // Without this timeout, a client that never connected or reconnected would hang accept
            // forever.
            server.setSoTimeout(10_000);
            SocketClient client = new SocketClient("127.0.0.1", server.getLocalPort());
            AtomicInteger reads = new AtomicInteger();
            client.setListener(new DataListener() {
                @Override
                public void onData(InputStream data) throws Exception {
                    // Only the first read throws, which makes the client drop that connection and
                    // connect again; later reads consume one byte.
                    if (reads.getAndIncrement() == 0) {
                        throw new IOException("read failed");
                    }
                    data.read();
                }
            });
            client.startClient();
            // The first accept is the original connection and the second is the reconnect that
            // replaced it.
            try (Socket first = server.accept(); Socket second = server.accept()) {
                first.setSoTimeout(5_000);
                // Reading -1 means the client closed the replaced socket. The 5-second timeout
                // makes a socket left open fail with an exception instead of hanging.
                assertEquals(-1, first.getInputStream().read());
            } finally {
                client.disconnect();
            }
        }
        int closedPort;
        try (ServerSocket gone = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // The server is closed as soon as its port is read, so connecting to that port is
            // refused.
            closedPort = gone.getLocalPort();
        }
        SocketClient unreachable = new SocketClient("127.0.0.1", closedPort);
        unreachable.startClient();
        // The client never got a socket, and disconnect must still return without throwing.
        unreachable.disconnect();
    }
}
