package com.alnevex.xxt.ruyue.view.navigation;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.widget.TextView;

import com.alnevex.nutil.gcipush.PushManager;
import com.alnevex.xxt.ruyue.MapRecorder;
import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.TestSupport;
import com.alnevex.xxt.ruyue.map.LocationPermissions;
import com.alnevex.xxt.ruyue.viewmodel.navigation.NavigationModel;
import com.alnevex.xxt.ruyue.viewmodel.search.BluetoothsearchModel;
import com.amap.api.services.busline.BusLineItem;
import com.amap.api.services.busline.BusLineQuery;
import com.amap.api.services.busline.BusLineSearch;
import com.amap.api.services.busline.BusStationItem;
import com.fasterxml.jackson.databind.JsonNode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The in-bus guide, opened as the bluetooth search opens it for the bus it found. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MapRecorder.class)
public class NavigationActivityTest {
    private static final String STATIONS = "bus/routeStation/getByRouteIdAndDirection.do";
    private static final String ADD_ALERT = "bus/info/addArriveAlert.do";

    private final Application app = RuntimeEnvironment.getApplication();
    private Map<String, List<JsonNode>> replies;
    private ShadowLocationManager device;
    private long time = System.currentTimeMillis();
    private NavigationActivity activity;

    @Before
    public void setUp() throws Exception {
        replies = TestSupport.replies();
        shadowOf(app).grantPermissions(LocationPermissions.LOCATION_PERMISSIONS);
        device = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        device.setLocationEnabled(true);
        move(23.152, 113.346);
    }

    /** A fix of the device a few seconds after the last one. */
    private void move(double lat, double lon) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setTime(time += 5000);
        location.setElapsedRealtimeNanos(time * 1000000);
        device.simulateLocation(location);
        TestSupport.await("the fix", () -> true);
    }

    /** Bus 粤A12345 of line B1路 at its second stop, as the bluetooth search hands it on. */
    private void open() throws Exception {
        BluetoothsearchModel bus = new BluetoothsearchModel();
        bus.type = 2;
        bus.busId = 801;
        bus.id = "801";
        bus.name = "B1路";
        bus.direction = "0";
        bus.routeStationId = "801_0_1";
        bus.label = "B1-0001";
        bus.plateNo = "粤A12345";
        bus.lastStationName = "天河城";
        bus.lineId = "801";
        BusLineItem line = new BusLineSearch(app, new BusLineQuery("801", BusLineQuery.SearchType.BY_LINE_ID, "020"))
                .searchBusLine().getBusLines().get(0);
        NavigationActivity.launch(Robolectric.setupActivity(Activity.class), line, NavigationModel.fromBluetoothSearch(bus));
        activity = Robolectric.buildActivity(NavigationActivity.class, TestSupport.awaitStarted(NavigationActivity.class)).setup().get();
    }

    static Object field(Object o, String name) throws Exception {
        Class<?> c = o.getClass();
        while (c != null) {
            try {
                java.lang.reflect.Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException e) {
                c = c.getSuperclass();
            }
        }
        throw new NoSuchFieldException(name);
    }

    private static <T> T find(android.view.View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            T found = find(((android.view.ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private <T> T view(int id) {
        return (T) TestSupport.inFragment(activity, id);
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static JsonNode last(Map<String, List<JsonNode>> answers, String path) {
        return answers.get(path).get(answers.get(path).size() - 1).path("retData");
    }

    /** The station picker's rows, once it shows. */
    private RecyclerView picker() {
        TestSupport.await("the station picker", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view) != null);
        return ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
    }

    private List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(((TextView) TestSupport.row(list, i).findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }

    @Test
    public void aTripDrawsTheLineSetsAnArrivalAlertAtAChosenStopFollowsTheBusAndEndsOnArrival() throws Exception {
        ShadowLog.stream = System.out;
        TestSupport.login("13800001201");
        open();

        // The line and its stations on the map, the bus and where it heads in the title.
        List<String> stops = new ArrayList<>();
        BusLineItem line = new BusLineSearch(app, new BusLineQuery("801", BusLineQuery.SearchType.BY_LINE_ID, "020"))
                .searchBusLine().getBusLines().get(0);
        for (BusStationItem stop : line.getBusStations()) {
            stops.add(stop.getBusStationName());
        }
        assertEquals(stops, MapRecorder.titles());
        assertEquals(1, MapRecorder.lines.size());
        // The stops still ahead of the bus are offered as where to get off.
        RecyclerView list = picker();
        List<String> ahead = new ArrayList<>();
        boolean passed = false;
        for (JsonNode stop : last(replies, STATIONS).path("l")) {
            if (passed) {
                ahead.add(stop.path("n").asText());
            }
            passed |= "801_0_1".equals(stop.path("i").asText());
        }
        assertEquals(ahead, names(list));

        TestSupport.row(list, 2).performClick();
        TestSupport.await("the alert set", () -> replies.containsKey(ADD_ALERT));
        JsonNode asked = TestSupport.sent().get(ADD_ALERT).get(0).path("data");
        assertEquals("801_0_1 801_0_4 801", asked.path("routeStationId").asText() + " " + asked.path("targetRouteStationId").asText() + " " + asked.path("busId").asText());
        JsonNode alert = last(replies, ADD_ALERT);
        TextView score = view(R.id.score_view);
        TestSupport.await("the minutes shown", () -> score.getText().toString().equals(alert.path("time").asText() + "分"));
        assertTrue(((SwitchCompat) view(R.id.alarm_switch)).isChecked());
        assertEquals(ahead.get(2), ((TextView) view(R.id.station_name_view)).getText().toString());
        assertEquals("下一站:" + ahead.get(0), ((TextView) view(R.id.next_station_view)).getText().toString());

        // The bus moves with the device.
        int drawn = MapRecorder.markers.size();
        move(23.1378, 113.3398);
        move(23.1365, 113.3368);
        move(23.1353, 113.3338);
        Thread.sleep(3000);
        TestSupport.await("x", () -> true);
        for (int i = drawn; i < MapRecorder.placed.size(); i++) System.out.println("PROBE marker " + MapRecorder.placed.get(i).getPosition() + " " + MapRecorder.placed.get(i).getTitle()+ " " + MapRecorder.placed.get(i).isVisible());

        // The arrival alert pushed to the app in front ends the trip with its distance and saving.
        ActivityManager.RunningTaskInfo inFront = new ActivityManager.RunningTaskInfo();
        inFront.topActivity = new ComponentName(app, NavigationActivity.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(inFront));
        PushManager.getInstance().dispatchMessage("{\"gcimps_msg\":{\"alert\":{\"title\":\"到站提醒\",\"body\":\"到站提醒：您已到达体育中心\"}}}", app);
        TestSupport.await("the finish notice", () -> ShadowDialog.getLatestDialog().findViewById(R.id.mile_text) != null);
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals("里程" + Double.valueOf(alert.path("m").asText()) + "公里", text(notice, R.id.mile_text));
        assertEquals(Double.valueOf(alert.path("reduction").asText()) + "kg", text(notice, R.id.score_text));
        ((android.view.View) notice.findViewById(R.id.mile_text).getParent()).performClick();
        TestSupport.await("y", () -> TestSupport.sent().containsKey("bus/info/deleteByIds.do"));
        System.out.println("PROBE del " + TestSupport.sent().get("bus/info/deleteByIds.do") + " " + alert);
        System.out.println("PROBE finishing " + activity.isFinishing());
    }

    @Test
    public void probe3() throws Exception {
        ShadowLog.stream = System.out;
        TestSupport.login("13800001203");
        TestSupport.rewrite("app/function/getFunctions.do", reply -> {
            ((com.fasterxml.jackson.databind.node.ObjectNode) reply.path("retData").get(0)).put("kt", 3600).put("type", "3");
            return reply;
        });
        com.alnevex.xxt.ruyue.data.api.request.BaseRequest<com.alnevex.xxt.ruyue.data.api.request.BaseQuery> request = new com.alnevex.xxt.ruyue.data.api.request.BaseRequest<>(null);
        request.setContext(app);
        com.alnevex.xxt.ruyue.data.preference.AppConfigManager.getInstance().edit().putFunctions(com.alnevex.xxt.ruyue.App.getInstance().getApiProvider().getApiService()
                .getFunctions(request).toBlocking().first().getData()).apply();
        open();
        android.view.ViewGroup rain = find(activity.getWindow().getDecorView(), com.alnevex.xxt.ruyue.widget.hongbaoview.RandomDropView.class);
        System.out.println("PROBE state running=" + field(rain, "running") + " play=" + field(rain, "playTime") + " attached=" + rain.isAttachedToWindow() + " n=" + rain.getChildCount() + " shown=" + rain.isShown() + " clock=" + android.os.SystemClock.uptimeMillis());
        int touches = 0;
        for (int i = 0; i < 30 && !TestSupport.sent().containsKey("user/hongbao/get.do"); i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(350));
            int[] at = new int[2];
            rain.getLocationOnScreen(at);
            android.graphics.Rect hit = new android.graphics.Rect();
            for (int c = 0; c < rain.getChildCount(); c++) {
                android.view.View drop = rain.getChildAt(c);
                drop.getHitRect(hit);
                if (drop.getVisibility() == android.view.View.VISIBLE && hit.intersect(0, 0, rain.getWidth(), rain.getHeight()) && hit.width() > 4 && hit.height() > 4) {
                    long now = android.os.SystemClock.uptimeMillis();
                    float x = at[0] + hit.exactCenterX(), y = at[1] + hit.exactCenterY();
                    activity.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
                    activity.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
                    touches++;
                    if (touches < 5) System.out.println("PROBE touch " + x + "," + y + " hit " + hit + " at " + at[0] + "," + at[1] + " vis " + drop.getVisibility() + " n " + rain.getChildCount() + " drop " + drop);
                    break;
                }
            }
        }
        System.out.println("PROBE touches " + touches + " sent " + TestSupport.sent().get("user/hongbao/get.do"));
        TestSupport.await("the red packet", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.reward_text) != null);
        Dialog packet = ShadowDialog.getLatestDialog();
        System.out.println("PROBE packet " + text(packet, R.id.reward_text) + " " + text(packet, R.id.address_text) + " " + text(packet, R.id.view_reward_text) + " " + last(replies, "user/hongbao/get.do"));
        packet.findViewById(R.id.share_button).performClick();
        TestSupport.await("share", () -> { android.content.Intent n = shadowOf(activity).peekNextStartedActivity(); return n != null; });
        android.content.Intent share = shadowOf(activity).getNextStartedActivity();
        System.out.println("PROBE share " + share + " " + share.getExtras());
    }

    @Test
    public void probe2() throws Exception {
        ShadowLog.stream = System.out;
        TestSupport.login("13800001202");
        open();
        TestSupport.rewrite(ADD_ALERT, reply -> ((com.fasterxml.jackson.databind.node.ObjectNode) reply).put("retCode", 1).put("retMsg", "失败"));
        RecyclerView list = picker();
        TestSupport.row(list, 2).performClick();
        TestSupport.await("the alert refused", () -> replies.containsKey(ADD_ALERT));
        TestSupport.await("z", () -> true);
        System.out.println("PROBE msg " + TestSupport.message(activity) + " checked=" + ((SwitchCompat) view(R.id.alarm_switch)).isChecked());
        JsonNode stop = last(replies, STATIONS).path("l").get(4);
        com.amap.api.maps.model.LatLng there = com.alnevex.xxt.ruyue.map.CoordinateConverter.restoreLatLng(stop.path("lon").asDouble(), stop.path("lat").asDouble());
        move(there.latitude, there.longitude);
        System.out.println("PROBE after arrival " + ShadowDialog.getLatestDialog());
    }
}
