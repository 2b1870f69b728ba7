/*
 * Opens the water-bus route screen for "W1" and checks what it shows against the server replies
 * recorded during the run. open starts the screen, builds it from the started intent and waits for
 * one more ships reply than there was before, so each check reads the reply that this screen asked
 * for. Rows and the map are turned into strings and compared with strings built from the newest
 * reply on each path. awaitShown retries, because the screen updates after the reply is recorded.
 * The tests cover switching direction, collecting when signed in and signed out, timetable
 * statuses, and rewritten replies with pass-through piers and an empty return direction.
 */
package com.alnevex.xxt.ruyue.view.waterbus.routedetail;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.MapRecorder;
import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.TestSupport;
import com.alnevex.xxt.ruyue.common.CollectionManager;
import com.alnevex.xxt.ruyue.data.api.model.RouteCollectionModel;
import com.alnevex.xxt.ruyue.databinding.FragmentRouteDetailBinding;
import com.alnevex.xxt.ruyue.login.view.LoginActivity;
import com.alnevex.xxt.ruyue.map.CoordinateConverter;
import com.alnevex.xxt.ruyue.view.waterbus.timetable.TimeTableActivity;
import com.alnevex.xxt.ruyue.widget.ConditionRecyclerView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A water-bus route: its piers in order with the ships running, the map, direction, collection, timetable. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.amap.api.maps", shadows = MapRecorder.class)
public class RouteDetailActivityTest {
    /**
     * Reply paths, used as keys into replies.
     */
    private static final String SHIPS = "water/runbus/getByRouteAndDirection.do";
    private static final String STATIONS = "water/routeStation/getByRouteIdAndDirection.do";
    /**
     * The piers of W1 in direction "0" as the recorded data gives them; the other direction is
     * expected to be this list reversed.
     */
    private static final List<String> W1 = Arrays.asList("天字码头", "中大码头", "海心沙码头", "广州塔码头");

    private Map<String, List<JsonNode>> replies;
    private RouteDetailActivity activity;
    private FragmentRouteDetailBinding binding;

    @Before
    public void setUp() throws Exception {
        replies = TestSupport.replies();
        TestSupport.freshApp();
        MapRecorder.reset();
    }

    private void open(String routeId, String direction) {
        // replies keeps growing across open calls in one test, so the ships replies already held
        // are counted and the wait is for one more.
        int shipReplies = replies.containsKey(SHIPS) ? replies.get(SHIPS).size() : 0;
        RouteDetailActivity.start(Robolectric.setupActivity(Activity.class), routeId, direction);
        activity = Robolectric.buildActivity(RouteDetailActivity.class, TestSupport.awaitStarted(RouteDetailActivity.class)).setup().get();
        TestSupport.inFragment(activity, R.id.rv_main);
        binding = DataBindingUtil.getBinding(activity.getCurrentFragment().getView());
        awaitReplies(SHIPS, shipReplies + 1);
    }

    private void awaitReplies(String path, int count) {
        // The count must be exact: once more replies than count have arrived, the condition never
        // holds.
        TestSupport.await(count + " replies on " + path, () -> replies.containsKey(path) && replies.get(path).size() == count);
    }

    /** Waits for the screen to show what is expected (replies reach the screen a little later). */
    private static void awaitShown(Object expected, Supplier<Object> shown) {
        try {
            TestSupport.await(String.valueOf(expected), () -> expected.equals(shown.get()));
        } catch (AssertionError timedOut) {
            // On time out the comparison runs once more through assertEquals, so the failure shows
            // both the expected and the actual value rather than only the wait's message.
            assertEquals(expected, shown.get());
        }
    }

    private JsonNode last(String path) {
        List<JsonNode> answers = replies.get(path);
        // Reads retData of the newest reply on the path; the path must already have at least one
        // reply, or this fails.
        return answers.get(answers.size() - 1).path("retData");
    }

    /** Each row as "number name ships-this-way/ships-the-other-way". */
    private List<String> rows() {
        RecyclerView list = binding.mainRecycler.getmRecycler();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = TestSupport.row(list, i);
            rows.add(((TextView) row.findViewById(R.id.tv_number)).getText() + " " + ((TextView) row.findViewById(R.id.tv_name)).getText()
                    + " " + ((TextView) row.findViewById(R.id.tv_station_pass)).getText() + "/" + ((TextView) row.findViewById(R.id.tv_station_ico)).getText());
        }
        return rows;
    }

    private static List<String> expected(List<String> piers, JsonNode ships) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < piers.size(); i++) {
            // Pier i is paired with ships entry i, so the ships reply must list its piers in the
            // same order. For example, 2 entries in "bl" and none in "bbl" give "1 天字码头 2艘/0艘".
            rows.add((i + 1) + " " + piers.get(i) + " " + ships.get(i).path("bl").size() + "艘/" + ships.get(i).path("bbl").size() + "艘");
        }
        return rows;
    }

    private static List<String> reversed(List<String> piers) {
        List<String> reversed = new ArrayList<>(piers);
        Collections.reverse(reversed);
        return reversed;
    }

    /** The map: the route line's points, then the marker titles (piers, then ships). */
    private static String map() {
        if (MapRecorder.lines.isEmpty()) {
            // Before any line is drawn this returns "nothing", which never equals an expectedMap
            // string, so awaitShown keeps waiting.
            return "nothing";
        }
        List<String> titles = new ArrayList<>();
        for (MarkerOptions marker : MapRecorder.markers) {
            titles.add(marker.getTitle());
        }
        List<String> points = new ArrayList<>();
        for (LatLng point : MapRecorder.lines.get(0).getPoints()) {
            points.add(point.latitude + "," + point.longitude);
        }
        return points + " " + titles;
    }

    private static String expectedMap(JsonNode route, JsonNode ships) {
        List<String> titles = new ArrayList<>();
        List<String> points = new ArrayList<>();
        for (JsonNode pier : route) {
            // The server keeps its places offset from the map's.
            LatLng at = CoordinateConverter.restoreLatLng(pier.path("lng").asDouble(), pier.path("lat").asDouble());
            points.add(at.latitude + "," + at.longitude);
            titles.add(pier.path("sn").asText());
        }
        // Ship titles follow all the pier titles, with each pier's "bl" ships before its "bbl"
        // ships, in the order the markers are expected to be added.
        for (JsonNode pier : ships) {
            for (JsonNode ship : pier.path("bl")) titles.add(ship.path("i").asText());
            for (JsonNode ship : pier.path("bbl")) titles.add(ship.path("i").asText());
        }
        return points + " " + titles;
    }

    @Test
    public void aRouteShowsItsPiersInOrderWithTheShipsAndItsMapAndSwitchesDirection() {
        open("W1", "0");
        awaitShown(expected(W1, last(SHIPS)), this::rows);
        assertEquals("07:00", binding.startTimeText.getText().toString());
        assertEquals("19:00", binding.endTimeText.getText().toString());
        assertEquals("天字码头→广州塔码头", binding.walkPriceText.getText().toString());

        // Pulling the list down shows the route on the map.
        BottomSheetBehavior.from(binding.routeLinerLayout).setState(BottomSheetBehavior.STATE_COLLAPSED);
        // Collapsing the sheet brings the first map request; its pier count must equal W1's.
        awaitReplies("water/route/getMapByRouteID.do", 1);
        assertEquals(W1.size(), last("water/route/getMapByRouteID.do").size());
        awaitShown(expectedMap(last("water/route/getMapByRouteID.do"), last(SHIPS)), RouteDetailActivityTest::map);

        // footerText switches direction; the second map reply shows that the map was requested
        // again after the switch.
        binding.footerText.performClick();
        awaitReplies("water/route/getMapByRouteID.do", 2);
        awaitShown(expected(reversed(W1), last(SHIPS)), this::rows);
        assertEquals("广州塔码头→天字码头", binding.walkPriceText.getText().toString());
        // The newest stations request asked for direction "1".
        assertEquals("1", last(STATIONS).path("d").asText());
        awaitShown(expectedMap(last("water/route/getMapByRouteID.do"), last(SHIPS)), RouteDetailActivityTest::map);
        // Pins the first point of the reversed line, which is the restored position of the pier
        // that now comes first.
        assertTrue(map().startsWith("[23.11,113.322, "));
    }

    private MenuItem collect() {
        return shadowOf(activity).getOptionsMenu().findItem(R.id.menu_station_collect);
    }

    @Test
    public void aSignedInUserCollectsAndUncollectsTheRouteWhileASignedOutOneIsSentToLogin() throws Exception {
        open("W1", "0");
        // When signed out, the collect item starts LoginActivity.
        shadowOf(activity).clickMenuItem(R.id.menu_station_collect);
        TestSupport.awaitStarted(LoginActivity.class);

        // Signs in with a test number, then reopens the screen so it loads that user's
        // collections.
        TestSupport.login("13800000711");
        open("W1", "0");
        // The item's title is checked only once the collection list has loaded.
        TestSupport.await("the collections", () -> CollectionManager.getInstance().getRouteCollections() != null);
        assertEquals("收藏", collect().getTitle().toString());
        shadowOf(activity).clickMenuItem(R.id.menu_station_collect);
        TestSupport.await("collected", () -> collect().getTitle().toString().equals("已收藏"));
        RouteCollectionModel collected = CollectionManager.getInstance().getRouteCollections().get(0);
        // The collected route carries the route and direction as opened and the id from the add
        // reply's "cid".
        assertEquals("W1 0 " + last("user/collection/addRoute.do").path("cid").asInt(),
                collected.getRouteId() + " " + collected.getDirection() + " " + collected.getId());

        shadowOf(activity).clickMenuItem(R.id.menu_station_collect);
        TestSupport.await("uncollected", () -> collect().getTitle().toString().equals("收藏"));
        assertTrue(replies.containsKey("user/collection/cancel.do"));
        assertTrue(CollectionManager.getInstance().getRouteCollections().isEmpty());
    }

    @Test
    public void theTimetableListsTheStoppingPiersFromTheFirstDepartureAndTheShipsOnTheWay() {
        open("W1", "0");
        JsonNode ships = last(SHIPS);
        awaitShown(expected(W1, ships), this::rows);
        binding.timetableLayout.performClick();
        TimeTableActivity timetable = Robolectric.buildActivity(TimeTableActivity.class,
                TestSupport.awaitStarted(TimeTableActivity.class)).setup().get();

        assertEquals("开往：水巴1号线", ((TextView) TestSupport.inFragment(timetable, R.id.tv_name)).getText().toString());
        RecyclerView list = ((ConditionRecyclerView) TestSupport.inFragment(timetable, R.id.time_table_list)).getmRecycler();
        assertEquals(W1.size(), list.getAdapter().getItemCount());
        boolean shipBefore = false;
        // The first pier shows the planned departure, and a pier with a "bl" ship shows "已进站". A
        // pier after an earlier ship shows a non-zero whole number of minutes, and any other shows
        // "已过站". With ships at piers 1 and 3 of 4, pier 0 shows the departure, pier 1 "已进站", pier
        // 2 minutes and pier 3 "已进站". Only "bl" counts here.
        for (int i = 0; i < W1.size(); i++) {
            View row = TestSupport.row(list, i);
            assertEquals(W1.get(i), ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
            String status = ((TextView) row.findViewById(R.id.tv_time)).getText().toString();
            boolean shipHere = ships.get(i).path("bl").size() > 0;
            if (i == 0) {
                assertEquals("预计发车07:00", status);
            } else if (shipHere) {
                assertEquals("已进站", status);
            } else if (shipBefore) {
                assertTrue(status, status.matches("[1-9]\\d*分钟后到达此站"));
            } else {
                assertEquals("已过站", status);
            }
            // Updated after the checks, so a pier's own ship does not count as a ship before it.
            shipBefore |= shipHere;
        }
    }

    @Test
    public void passThroughPiersAreNotListedTheirShipsCountAtTheStopBeforeAndADirectionWithoutPiersIsKept() {
        // The data has no pass-through piers (type "2") and ships follow the clock: the first and
        // the third pier of the route pass through, with a ship at each.
        TestSupport.rewrite(STATIONS, reply -> {
            ArrayNode piers = (ArrayNode) reply.path("retData").path("l");
            // Direction "1" loses all its piers, so switching to it finds none.
            if ("1".equals(reply.path("retData").path("d").asText())) {
                piers.removeAll();
            } else {
                ((ObjectNode) piers.get(0)).put("st", "2");
                ((ObjectNode) piers.get(2)).put("st", "2");
            }
            return reply;
        });
        // Every ship is cleared, then ship A is placed at pier 0 and ship B at pier 2, both in
        // "bl" with fixed coordinates.
        TestSupport.rewrite(SHIPS, reply -> {
            for (JsonNode pier : reply.path("retData")) {
                ((ArrayNode) pier.path("bl")).removeAll();
                ((ArrayNode) pier.path("bbl")).removeAll();
            }
            ((ArrayNode) reply.path("retData").get(0).path("bl")).addObject().put("i", "A").put("la", "23.119").put("lo", "113.271");
            ((ArrayNode) reply.path("retData").get(2).path("bl")).addObject().put("i", "B").put("la", "23.116").put("lo", "113.325");
            return reply;
        });
        open("W1", "0");
        // With piers 0 and 2 passing through, only 中大码头 and 广州塔码头 are listed. Ship B at the third
        // pier is counted at 中大码头, the stop before it, in the second count. Ship A at the first
        // pier has no stop before it and appears in no row.
        awaitShown(Arrays.asList("1 中大码头 0艘/1艘", "2 广州塔码头 0艘/0艘"), this::rows);

        // The other way has no piers: the route stays as it is, in its direction.
        binding.footerText.performClick();
        // The second stations reply is the emptied direction "1".
        awaitReplies(STATIONS, 2);
        TestSupport.await("the message", () -> "暂无返程线路".equals(TestSupport.message(activity)));
        assertEquals(Arrays.asList("1 中大码头 0艘/1艘", "2 广州塔码头 0艘/0艘"), rows());
        // The third request again asks for direction "1", which shows that the screen stayed in
        // direction "0" after the empty reply.
        binding.footerText.performClick();
        awaitReplies(STATIONS, 3);
        assertEquals("1", replies.get(STATIONS).get(2).path("retData").path("d").asText());
    }
}
