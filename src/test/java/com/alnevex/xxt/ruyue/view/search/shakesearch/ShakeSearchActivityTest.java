/*
 * Tests how ShakeSearchActivity lays out what a shake found, and where each row leads. The test
 * builds a ShakeSearchModel by hand: one bus stop parsed from JSON with the app's ObjectMapper,
 * one pier, and one subway station with one line. It then starts the activity from a plain one and
 * builds it from the intent that was started, so the model reaches it only through that intent.
 * The rows are turned into the texts they show and compared in order: each kind gets a header
 * followed by its items. Clicking the items checks the screen and extras each one opens.
 */
package com.alnevex.xxt.ruyue.view.search.shakesearch;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.alnevex.xxt.ruyue.App;
import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.TestSupport;
import com.alnevex.xxt.ruyue.adapter.BaseRecyclerViewAdapter;
import com.alnevex.xxt.ruyue.data.api.bus.model.StationsModel;
import com.alnevex.xxt.ruyue.view.stationmsg.StationMsgActivity;
import com.alnevex.xxt.ruyue.view.subway.SubWayActivity;
import com.alnevex.xxt.ruyue.view.waterbus.station.WaterStationActivity;
import com.alnevex.xxt.ruyue.viewmodel.bus.BusHeaderModel;
import com.alnevex.xxt.ruyue.viewmodel.search.ShakeSearchAdapterModel;
import com.alnevex.xxt.ruyue.viewmodel.search.ShakeSearchModel;
import com.alnevex.xxt.ruyue.viewmodel.subway.SubWayModel;
import com.alnevex.xxt.ruyue.viewmodel.subway.SubWayNearStationModel;
import com.alnevex.xxt.ruyue.viewmodel.subway.SubWayTitleModel;
import com.alnevex.xxt.ruyue.viewmodel.waterbus.WaterBusModel;
import com.alnevex.xxt.ruyue.widget.ConditionRecyclerView;
import com.fasterxml.jackson.core.type.TypeReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** What a shake of the home found near the Tianzi pier: bus stops, subway and piers; rows open their screens. */
@RunWith(RobolectricTestRunner.class)
public class ShakeSearchActivityTest {

    @Test
    public void theResultsAreGroupedByKindAndARowOpensItsScreen() throws Exception {
        TestSupport.backend();
        TestSupport.freshApp();
        // The model as the home's shake builds it from the server's nearby answers.
        ShakeSearchModel found = new ShakeSearchModel();
        // The row later shows "海珠广场" and opens station_id "1006", so the short keys n and i carry
        // the stop's name and id.
        found.stations = App.getObjectMapper().readValue("[{\"i\":1006,\"n\":\"海珠广场\",\"la\":\"23.119\",\"lo\":\"113.268\",\"c\":1}]",
                new TypeReference<List<StationsModel>>() {});
        WaterBusModel pier = new WaterBusModel();
        pier.id = "P03";
        pier.name = "天字码头";
        pier.lat = 23.119;
        pier.lon = 113.271;
        pier.number = "2";
        // Wrapped in an ArrayList, which can grow or shrink, unlike the fixed-size list from
        // Arrays.asList.
        found.waterBuses = new ArrayList<>(Arrays.asList(pier));
        SubWayNearStationModel station = new SubWayNearStationModel();
        station.id = 106;
        station.name = "农讲所";
        station.lat = 23.127;
        station.lon = 113.277;
        SubWayTitleModel line = new SubWayTitleModel();
        line.id = 1;
        line.title = "1号线";
        found.subway = new SubWayModel();
        found.subway.nearStations = new ArrayList<>(Arrays.asList(station));
        found.subway.titles = new ArrayList<>(Arrays.asList(line));
        // Both maps are left empty; only nearStations and titles carry data, and the line title
        // still reaches SubWayActivity as checked below.
        found.subway.itemListMap = new HashMap<>();
        found.subway.lineItemMap = new HashMap<>();

        ShakeSearchActivity.start(Robolectric.setupActivity(Activity.class), found);
        ShakeSearchActivity activity = Robolectric.buildActivity(ShakeSearchActivity.class,
                TestSupport.awaitStarted(ShakeSearchActivity.class)).setup().get();
        RecyclerView list = ((ConditionRecyclerView) activity.findViewById(R.id.recycler_view)).getmRecycler();
        List<Object> rows = ((BaseRecyclerViewAdapter) list.getAdapter()).getItems();
        List<String> shown = new ArrayList<>();
        for (Object row : rows) {
            // A header gives its title and any other row its name; a row of any third type would
            // fail the cast.
            shown.add(row instanceof BusHeaderModel ? ((BusHeaderModel) row).title : ((ShakeSearchAdapterModel) row).name);
        }
        // Bus stops, then subway, then piers, each after a header, so the items sit at indexes 1,
        // 3 and 5.
        assertEquals(Arrays.asList("公交站台", "海珠广场", "地铁站", "农讲所", "水巴码头", "天字码头"), shown);

        TestSupport.row(list, 1).performClick();
        // The stop's numeric id 1006 arrives as the string "1006".
        assertEquals("1006", TestSupport.awaitStarted(StationMsgActivity.class).getStringExtra("station_id"));
        TestSupport.row(list, 3).performClick();
        Intent subway = TestSupport.awaitStarted(SubWayActivity.class);
        // The whole SubWayModel goes through the intent as a Parcelable, and its line title
        // survives.
        assertEquals("1号线", ((SubWayModel) subway.getParcelableExtra("subway_model")).titles.get(0).title);
        TestSupport.row(list, 5).performClick();
        Intent water = TestSupport.awaitStarted(WaterStationActivity.class);
        // The pier's id and name are passed separately as station_id and station_name.
        assertEquals("P03", water.getStringExtra("station_id"));
        assertEquals("天字码头", water.getStringExtra("station_name"));
    }
}
