/*
 * Tests the trip feedback screen from end to end against the test backend. Each test logs a rider
 * in, then fetches the type 1 feedback tags with a blocking call. It starts the screen through its
 * static start method with those tags and a trip, then taps tags, types a comment and submits.
 * Assertions read the toast or the on-screen message and the requests the backend recorded for the
 * feedback endpoint, so every test runs in the order login, open, select, submit, await.
 */
package com.alnevex.xxt.ruyue.view.appraise;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.alnevex.xxt.ruyue.App;
import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.TestSupport;
import com.alnevex.xxt.ruyue.data.api.request.BaseRequest;
import com.alnevex.xxt.ruyue.data.api.request.GetFeedBackQuery;
import com.alnevex.xxt.ruyue.data.api.resultData.GetFeedBackResult;
import com.alnevex.xxt.ruyue.data.preference.AppConfigManager;
import com.alnevex.xxt.ruyue.login.data.prefs.LoginManager;
import com.alnevex.xxt.ruyue.viewmodel.AppRaiseModel;
import com.fasterxml.jackson.databind.JsonNode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Feedback on a trip, opened from the in-bus guide's detail with the tags the server offers. */
@RunWith(RobolectricTestRunner.class)
public class AppraiseActivityTest {
    /**
     * Key under which TestSupport.sent() groups the recorded feedback requests; each entry's
     * "data" node holds the submitted fields.
     */
    private static final String SENT = "feedback/addDriver.do";

    /**
     * Robolectric's application, used as the context of the tag request.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private AppraiseActivity activity;

    /**
     * Recorded replies and app state are reset before each test, so no login or earlier submission
     * carries over.
     */
    @Before
    public void setUp() throws Exception {
        TestSupport.replies();
        TestSupport.freshApp();
    }

    /** The screen for the trip on B1路 from its second stop to 体育中心, as the guide opens it. */
    private void open() {
        // The blocking first() waits for the backend's answer, so the tags exist before the screen
        // starts.
        GetFeedBackQuery query = new GetFeedBackQuery();
        query.setType(1);
        BaseRequest<GetFeedBackQuery> request = new BaseRequest<>(query);
        request.setContext(app);
        ArrayList<GetFeedBackResult> tags = App.getInstance().getApiProvider().getApiService().getFeedBacks(request)
                .toBlocking().first().getData();
        // start is given a throwaway host activity. awaitStarted then picks up the intent it
        // launched, so the screen is built from exactly the extras start puts in.
        AppraiseActivity.start(Robolectric.setupActivity(Activity.class),
                new AppRaiseModel(tags, "天河城", "801", "801_0_1", "体育中心", "801_0_4", "801_0_4", "801"));
        activity = Robolectric.buildActivity(AppraiseActivity.class, TestSupport.awaitStarted(AppraiseActivity.class)).setup().get();
    }

    /** The tag at this place, two to a row. */
    private View tag(int index) {
        // Tags sit two to a row: index 3 is row 1, slot text_2, and index 0 is row 0, slot text_1.
        LinearLayout rows = TestSupport.inFragment(activity, R.id.feedback_layout);
        return rows.getChildAt(index / 2).findViewById(index % 2 == 0 ? R.id.text_1 : R.id.text_2);
    }

    /**
     * Validation and the send both begin from this click, so the comment must be set first.
     */
    private void submit(String comment) {
        ((EditText) TestSupport.inFragment(activity, R.id.feedback_edit)).setText(comment);
        TestSupport.inFragment(activity, R.id.btn_submit).performClick();
    }

    @Test
    public void aLoggedInRiderSendsTheChosenTagsAndACommentAndTheScreenCloses() throws Exception {
        String uuid = TestSupport.login("13800001211");
        open();
        // Two rows of two slots; tag 0 and tag 2 are in different rows.
        assertEquals(2, ((LinearLayout) TestSupport.inFragment(activity, R.id.feedback_layout)).getChildCount());
        tag(0).performClick();
        tag(2).performClick();
        assertTrue(tag(0).isSelected());
        submit("车很准时");

        // The screen finishes only after a successful send, so the toast is checked after this
        // wait.
        TestSupport.await("the thanks", () -> activity.isFinishing());
        assertEquals("感谢您的宝贵建议，小如会牢牢记住的哦。", ShadowToast.getTextOfLatestToast());
        JsonNode sent = TestSupport.sent().get(SENT).get(0).path("data");
        assertEquals(uuid, sent.path("uuid").asText());
        // The chosen tag ids are joined by a single comma with no spaces, tag 0's id first.
        assertEquals(((GetFeedBackResult) tag(0).getTag()).getId() + "," + ((GetFeedBackResult) tag(2).getTag()).getId(), sent.path("tid").asText());
        assertEquals("车很准时", sent.path("content").asText());
        // routeid and extraB carry the "801" line and the 体育中心 end stop given to AppRaiseModel in
        // open.
        assertEquals("801", sent.path("routeid").asText());
        assertEquals("体育中心", sent.path("extraB").asText());
    }

    @Test
    public void nothingIsSentWithoutATagWithForbiddenOrTooMuchTextOrLoggedOut() throws Exception {
        TestSupport.login("13800001212");
        open();
        // With no tag selected, the message shows and nothing is sent.
        submit("好");
        assertEquals("请至少选择一项建议作为反馈", TestSupport.message(activity));
        // A second tap deselects the tag, so the count is zero again and the same message returns.
        tag(1).performClick();
        tag(1).performClick();
        assertFalse(tag(1).isSelected());
        submit("好");
        assertEquals("请至少选择一项建议作为反馈", TestSupport.message(activity));
        tag(3).performClick();
        // Markup is refused even with a tag chosen.
        submit("<b>好</b>");
        assertEquals("请不要输入特殊字符", TestSupport.message(activity));
        // 151 characters, one over the limit; the substring(1) below gives exactly 150, which is
        // accepted.
        StringBuilder long151 = new StringBuilder();
        while (long151.length() < 151) {
            long151.append("很");
        }
        submit(long151.toString());
        assertEquals("已超出可输入字数，请简要说明", TestSupport.message(activity));
        // None of the refused submits reached the backend.
        assertFalse(TestSupport.sent().containsKey(SENT));
        submit(long151.substring(1));
        TestSupport.await("sent at 150", () -> activity.isFinishing());
        // Tag 1 was deselected, so only tag 3 remains and tid is a single id with no comma.
        assertEquals(((GetFeedBackResult) tag(3).getTag()).getId(), TestSupport.sent().get(SENT).get(0).path("data").path("tid").asText());

        // Logged out (as the settings log out), a submit sends nothing.
        LoginManager.getInstance().edit().clear();
        // Both the login preferences and the cached user details are cleared to reach the
        // logged-out state.
        AppConfigManager.getInstance().edit().removeUserDetailsResult().apply();
        open();
        tag(0).performClick();
        submit("好");
        // The half-second sleep leaves time for any send, so the single-request check below means
        // something.
        Thread.sleep(500);
        TestSupport.await("the screen", () -> true);
        assertFalse(activity.isFinishing());
        // The one request is the earlier 150-character submit.
        assertEquals(1, TestSupport.sent().get(SENT).size());
    }
}
