/*
 * Covers registration from the login form. A terms-page entry is first placed in the app's
 * configuration. A new phone then goes through the code screen to the register form. That form
 * opens the terms page and refuses to submit until its own agreement box is ticked. After a
 * successful registration the app is logged in, the success screen is shown and the activity
 * closes with the success result. A second test checks that a phone the stub already knows is
 * stopped on the code screen.
 */
package com.alnevex.xxt.ruyue.login.view.register;

import android.content.Intent;
import android.widget.EditText;

import com.alnevex.xxt.ruyue.App;
import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.TestSupport;
import com.alnevex.xxt.ruyue.data.api.bus.model.AppConfigModel;
import com.alnevex.xxt.ruyue.data.preference.AppConfigManager;
import com.alnevex.xxt.ruyue.login.data.prefs.LoginManager;
import com.alnevex.xxt.ruyue.login.view.LoginActivity;
import com.alnevex.xxt.ruyue.login.view.LoginFragment;
import com.alnevex.xxt.ruyue.login.view.getCode.GetCodeFragment;
import com.alnevex.xxt.ruyue.login.view.systemUpdate.SystemUpdateSuccessFragment;
import com.alnevex.xxt.ruyue.stubs.BackendStub;
import com.alnevex.xxt.ruyue.view.Html5Activity;
import com.fasterxml.jackson.core.type.TypeReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register: code, password, agreement, then logged in and the success screen. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    /**
     * Opens a new login activity, types the phone and follows the register link to the code
     * screen. It checks that the screen uses type 2 and ticks that screen's agreement. The code
     * button is left for each test to press.
     */
    private static LoginActivity openRegister(String tel) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup().get();
        TestSupport.await("the login form", () -> activity.getCurrentFragment() instanceof LoginFragment);
        ((EditText) TestSupport.inFragment(activity, R.id.et_phone)).setText(tel);
        TestSupport.inFragment(activity, R.id.tv_register).performClick();
        TestSupport.await("the register code screen", () -> activity.getCurrentFragment() instanceof GetCodeFragment);
        assertEquals(2, ((GetCodeFragment) activity.getCurrentFragment()).getType());
        TestSupport.inFragment(activity, R.id.checkbox_agree).performClick();
        return activity;
    }

    @Test
    public void registerLogsInShowsSuccessAndCloses() throws Exception {
        BackendStub backend = TestSupport.backend();
        LoginManager.getInstance().edit().clear();
        AppConfigManager.getInstance().edit().removeUserDetailsResult().apply();
        // This is one config entry named h5.sytk that points at a page served by the stub. The
        // check on tv_protocol below shows that the register form takes its terms address from
        // this entry.
        List<AppConfigModel> configs = App.getObjectMapper().readValue("[{\"name\":\"h5.sytk\",\"url\":\"" + backend.url()
                + "h5/sytk.html\"}]", new TypeReference<List<AppConfigModel>>() { });
        AppConfigManager.getInstance().edit().putAppConfigs(configs).apply();
        String tel = "13900000040";
        LoginActivity activity = openRegister(tel);
        TestSupport.inFragment(activity, R.id.bt_get_msg_code).performClick();
        TestSupport.await("the register form", () -> activity.getCurrentFragment() instanceof RegisterFragment);

        TestSupport.inFragment(activity, R.id.tv_protocol).performClick();
        // Tapping the terms link starts Html5Activity, and the address it is given must be exactly
        // the configured one.
        Intent terms = TestSupport.awaitStarted(Html5Activity.class);
        assertEquals(backend.url() + "h5/sytk.html", terms.getStringExtra("url"));

        ((EditText) TestSupport.inFragment(activity, R.id.et_msg_code)).setText(backend.smsCode(tel));
        ((EditText) TestSupport.inFragment(activity, R.id.et_new_password)).setText("pw4040");
        ((EditText) TestSupport.inFragment(activity, R.id.et_confirm_password)).setText("pw4040");
        TestSupport.inFragment(activity, R.id.bt_register).performClick();
        // The agreement box on the register form is separate from the one on the code screen.
        // Without it the form refuses at once with the agreement error and makes no call.
        assertEquals(activity.getString(R.string.error_accept_agreement), TestSupport.message(activity));
        TestSupport.inFragment(activity, R.id.cb_agreement).performClick();
        TestSupport.inFragment(activity, R.id.bt_register).performClick();

        // Once the success screen shows, the user is already logged in as the stub's account for
        // this phone, and the stub has stored the chosen password.
        TestSupport.await("the success screen", () -> activity.getCurrentFragment() instanceof SystemUpdateSuccessFragment);
        assertEquals(backend.userByTel(tel).get("uuid"), LoginManager.getInstance().getUuid());
        assertEquals(tel, AppConfigManager.getInstance().getUserDetailsResult().getTel());
        assertEquals("pw4040", backend.userByTel(tel).get("pwd"));
        // The activity closes by itself after the success screen, with the result for a finished
        // system update.
        TestSupport.await("the login screen to close", activity::isFinishing);
        assertEquals(LoginActivity.RESULT_SYSTEM_UPDATE_SUCCESS, shadowOf(activity).getResultCode());
    }

    @Test
    public void aRegisteredPhoneCannotRegisterAgain() throws Exception {
        // The login state is not cleared here; the register link is reached from the login form
        // either way.
        TestSupport.backend();
        LoginActivity activity = openRegister("13900000001");
        TestSupport.inFragment(activity, R.id.bt_get_msg_code).performClick();
        // The refusal comes from the server, so it is awaited rather than checked at once.
        TestSupport.await("the server's answer", () -> "该手机号已注册".equals(TestSupport.message(activity)));
        assertTrue(activity.getCurrentFragment() instanceof GetCodeFragment);
    }
}
