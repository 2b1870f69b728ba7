/*
 * Checks bus transfer planning end to end against a live route search and the recorded server
 * replies. setUp starts a fresh app, clears MapRecorder and simulates a GPS fix at HERE. open then
 * launches TransferActivity the way the home does and waits until the start field reads "我的位置".
 * pick fills a field through the place-picker screen and hands its result back, just as a user
 * would. The first test compares the screen's plans, legs and map lines with a route search run by
 * the test itself; the second covers the one-point case, the swap and the trip history with its
 * clearing row.
 */
package com.alnevex.xxt.ruyue.view.transfer;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.MapRecorder;
import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.TestSupport;
import com.alnevex.xxt.ruyue.adapter.BaseRecyclerViewAdapter;
import com.alnevex.xxt.ruyue.databinding.ItemPlanBusBinding;
import com.alnevex.xxt.ruyue.databinding.TransferBinding;
import com.alnevex.xxt.ruyue.map.LocationPermissions;
import com.alnevex.xxt.ruyue.view.custombus.CustomBusActivity;
import com.alnevex.xxt.ruyue.view.realbus.RealBusActivity;
import com.alnevex.xxt.ruyue.view.realbus.RealBusContract;
import com.alnevex.xxt.ruyue.view.search.SearchActivity;
import com.alnevex.xxt.ruyue.viewmodel.plan.BusLegInfo;
import com.alnevex.xxt.ruyue.widget.ConditionRecyclerView;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.RouteSearch;
import com.fasterxml.jackson.databind.JsonNode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Transfer planning from the home screen: from my location to a picked place, by bus. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MapRecorder.class)
public class TransferActivityTest {
    /**
     * Serves both as the simulated fix and as the expected start marker; markers are compared with
     * assertEquals, so the screen must place the start at exactly this point.
     */
    private static final LatLng HERE = new LatLng(23.149, 113.2572);

    private final Application app = RuntimeEnvironment.getApplication();
    private Map<String, List<JsonNode>> replies;
    private TransferActivity activity;

    @Before
    public void setUp() throws Exception {
        replies = TestSupport.replies();
        TestSupport.freshApp();
        MapRecorder.reset();
        shadowOf(app).grantPermissions(LocationPermissions.LOCATION_PERMISSIONS);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(HERE.latitude);
        here.setLongitude(HERE.longitude);
        here.setTime(System.currentTimeMillis());
        LocationManager device = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(device).setLocationEnabled(true);
        shadowOf(device).simulateLocation(here);
    }

    /** The screen as the home opens it; the start becomes my location. */
    private void open() {
        // start only needs some launching activity; the intent it starts is then built into the
        // screen under test, because Robolectric does not follow started activities itself.
        TransferActivity.start(Robolectric.setupActivity(Activity.class));
        activity = Robolectric.buildActivity(TransferActivity.class, TestSupport.awaitStarted(TransferActivity.class)).setup().get();
        TestSupport.await("my location as the start", () -> text(R.id.transfer_tv_start).equals("我的位置"));
    }

    private String text(int id) {
        return ((TextView) TestSupport.inFragment(activity, id)).getText().toString();
    }

    /** A field picked through the place picker: the found place of that name, or my location when null. */
    private LatLng pick(int field, String name) {
        TestSupport.inFragment(activity, field).performClick();
        // The click must start SearchActivity for a result; any other target fails the assertion
        // below.
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SearchActivity.class.getName(), asked.intent.getComponent().getClassName());
        // The picker is built from the very intent the field asked with, so the extras that intent
        // carries reach the picker.
        SearchActivity picker = Robolectric.buildActivity(SearchActivity.class, asked.intent).setup().get();
        if (name == null) {
            picker.findViewById(R.id.layout_myLocation).performClick();
        } else {
            ((EditText) picker.findViewById(R.id.search_edit)).setText(name);
            RecyclerView places = ((ConditionRecyclerView) picker.findViewById(R.id.lv_history_search)).getmRecycler();
            // The result list fills only after the search answers, and the first row is taken, so
            // the fixture must rank the wanted place first.
            TestSupport.await("the place " + name, () -> places.getAdapter().getItemCount() > 0);
            TestSupport.row(places, 0).performClick();
        }
        Intent chosen = shadowOf(picker).getResultIntent();
        // Delivers the picker's result code and data back to the activity as the answer to the
        // same request.
        shadowOf(activity).receiveResult(asked.intent, shadowOf(picker).getResultCode(), chosen);
        // A pick for the start field is read from "start_latlng", and a pick for any other field
        // from "end_latlng"; with a null name this is my location's point as the picker returned
        // it.
        return chosen.getParcelableExtra(field == R.id.start_rela ? "start_latlng" : "end_latlng");
    }

    /** Waits for a search between these points, shown by its start and end markers. */
    private static void awaitSearched(LatLng from, LatLng to) {
        // Markers 0 and 1 must lie within 1 metre of from and to, so small rounding in the
        // screen's points still matches. The size check comes first, so get(1) is never reached
        // with fewer than two markers.
        TestSupport.await("a search from " + from + " to " + to, () -> MapRecorder.markers.size() >= 2
                && AMapUtils.calculateLineDistance(from, MapRecorder.markers.get(0).getPosition()) < 1
                && AMapUtils.calculateLineDistance(to, MapRecorder.markers.get(1).getPosition()) < 1);
    }

    private RecyclerView history() {
        return ((ConditionRecyclerView) TestSupport.inFragment(activity, R.id.lv_history_search)).getmRecycler();
    }

    private ViewPager pages() {
        return activity.findViewById(R.id.view_pager);
    }

    private RecyclerView legs() {
        return ((ConditionRecyclerView) activity.findViewById(R.id.lv)).getmRecycler();
    }

    /** The plans the route search finds between the two points, fastest first. */
    private List<BusPath> plans(LatLng from, LatLng to) throws Exception {
        // Runs the bus search synchronously between the two points, in the city "广州", so the test
        // has its own answer to compare the screen with. The result is copied into a new list, so
        // sorting never touches the search result's own list.
        List<BusPath> paths = new ArrayList<>(new RouteSearch(app).calculateBusRoute(new RouteSearch.BusRouteQuery(
                new RouteSearch.FromAndTo(new LatLonPoint(from.latitude, from.longitude), new LatLonPoint(to.latitude, to.longitude)),
                RouteSearch.BusDefault, "广州", 1)).getPaths());
        // Ascending duration; plans with equal durations keep their search order, because
        // List.sort is stable.
        paths.sort((a, b) -> Float.compare(a.getDuration(), b.getDuration()));
        return paths;
    }

    /** How many lines a plan draws: each walk and each ride. */
    private static int lines(BusPath plan) {
        // Each step adds one line per walk sub-step, plus one if it rides a bus. A walk of 3
        // sub-steps followed by a bus gives 4, and a step with neither adds 0.
        int lines = 0;
        for (BusStep step : plan.getSteps()) {
            lines += (step.getWalk() != null ? step.getWalk().getSteps().size() : 0)
                    + (step.getBusLines() != null && !step.getBusLines().isEmpty() ? 1 : 0);
        }
        return lines;
    }

    @Test
    public void fromMyLocationToAPickedPlaceListsBusPlansDrawsThemAndABusLegOpensItsLine() throws Exception {
        open();
        LatLng end = pick(R.id.end_rela, "天河城广场");
        assertEquals("天河城广场", text(R.id.transfer_tv_end));
        // Waits for both the pager and its adapter, since either may be missing until the plans
        // arrive.
        TestSupport.await("the plans", () -> pages() != null && pages().getAdapter() != null);

        // At most three plans, the fastest recommended first.
        List<BusPath> found = plans(HERE, end);
        // The screen shows at most three of the plans the test's own search found: 5 found give 3
        // pages, and 2 found give 2.
        assertEquals(Math.min(3, found.size()), pages().getAdapter().getCount());
        assertEquals("推荐", ((TextView) pages().getChildAt(0).findViewById(R.id.type_tv)).getText().toString());
        // The chosen plan's legs: from my location, walks and rides, to the place.
        List<Object> rows = ((BaseRecyclerViewAdapter) legs().getAdapter()).getItems();
        assertEquals("起点:我的位置", ((TextView) TestSupport.row(legs(), 0).findViewById(R.id.item_plan_tv_start)).getText().toString());
        // The end label sits on the second-last row, so the list holds one more row after it.
        assertEquals("终点:天河城广场", ((TextView) TestSupport.row(legs(), rows.size() - 2).findViewById(R.id.item_plan_tv_end)).getText().toString());
        List<String> rides = new ArrayList<>();
        // Only the first bus line name of each riding step is taken, in step order, from the
        // fastest plan.
        for (BusStep step : found.get(0).getSteps()) {
            if (step.getBusLines() != null && !step.getBusLines().isEmpty()) {
                rides.add(step.getBusLines().get(0).getBusLineName());
            }
        }
        List<String> shown = new ArrayList<>();
        for (Object row : rows) {
            if (row instanceof BusLegInfo) {
                shown.add(((BusLegInfo) row).getBusLineName());
            }
        }
        assertEquals(rides, shown);
        // Every plan on the map between the two points, the recommended one highlighted.
        assertEquals(2, MapRecorder.markers.size());
        assertEquals(HERE, MapRecorder.markers.get(0).getPosition());
        assertEquals(end, MapRecorder.markers.get(1).getPosition());
        // Lines are drawn plan after plan, and plan i owns the slice starting at the running total
        // before it. For example, plans of 4 and 3 lines take indices 0–4 and 4–7. The recommended
        // plan's lines have z-index 2 and the others 1.
        int drawn = 0;
        for (int i = 0; i < pages().getAdapter().getCount(); i++) {
            int from = drawn;
            drawn += lines(found.get(i));
            for (PolylineOptions line : MapRecorder.lines.subList(from, drawn)) {
                assertEquals(i == 0 ? 2f : 1f, line.getZIndex(), 0);
            }
        }
        // The total must match exactly, so no line may be drawn beyond the shown plans' own.
        assertEquals(drawn, MapRecorder.lines.size());

        // A ride opens its line's real-time screen, found by the line's name.
        int ride = rows.indexOf(rows.stream().filter(r -> r instanceof BusLegInfo).findFirst().get());
        ItemPlanBusBinding leg = DataBindingUtil.getBinding(TestSupport.row(legs(), ride));
        leg.tvPlanTextB.performClick();
        Intent line = TestSupport.awaitStarted(RealBusActivity.class);
        // The real-time screen must receive the id and name of the first route in the first reply
        // to the by-name lookup.
        JsonNode route = replies.get("bus/route/getByName.do").get(0).path("retData").get(0);
        assertEquals(route.path("routeId").asText(), line.getStringExtra(RealBusContract.KEY_LINE_ID));
        assertEquals(route.path("routeName").asText(), line.getStringExtra(RealBusContract.KEY_LINE_NAME));

        // Share the plans as a picture; the custom-bus link.
        activity.findViewById(R.id.btn_share).performClick();
        // The share click starts a chooser, so the actual send intent is read from its
        // EXTRA_INTENT, and it must carry an image stream.
        Intent share = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
        activity.findViewById(R.id.tip_rela).performClick();
        TestSupport.awaitStarted(CustomBusActivity.class);
    }

    @Test
    public void oneEndForBothIsNotSearchedTheSwapReversesATripAndTheHistoryReplaysItUntilCleared() throws Exception {
        open();
        // My location for the end as well clears the start: nothing to search.
        pick(R.id.end_rela, null);
        // Picking my location for the end empties the start, so no search runs and no marker is
        // drawn.
        assertEquals("", text(R.id.transfer_tv_start));
        assertEquals("我的位置", text(R.id.transfer_tv_end));
        assertTrue(MapRecorder.markers.isEmpty());

        // The picked point is kept, so later searches can be checked against it.
        LatLng plaza = pick(R.id.start_rela, "天河城广场");
        awaitSearched(plaza, HERE);
        TransferBinding binding = DataBindingUtil.getBinding(activity.getCurrentFragment().getView());
        // Clicking tvHint exchanges the two fields and searches again in the reversed direction.
        binding.tvHint.performClick();
        assertEquals("我的位置", text(R.id.transfer_tv_start));
        assertEquals("天河城广场", text(R.id.transfer_tv_end));
        awaitSearched(HERE, plaza);

        // Both trips are kept, the latest first; one is searched again between its own points.
        open();
        // Three rows means the two trips plus one last row, which the test clicks later to clear
        // the history.
        TestSupport.await("the history", () -> history().getAdapter().getItemCount() == 3);
        List<String> trips = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            trips.add(((TextView) TestSupport.row(history(), i).findViewById(R.id.transfer_tv_start)).getText() + "→"
                    + ((TextView) TestSupport.row(history(), i).findViewById(R.id.tv_goal)).getText());
        }
        assertEquals(java.util.Arrays.asList("我的位置→天河城广场", "天河城广场→我的位置"), trips);
        // Row 1 is the older trip; clicking it refills both fields and searches between that
        // trip's own points.
        TestSupport.row(history(), 1).performClick();
        assertEquals("天河城广场", text(R.id.transfer_tv_start));
        awaitSearched(plaza, HERE);
        // Row 2 is the last row; clicking it empties the history, and reopening the screen shows
        // that the history stays empty.
        TestSupport.row(history(), 2).performClick();
        assertEquals(0, history().getAdapter().getItemCount());
        open();
        assertEquals(0, history().getAdapter().getItemCount());
    }
}
