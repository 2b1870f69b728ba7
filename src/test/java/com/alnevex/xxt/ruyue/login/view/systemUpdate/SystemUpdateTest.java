/*
 * Covers the path for an account the stub treats as coming from the old system. Logging in with it
 * leads to phone verification of type 6, which shows an extra notice. Setting a new password then
 * logs the user in and shows the success screen. That screen must close the login activity by
 * itself about two seconds later, and afterwards the new password must log in directly.
 */
package com.alnevex.xxt.ruyue.login.view.systemUpdate;

import android.content.Intent;
import android.view.View;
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Login code 3 (an account of the old system): verify the phone, set a password, success. */
@RunWith(RobolectricTestRunner.class)
public class SystemUpdateTest {

    /**
     * Opens a new login activity and submits the phone and password from the login form. It
     * returns without waiting, so the caller decides which screen to wait for.
     */
    private static LoginActivity login(String tel, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup().get();
        TestSupport.await("the login form", () -> activity.getCurrentFragment() instanceof LoginFragment);
        ((EditText) TestSupport.inFragment(activity, R.id.et_phone)).setText(tel);
        ((EditText) TestSupport.inFragment(activity, R.id.et_password)).setText(password);
        TestSupport.inFragment(activity, R.id.btn_login).performClick();
        return activity;
    }

    @Test
    public void oldAccountIsVerifiedRegisteredAndTheSuccessScreenClosesAfterTwoSeconds() throws Exception {
        BackendStub backend = TestSupport.backend();
        LoginManager.getInstance().edit().clear();
        AppConfigManager.getInstance().edit().removeUserDetailsResult().apply();
        String tel = "13900000003";
        // The stub answers this phone's login as an old-system account, which sends it to
        // verification rather than logging it in.
        LoginActivity activity = login(tel, "old333");
        TestSupport.await("phone verification", () -> activity.getCurrentFragment() instanceof GetCodeFragment);
        assertEquals(6, ((GetCodeFragment) activity.getCurrentFragment()).getType());
        // The old-system verification shows an extra explanatory message that the other code
        // screens are not checked for.
        assertEquals(View.VISIBLE, TestSupport.inFragment(activity, R.id.tv_get_code_msg).getVisibility());
        TestSupport.inFragment(activity, R.id.checkbox_agree).performClick();
        TestSupport.inFragment(activity, R.id.bt_get_msg_code).performClick();
        TestSupport.await("the verification form", () -> activity.getCurrentFragment() instanceof SystemUpdateWithRegFragment);

        ((EditText) TestSupport.inFragment(activity, R.id.et_msg_code)).setText(backend.smsCode(tel));
        ((EditText) TestSupport.inFragment(activity, R.id.et_new_password)).setText("new333");
        ((EditText) TestSupport.inFragment(activity, R.id.et_confirm_password)).setText("new333");
        TestSupport.inFragment(activity, R.id.bt_submit).performClick();
        TestSupport.await("the success screen", () -> activity.getCurrentFragment() instanceof SystemUpdateSuccessFragment);
        // The clock is read only once the poll has seen the success screen. The measured time is
        // therefore shorter than the real display time, and the threshold is set below two
        // seconds. For example, if the screen appears at 0 ms, is seen at 300 ms and closes at
        // 2000 ms, the measured 1700 ms still passes.
        long shown = System.currentTimeMillis();
        assertEquals(backend.userByTel(tel).get("uuid"), LoginManager.getInstance().getUuid());
        // The user is logged in as soon as the success screen shows, but the activity must not
        // close straight away.
        assertFalse(activity.isFinishing());
        TestSupport.await("the login screen to close", activity::isFinishing);
        assertTrue(System.currentTimeMillis() - shown >= 1500);
        assertEquals(LoginActivity.RESULT_SYSTEM_UPDATE_SUCCESS, shadowOf(activity).getResultCode());

        LoginManager.getInstance().edit().clear();
        // With the new password the login closes directly, without another verification, and
        // reaches the same account.
        LoginActivity again = login(tel, "new333");
        TestSupport.await("the login screen to close", again::isFinishing);
        assertEquals(backend.userByTel(tel).get("uuid"), LoginManager.getInstance().getUuid());
    }
}
