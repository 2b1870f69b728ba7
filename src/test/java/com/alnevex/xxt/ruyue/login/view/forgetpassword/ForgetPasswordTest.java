/*
 * Covers the forgotten-password flow that starts from the login form. An account is created and
 * then logged out. Its phone is typed on the login form, and the forget link leads through the
 * code screen to the new-password form. Submitting that form must return to the login form, where
 * the new password then has to log into the same account.
 */
package com.alnevex.xxt.ruyue.login.view.forgetpassword;

import android.content.Intent;
import android.widget.EditText;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.TestSupport;
import com.alnevex.xxt.ruyue.data.preference.AppConfigManager;
import com.alnevex.xxt.ruyue.login.data.prefs.LoginManager;
import com.alnevex.xxt.ruyue.login.view.LoginActivity;
import com.alnevex.xxt.ruyue.login.view.LoginFragment;
import com.alnevex.xxt.ruyue.login.view.getCode.GetCodeFragment;
import com.alnevex.xxt.ruyue.stubs.BackendStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** Forgot password: code and a new password, back to the login form, where the new one logs in. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordTest {

    @Test
    public void theNewPasswordLogsIn() throws Exception {
        BackendStub backend = TestSupport.backend();
        String tel = "13900000050";
        // The login helper creates the account in the stub and returns its uuid, which is then
        // used to check the final login.
        String uuid = TestSupport.login(tel);
        // Clearing the login state and the cached user details leaves the app logged out, so the
        // login activity shows its form.
        LoginManager.getInstance().edit().clear();
        AppConfigManager.getInstance().edit().removeUserDetailsResult().apply();

        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup().get();
        TestSupport.await("the login form", () -> activity.getCurrentFragment() instanceof LoginFragment);
        ((EditText) TestSupport.inFragment(activity, R.id.et_phone)).setText(tel);
        // The phone is typed before the forget link is tapped, and the code is later read from the
        // stub for this same phone.
        TestSupport.inFragment(activity, R.id.tv_forget).performClick();
        TestSupport.await("the code screen", () -> activity.getCurrentFragment() instanceof GetCodeFragment);
        // The forget link opens the code screen with type 3.
        assertEquals(3, ((GetCodeFragment) activity.getCurrentFragment()).getType());
        TestSupport.inFragment(activity, R.id.checkbox_agree).performClick();
        TestSupport.inFragment(activity, R.id.bt_get_msg_code).performClick();
        TestSupport.await("the new-password form", () -> activity.getCurrentFragment() instanceof ForgetPasswordFragment);

        ((EditText) TestSupport.inFragment(activity, R.id.et_msg_code)).setText(backend.smsCode(tel));
        ((EditText) TestSupport.inFragment(activity, R.id.et_new_password)).setText("pw5050");
        ((EditText) TestSupport.inFragment(activity, R.id.et_confirm_password)).setText("pw5050");
        TestSupport.inFragment(activity, R.id.bt_submit).performClick();
        // A successful reset goes back to the login form and does not close the activity.
        TestSupport.await("back on the login form", () -> activity.getCurrentFragment() instanceof LoginFragment);

        // The login state is cleared again, so the uuid checked at the end can only come from the
        // login below.
        LoginManager.getInstance().edit().clear();
        ((EditText) TestSupport.inFragment(activity, R.id.et_password)).setText("pw5050");
        TestSupport.inFragment(activity, R.id.btn_login).performClick();
        TestSupport.await("the login screen to close", activity::isFinishing);
        assertEquals(uuid, LoginManager.getInstance().getUuid());
    }
}
