/*
 * Covers the personal centre screen in both signed-in and signed-out states. Before each test the
 * login and cached user details are cleared. Two page settings, notices and feedback, are seeded
 * with addresses on the test backend. Signed in, the screen must show the profile and account
 * stats, and the notices and feedback tiles must open web pages with their titles. Signed out,
 * every tile except notices must send the user to login. A successful login result must then make
 * the screen load the profile and stats.
 */
package com.alnevex.xxt.ruyue.view.information;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.App;
import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.TestSupport;
import com.alnevex.xxt.ruyue.data.api.bus.model.AppConfigModel;
import com.alnevex.xxt.ruyue.data.preference.AppConfigManager;
import com.alnevex.xxt.ruyue.login.data.prefs.LoginManager;
import com.alnevex.xxt.ruyue.login.view.LoginActivity;
import com.alnevex.xxt.ruyue.stubs.BackendStub;
import com.alnevex.xxt.ruyue.view.Html5Activity;
import com.fasterxml.jackson.core.type.TypeReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The personal centre: profile and account stats, its tiles, notices and feedback. */
@RunWith(RobolectricTestRunner.class)
public class InformationTest {
    /**
     * Started fresh for each test; its URL forms the seeded page addresses.
     */
    private BackendStub backend;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.backend();
        LoginManager.getInstance().edit().clear();
        // Cached user details are removed as well, otherwise a profile from an earlier test could
        // show while signed out.
        AppConfigManager.getInstance().edit().removeUserDetailsResult().apply();
        // Only h5.info and h5.feedback are seeded, so any other page address the screen looks up
        // is absent in these tests.
        List<AppConfigModel> configs = App.getObjectMapper().readValue("[{\"name\":\"h5.info\",\"url\":\"" + backend.url()
                + "h5/info.html\"},{\"name\":\"h5.feedback\",\"url\":\"" + backend.url() + "h5/feedback.html\"}]",
                new TypeReference<List<AppConfigModel>>() { });
        AppConfigManager.getInstance().edit().putAppConfigs(configs).apply();
    }

    private static InformationActivity open() {
        // An explicit intent is passed so the activity starts the same way whether or not anything
        // was launched before.
        return Robolectric.buildActivity(InformationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InformationActivity.class)).setup().get();
    }

    private static String text(InformationActivity activity, int id) {
        // Views are looked up inside the activity's fragment through TestSupport, not through the
        // activity itself.
        return ((TextView) TestSupport.inFragment(activity, id)).getText().toString();
    }

    @Test
    public void loggedInShowsProfileAndStats_noticesAndFeedbackOpenTheirPages() throws Exception {
        TestSupport.login("13900000080");
        InformationActivity activity = open();
        // The stats arrive after the screen opens, so the score is polled before the other fields
        // are read.
        TestSupport.await("the account stats", () -> "10".equals(text(activity, R.id.my_travel_score_tv)));
        assertEquals("如约0080", text(activity, R.id.tv_nick_name));
        assertEquals("1", text(activity, R.id.my_card_tv));
        // The user has no rides, so the mileage shows as zero in the screen's one-decimal "km"
        // form.
        assertEquals("0.0km", text(activity, R.id.green_travel_tv));

        TestSupport.inFragment(activity, R.id.notic_rela).performClick();
        Intent notices = TestSupport.awaitStarted(Html5Activity.class);
        assertEquals(backend.url() + "h5/info.html", notices.getStringExtra("url"));
        assertEquals("公告栏", notices.getStringExtra("title"));
        TestSupport.inFragment(activity, R.id.comment_rela).performClick();
        Intent feedback = TestSupport.awaitStarted(Html5Activity.class);
        assertEquals(backend.url() + "h5/feedback.html", feedback.getStringExtra("url"));
        assertEquals("意见反馈", feedback.getStringExtra("title"));
    }

    @Test
    public void loggedOutTilesLeadToLoginAndTheLoginShowsTheProfile() throws Exception {
        InformationActivity activity = open();
        assertEquals("请用户登录", text(activity, R.id.tv_nick_name));
        assertEquals("0", text(activity, R.id.my_travel_score_tv));
        // Each of these tiles must start login while signed out; awaitStarted consumes each login
        // intent before the next click.
        for (int tile : new int[]{R.id.tv_head, R.id.travel_score_linear, R.id.green_travel_linear, R.id.yct_rela,
                R.id.my_card_linear, R.id.comment_rela}) {
            TestSupport.inFragment(activity, tile).performClick();
            TestSupport.awaitStarted(LoginActivity.class);
        }
        // Notices are left out of the loop above because they open their page even without a
        // login.
        TestSupport.inFragment(activity, R.id.notic_rela).performClick();
        TestSupport.awaitStarted(Html5Activity.class);

        TestSupport.login("13900000081");
        Intent login = new Intent(activity, LoginActivity.class);
        // This simulates LoginActivity returning OK after the backend login, which is what makes
        // the screen reload the profile.
        shadowOf(activity).receiveResult(login, Activity.RESULT_OK, null);
        TestSupport.await("the profile", () -> "如约0081".equals(text(activity, R.id.tv_nick_name)));
        TestSupport.await("the account stats", () -> "10".equals(text(activity, R.id.my_travel_score_tv)));
    }
}
