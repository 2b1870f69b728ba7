/*
 * Tests the coupon list, which either fetches the user's coupons or is handed a ready-made list.
 * Each test resets the app and starts recording backend replies. The first test loads the app
 * settings, opens the list by request and compares its rows with the getTickets reply. It then
 * taps a row to open its page, and swipes a row open to share the coupon text from the settings.
 * The second test hands over coupons it fetched itself, then clears the recorded replies so it can
 * prove the screen made no request. There the share does nothing, and a signed-out open shows the
 * empty-list message. The row gestures are built from raw MotionEvents sent to the list, after
 * waiting for layout.
 */
package com.alnevex.xxt.ruyue.view.information.mycard;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.App;
import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.TestSupport;
import com.alnevex.xxt.ruyue.data.api.request.BaseQuery;
import com.alnevex.xxt.ruyue.data.api.request.BaseRequest;
import com.alnevex.xxt.ruyue.data.api.bus.model.AppConfigModel;
import com.alnevex.xxt.ruyue.data.api.request.GetTicketQuery;
import com.alnevex.xxt.ruyue.data.preference.AppConfigManager;
import com.alnevex.xxt.ruyue.login.data.prefs.LoginManager;
import com.alnevex.xxt.ruyue.viewmodel.mycard.CouponCardModel;
import com.alnevex.xxt.ruyue.view.Html5Activity;
import com.alnevex.xxt.ruyue.widget.ConditionRecyclerView;
import com.fasterxml.jackson.databind.JsonNode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The user's coupons, as the in-bus guide's reward opens them. */
@RunWith(RobolectricTestRunner.class)
public class MyCardActivityTest {
    /**
     * The Robolectric application, used both to set request contexts and to read started
     * activities.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private Map<String, List<JsonNode>> replies;
    /**
     * Set by each test once the screen is built, and read by every gesture helper.
     */
    private MyCardActivity activity;

    @Before
    public void setUp() throws Exception {
        replies = TestSupport.replies();
        TestSupport.freshApp();
    }

    private RecyclerView list() {
        // The adapter and child views come from the RecyclerView inside the ConditionRecyclerView,
        // not from the wrapper.
        return ((ConditionRecyclerView) TestSupport.inFragment(activity, R.id.recycle)).getmRecycler();
    }

    /** The first row as the window lays it out. */
    private View firstRow() {
        // Waits until at least one child exists and no layout is pending, so the row's bounds used
        // for touch points are final.
        TestSupport.await("the row laid out", () -> list().getChildCount() > 0 && !list().isLayoutRequested());
        return list().getChildAt(0);
    }

    /** Swipes the first row open from its right edge to its left. */
    private void swipeOpen() {
        View row = firstRow();
        float y = row.getTop() + 10;
        int slop = ViewConfiguration.get(activity).getScaledTouchSlop();
        // The first move goes twice the touch slop to the left, so the list treats the finger as a
        // drag and not a tap. For example, with a slop of 8 px the second point is 16 px left of
        // the start. The last two points are the same, so the finger lifts where the drag ended.
        gesture(new float[]{row.getRight() - 5, y}, new float[]{row.getRight() - 5 - 2 * slop, y},
                new float[]{row.getLeft() + 5, y}, new float[]{row.getLeft() + 5, y});
    }

    /** A tap on the first row, this far from its left edge. */
    private void tap(float x) {
        View row = firstRow();
        float y = row.getTop() + 10;
        // With only two points the gesture is a down followed by an up at the same place.
        gesture(new float[]{row.getLeft() + x, y}, new float[]{row.getLeft() + x, y});
    }

    /** A finger on the list: down, moving through the points, up at the last. */
    private void gesture(float[]... points) {
        // One base time serves as the down time for every event in the gesture, as MotionEvent
        // expects.
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i++) {
            // The first point is the down, the last is the up and any points in between are moves.
            // At least two points are needed, or there is no up.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == points.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Event times step by 20 ms so each move has a later time than the one before it.
            list().dispatchTouchEvent(MotionEvent.obtain(now, now + 20 * i, action, points[i][0], points[i][1], 0));
        }
        // The condition is already true, so this returns on TestSupport.await's first check.
        TestSupport.await("the gesture", () -> true);
    }

    @Test
    public void theUsersCouponsListedARowOpensItsPageAndASwipeSharesTheCouponText() throws Exception {
        TestSupport.login("13800001221");
        BaseRequest<BaseQuery> request = new BaseRequest<>(null);
        request.setContext(app);
        // The settings are fetched and cached before the screen opens, because the share text is
        // one of them.
        List<AppConfigModel> settings = App.getInstance().getApiProvider().getApiService().getAppConfig(request).toBlocking().first().getData();
        AppConfigManager.getInstance().edit().putAppConfigs(settings).apply();

        // The screen is started from a plain host activity, and the next line builds it from the
        // intent it fired.
        MyCardActivity.start(Robolectric.setupActivity(Activity.class));
        activity = Robolectric.buildActivity(MyCardActivity.class, TestSupport.awaitStarted(MyCardActivity.class)).setup().get();
        TestSupport.await("the coupons", () -> list().getAdapter().getItemCount() > 0);
        // The first recorded getTickets reply is the one this screen made, because setUp cleared
        // earlier state.
        JsonNode coupons = replies.get("user/ticket/getTickets.do").get(0).path("retData");
        assertEquals(coupons.size(), list().getAdapter().getItemCount());
        View row = firstRow();
        assertEquals(coupons.get(0).path("depict").asText(), ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("有效期至：" + coupons.get(0).path("validtime").asText(), ((TextView) row.findViewById(R.id.tv_time)).getText().toString());

        // A tap near the left edge hits the content area, not the share option.
        tap(10);
        Intent page = TestSupport.awaitStarted(Html5Activity.class);
        assertEquals(coupons.get(0).path("skipurl").asText(), page.getStringExtra("url"));

        // Swiped open, the row shows its share option; a tap there shares the coupon text setting.
        swipeOpen();
        View open = firstRow();
        // Once swiped open, the content has slid left by exactly the width of the share option,
        // with no tolerance.
        assertEquals(-open.findViewById(R.id.liner_share).getWidth(), open.findViewById(R.id.rela_content).getTranslationX(), 0);
        // A tap 10 px from the right edge lands on the share option that the swipe revealed.
        tap(open.getWidth() - 10);
        Intent chooser = shadowOf(app).getNextStartedActivity();
        // The share text is held in the setting's url field; get() throws if the setting is
        // missing.
        String text = settings.stream().filter(setting -> "yhq.sharetxt".equals(setting.getName())).findFirst().get().getUrl();
        assertEquals(text, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void couponsHandedOverNeedNoRequestNoShareTextSharesNothingAndNoCouponsSaySo() throws Exception {
        TestSupport.login("13800001222");
        GetTicketQuery query = new GetTicketQuery(LoginManager.getInstance().getUuid(), 1);
        BaseRequest<GetTicketQuery> request = new BaseRequest<>(query);
        request.setContext(app);
        // The coupons are fetched by the test itself and converted the same way the screen would,
        // then handed over as an ArrayList.
        ArrayList<CouponCardModel> mine = (ArrayList<CouponCardModel>) CouponCardModel.fromTicketResults(App.getInstance().getApiProvider()
                .getApiService().getTickets(request).toBlocking().first().getData());
        // Replies are cleared here, so the isEmpty check below proves the handed-over list caused
        // no request.
        replies.clear();
        MyCardActivity.startWithCoupons(Robolectric.setupActivity(Activity.class), mine);
        activity = Robolectric.buildActivity(MyCardActivity.class, TestSupport.awaitStarted(MyCardActivity.class)).setup().get();
        assertEquals(mine.size(), list().getAdapter().getItemCount());
        swipeOpen();
        tap(firstRow().getWidth() - 10);
        // No settings were cached after the fresh app, so there is no share text and the share tap
        // starts nothing.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(replies.isEmpty());

        // Signing out and dropping the cached details makes the next open fetch as a signed-out
        // user, and that fetch returns no coupons.
        LoginManager.getInstance().edit().clear();
        AppConfigManager.getInstance().edit().removeUserDetailsResult().apply();
        MyCardActivity.start(activity);
        activity = Robolectric.buildActivity(MyCardActivity.class, TestSupport.awaitStarted(MyCardActivity.class)).setup().get();
        // The screen's own request is awaited first, so the empty view is checked only after the
        // answer.
        TestSupport.await("the answer", () -> replies.containsKey("user/ticket/getTickets.do"));
        TestSupport.await("the empty list", () -> ((ConditionRecyclerView) TestSupport.inFragment(activity, R.id.recycle)).getEmptyView().isShown());
        assertEquals(0, replies.get("user/ticket/getTickets.do").get(0).path("retData").size());
        assertEquals("您暂时没有领过卡券", ((TextView) ((ConditionRecyclerView) TestSupport.inFragment(activity, R.id.recycle))
                .getEmptyView().findViewById(R.id.tip_empty_txt)).getText().toString());
    }
}
