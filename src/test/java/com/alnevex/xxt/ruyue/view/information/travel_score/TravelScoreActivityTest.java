/*
 * Opens the travel points screen through TravelScoreActivity.launch and checks the dial and the
 * points record against the server replies that TestSupport records for each endpoint path. Each
 * test waits for an endpoint's key to appear in replies before comparing anything. The first test
 * earns a point for a logged-in user and matches the record rows and the dial's final number to
 * the recorded JSON. The second shows that, logged out, the score passed in stays on the dial and
 * no account request is made. It also shows that an account reply with an error code keeps that
 * score and shows a network message.
 */
package com.alnevex.xxt.ruyue.view.information.travel_score;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.App;
import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.TestSupport;
import com.alnevex.xxt.ruyue.data.api.bus.request.AddArriveAlertSettingQuery;
import com.alnevex.xxt.ruyue.data.api.request.BaseRequest;
import com.alnevex.xxt.ruyue.widget.ConditionRecyclerView;
import com.alnevex.xxt.ruyue.widget.RoundIndicatorView;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The user's travel points: the dial and the record of points, as the in-bus guide's reward opens them. */
@RunWith(RobolectricTestRunner.class)
public class TravelScoreActivityTest {
    /**
     * Endpoint paths, used as keys into replies; RECORDS feeds the list and ACCOUNT the dial.
     */
    private static final String RECORDS = "user/account/getRunDot.do";
    private static final String ACCOUNT = "user/account/get.do";

    private final Application app = RuntimeEnvironment.getApplication();
    private Map<String, List<JsonNode>> replies;
    private TravelScoreActivity activity;

    @Before
    public void setUp() throws Exception {
        // replies maps an endpoint path to the JSON bodies received for it; the tests read the
        // first one with get(0).
        replies = TestSupport.replies();
        TestSupport.freshApp();
    }

    private void open(int score) {
        // launch needs a starting activity, so a bare Activity is set up; the screen is then built
        // from the intent launch actually started, carrying the score passed here.
        TravelScoreActivity.launch(Robolectric.setupActivity(Activity.class), score);
        activity = Robolectric.buildActivity(TravelScoreActivity.class, TestSupport.awaitStarted(TravelScoreActivity.class)).setup().get();
    }

    private RecyclerView records() {
        // The list view is a ConditionRecyclerView wrapping the RecyclerView that holds the
        // adapter.
        return ((ConditionRecyclerView) TestSupport.inFragment(activity, R.id.rv_travel_score)).getmRecycler();
    }

    /** The number the dial settles on. */
    private int dial() {
        // Idles the main looper for three seconds so the dial's animation reaches its final number
        // before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return ((RoundIndicatorView) TestSupport.inFragment(activity, R.id.roundIndicatorView)).getCurrentNum();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void aRidersPointsShowOnTheDialWithTheirRecord() throws Exception {
        String uuid = TestSupport.login("13800001231");
        // A trip taken with an arrival alert earns a point.
        BaseRequest<AddArriveAlertSettingQuery> trip = new BaseRequest<>(new AddArriveAlertSettingQuery(uuid, "801", "801_0_1", "801_0_4", "0"));
        trip.setContext(app);
        // The alert is added with a blocking call, so the point exists before the screen asks for
        // the record.
        App.getInstance().getApiProvider().getBusApi().addArriveAlert(trip).toBlocking().first();

        open(0);
        // The wait needs both the reply and a filled adapter, because the rows are bound only
        // after the reply is handled.
        TestSupport.await("the record", () -> replies.containsKey(RECORDS) && records().getAdapter().getItemCount() > 0);
        JsonNode record = replies.get(RECORDS).get(0).path("retData");
        // One row per element of retData; the first row's description, value and time are compared
        // as plain text.
        assertEquals(record.size(), records().getAdapter().getItemCount());
        View row = TestSupport.row(records(), 0);
        assertEquals(record.get(0).path("depict").asText(), text(row, R.id.tv_description));
        assertEquals(record.get(0).path("value").asText(), text(row, R.id.tv_money));
        assertEquals(record.get(0).path("createtime").asText(), text(row, R.id.tv_date));
        TestSupport.await("the account", () -> replies.containsKey(ACCOUNT));
        // The relay has the answer a moment before the app does.
        int dot = replies.get(ACCOUNT).get(0).path("retData").path("dot").asInt();
        // Every poll idles for three seconds inside dial(), so the wait also gives the animation
        // time to settle on dot.
        TestSupport.await("the dial at " + dot, () -> dial() == dot);
        assertEquals(dot, dial());
    }

    @Test
    public void loggedOutTheDialKeepsTheScoreGivenAndAFailedAccountSaysSo() throws Exception {
        // Logged out with a score of 7: the record is still requested, the account is never
        // requested, and the dial shows the 7 passed in.
        open(7);
        TestSupport.await("the record", () -> replies.containsKey(RECORDS));
        assertEquals(7, dial());
        assertFalse(replies.containsKey(ACCOUNT));

        TestSupport.login("13800001232");
        // Every account reply is rewritten to carry retCode 1 and a server message; the screen
        // shows its own network-error text instead, and the dial keeps 7.
        TestSupport.rewrite(ACCOUNT, reply -> ((ObjectNode) reply).put("retCode", 1).put("retMsg", "服务繁忙"));
        open(7);
        TestSupport.await("the account", () -> replies.containsKey(ACCOUNT));
        TestSupport.await("the message", () -> "网络异常，请稍后重试".equals(TestSupport.message(activity)));
        assertEquals(7, dial());
    }
}
