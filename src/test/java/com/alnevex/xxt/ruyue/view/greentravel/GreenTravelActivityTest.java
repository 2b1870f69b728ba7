/*
 * Signs a user in on the stub backend and records two rides through the arrival-alert API. It then
 * caches the app settings and walks from the information page to the ranking screen and its detail
 * screen. Screen text is compared with the newest backend replies, which the test reads from the
 * recorded replies map. Two smaller tests check that a signed-out user is sent to login, and that
 * the dial draws the value its layout gives it.
 */
package com.alnevex.xxt.ruyue.view.greentravel;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.App;
import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.TestSupport;
import com.alnevex.xxt.ruyue.data.api.bus.request.AddArriveAlertSettingQuery;
import com.alnevex.xxt.ruyue.data.api.request.BaseQuery;
import com.alnevex.xxt.ruyue.data.api.request.BaseRequest;
import com.alnevex.xxt.ruyue.data.preference.AppConfigManager;
import com.alnevex.xxt.ruyue.login.view.LoginActivity;
import com.alnevex.xxt.ruyue.view.information.InformationActivity;
import com.alnevex.xxt.ruyue.widget.ColorArcProgressBar;
import com.alnevex.xxt.ruyue.widget.ConditionRecyclerView;
import com.fasterxml.jackson.databind.JsonNode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Green travel: the user's ranking from the information page, its detail ("明细") and sharing. */
@RunWith(RobolectricTestRunner.class)
public class GreenTravelActivityTest {
    /**
     * Two decimal places, matching the screens' format; for example 3.456 becomes "3.46".
     */
    private final DecimalFormat twoPlaces = new DecimalFormat("0.00");
    private Map<String, List<JsonNode>> replies;

    /**
     * Returns retData of the most recent reply for a path, since screens that reload make newer
     * calls. It throws if that path was never called.
     */
    private JsonNode last(String path) {
        List<JsonNode> answers = replies.get(path);
        return answers.get(answers.size() - 1).path("retData");
    }

    /** A ride the in-bus guide reports (its arrival alert), which the server counts as mileage. */
    private static void ride(String uuid, String from, String to) {
        BaseRequest<AddArriveAlertSettingQuery> request = new BaseRequest<>(new AddArriveAlertSettingQuery(uuid, "1", from, to, "0"));
        request.setContext(RuntimeEnvironment.getApplication());
        // Blocking for the first reply makes the ride stored on the backend before any screen asks
        // for mileage.
        App.getInstance().getApiProvider().getBusApi().addArriveAlert(request).toBlocking().first();
    }

    private static List<String> texts(RecyclerView list, int... ids) {
        List<String> rows = new ArrayList<>();
        // The adapter's last position is left out, so only the positions before it are compared.
        for (int i = 0; i < list.getAdapter().getItemCount() - 1; i++) {
            View row = TestSupport.row(list, i);
            StringBuilder text = new StringBuilder();
            for (int id : ids) {
                // Each view's text is followed by '|', so a row reads like "1|name|12.00 km|3.40
                // kg|".
                text.append(((TextView) row.findViewById(id)).getText()).append('|');
            }
            rows.add(text.toString());
        }
        return rows;
    }

    @Test
    public void theInformationPageOpensTheRankingWhoseDetailShowsTheTotalsAndTheLogAndItShares() throws Exception {
        replies = TestSupport.replies();
        TestSupport.freshApp();
        String uuid = TestSupport.login("13800000731");
        ride(uuid, "10_0_0", "10_0_3");
        // Two rides, so the detail log below must list exactly two entries.
        ride(uuid, "10_0_1", "10_0_5");
        // The settings the splash caches (the share address among them).
        BaseRequest<BaseQuery> settings = new BaseRequest<>(null);
        settings.setContext(RuntimeEnvironment.getApplication());
        // Stores the backend's app settings the way the splash would, so the share text can find
        // its address.
        AppConfigManager.getInstance().edit().putAppConfigs(App.getInstance().getApiProvider().getApiService()
                .getAppConfig(settings).toBlocking().first().getData()).apply();

        InformationActivity information = Robolectric.buildActivity(InformationActivity.class).setup().get();
        TestSupport.inFragment(information, R.id.green_travel_linear).performClick();
        GreenTravelActivity green = Robolectric.buildActivity(GreenTravelActivity.class,
                TestSupport.awaitStarted(GreenTravelActivity.class)).setup().get();
        TextView kmText = TestSupport.inFragment(green, R.id.km_text);
        JsonNode mileage = last("bus/mileage/getMileage.do");
        JsonNode ranking = last("bus/mileage/getRankList.do");
        String km = twoPlaces.format(mileage.path("sumMileage").asDouble());
        String kg = twoPlaces.format(mileage.path("sumReduction").asDouble());
        assertEquals(km + "km", kmText.getText().toString());
        assertEquals(kg + "kg", ((TextView) TestSupport.inFragment(green, R.id.kg_text)).getText().toString());
        assertEquals(ranking.path("current").path("rank").asText(), ((TextView) TestSupport.inFragment(green, R.id.number_text)).getText().toString());
        List<String> expected = new ArrayList<>();
        for (JsonNode entry : ranking.path("rankList")) {
            // Rank is the 1-based position in rankList, and the km and kg units are appended as
            // the row views show them.
            expected.add((expected.size() + 1) + "|" + entry.path("name").asText() + "|" + entry.path("value").asText() + " km|" + entry.path("extra").asText() + " kg|");
        }
        RecyclerView rankList = ((ConditionRecyclerView) TestSupport.inFragment(green, R.id.ranking_list)).getmRecycler();
        assertEquals(expected, texts(rankList, R.id.tv_number, R.id.tv_name, R.id.tv_km, R.id.tv_kg));

        TestSupport.inFragment(green, R.id.share_layout).performClick();
        // Sharing starts a chooser whose wrapped intent's EXTRA_TEXT holds the share page URL with
        // both formatted totals.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(TestSupport.backend().url() + "h5/jianpai_share.html?mileage=" + km + "&reduction=" + kg,
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        // Menu item 1 opens the detail screen.
        shadowOf(green).clickMenuItem(1);
        StatisticsActivity detail = Robolectric.buildActivity(StatisticsActivity.class,
                TestSupport.awaitStarted(StatisticsActivity.class)).setup().get();
        TextView totalKm = TestSupport.inFragment(detail, R.id.tv_title_km);
        TextView totalKg = TestSupport.inFragment(detail, R.id.tv_title_kg);
        try {
            // The totals count up over time. If the wait times out, the assertEquals in the catch
            // reports the expected and actual pair in a single failure message.
            TestSupport.await("the totals counted up", () -> km.equals(totalKm.getText().toString()) && kg.equals(totalKg.getText().toString()));
        } catch (AssertionError timedOut) {
            assertEquals(km + " km, " + kg + " kg", totalKm.getText() + " km, " + totalKg.getText() + " kg");
        }
        List<String> log = new ArrayList<>();
        // Read after the detail screen loaded, so the log comes from the newest mileage reply.
        for (JsonNode entry : last("bus/mileage/getMileage.do").path("logList")) {
            log.add(entry.path("date").asText() + "|" + entry.path("type").asText() + "|" + entry.path("value").asText() + " km|");
        }
        assertEquals(2, log.size());
        RecyclerView logList = ((ConditionRecyclerView) TestSupport.inFragment(detail, R.id.lv_history)).getmRecycler();
        assertEquals(log, texts(logList, R.id.tv_date, R.id.tv_type, R.id.tv_km));
    }

    @Test
    public void signedOutTheInformationPageSendsToLoginInstead() throws Exception {
        // Starts the stub backend without logging anyone in.
        TestSupport.backend();
        TestSupport.freshApp();
        InformationActivity information = Robolectric.buildActivity(InformationActivity.class).setup().get();
        TestSupport.inFragment(information, R.id.green_travel_linear).performClick();
        TestSupport.awaitStarted(LoginActivity.class);
        // Login is the only activity started, so the ranking screen was never opened.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The ranking's dial: a value that its layout gives it shows once the arc has moved there. */
    @Test
    public void aDialValueGivenInTheLayoutShows() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.current_value, "30")
                .addAttribute(R.attr.is_need_content, "true")
                .build();
        ColorArcProgressBar dial = new ColorArcProgressBar(RuntimeEnvironment.getApplication(), attrs);
        // Idles the main looper for two seconds so the arc's animation reaches the layout value
        // before drawing.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        List<String> shown = new ArrayList<>();
        // This Canvas subclass records every drawText call instead of drawing, so the list holds
        // exactly what the dial wrote.
        dial.draw(new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                shown.add(text);
            }
        });
        // Exactly one text was drawn, and it is the layout's value.
        assertEquals("[30]", shown.toString());
    }
}
