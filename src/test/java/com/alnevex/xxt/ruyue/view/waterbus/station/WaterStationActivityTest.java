/*
 * Drives the pier screen against the test backend. It starts WaterStationActivity for one pier,
 * waits for the routes through it to load, and checks each row's line name and end station. It
 * then clicks one row and checks that the route-detail launch carries that row's route id and
 * direction.
 */
package com.alnevex.xxt.ruyue.view.waterbus.station;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.TestSupport;
import com.alnevex.xxt.ruyue.view.waterbus.routedetail.RouteDetailActivity;
import com.alnevex.xxt.ruyue.widget.ConditionRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** A pier: the water-bus routes through it, each row opening its route. */
@RunWith(RobolectricTestRunner.class)
public class WaterStationActivityTest {

    @Test
    public void aPierListsTheRoutesThroughItAndARowOpensTheRoute() throws Exception {
        TestSupport.backend();
        // start is called from a throwaway Activity only to produce the launch intent;
        // awaitStarted then takes that intent, so the real screen below is built from it.
        WaterStationActivity.start(Robolectric.setupActivity(Activity.class), "P03", "天字码头", 23.119, 113.271);
        WaterStationActivity activity = Robolectric.buildActivity(WaterStationActivity.class,
                TestSupport.awaitStarted(WaterStationActivity.class)).setup().get();
        // The id is resolved through TestSupport.inFragment, and getmRecycler yields the inner
        // RecyclerView whose adapter holds the rows.
        RecyclerView list = ((ConditionRecyclerView) TestSupport.inFragment(activity, R.id.pass_route_list)).getmRecycler();
        // The rows arrive later than setup, so the test polls until at least one exists; counting
        // straight away could see an empty list.
        TestSupport.await("the routes", () -> list.getAdapter().getItemCount() > 0);

        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView name = TestSupport.row(list, i).findViewById(R.id.tv_bus_name);
            TextView end = TestSupport.row(list, i).findViewById(R.id.tv_end_station);
            // Each row becomes "line→end station", so the expected list holds both directions of
            // each line in adapter order.
            rows.add(name.getText() + "→" + end.getText());
        }
        assertEquals(Arrays.asList("水巴1号线→广州塔码头", "水巴1号线→天字码头", "水巴2号线→天字码头", "水巴2号线→黄沙码头"), rows);

        TestSupport.row(list, 3).performClick();
        Intent route = TestSupport.awaitStarted(RouteDetailActivity.class);
        assertEquals("W2", route.getStringExtra("routederail_id"));
        assertEquals("1", route.getStringExtra("routederail_direction"));
    }
}
