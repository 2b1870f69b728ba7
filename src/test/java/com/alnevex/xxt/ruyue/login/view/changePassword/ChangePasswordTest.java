/*
 * Takes a logged-in user through the password change in Settings and then logs in again with the
 * new password. The Settings screen moves from the code screen to the new-password form.
 * Submitting the form must close Settings and log the user out. A new login screen is then opened,
 * and the new password must log into the account that was created at the start, which is
 * identified by its uuid.
 */
package com.alnevex.xxt.ruyue.login.view.changePassword;

import android.content.Intent;
import android.widget.EditText;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.TestSupport;
import com.alnevex.xxt.ruyue.login.data.prefs.LoginManager;
import com.alnevex.xxt.ruyue.login.view.LoginActivity;
import com.alnevex.xxt.ruyue.login.view.LoginFragment;
import com.alnevex.xxt.ruyue.login.view.getCode.GetCodeFragment;
import com.alnevex.xxt.ruyue.stubs.BackendStub;
import com.alnevex.xxt.ruyue.view.information.setting.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Change password from Settings: code, new password, logged out; the new password logs in. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {

    @Test
    public void changedPasswordLogsOutAndTheNewOneLogsIn() throws Exception {
        BackendStub backend = TestSupport.backend();
        String tel = "13900000060";
        // The uuid of the account created here is kept so that the final login can be shown to
        // reach this same account rather than a new one.
        String uuid = TestSupport.login(tel);

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class)).setup().get();
        TestSupport.inFragment(settings, R.id.layout_change_password).performClick();
        TestSupport.await("the code screen", () -> settings.getCurrentFragment() instanceof GetCodeFragment);
        // The change-password row opens the code screen with type 7.
        assertEquals(7, ((GetCodeFragment) settings.getCurrentFragment()).getType());
        // The agreement must be ticked before the code button does anything; PhoneCodeLoginTest
        // shows the button refusing without it.
        TestSupport.inFragment(settings, R.id.checkbox_agree).performClick();
        TestSupport.inFragment(settings, R.id.bt_get_msg_code).performClick();
        TestSupport.await("the new-password form", () -> settings.getCurrentFragment() instanceof ChangePasswordFragment);

        ((EditText) TestSupport.inFragment(settings, R.id.et_msg_code)).setText(backend.smsCode(tel));
        ((EditText) TestSupport.inFragment(settings, R.id.et_new_password)).setText("pw6060");
        ((EditText) TestSupport.inFragment(settings, R.id.et_confirm_password)).setText("pw6060");
        // The form holds the code the stub issued for this phone and two matching copies of the
        // new password, so submitting it should succeed.
        TestSupport.inFragment(settings, R.id.bt_submit).performClick();
        // Settings closing is the sign that the change was accepted, and the login state must be
        // cleared at that same point.
        TestSupport.await("settings to close", settings::isFinishing);
        assertFalse(LoginManager.getInstance().isLoggedIn());

        // A new login activity stands for the user coming back and signing in with the new
        // password.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup().get();
        TestSupport.await("the login form", () -> login.getCurrentFragment() instanceof LoginFragment);
        ((EditText) TestSupport.inFragment(login, R.id.et_phone)).setText(tel);
        ((EditText) TestSupport.inFragment(login, R.id.et_password)).setText("pw6060");
        TestSupport.inFragment(login, R.id.btn_login).performClick();
        TestSupport.await("the login screen to close", login::isFinishing);
        // The same uuid shows that the stub now accepts the new password for the original account.
        assertEquals(uuid, LoginManager.getInstance().getUuid());
    }
}
