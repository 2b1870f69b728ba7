package com.alnevex.xxt.ruyue.login.view;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.TestSupport;
import com.alnevex.xxt.ruyue.data.preference.AppConfigManager;
import com.alnevex.xxt.ruyue.login.data.prefs.LoginManager;
import com.alnevex.xxt.ruyue.login.view.accountTips.AccountTipsFragment;
import com.alnevex.xxt.ruyue.login.view.getCode.GetCodeFragment;
import com.alnevex.xxt.ruyue.stubs.BackendStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Password login and where each answer of the server leads. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private BackendStub backend;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.backend();
        // Cleared before every test, so a login left by an earlier test cannot meet the uuid
        // checks.
        LoginManager.getInstance().edit().clear();
        AppConfigManager.getInstance().edit().removeUserDetailsResult().apply();
    }

    static LoginActivity open() {
        return Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup().get();
    }

    /** Types phone and password into the login form and taps "login". */
    static void login(LoginActivity activity, String phone, String password) {
        // Waits for LoginFragment, since setup alone may not have put it in place yet.
        TestSupport.await("the login form", () -> activity.getCurrentFragment() instanceof LoginFragment);
        ((EditText) TestSupport.inFragment(activity, R.id.et_phone)).setText(phone);
        ((EditText) TestSupport.inFragment(activity, R.id.et_password)).setText(password);
        TestSupport.inFragment(activity, R.id.btn_login).performClick();
    }

    @Test
    public void rightPasswordLogsInStoresDetailsAndUploadsThePushId() {
        String tel = "13900000001";
        // The push id is stored before logging in, so there is one to upload once login succeeds.
        AppConfigManager.getInstance().edit().putPushId("push-13900000001").apply();
        for (int time = 0; time < 2; time++) { // code 11 the first time on this device, 12 after
            // Cleared on each pass, so the second pass logs in from scratch instead of over a
            // stored login.
            LoginManager.getInstance().edit().clear();
            LoginActivity activity = open();
            login(activity, tel, "pw1111");
            TestSupport.await("the login screen to close", activity::isFinishing);
            assertEquals(backend.userByTel(tel).get("uuid"), LoginManager.getInstance().getUuid());
            assertEquals(tel, AppConfigManager.getInstance().getUserDetailsResult().getTel());
        }
        // Checked after the loop, because the upload runs in the background and may finish after
        // the screen has closed.
        TestSupport.await("the push id upload", () -> "push-13900000001".equals(backend.userByTel(tel).get("pushId")));
    }

    @Test
    public void unknownPhoneVerifiesIt_wrongPasswordKeepsTheStoredLogin_frozenShowsTips() throws Exception {
        // This stored login must survive every attempt below.
        String uuid = TestSupport.login("13900000021");

        LoginActivity activity = open();
        login(activity, "13900000020", "whatever");
        TestSupport.await("phone verification", () -> activity.getCurrentFragment() instanceof GetCodeFragment);
        // The code screen is of type 1 for an unknown phone, and type 3 for the forgotten-password
        // path below; the phone carries over into its field.
        assertEquals(1, ((GetCodeFragment) activity.getCurrentFragment()).getType());
        assertEquals("13900000020", ((TextView) TestSupport.inFragment(activity, R.id.et_phone)).getText().toString());

        LoginActivity wrong = open();
        login(wrong, "13900000001", "not-the-password");
        TestSupport.await("the wrong-password message",
                () -> wrong.getString(R.string.error_invalid_password).equals(TestSupport.message(wrong)));
        assertFalse(wrong.isFinishing());
        assertTrue(wrong.getCurrentFragment() instanceof LoginFragment);
        // The stored uuid and user details still belong to the earlier login.
        assertEquals(uuid, LoginManager.getInstance().getUuid());
        assertEquals("13900000021", AppConfigManager.getInstance().getUserDetailsResult().getTel());

        LoginActivity frozen = open();
        login(frozen, "13900000005", "pw5555");
        TestSupport.await("the account tips", () -> frozen.getCurrentFragment() instanceof AccountTipsFragment);
        // The tip for the frozen account names its phone.
        assertTrue(((TextView) TestSupport.inFragment(frozen, R.id.fragment_accounttip_tv_tip)).getText().toString()
                .contains("13900000005"));
        TestSupport.inFragment(frozen, R.id.forget_passwd).performClick();
        TestSupport.await("forgot password", () -> frozen.getCurrentFragment() instanceof GetCodeFragment);
        assertEquals(3, ((GetCodeFragment) frozen.getCurrentFragment()).getType());
        // The forgotten-password path also leaves the stored login untouched.
        assertEquals(uuid, LoginManager.getInstance().getUuid());
    }
}
