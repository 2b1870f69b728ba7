/*
 * Robolectric tests that drive the navigation screen end to end, with a bus handed over as the
 * bluetooth search hands it on. setUp resets the app and the MapRecorder shadow, grants location
 * permissions and gives the device a first fix; each test then calls open() and steers the screen
 * with further fixes, taps, touches and pushed messages. Expectations come from the server's
 * recorded answers (replies, keyed by request path, newest last) and the requests the app sent
 * (TestSupport.sent()), so no test hard-codes stop names or alert ids. The shared time field makes
 * every simulated fix newer than the one before, and the helpers that read the screen need open()
 * to have run first.
 */
package com.alnevex.xxt.ruyue.view.navigation;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnevex.nutil.gcipush.PushManager;
import com.alnevex.xxt.ruyue.App;
import com.alnevex.xxt.ruyue.MapRecorder;
import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.TestSupport;
import com.alnevex.xxt.ruyue.data.api.request.BaseQuery;
import com.alnevex.xxt.ruyue.data.api.request.BaseRequest;
import com.alnevex.xxt.ruyue.data.api.resultData.GetFeedBackResult;
import com.alnevex.xxt.ruyue.data.preference.AppConfigManager;
import com.alnevex.xxt.ruyue.map.CoordinateConverter;
import com.alnevex.xxt.ruyue.map.LocationPermissions;
import com.alnevex.xxt.ruyue.view.appraise.AppraiseActivity;
import com.alnevex.xxt.ruyue.view.information.travel_score.TravelScoreActivity;
import com.alnevex.xxt.ruyue.viewmodel.AppRaiseModel;
import com.alnevex.xxt.ruyue.viewmodel.navigation.NavigationModel;
import com.alnevex.xxt.ruyue.viewmodel.search.BluetoothsearchModel;
import com.alnevex.xxt.ruyue.widget.hongbaoview.RandomDropView;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.busline.BusLineItem;
import com.amap.api.services.busline.BusLineQuery;
import com.amap.api.services.busline.BusLineSearch;
import com.amap.api.services.busline.BusStationItem;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The in-bus guide, opened as the bluetooth search opens it for the bus it found. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MapRecorder.class)
public class NavigationActivityTest {
    /**
     * Request paths of the server calls the tests watch; they are the keys of both replies and
     * TestSupport.sent().
     */
    private static final String STATIONS = "bus/routeStation/getByRouteIdAndDirection.do";
    private static final String ADD_ALERT = "bus/info/addArriveAlert.do";
    private static final String DELETE_ALERT = "bus/info/deleteByIds.do";
    private static final String HONGBAO = "user/hongbao/get.do";

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Answers the server gave, per path in the order they arrived; last() reads the newest one.
     */
    private Map<String, List<JsonNode>> replies;
    private ShadowLocationManager device;
    /**
     * Clock of the simulated fixes, starting at wall-clock time; move() advances it by 5000 ms
     * before each fix.
     */
    private long time = System.currentTimeMillis();
    private NavigationActivity activity;

    @Before
    public void setUp() throws Exception {
        replies = TestSupport.replies();
        TestSupport.freshApp();
        MapRecorder.reset();
        // Grants the permissions listed in LocationPermissions.LOCATION_PERMISSIONS to the shadow
        // application, so the app's permission checks pass during the test.
        shadowOf(app).grantPermissions(LocationPermissions.LOCATION_PERMISSIONS);
        device = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        device.setLocationEnabled(true);
        // Every test starts with the device at this fix, taken before any screen opens.
        move(new LatLng(23.152, 113.346));
    }

    /** A fix of the device a few seconds after the last one. */
    private void move(LatLng to) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(to.latitude);
        location.setLongitude(to.longitude);
        // The clock is advanced before use, so each fix is 5 s newer than the previous one;
        // elapsed-realtime is the same value in nanoseconds, e.g. 6000 ms becomes 6,000,000,000
        // ns.
        location.setTime(time += 5000);
        location.setElapsedRealtimeNanos(time * 1000000);
        device.simulateLocation(location);
        // The condition is always true, so the call is made for what TestSupport.await does around
        // its check rather than for the check.
        TestSupport.await("the fix taken", () -> true);
    }

    /**
     * Searches the AMap bus-line service for line id "801" in city "020" and takes the first
     * result; every call runs a new search.
     */
    private static BusLineItem line801(Context context) throws Exception {
        return new BusLineSearch(context, new BusLineQuery("801", BusLineQuery.SearchType.BY_LINE_ID, "020"))
                .searchBusLine().getBusLines().get(0);
    }

    /** Bus 粤A12345 of line B1路 at its second stop, heading for 天河城, as the bluetooth search hands it on. */
    private void open() throws Exception {
        BluetoothsearchModel bus = new BluetoothsearchModel();
        bus.type = 2;
        bus.busId = 801;
        bus.id = "801";
        bus.name = "B1路";
        bus.direction = "0";
        // The bus's stop; picker() relies on this same id to find which stops lie ahead.
        bus.routeStationId = "801_0_1";
        bus.label = "1001";
        bus.plateNo = "粤A12345";
        bus.lastStationName = "天河城";
        bus.lineId = "801";
        // Starts the screen from a bare activity, waits for the intent that launch() fired, and
        // builds the activity from that intent through to resumed.
        NavigationActivity.launch(Robolectric.setupActivity(Activity.class), line801(app), NavigationModel.fromBluetoothSearch(bus));
        activity = Robolectric.buildActivity(NavigationActivity.class, TestSupport.awaitStarted(NavigationActivity.class)).setup().get();
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T view(int id) {
        // Unchecked: asking for the wrong view type fails with ClassCastException at the caller's
        // assignment.
        return (T) TestSupport.inFragment(activity, id);
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private JsonNode last(String path) {
        // Throws if the path has had no answer yet, since the map then holds no list for it.
        return replies.get(path).get(replies.get(path).size() - 1).path("retData");
    }

    /** The dialog on screen that holds a view with this id. */
    private static Dialog dialogWith(int id) {
        // A one-slot array lets the lambda hand the dialog back; when several shown dialogs hold
        // the id, the last one listed wins.
        Dialog[] found = new Dialog[1];
        TestSupport.await("a dialog with " + id, () -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && dialog.findViewById(id) != null) {
                    found[0] = dialog;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The station picker's list, and the names of the stops the server lists after the bus's. */
    private RecyclerView picker(List<String> ahead) {
        RecyclerView list = dialogWith(R.id.recycler_view).findViewById(R.id.recycler_view);
        // Stays false up to and including the bus's own stop ("801_0_1") and, through |=, true
        // from then on, so only later stops are collected; with ids _0, _1, _2, _3 the names of _2
        // and _3 are added.
        boolean passed = false;
        for (JsonNode stop : last(STATIONS).path("l")) {
            if (passed) {
                ahead.add(stop.path("n").asText());
            }
            passed |= "801_0_1".equals(stop.path("i").asText());
        }
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(((TextView) TestSupport.row(list, i).findViewById(R.id.tv_name)).getText().toString());
        }
        // The rows must list exactly those stops, in the server's order; the caller's list is
        // filled as a side result.
        assertEquals(ahead, names);
        return list;
    }

    /** Where the device is when at the picker's stop of this index (the app keeps the server's stops offset). */
    private LatLng atStop(int index) {
        // Picker row i is server stop i + 2: the bus stands at server index 1 and row 0 is the
        // stop after it. The server's coordinates are turned back into device coordinates; note
        // longitude comes first.
        JsonNode stop = last(STATIONS).path("l").get(index + 2);
        return CoordinateConverter.restoreLatLng(stop.path("lon").asDouble(), stop.path("lat").asDouble());
    }

    /** A finger on the alarm switch. */
    private void touchSwitch() {
        SwitchCompat alarm = view(R.id.alarm_switch);
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, sent straight to the switch so it goes
        // through its own touch handling rather than setChecked.
        alarm.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        alarm.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    private static JsonNode later(JsonNode reply) {
        try {
            // Holds the reply back 300 ms; used with TestSupport.rewrite so the answer lands after
            // the touch has finished. An interrupt fails the test.
            Thread.sleep(300);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        return reply;
    }

    /** The server's id of the alert the screen holds ("" when none). */
    private String alertHeld() {
        try {
            // Reads the presenter's navigationModel, then its pushId, both by reflection; any
            // failure becomes an AssertionError.
            Object trip = field(((NavigationFragment) activity.getCurrentFragment()).getPresenter(), "navigationModel");
            return String.valueOf(field(trip, "pushId"));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private int count(String path) {
        // Gives 0 for a path never answered, where last() would throw.
        return replies.containsKey(path) ? replies.get(path).size() : 0;
    }

    /** The app in front receives a pushed alert. */
    private void push(String title, String body) {
        ActivityManager.RunningTaskInfo inFront = new ActivityManager.RunningTaskInfo();
        inFront.topActivity = new ComponentName(app, NavigationActivity.class);
        // Makes NavigationActivity the top of the only running task, so the app counts as being in
        // front when the message arrives.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(inFront));
        // Title and body are pasted into the JSON text as they are, so they must hold no quotes or
        // backslashes.
        PushManager.getInstance().dispatchMessage("{\"gcimps_msg\":{\"alert\":{\"title\":\"" + title + "\",\"body\":\"" + body + "\"}}}", app);
    }

    /** The trip's end: distance and saving from the server's alert; a tap ends the trip. */
    private void assertFinishNotice(JsonNode alert) {
        Dialog notice = dialogWith(R.id.mile_text);
        // The server's mileage is parsed as a double, so "3" is expected as "里程3.0公里".
        assertEquals("里程" + Double.valueOf(alert.path("m").asText()) + "公里", text(notice, R.id.mile_text));
        assertEquals(Double.valueOf(alert.path("reduction").asText()) + "kg", text(notice, R.id.score_text));
        ((View) notice.findViewById(R.id.mile_text).getParent()).performClick();
        TestSupport.await("the alert deleted", () -> TestSupport.sent().containsKey(DELETE_ALERT));
        // The delete request must carry the id of the alert being finished.
        assertEquals(alert.path("tid").asText(), TestSupport.sent().get(DELETE_ALERT).get(0).path("data").path("tid").asText());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aTripDrawsTheLineSetsAnArrivalAlertForAChosenStopMovesTheBusAndEndsWhenTheAlertComes() throws Exception {
        TestSupport.login("13800001201");
        open();

        // The line's course and its stops on the map.
        List<String> stops = new ArrayList<>();
        for (BusStationItem stop : line801(app).getBusStations()) {
            stops.add(stop.getBusStationName());
        }
        // One marker per stop, titled in the line's order, and a single drawn course.
        assertEquals(stops, MapRecorder.titles());
        assertEquals(1, MapRecorder.lines.size());
        // The stops still ahead of the bus are offered; the third is chosen.
        List<String> ahead = new ArrayList<>();
        // Row 2 is the third stop ahead; with the bus at 801_0_1 that is 801_0_4, as the next
        // assertion expects.
        TestSupport.row(picker(ahead), 2).performClick();
        TestSupport.await("the alert set", () -> replies.containsKey(ADD_ALERT));
        JsonNode asked = TestSupport.sent().get(ADD_ALERT).get(0).path("data");
        assertEquals("801_0_1 801_0_4 801", asked.path("routeStationId").asText() + " "
                + asked.path("targetRouteStationId").asText() + " " + asked.path("busId").asText());
        JsonNode alert = last(ADD_ALERT);
        TextView minutes = view(R.id.score_view);
        TestSupport.await("the minutes to go", () -> minutes.getText().toString().equals(alert.path("time").asText() + "分"));
        assertTrue(((SwitchCompat) view(R.id.alarm_switch)).isChecked());
        assertEquals(ahead.get(2), ((TextView) view(R.id.station_name_view)).getText().toString());
        // The next stop shown is the first one ahead, while the target is the chosen third.
        assertEquals("下一站:" + ahead.get(0), ((TextView) view(R.id.next_station_view)).getText().toString());

        // Every three fixes the bus glides along them, labelled with where it heads.
        int drawn = MapRecorder.placed.size();
        move(new LatLng(23.1378, 113.3398));
        LatLng third = new LatLng(23.1365, 113.3368);
        move(third);
        assertEquals(drawn + 1, MapRecorder.placed.size());
        Marker bus = MapRecorder.placed.get(drawn);
        assertEquals("天河城", bus.getTitle());
        // The marker is awaited, not checked at once, because it moves there gradually.
        TestSupport.await("the bus at the third fix", () -> AMapUtils.calculateLineDistance(bus.getPosition(), third) < 1);

        // The arrival alert pushed to the app in front ends the trip.
        push("到站提醒", "到站提醒：您已到达" + ahead.get(2));
        assertFinishNotice(alert);
    }

    @Test
    public void reachingTheStopEndsTheTripOnlyWithAnAlertWhichTheSwitchCancelsAndRenews() throws Exception {
        TestSupport.login("13800001202");
        open();
        // retCode 1 marks a refused request; the screen shows its own generic message and the
        // switch stays off.
        TestSupport.rewrite(ADD_ALERT, reply -> ((ObjectNode) reply).put("retCode", 1).put("retMsg", "服务繁忙"));
        TestSupport.row(picker(new ArrayList<>()), 2).performClick();
        TestSupport.await("the alert refused", () -> "网络异常，请稍后重试".equals(TestSupport.message(activity)));
        assertFalse(((SwitchCompat) view(R.id.alarm_switch)).isChecked());

        // At the stop without an alert the trip goes on.
        move(atStop(2));
        // No finish notice appeared, since the newest dialog lacks the mileage view.
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.mile_text));

        // The server answers a moment after the finger lifts, as over a network.
        TestSupport.rewrite(ADD_ALERT, NavigationActivityTest::later);
        TestSupport.rewrite(DELETE_ALERT, NavigationActivityTest::later);
        SwitchCompat alarm = view(R.id.alarm_switch);
        touchSwitch();
        // Both conditions are needed: the second request answered and its tid stored on the
        // screen.
        TestSupport.await("the alert set", () -> count(ADD_ALERT) == 2 && alertHeld().equals(last(ADD_ALERT).path("tid").asText()));
        assertTrue(alarm.isChecked());
        view(R.id.change_station_view).performClick();
        // While an alert is held, changing the target stop is refused with this message.
        assertEquals("请关闭当前提醒后再修改下车站点", TestSupport.message(activity));
        String first = alertHeld();
        touchSwitch();
        TestSupport.await("the alert cancelled", () -> alertHeld().isEmpty());
        // Cancelling deletes the alert that was held, identified by its tid.
        assertEquals(first, TestSupport.sent().get(DELETE_ALERT).get(0).path("data").path("tid").asText());
        assertFalse(alarm.isChecked());
        touchSwitch();
        TestSupport.await("a new alert", () -> count(ADD_ALERT) == 3 && alertHeld().equals(last(ADD_ALERT).path("tid").asText()));
        assertTrue(alarm.isChecked());
        JsonNode alert = last(ADD_ALERT);
        // Drops the cancel's record so assertFinishNotice reads the delete sent at the trip's end
        // as entry 0.
        TestSupport.sent().remove(DELETE_ALERT);

        // The next fix at the stop ends the trip.
        move(atStop(1));
        move(atStop(2));
        assertFinishNotice(alert);
    }

    @Test
    public void theRedPacketRainPaysOutTheServersRewardToShareAndTheTripsDetailAsksForFeedback() throws Exception {
        TestSupport.login("13800001203");
        // The functions the splash caches, this one paying out travel points.
        TestSupport.rewrite("app/function/getFunctions.do", reply -> {
            ((ObjectNode) reply.path("retData").get(0)).put("type", "3");
            return reply;
        });
        // A request with no query, given the app context, fetched synchronously with toBlocking().
        BaseRequest<BaseQuery> request = new BaseRequest<>(null);
        request.setContext(app);
        AppConfigManager.getInstance().edit().putFunctions(App.getInstance().getApiProvider().getApiService()
                .getFunctions(request).toBlocking().first().getData()).apply();
        open();

        RandomDropView rain = find(activity.getWindow().getDecorView(), RandomDropView.class);
        assertNotNull(rain);
        // The rain falls by the looper's clock; each packet touched goes to the presenter, which
        // pays out one time in ten.
        NavigationFragment fragment = (NavigationFragment) activity.getCurrentFragment();
        // At most 300 touches, stopping as soon as a payout request has been sent; at one in ten
        // the chance of none is 0.9^300, about 2e-14.
        for (int i = 0; i < 300 && !TestSupport.sent().containsKey(HONGBAO); i++) {
            fragment.getPresenter().onDropViewTouched();
        }
        Dialog packet = dialogWith(R.id.reward_text);
        JsonNode paid = last(HONGBAO);
        // "#.#" keeps one decimal at most and drops a trailing zero: 2.0 shows as "2", 1.25 as
        // "1.2" under half-even rounding.
        assertEquals(new DecimalFormat("#.#").format(paid.path("value").asDouble()) + paid.path("unit").asText(), text(packet, R.id.reward_text));
        assertEquals(paid.path("remark").asText(), text(packet, R.id.address_text));
        assertEquals("查看我的出行点", text(packet, R.id.view_reward_text));

        packet.findViewById(R.id.share_button).performClick();
        Intent[] chooser = new Intent[1];
        // The share starts a chooser; the actual send intent travels inside it as EXTRA_INTENT.
        TestSupport.await("the share", () -> (chooser[0] = shadowOf(app).getNextStartedActivity()) != null);
        Intent share = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
        packet.findViewById(R.id.view_reward_layout).performClick();
        TestSupport.awaitStarted(TravelScoreActivity.class);

        view(R.id.detail_view).performClick();
        // The trip detail opens AppraiseActivity with the trip under "feedbackdata".
        AppRaiseModel trip = TestSupport.awaitStarted(AppraiseActivity.class).getParcelableExtra("feedbackdata");
        List<String> tags = new ArrayList<>();
        for (GetFeedBackResult tag : trip.feedbacks) {
            tags.add(tag.getName());
        }
        List<String> offered = new ArrayList<>();
        for (JsonNode tag : last("feedback/getFeedBacks.do")) {
            offered.add(tag.path("name").asText());
        }
        // Tags must match the server's feedback list, in the same order.
        assertEquals(offered, tags);
        assertEquals("801", trip.routeid);
    }

    static Object field(Object o, String name) throws Exception {
        // getDeclaredField looks only at the object's own class, so a field declared in a
        // superclass is not found and throws.
        java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    private static <T> T find(View view, Class<T> type) {
        // Depth-first search in child order; the first match is returned, or null when none.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        // A view that is not a ViewGroup skips the loop, ending the recursion.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
