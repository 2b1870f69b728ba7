/*
 * Checks login by SMS code for a phone the stub does not know. A password login with that phone
 * leads to phone verification. The code button there is refused until the agreement is ticked, and
 * once ticked it leads to the code-entry screen. A wrong code must leave the user logged out on
 * the same screen. The right code must close the login screen with the success result and store
 * the account's uuid and phone.
 */
package com.alnevex.xxt.ruyue.login.view.phoneLogin;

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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** SMS-code login: an unknown phone on the login form is verified by SMS and logged in. */
@RunWith(RobolectricTestRunner.class)
public class PhoneCodeLoginTest {

    @Test
    public void smsCodeLogsInAndAWrongCodeDoesNot() throws Exception {
        BackendStub backend = TestSupport.backend();
        // The app starts logged out and without cached user details, so the login form is the
        // first screen shown.
        LoginManager.getInstance().edit().clear();
        AppConfigManager.getInstance().edit().removeUserDetailsResult().apply();
        String tel = "13900000030";
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup().get();
        TestSupport.await("the login form", () -> activity.getCurrentFragment() instanceof LoginFragment);
        ((EditText) TestSupport.inFragment(activity, R.id.et_phone)).setText(tel);
        ((EditText) TestSupport.inFragment(activity, R.id.et_password)).setText("anything");
        // The password does not matter here; a phone the stub does not know is sent on to
        // verification.
        TestSupport.inFragment(activity, R.id.btn_login).performClick();
        TestSupport.await("phone verification", () -> activity.getCurrentFragment() instanceof GetCodeFragment);

        TestSupport.inFragment(activity, R.id.bt_get_msg_code).performClick();
        // The refusal shows up as soon as the button is tapped, without waiting on anything, and
        // no code is issued to the stub.
        assertEquals("请勾选同意协议", TestSupport.message(activity));
        assertNull(backend.smsCode(tel));
        TestSupport.inFragment(activity, R.id.checkbox_agree).performClick();
        TestSupport.inFragment(activity, R.id.bt_get_msg_code).performClick();
        TestSupport.await("the code screen", () -> activity.getCurrentFragment() instanceof PhoneCodeLoginFragment);
        String code = backend.smsCode(tel);

        ((EditText) TestSupport.inFragment(activity, R.id.confirm)).setText("x" + code);
        // Putting an x in front of the real code makes it wrong whatever code the stub chose. On
        // this screen btn_get_msg_code is the button that submits the code.
        TestSupport.inFragment(activity, R.id.btn_get_msg_code).performClick();
        TestSupport.await("the wrong-code message", () -> "验证码错误".equals(TestSupport.message(activity)));
        assertFalse(LoginManager.getInstance().isLoggedIn());
        // After a wrong code the user must still be logged out and the screen must stay open so
        // the code can be typed again.
        assertFalse(activity.isFinishing());

        ((EditText) TestSupport.inFragment(activity, R.id.confirm)).setText(code);
        TestSupport.inFragment(activity, R.id.btn_get_msg_code).performClick();
        TestSupport.await("the login screen to close", activity::isFinishing);
        // The result code tells the caller that the login succeeded. The uuid and phone checks
        // show that the stub's account for this phone was stored by both managers.
        assertEquals(LoginActivity.RESULT_LOGIN_SUCCESS, shadowOf(activity).getResultCode());
        assertEquals(backend.userByTel(tel).get("uuid"), LoginManager.getInstance().getUuid());
        assertEquals(tel, AppConfigManager.getInstance().getUserDetailsResult().getTel());
    }
}
