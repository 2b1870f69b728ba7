/*
 * Tests StationMsgActivity for station 1004: its lines with their next bus, the collect action,
 * opening a line, and walking there. open launches the screen from a plain activity, builds it
 * from the started intent, and waits until a forecast reply has come in and two line rows are
 * shown. Server answers are recorded in replies by endpoint path. forecast works out each row's
 * expected label from the latest forecast reply, because those answers change with the clock. The
 * collect test taps once logged out, then logs in, reopens the screen, and toggles the collection
 * twice.
 */
package com.alnevex.xxt.ruyue.view.stationmsg;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.TestSupport;
import com.alnevex.xxt.ruyue.common.CollectionManager;
import com.alnevex.xxt.ruyue.login.view.LoginActivity;
import com.alnevex.xxt.ruyue.view.AmapNaviActivity;
import com.alnevex.xxt.ruyue.view.realbus.RealBusActivity;
import com.alnevex.xxt.ruyue.view.realbus.RealBusContract;
import com.alnevex.xxt.ruyue.widget.ConditionRecyclerView;
import com.amap.api.navi.model.NaviLatLng;
import com.fasterxml.jackson.databind.JsonNode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;

/** A station: the lines through it with their next buses, collecting, a line, walking there. */
@RunWith(RobolectricTestRunner.class)
public class StationMsgActivityTest {
    /**
     * Server answers by request path, each list in arrival order; forecast reads the last entry
     * and the walk check reads the first station answer.
     */
    private Map<String, List<JsonNode>> replies;
    private StationMsgActivity activity;
    private RecyclerView routes;

    @Before
    public void setUp() throws Exception {
        replies = TestSupport.replies();
        TestSupport.freshApp();
    }

    private void open() {
        StationMsgActivity.launch(Robolectric.setupActivity(Activity.class), "1004", "中山纪念堂");
        activity = Robolectric.buildActivity(StationMsgActivity.class,
                TestSupport.awaitStarted(StationMsgActivity.class)).setup().get();
        routes = ((ConditionRecyclerView) activity.findViewById(R.id.recycler_view)).getmRecycler();
        // Both conditions are needed: two rows can appear before any forecast has come back.
        TestSupport.await("the lines with their forecast", () -> replies.containsKey("bus/forecast/getByStationNameID.do")
                && routes.getAdapter().getItemCount() == 2);
    }

    private String text(int row, int id) {
        return ((TextView) TestSupport.row(routes, row).findViewById(id)).getText().toString();
    }

    /** What the row shows for the latest forecast the server gave (the answers follow the clock). */
    private String forecast(int row) {
        List<JsonNode> forecasts = replies.get("bus/forecast/getByStationNameID.do");
        // Row i is compared with entry i of retData, so the rows must keep the reply's order.
        int stops = forecasts.get(forecasts.size() - 1).path("retData").get(row).path("minStationNum").asInt();
        // A positive count n reads "距离本站n站" (for 3: "距离本站3站"), -1 reads "尚未发车", and 0 or any other
        // negative reads "已进站".
        return stops > 0 ? "距离本站" + stops + "站" : stops == -1 ? "尚未发车" : "已进站";
    }

    @Test
    public void aStationListsItsLinesWithTheirNextBusAndOpensALineAndTheWalk() {
        open();
        assertEquals("10路", text(0, R.id.bus_name));
        assertEquals("海珠广场", text(0, R.id.endstation));
        assertEquals("广州火车站", text(1, R.id.endstation));
        for (int i = 0; i < 2; i++) {
            // Copied into a variable that never changes, because the lambda below cannot capture
            // the loop counter.
            int row = i;
            // The row may still show an earlier forecast, so this waits for it to match the newest
            // reply before asserting.
            TestSupport.await("the forecast shown", () -> forecast(row).equals(text(row, R.id.remain_station)));
            assertEquals(forecast(row), text(row, R.id.remain_station));
        }

        // The second row opens line "10" in direction "1".
        TestSupport.row(routes, 1).performClick();
        Intent line = TestSupport.awaitStarted(RealBusActivity.class);
        assertEquals("10", line.getStringExtra(RealBusContract.KEY_LINE_ID));
        assertEquals("1", line.getStringExtra(RealBusContract.KEY_LINE_DIRECTION));

        activity.findViewById(R.id.nav_button).performClick();
        NaviLatLng to = TestSupport.awaitStarted(AmapNaviActivity.class).getParcelableExtra("arge_navilatlng");
        JsonNode station = replies.get("bus/station/getByStationNameId.do").get(0).path("retData").get(0);
        // The walk target is the station's la minus 0.002706 and lo plus 0.005306, checked to
        // within 1e-9: a la of 23.0 gives 22.997294.
        assertEquals(station.path("la").asDouble() - 0.002706, to.getLatitude(), 1e-9);
        assertEquals(station.path("lo").asDouble() + 0.005306, to.getLongitude(), 1e-9);
    }

    @Test
    public void aLoggedInUserCollectsAndUncollectsTheStationAndOthersAreSentToLogin() throws Exception {
        open();
        // The collect item is the toolbar's action view; its frame takes the taps.
        ((View) activity.findViewById(R.id.action_view).getParent()).performClick();
        TestSupport.awaitStarted(LoginActivity.class);

        TestSupport.login("13800000602");
        // Reopening replaces activity and routes with a new screen that sees the login.
        open();
        TextView collect = activity.findViewById(R.id.action_view);
        View button = (View) collect.getParent();
        // The first tap waits until CollectionManager holds a collection list, so the toggle
        // starts from a loaded state.
        TestSupport.await("the collections", () -> CollectionManager.getInstance().getStationCollections() != null);
        button.performClick();
        // Once collected, the label reads "已收藏" and the first station collection is 1004.
        TestSupport.await("collected", () -> collect.getText().toString().equals("已收藏"));
        assertEquals("1004", CollectionManager.getInstance().getStationCollections().get(0).getStationNid());
        button.performClick();
        // A second tap switches the label back to "收藏" and empties the list.
        TestSupport.await("uncollected", () -> collect.getText().toString().equals("收藏"));
        assertEquals(0, CollectionManager.getInstance().getStationCollections().size());
    }
}
