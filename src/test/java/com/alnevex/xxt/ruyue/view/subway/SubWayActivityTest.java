/*
 * Drives the subway-station screen the way a tap in the home's nearby list does. The test grants
 * location permissions and simulates a fixed device position, then locates once so the home can
 * open. It then tells the home's presenter, through reflection, to open station "103". Tab texts
 * and each page's rows are read back as plain strings and compared page by page with strings
 * rebuilt from the recorded server replies for the station and its lines. Markers and the line's
 * polyline are read from MapRecorder, which is reset first so only this screen's drawing is
 * counted.
 */
package com.alnevex.xxt.ruyue.view.subway;

import android.app.Application;
import android.databinding.DataBindingUtil;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.MapRecorder;
import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.TestSupport;
import com.alnevex.xxt.ruyue.databinding.FragmentSubWayBinding;
import com.alnevex.xxt.ruyue.map.LocationHolder;
import com.alnevex.xxt.ruyue.map.LocationPermissions;
import com.alnevex.xxt.ruyue.view.main.MainActivity;
import com.alnevex.xxt.ruyue.view.main.TravelMapPresenter;
import com.alnevex.xxt.ruyue.view.main.TravelMapFragment;
import com.amap.api.maps.model.MarkerOptions;
import com.fasterxml.jackson.databind.JsonNode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A subway station from the home: a tab per line through it, the line's stations and its course on the map. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.amap.api.maps", shadows = MapRecorder.class)
public class SubWayActivityTest {

    /** A page's rows as "number name | first direction | second direction", the selected one marked "*". */
    private static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = TestSupport.row(list, i);
            // The selected row gets a leading "*" with no space, and number and name are joined
            // with nothing between them, so this format must match expectedRows character for
            // character.
            rows.add((row.isSelected() ? "*" : "") + ((TextView) row.findViewById(R.id.tv_number)).getText()
                    + ((TextView) row.findViewById(R.id.tv_name)).getText() + " | " + ((TextView) row.findViewById(R.id.tv_time1)).getText()
                    + " | " + ((TextView) row.findViewById(R.id.tv_time2)).getText());
        }
        return rows;
    }

    /**
     * Rows are numbered from 1 by the count built so far, so the third station becomes "3."
     * followed by its name. Only the station whose name equals nearest gets the "*"; when nearest
     * is null, equals is false and no row is marked.
     */
    private static List<String> expectedRows(JsonNode line, String nearest) {
        List<String> rows = new ArrayList<>();
        // path returns a missing node rather than null, so a line without "stations" yields an
        // empty list instead of failing.
        for (JsonNode station : line.path("stations")) {
            rows.add((station.path("station").asText().equals(nearest) ? "*" : "") + (rows.size() + 1) + "." + station.path("station").asText()
                    + " | 开往：" + station.path("dire1").asText() + " " + station.path("st1").asText() + "—" + station.path("et1").asText()
                    + " | 开往：" + station.path("dire2").asText() + " " + station.path("st2").asText() + "—" + station.path("et2").asText());
        }
        return rows;
    }

    private static List<String> stationNames(JsonNode line) {
        List<String> names = new ArrayList<>();
        for (JsonNode station : line.path("stations")) {
            names.add(station.path("station").asText());
        }
        return names;
    }

    private static List<String> markerTitles() {
        List<String> titles = new ArrayList<>();
        // Titles keep MapRecorder's order and are compared with the station order, so the screen
        // must add markers in station order.
        for (MarkerOptions marker : MapRecorder.markers) {
            titles.add(marker.getTitle());
        }
        return titles;
    }

    @Test
    public void theHomesSubwayStationOpensItsLinesEachWithItsStationsTheNearestMarkedAndDrawn() throws Exception {
        Map<String, List<JsonNode>> replies = TestSupport.replies();
        // Clears markers and lines left by an earlier test, since each page check reads all
        // markers and index 0 of the lines.
        MapRecorder.reset();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(LocationPermissions.LOCATION_PERMISSIONS);
        LocationManager manager = (LocationManager) app.getSystemService(Application.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(23.1718);
        here.setLongitude(113.3465);
        here.setTime(System.currentTimeMillis());
        shadowOf(manager).setLocationEnabled(true);
        shadowOf(manager).simulateLocation(here);
        // The device's position, as the splash takes it.
        LocationPermissions.newInstance(app).locateOnce(location -> { });
        // The home is built only after a valid position is held, so it opens as it would after the
        // splash.
        TestSupport.await("the device's position", () -> LocationHolder.getCurrentLocation().isValid());
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();

        // What a tap on the station 体育西路 in the home's nearby list does.
        Field presenter = TravelMapFragment.class.getDeclaredField("presenter");
        // The presenter field is private, so it is reached by reflection; renaming it in
        // TravelMapFragment breaks this test at run time, not at compile time.
        presenter.setAccessible(true);
        ((TravelMapPresenter) presenter.get(home.getCurrentFragment())).openSubwayStation("103");
        // Robolectric does not launch started activities by itself, so the intent the presenter
        // started is awaited and used to build the screen under test.
        SubWayActivity activity = Robolectric.buildActivity(SubWayActivity.class, TestSupport.awaitStarted(SubWayActivity.class)).setup().get();
        TestSupport.inFragment(activity, R.id.viewpager);
        FragmentSubWayBinding binding = DataBindingUtil.getBinding(activity.getCurrentFragment().getView());

        Map<String, JsonNode> lines = new HashMap<>();
        // One reply per line request, keyed by line name, so a page is matched to its line by its
        // tab text and not by its position.
        for (JsonNode answer : replies.get("subway/line/getById.do")) {
            lines.put(answer.path("retData").path("lname").asText(), answer.path("retData"));
        }
        List<String> tabs = new ArrayList<>();
        for (int i = 0; i < binding.tabLayout.getChildCount(); i++) {
            tabs.add(((TextView) binding.tabLayout.getChildAt(i)).getText().toString());
        }
        // A tab per line through the station (in the order their answers came).
        Set<String> expectedTabs = new HashSet<>();
        for (JsonNode line : replies.get("subway/station/getById.do").get(0).path("retData").path("lines")) {
            expectedTabs.add(line.path("lname").asText());
        }
        // Pins the recorded station data to exactly these two lines, so a changed fixture fails
        // here rather than inside the page loop.
        assertEquals(new HashSet<>(Arrays.asList("1号线", "3号线")), expectedTabs);
        assertEquals(expectedTabs, new HashSet<>(tabs));

        // The station each line is expected to mark for the simulated position.
        Map<String, String> nearest = new HashMap<>();
        nearest.put("1号线", "广州东站");
        nearest.put("3号线", "天河客运站");
        for (int page = 0; page < tabs.size(); page++) {
            // Each tab click redraws the map for that line, so markers and lines are checked after
            // every click.
            binding.tabLayout.getChildAt(page).performClick();
            JsonNode line = lines.get(tabs.get(page));
            RecyclerView list = (RecyclerView) binding.viewPager.getChildAt(page);
            assertEquals(expectedRows(line, nearest.get(tabs.get(page))), rows(list));
            assertEquals(stationNames(line), markerTitles());
            // Only the first polyline is checked: its point count must equal the line's station
            // count, e.g. 16 stations give 16 points.
            assertEquals(line.path("stations").size(), MapRecorder.lines.get(0).getPoints().size());
        }
    }
}
