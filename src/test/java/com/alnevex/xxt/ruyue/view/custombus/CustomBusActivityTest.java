/*
 * Checks that the custom bus first fetches the bus user id. When logged in, opening the orders tab
 * stores the id the backend holds as the user's "rid" and then loads the orders. When logged out,
 * the tab starts the login screen for a result instead. A cancelled login leaves the id unset, and
 * a successful login on a later visit fetches it.
 */
package com.alnevex.xxt.ruyue.view.custombus;

import android.support.design.widget.TabLayout;

import com.alnevex.xxt.ruyue.TestSupport;
import com.alnevex.xxt.ruyue.login.data.prefs.LoginManager;
import com.alnevex.xxt.ruyue.login.view.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Every custom-bus tab first needs the bus user id (ryxUser/getUserId.do); logged out, the login screen. */
@RunWith(RobolectricTestRunner.class)
public class CustomBusActivityTest {

    @Test
    public void theOrdersTabFetchesTheBusUserIdOfTheLoggedInUserFirst() throws Exception {
        CustomBusFlows.logIn("13612340011");
        CustomBusActivity bus = CustomBusFlows.open(1);
        // The id arrives asynchronously, so the test polls for it before comparing it with the
        // backend's record for the same phone.
        TestSupport.await("the bus user id", () -> LoginManager.getInstance().getRuyuebusUid() != null);
        assertEquals(TestSupport.backend().userByTel("13612340011").get("rid"), LoginManager.getInstance().getRuyuebusUid());
        // A new phone has no orders, so the expected row list is empty.
        CustomBusFlows.awaitOrders(bus);
    }

    @Test
    public void loggedOutTheOrdersTabAsksForLoginAndLoadsOnceLoggedIn() throws Exception {
        CustomBusFlows.logOut();
        TestSupport.backend();
        CustomBusActivity bus = CustomBusFlows.open(1);
        ShadowActivity.IntentForResult login = shadowOf(bus).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        // A result code of 0 means the login was cancelled, so the tab shows a prompt and leaves
        // the bus user id null.
        shadowOf(bus).callOnActivityResult(login.requestCode, 0, null);
        assertEquals("请登录后查看", TestSupport.message(bus));
        assertNull(LoginManager.getInstance().getRuyuebusUid());

        TabLayout tabs = CustomBusFlows.views(bus.getWindow().getDecorView(), TabLayout.class).get(0);
        // Leaving for the demands tab and coming back to orders makes the tab ask for login again,
        // which starts a second LoginActivity.
        tabs.getTabAt(2).select();
        ShadowLooper.idleMainLooper();
        tabs.getTabAt(1).select();
        ShadowLooper.idleMainLooper();
        login = shadowOf(bus).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        TestSupport.login("13612340012");
        // The phone is logged in before the success result is delivered, so the tab finds a
        // logged-in user and fetches that user's id.
        shadowOf(bus).callOnActivityResult(login.requestCode, LoginActivity.RESULT_LOGIN_SUCCESS, null);
        TestSupport.await("the bus user id", () -> LoginManager.getInstance().getRuyuebusUid() != null);
        assertEquals(TestSupport.backend().userByTel("13612340012").get("rid"), LoginManager.getInstance().getRuyuebusUid());
    }
}
