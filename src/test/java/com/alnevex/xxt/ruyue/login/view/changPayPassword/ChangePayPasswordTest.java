/*
 * Walks the pay-password change that starts from Settings, with the app logged in against the
 * backend stub. The user opens the pay-password row, ticks the agreement on the code screen and
 * asks for a code, which leads to the pay-password page. A resend from that page must then produce
 * a new code and a success message. Every screen change is awaited because each one follows a
 * backend reply.
 */
package com.alnevex.xxt.ruyue.login.view.changPayPassword;

import android.content.Intent;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.TestSupport;
import com.alnevex.xxt.ruyue.login.view.getCode.GetCodeFragment;
import com.alnevex.xxt.ruyue.stubs.BackendStub;
import com.alnevex.xxt.ruyue.view.information.setting.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Change pay password from Settings: its page sends the pay-password code (SMS type 6). */
@RunWith(RobolectricTestRunner.class)
public class ChangePayPasswordTest {

    @Test
    public void payPasswordPageSendsItsCode() throws Exception {
        BackendStub backend = TestSupport.backend();
        String tel = "13900000070";
        TestSupport.login(tel);

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class)).setup().get();
        // The Settings screen hosts its pages as fragments, so the row is looked up inside the
        // current fragment and not in the activity's own layout.
        TestSupport.inFragment(settings, R.id.layout_change_pay_password).performClick();
        TestSupport.await("the code screen", () -> settings.getCurrentFragment() instanceof GetCodeFragment);
        // The code screen records which kind of code it will request, and this entry must open it
        // with type 8.
        assertEquals(8, ((GetCodeFragment) settings.getCurrentFragment()).getType());
        TestSupport.inFragment(settings, R.id.checkbox_agree).performClick();
        TestSupport.inFragment(settings, R.id.bt_get_msg_code).performClick();
        TestSupport.await("the pay-password page", () -> settings.getCurrentFragment() instanceof ChangePayPasswordFragment);
        // The stub now holds the code it issued for this phone, and that code is kept so the
        // resend can be seen to replace it.
        String first = backend.smsCode(tel);
        assertNotNull(first);

        TestSupport.inFragment(settings, R.id.tv_time).performClick();
        // The check compares against the first code, so a resend that returned the same code would
        // make this wait time out.
        TestSupport.await("a second code", () -> !first.equals(backend.smsCode(tel)));
        TestSupport.await("the sent message", () -> "短信发送成功！".equals(TestSupport.message(settings)));
    }
}
