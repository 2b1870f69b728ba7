/*
 * Robolectric tests for a bus line's real-time screen. `open` calls `startWithStation` from a
 * plain host activity, builds the screen from the captured intent, and waits until the chosen
 * station has its wait texts. Expected values come from the replies map: `last` reads the newest
 * reply of an endpoint, and a growing list size shows that a reload happened. `bell` finds a
 * station row's alert control by shape, since it has no id. Every test must call `open`, because
 * `tearDown` closes the `screen` it sets.
 */
package com.alnevex.xxt.ruyue.view.realbus;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.MapRecorder;
import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.TestSupport;
import com.alnevex.xxt.ruyue.common.CollectionManager;
import com.alnevex.xxt.ruyue.data.preference.AppConfigManager;
import com.alnevex.xxt.ruyue.login.view.LoginActivity;
import com.alnevex.xxt.ruyue.viewmodel.bus.BusLineInfo;
import com.alnevex.xxt.ruyue.widget.ConditionRecyclerView;
import com.alnevex.xxt.ruyue.widget.realBus.RealBusAdapter;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The real-time screen of a line: stations, buses, wait times, direction, alerts, collection. */
@RunWith(RobolectricTestRunner.class)
public class RealBusActivityTest {
    private static final List<String> LINE_10 = Arrays.asList("广州火车站", "解放北路", "越秀公园", "中山纪念堂", "北京路", "海珠广场");

    private final Application app = RuntimeEnvironment.getApplication();
    private Map<String, List<JsonNode>> replies;
    private ActivityController<RealBusActivity> screen;
    private RealBusActivity activity;
    private RealBusAdapter adapter;

    @Before
    public void setUp() throws Exception {
        replies = TestSupport.replies();
        TestSupport.freshApp();
    }

    @After
    public void tearDown() {
        // Closing the screen ends its refresh timer.
        screen.pause().stop().destroy();
    }

    private void open(String stationId, String stationName) {
        // Opens line `10` with `stationId` and `stationName` chosen as the selected station.
        RealBusActivity.startWithStation(Robolectric.setupActivity(Activity.class), "10", "10路", "广州火车站", "海珠广场", "0", stationId, stationName);
        Intent intent = TestSupport.awaitStarted(RealBusActivity.class);
        screen = Robolectric.buildActivity(RealBusActivity.class, intent).setup();
        activity = screen.get();
        adapter = (RealBusAdapter) list().getAdapter();
        // Both parts are needed: the station is selected before its wait texts arrive.
        TestSupport.await("the wait times", () -> adapter.getSelectedStation() != null
                && adapter.getSelectedStation().getStatusTexts() != null);
    }

    private RecyclerView list() {
        return ((ConditionRecyclerView) activity.findViewById(R.id.station_list)).getmRecycler();
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (BusLineInfo station : adapter.getStations()) {
            names.add(station.getName());
        }
        return names;
    }

    private JsonNode last(String path) {
        List<JsonNode> answers = replies.get(path);
        // The newest reply's `retData`, i.e. what the screen loaded most recently.
        return answers.get(answers.size() - 1).path("retData");
    }

    /** The bell of a station row: the one clickable view of the row without an id. */
    public static View bell(View view) {
        // A depth-first search that returns the first view that has a click listener, has no id,
        // and is a `TextView`. It returns null when no such view exists.
        if (view.hasOnClickListeners() && view.getId() == View.NO_ID && view instanceof TextView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = bell(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aLineShowsItsStationsBusesAndTheChosenStationsWaitTimesAndSwitchesDirection() throws Exception {
        open("10_0_3", "中山纪念堂");

        assertEquals(LINE_10, names());
        BusLineInfo chosen = adapter.getSelectedStation();
        assertEquals("中山纪念堂", chosen.getName());
        JsonNode runb = last("bus/route/getByRouteIdAndDirection.do").path("runb");
        for (int i = 0; i < LINE_10.size(); i++) {
            // For each station, the counts of running and passing buses match the lengths of
            // `runBuses` and `passBuses` in the newest route reply, index by index.
            assertEquals(runb.get(i).path("runBuses").size(), adapter.getStations().get(i).getRunBusCount());
            assertEquals(runb.get(i).path("passBuses").size(), adapter.getStations().get(i).getRunBusPassCount());
        }
        JsonNode waits = null;
        for (JsonNode reply : replies.get("bus/forecast/waitTime.do")) {
            // Keeps the last reply for station `10_0_3`, so `waits` holds the newest wait times
            // for the chosen station.
            if ("10_0_3".equals(reply.path("retData").path("id").asText())) {
                waits = reply.path("retData").path("list");
            }
        }
        assertEquals(3, chosen.getStatusTexts().size());
        for (int i = 0; i < 3; i++) {
            JsonNode wait = waits.get(i);
            int count = wait.path("count").asInt();
            // A negative `count` shows `尚未发车` and zero shows `已进站`. Otherwise the text is minutes
            // then stops: `time` 5 and `count` 2 give `5分2站`.
            String shown = count < 0 ? "尚未发车" : count == 0 ? "已进站" : wait.path("time").asInt() + "分" + count + "站";
            assertEquals(shown, chosen.getStatusTexts().get(i).toString());
        }

        activity.findViewById(R.id.switch_direction_button).performClick();
        List<String> reversed = new ArrayList<>(LINE_10);
        Collections.reverse(reversed);
        TestSupport.await("the other direction", () -> names().equals(reversed));
        // After the switch, the header shows the ends in the new order, joined by an arrow.
        assertEquals("海珠广场 → 广州火车站", ((TextView) activity.findViewById(R.id.direction_text)).getText().toString());
    }

    @Test
    public void aLoggedInUserSetsAndCancelsAWaitAlertAndCollectsAndUncollectsTheLine() throws Exception {
        TestSupport.login("13800000601");
        open("10_0_3", "中山纪念堂");
        int index = LINE_10.indexOf("中山纪念堂");
        // An extra info of `"0"` means the station has no alert. Once an alert is set it holds the
        // alert's `tid`.
        assertEquals("0", adapter.getSelectedStation().getExtraInfo());

        bell(TestSupport.row(list(), index)).performClick();
        // The wait is on the adapter's station, which changes only after the add-alert reply
        // arrives.
        TestSupport.await("the alert set", () -> !"0".equals(adapter.getStations().get(index).getExtraInfo()));
        String alertId = last("bus/info/addWaitAlert.do").path("tid").asText();
        assertEquals(alertId, adapter.getStations().get(index).getExtraInfo());
        // The server keeps it: the next load of the line marks the station with it.
        int loads = replies.get("bus/route/getByRouteIdAndDirection.do").size();
        activity.findViewById(R.id.refresh_button).performClick();
        TestSupport.await("the line again", () -> replies.get("bus/route/getByRouteIdAndDirection.do").size() > loads);
        // The reload's station at the same index carries the alert id in `alert`, so the alert is
        // kept on the server and not only in the adapter.
        assertEquals(alertId, last("bus/route/getByRouteIdAndDirection.do").path("rb").path("stations").get(index).path("alert").asText());
        bell(TestSupport.row(list(), index)).performClick();
        TestSupport.await("the alert cancelled", () -> "0".equals(adapter.getStations().get(index).getExtraInfo()));
        assertTrue(replies.containsKey("bus/info/deleteByIds.do"));

        TextView collect = activity.findViewById(R.id.collect_button);
        // The collect button's text is only compared after the collections have loaded.
        TestSupport.await("the collections", () -> CollectionManager.getInstance().getRouteCollections() != null);
        assertEquals("收藏", collect.getText().toString());
        collect.performClick();
        TestSupport.await("collected", () -> collect.getText().toString().equals("已收藏"));
        // Collecting puts line `10` first in the manager's route collections. Uncollecting empties
        // them again.
        assertEquals("10", CollectionManager.getInstance().getRouteCollections().get(0).getRouteId());
        collect.performClick();
        TestSupport.await("uncollected", () -> collect.getText().toString().equals("收藏"));
        assertTrue(CollectionManager.getInstance().getRouteCollections().isEmpty());
    }

    @Test
    @Config(instrumentedPackages = "com.amap.api.maps", shadows = MapRecorder.class)
    public void theLineAndItsRunningBusesAreDrawnOnTheMap() throws Exception {
        // A bus between the second and third stop, whatever the hour (the server's come and go).
        TestSupport.rewrite("bus/route/getByRouteIdAndDirection.do", reply -> {
            ((ObjectNode) reply.path("retData").path("runb").get(2)).putArray("runBuses").addObject()
                    .put("busNo", "粤A10001").put("busType", "1").put("stationId", "10_0_2").put("stationName", "越秀公园")
                    .put("count", 1).put("time", 2).put("latitude", "23.140400").put("longitude", "113.265500");
            return reply;
        });
        open("10_0_3", "中山纪念堂");
        TestSupport.await("the line", () -> !MapRecorder.lines.isEmpty());
        // The line is awaited first, then at least one marker.
        TestSupport.await("the buses", () -> !MapRecorder.markers.isEmpty());
        List<LatLng> buses = new ArrayList<>();
        for (MarkerOptions marker : MapRecorder.markers) {
            buses.add(marker.getPosition());
        }
        // The server's bus positions carry the app's fixed offset, which is taken off for the map.
        assertTrue(buses.toString(), buses.contains(new LatLng(23.140400 - 0.002706, 113.265500 + 0.005306)));
    }

    @Test
    public void theLineReloadsOnTheRefreshIntervalAndLoggedOutAlertsAskForALogin() throws Exception {
        // A short refresh setting, so two timed reloads arrive within the wait.
        AppConfigManager.getInstance().edit().putRealbusReflash(300).apply();
        open("10_0_2", "越秀公园");
        int loads = replies.get("bus/route/getByRouteIdAndDirection.do").size();
        // Two reloads beyond the count at opening show that the timer repeats.
        TestSupport.await("two reloads", () -> replies.get("bus/route/getByRouteIdAndDirection.do").size() >= loads + 2);

        // Row 2 is `越秀公园`, the opened station. With no login, both the bell and the collect button
        // start `LoginActivity`.
        bell(TestSupport.row(list(), 2)).performClick();
        TestSupport.awaitStarted(LoginActivity.class);
        activity.findViewById(R.id.collect_button).performClick();
        TestSupport.awaitStarted(LoginActivity.class);
    }
}
