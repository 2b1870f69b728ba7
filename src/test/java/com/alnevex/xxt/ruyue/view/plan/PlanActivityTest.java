/*
 * Robolectric tests for the transit plan list and a plan's detail screen. `openList` starts the
 * list with its start and end extras. `tab` taps a strategy and reads the adapter's plans.
 * `searched` runs the same query straight through `RouteSearch`. `durations` turns both kinds of
 * plan into comparable lists. Screens started by a click are caught as intents with
 * `TestSupport.awaitStarted` and then built from that intent. The `MapRecorder` shadow collects
 * the markers and lines drawn, and is reset before each test so its counts start from zero.
 */
package com.alnevex.xxt.ruyue.view.plan;

import android.app.Application;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.MapRecorder;
import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.TestSupport;
import com.alnevex.xxt.ruyue.adapter.BaseRecyclerViewAdapter;
import com.alnevex.xxt.ruyue.databinding.ItemPlanBusBinding;
import com.alnevex.xxt.ruyue.view.AmapNaviActivity;
import com.alnevex.xxt.ruyue.view.realbus.RealBusActivity;
import com.alnevex.xxt.ruyue.view.realbus.RealBusContract;
import com.alnevex.xxt.ruyue.view.translate.TranslateResultActivity;
import com.alnevex.xxt.ruyue.viewmodel.bus.TranslateResultModel;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.model.NaviLatLng;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The plan list (view/translate, four search strategies) and a plan's detail. Nothing in the app
 * opens the list, so it is opened with the extras it reads.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MapRecorder.class)
public class PlanActivityTest {
    /**
     * The start point goes both into the list's extras and into `searched`, so the screen's query
     * and the direct query share endpoints.
     */
    private static final LatLng FROM = new LatLng(23.126, 113.27);
    /**
     * A destination that has plans from `FROM`. The second test also uses a far point that has
     * none.
     */
    private static final LatLng PLAZA = new LatLng(23.1325, 113.323);

    private final Application app = RuntimeEnvironment.getApplication();
    private Map<String, List<JsonNode>> replies;
    private TranslateResultActivity list;

    @Before
    public void setUp() throws Exception {
        // The map of replies is keyed by endpoint path, and the assertions read expected values
        // from it.
        replies = TestSupport.replies();
        TestSupport.freshApp();
        MapRecorder.reset();
    }

    private void openList(LatLng to, String toName) {
        Intent intent = new Intent(app, TranslateResultActivity.class)
                .putExtra("translation_start", "北京路").putExtra("translation_end", toName)
                .putExtra("translation_start_latlon", FROM).putExtra("translation_end_latlon", to);
        // Replaces `list`, so every helper then works on the newest screen.
        list = Robolectric.buildActivity(TranslateResultActivity.class, intent).setup().get();
    }

    private RecyclerView rows() {
        return TestSupport.inFragment(list, R.id.lv_route);
    }

    @SuppressWarnings("unchecked")
    private List<TranslateResultModel> plans() {
        // `getItems` is not typed by row, so the list is cast through `List<?>` to the plan model.
        // This cast is unchecked.
        return (List<TranslateResultModel>) (List<?>) ((BaseRecyclerViewAdapter) rows().getAdapter()).getItems();
    }

    /** Taps a strategy tab and waits for its plans. */
    private List<TranslateResultModel> tab(int id) {
        TestSupport.inFragment(list, id).performClick();
        // The tab counts as loaded once it shows as selected. Only then are the adapter's items
        // read.
        TestSupport.await("the plans", () -> TestSupport.inFragment(list, id).isSelected());
        return plans();
    }

    /** The route search's plans from 北京路 to the plaza with this strategy. */
    private List<BusPath> searched(int mode) throws Exception {
        // A blocking search with the same endpoints and city as the screen, differing only in
        // `mode`, so each tab can be checked against its own strategy.
        return new RouteSearch(app).calculateBusRoute(new RouteSearch.BusRouteQuery(new RouteSearch.FromAndTo(
                new LatLonPoint(FROM.latitude, FROM.longitude), new LatLonPoint(PLAZA.latitude, PLAZA.longitude)), mode, "广州", 1)).getPaths();
    }

    private static List<Long> durations(List<?> plans) {
        List<Long> durations = new ArrayList<>();
        for (Object plan : plans) {
            // Accepts both raw `BusPath` results and the list's models, so one helper serves both
            // sides of an `assertEquals`. Comparing lists of durations checks both the number of
            // plans and their order.
            durations.add(plan instanceof BusPath ? ((BusPath) plan).getDuration() : ((TranslateResultModel) plan).busPath.getDuration());
        }
        return durations;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void aListedPlanShowsItsLegsAndDrawsThemAWalkNavigatesAndARideOpensItsLine() throws Exception {
        openList(PLAZA, "天河城广场");
        List<TranslateResultModel> fastest = tab(R.id.tv_less_time);
        assertEquals(durations(searched(RouteSearch.BusDefault)), durations(fastest));
        View first = TestSupport.row(rows(), 0);
        // A row's title is its line names joined with the `R.string.to` separator.
        assertEquals(String.join(app.getString(R.string.to), fastest.get(0).stationNames), text(first, R.id.tv_title));
        assertEquals("57路", fastest.get(0).stationNames.get(0));
        // A walk under a kilometre is given in metres.
        assertEquals("步行" + (int) fastest.get(0).busPath.getWalkDistance() + "米", text(first, R.id.tv_walk_distance));
        first.performClick();

        // The first row's click leaves an intent for `PlanActivity`. The detail screen is built
        // from it, so it shows `fastest.get(0)`.
        PlanActivity plan = Robolectric.buildActivity(PlanActivity.class, TestSupport.awaitStarted(PlanActivity.class)).setup().get();
        assertEquals("57路", ((TextView) plan.findViewById(R.id.plan_tv_route)).getText().toString());
        assertEquals(fastest.get(0).time, ((TextView) plan.findViewById(R.id.plan_tv_time)).getText().toString());
        assertEquals(fastest.get(0).price + "元", ((TextView) plan.findViewById(R.id.plan_tv_price)).getText().toString());
        // From 北京路's stop: ride 57路 to 天河城, walk to the plaza.
        RecyclerView legs = plan.findViewById(R.id.plan_recycler);
        // Four rows: start, the ride on `57路`, the walk to the end, and the end.
        assertEquals(4, legs.getAdapter().getItemCount());
        assertEquals("起点:北京路", text(TestSupport.row(legs, 0), R.id.item_plan_tv_start));
        BusStep ride = fastest.get(0).busPath.getSteps().get(0);
        BusStep walk = fastest.get(0).busPath.getSteps().get(1);
        assertEquals("步行" + (int) walk.getWalk().getDistance() + "米至终点", text(TestSupport.row(legs, 2), R.id.item_plan_tv_walk_long));
        assertEquals("终点:天河城广场", text(TestSupport.row(legs, 3), R.id.item_plan_tv_end));

        // Lowering the sheet draws the plan: its ends, where to board and alight, walk and ride.
        BottomSheetBehavior.from(plan.findViewById(R.id.fragment_plan_liner)).setState(BottomSheetBehavior.STATE_COLLAPSED);
        // Four markers: the two ends, then the stop to board at and the stop to alight at.
        TestSupport.await("the plan drawn", () -> MapRecorder.markers.size() == 4);
        assertEquals(Arrays.asList(FROM, PLAZA), Arrays.asList(MapRecorder.markers.get(0).getPosition(), MapRecorder.markers.get(1).getPosition()));
        // Markers 2 and 3 carry the first bus line's departure and arrival station names, in that
        // order.
        assertEquals(Arrays.asList(ride.getBusLines().get(0).getDepartureBusStation().getBusStationName(),
                ride.getBusLines().get(0).getArrivalBusStation().getBusStationName()), MapRecorder.titles().subList(2, 4));
        // One line for the ride and one for the walk.
        assertEquals(2, MapRecorder.lines.size());

        // The walk navigates on foot to where it ends; the ride opens 57路's real-time screen.
        TestSupport.row(legs, 2).findViewById(R.id.item_plan_tv_walk_ico).performClick();
        // The walk row's icon starts navigation to where the walk ends, here the plaza, compared
        // within 1e-9 degrees.
        NaviLatLng target = TestSupport.awaitStarted(AmapNaviActivity.class).getParcelableExtra("arge_navilatlng");
        assertEquals(PLAZA.latitude, target.getLatitude(), 1e-9);
        assertEquals(PLAZA.longitude, target.getLongitude(), 1e-9);
        ItemPlanBusBinding rideRow = DataBindingUtil.getBinding(TestSupport.row(legs, 1));
        rideRow.tvPlanTextB.performClick();
        Intent line = TestSupport.awaitStarted(RealBusActivity.class);
        // The line id sent to the real-time screen must match the first `getByName` reply's first
        // route, which is checked to be `57路`.
        JsonNode route = replies.get("bus/route/getByName.do").get(0).path("retData").get(0);
        assertEquals("57路", route.path("routeName").asText());
        assertEquals(route.path("routeId").asText(), line.getStringExtra(RealBusContract.KEY_LINE_ID));
    }

    @Test
    public void eachTabSearchesWithItsOwnStrategyOnceAndATripWithoutPlansSaysSo() throws Exception {
        openList(PLAZA, "天河城广场");
        List<TranslateResultModel> fastest = tab(R.id.tv_less_time);
        // Each tab must give the same durations as a direct search with its strategy constant,
        // e.g. `tv_less_walk` with `BusLeaseWalk`.
        assertEquals(durations(searched(RouteSearch.BusLeaseWalk)), durations(tab(R.id.tv_less_walk)));
        assertEquals(durations(searched(RouteSearch.BusLeaseChange)), durations(tab(R.id.tv_less_exchange)));
        List<TranslateResultModel> noMetro = tab(R.id.tv_no_metro);
        assertEquals(durations(searched(RouteSearch.BusNoSubway)), durations(noMetro));
        for (TranslateResultModel plan : noMetro) {
            // No line name in a no-subway plan may contain `号线`. The message prints the names if
            // one does.
            assertTrue(plan.stationNames.toString(), plan.stationNames.stream().noneMatch(name -> name.contains("号线")));
        }
        // A tab already searched shows what it found.
        assertSame(fastest, tab(R.id.tv_less_time));

        // A far point the search finds no plans for. Reopening replaces `list`, so `plans()` reads
        // the new screen.
        openList(new LatLng(23.55, 113.58), "从化");
        TestSupport.inFragment(list, R.id.tv_less_time).performClick();
        // The empty result shows as the message `没有结果` and leaves the adapter with no items.
        TestSupport.await("no plans", () -> "没有结果".equals(TestSupport.message(list)));
        assertTrue(plans().isEmpty());
    }
}
