/*
 * Robolectric tests for the home's combined search. `open` starts the search the way the home
 * button does and builds it from the captured intent. `search` types a keyword and waits until the
 * results belong to that keyword. It returns each row's position keyed by `name/type`, so a test
 * taps rows by what they are. Picked rows become history, which the first test checks by reopening
 * the screen. Location permissions are granted in `setUp`, before any screen opens.
 */
package com.alnevex.xxt.ruyue.view.search;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.TestSupport;
import com.alnevex.xxt.ruyue.adapter.BaseRecyclerViewAdapter;
import com.alnevex.xxt.ruyue.map.LocationPermissions;
import com.alnevex.xxt.ruyue.view.near.NearStationActivity;
import com.alnevex.xxt.ruyue.view.realbus.RealBusActivity;
import com.alnevex.xxt.ruyue.view.realbus.RealBusContract;
import com.alnevex.xxt.ruyue.view.stationmsg.StationMsgActivity;
import com.alnevex.xxt.ruyue.view.subway.SubWayActivity;
import com.alnevex.xxt.ruyue.view.waterbus.routedetail.RouteDetailActivity;
import com.alnevex.xxt.ruyue.viewmodel.bus.NearStationModel;
import com.alnevex.xxt.ruyue.viewmodel.search.ComplexSearchModel;
import com.alnevex.xxt.ruyue.widget.ConditionRecyclerView;
import com.fasterxml.jackson.databind.JsonNode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home's search: lines, stations, subway, water-bus stops and places; their rows open their screens. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    private Map<String, List<JsonNode>> replies;
    private SearchActivity activity;
    private RecyclerView results;

    @Before
    public void setUp() throws Exception {
        replies = TestSupport.replies();
        TestSupport.freshApp();
        Application app = RuntimeEnvironment.getApplication();
        // Granted before the screen is built.
        shadowOf(app).grantPermissions(LocationPermissions.LOCATION_PERMISSIONS);
    }

    private void open() {
        // The home's search button: SearchActivity.start(context, 4, null).
        SearchActivity.start(Robolectric.setupActivity(Activity.class), 4, null);
        // `results` is rebound on every `open`, so later taps go to the newest screen.
        activity = Robolectric.buildActivity(SearchActivity.class, TestSupport.awaitStarted(SearchActivity.class)).setup().get();
        results = ((ConditionRecyclerView) activity.findViewById(R.id.busmap_lv_location)).getmRecycler();
    }

    private List<Object> rows() {
        return ((BaseRecyclerViewAdapter) results.getAdapter()).getItems();
    }

    /** Types in the keyword and returns the rows found, by name and type ("广州塔/2"). */
    private Map<String, Integer> search(String keyword) {
        ((EditText) activity.findViewById(R.id.search_edit)).setText(keyword);
        // The first row's `key` must equal the keyword. This keeps the previous keyword's rows,
        // still shown while the new search runs, from being read.
        TestSupport.await("results for " + keyword, () -> !rows().isEmpty() && rows().get(0) instanceof ComplexSearchModel
                && keyword.equals(((ComplexSearchModel) rows().get(0)).key));
        Map<String, Integer> found = new HashMap<>();
        for (Object row : rows()) {
            // `indexOf` gives a row's first position. Rows with the same name and type map to one
            // key, keeping the first position.
            found.put(((ComplexSearchModel) row).name + "/" + ((ComplexSearchModel) row).type, rows().indexOf(row));
        }
        return found;
    }

    @Test
    public void aKeywordFindsStationsSubwayPiersAndPlacesAndAPlaceShowsOnTheMapWithItsNearStations() {
        open();
        Map<String, Integer> found = search("广州");
        assertTrue(found.toString(), found.containsKey("广州火车站/1"));
        assertTrue(found.toString(), found.containsKey("广州东站/6"));
        assertTrue(found.toString(), found.containsKey("广州塔码头/4"));
        assertTrue(found.toString(), found.containsKey("广州塔/2"));

        TestSupport.row(results, found.get("广州火车站/1")).performClick();
        // A station row starts `StationMsgActivity` with that station's id.
        assertEquals("1001", TestSupport.awaitStarted(StationMsgActivity.class).getStringExtra("station_id"));

        TestSupport.row(results, found.get("广州塔/2")).performClick();
        // Runs the work the tap posted to the main looper before the box is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The place is on the map now; the box is emptied and locked until tapped.
        EditText box = activity.findViewById(R.id.search_edit);
        assertEquals("", box.getText().toString());
        assertFalse(box.isFocusable());
        box.performClick();
        // Tapping the locked box makes it focusable again.
        assertTrue(box.isFocusable());

        found = search("天字");
        TestSupport.row(results, found.get("天字码头/4")).performClick();
        // With a pier shown on the map, this control opens nearby stations with the newest
        // `getByCoord` reply's stations, compared by count.
        activity.findViewById(R.id.line_function_left).performClick();
        Intent near = TestSupport.awaitStarted(NearStationActivity.class);
        ArrayList<NearStationModel> stations = near.getParcelableArrayListExtra("station_data");
        List<JsonNode> nearby = replies.get("bus/station/getByCoord.do");
        assertEquals(nearby.get(nearby.size() - 1).path("retData").size(), stations.size());
        NearStationActivity nearList = Robolectric.buildActivity(NearStationActivity.class, near).setup().get();
        RecyclerView nearRows = ((ConditionRecyclerView) nearList.findViewById(R.id.recycle_view)).getmRecycler();
        TestSupport.row(nearRows, 0).performClick();
        assertEquals("1006", TestSupport.awaitStarted(StationMsgActivity.class).getStringExtra("station_id"));

        // The picks are kept as history, newest first, shown when the search opens again.
        open();
        // Three picks make the first three rows, newest first. The fourth row, when tapped,
        // empties the list.
        TestSupport.await("the history", () -> rows().size() == 4);
        assertEquals("天字码头", ((ComplexSearchModel) rows().get(0)).name);
        assertEquals("广州塔", ((ComplexSearchModel) rows().get(1)).name);
        assertEquals("广州火车站", ((ComplexSearchModel) rows().get(2)).name);
        TestSupport.row(results, 3).performClick();
        assertTrue(rows().isEmpty());
        open();
        // Reopening shows no history, so the emptying is kept.
        assertTrue(rows().isEmpty());
    }

    @Test
    public void lineSubwayAndWaterBusRowsOpenTheirScreens() {
        open();
        Map<String, Integer> found = search("10");
        // A line row starts the real-time screen with the line's id and its end station.
        TestSupport.row(results, found.get("10路/0")).performClick();
        Intent line = TestSupport.awaitStarted(RealBusActivity.class);
        assertEquals("10", line.getStringExtra(RealBusContract.KEY_LINE_ID));
        assertEquals("海珠广场", line.getStringExtra(RealBusContract.KEY_LINE_TO));

        found = search("1号线");
        TestSupport.row(results, found.get("1号线/5")).performClick();
        TestSupport.awaitStarted(SubWayActivity.class);

        found = search("水巴1号线");
        TestSupport.row(results, found.get("水巴1号线/3")).performClick();
        // A water-bus route row starts `RouteDetailActivity` with the route id under
        // `routederail_id`.
        assertEquals("W1", TestSupport.awaitStarted(RouteDetailActivity.class).getStringExtra("routederail_id"));
    }
}
