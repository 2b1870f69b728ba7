/*
 * Drives the settings screen with Robolectric, reaching it from the personal centre's toolbar
 * menu, and checks what each row does. The first test clears the login and cached user details,
 * picks an alert mode and a refresh interval, and reopens each sub-screen to see the stored choice
 * read back. It then checks that the password rows send a logged-out user to the login screen. The
 * second test logs in and checks the about page, the update check, the rate intent, cache clearing
 * and logging out. It ends by handing the logout result back to the personal centre. open() fills
 * the fields information and opened, which the logout check reuses later.
 */
package com.alnevex.xxt.ruyue.view.information.setting;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.TestSupport;
import com.alnevex.xxt.ruyue.common.UiUtils;
import com.alnevex.xxt.ruyue.data.preference.AppConfigManager;
import com.alnevex.xxt.ruyue.login.data.prefs.LoginManager;
import com.alnevex.xxt.ruyue.login.view.LoginActivity;
import com.alnevex.xxt.ruyue.view.information.InformationActivity;
import com.alnevex.xxt.ruyue.view.information.setting.about.AboutFragment;
import com.alnevex.xxt.ruyue.view.information.setting.notification.NotificationFragment;
import com.alnevex.xxt.ruyue.view.information.setting.refresh.RefreshFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings: alert mode and bus refresh interval, log out, about, update check, rate, clear cache. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    /**
     * The personal centre that launched Settings, kept so the logout result can be delivered back
     * to it at the end of the second test.
     */
    private InformationActivity information;
    /**
     * The exact intent the personal centre started; receiveResult matches the pending request by
     * this intent, so a new intent would not reach the personal centre.
     */
    private Intent opened;

    /** Opens Settings the way the personal centre does (its toolbar menu). */
    private SettingActivity open() {
        information = Robolectric.buildActivity(InformationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InformationActivity.class)).setup().get();
        // The menu's action view only exists once the toolbar menu is inflated, so the click waits
        // for it and then goes to its parent view.
        TestSupport.await("the settings menu", () -> information.findViewById(R.id.action_view) != null);
        ((View) information.findViewById(R.id.action_view).getParent()).performClick();
        // Settings is built from the intent the personal centre really started, so it sees
        // whatever extras that launch put in.
        opened = TestSupport.awaitStarted(SettingActivity.class);
        return Robolectric.buildActivity(SettingActivity.class, opened).setup().get();
    }

    /**
     * Looks the id up in the fragment currently shown, so the same helper clicks rows on the
     * settings list and on any sub-screen opened from it.
     */
    private static void row(SettingActivity settings, int id) {
        TestSupport.inFragment(settings, id).performClick();
    }

    @Test
    public void alertModeAndRefreshIntervalAreStoredAndReadBack() throws Exception {
        TestSupport.backend();
        // The login and the cached user details are cleared so Settings shows its logged-out
        // state, which the logout-button and password-row checks at the end rely on.
        LoginManager.getInstance().edit().clear();
        AppConfigManager.getInstance().edit().removeUserDetailsResult().apply();
        SettingActivity settings = open();
        row(settings, R.id.layout_notification_status);
        TestSupport.await("the alert modes", () -> settings.getCurrentFragment() instanceof NotificationFragment);
        // Choosing the shock row stores notification mode 3, which is read straight back from the
        // config.
        row(settings, R.id.layout_liner_shock);
        assertEquals(3, AppConfigManager.getInstance().getNotification());
        // Popping returns to the settings list; reopening builds a fresh NotificationFragment, so
        // the selection and dots below come from the stored mode and not from the old view.
        settings.getSupportFragmentManager().popBackStackImmediate();
        row(settings, R.id.layout_notification_status);
        TestSupport.await("the alert modes", () -> settings.getCurrentFragment() instanceof NotificationFragment);
        assertTrue(TestSupport.inFragment(settings, R.id.layout_liner_shock).isSelected());
        assertEquals(View.VISIBLE, TestSupport.inFragment(settings, R.id.dot_shock).getVisibility());
        assertEquals(View.INVISIBLE, TestSupport.inFragment(settings, R.id.dot_sound).getVisibility());
        settings.getSupportFragmentManager().popBackStackImmediate();

        row(settings, R.id.layout_set_refresh);
        TestSupport.await("the refresh settings", () -> settings.getCurrentFragment() instanceof RefreshFragment);
        // Auto refresh is switched on first, then ten seconds is picked, which the config holds as
        // 10000.
        row(settings, R.id.rela_autorefresh_switch);
        row(settings, R.id.layout_ten_second);
        assertEquals(10000, AppConfigManager.getInstance().getRealbusReflash());
        settings.getSupportFragmentManager().popBackStackImmediate();
        row(settings, R.id.layout_set_refresh);
        TestSupport.await("the refresh settings", () -> settings.getCurrentFragment() instanceof RefreshFragment);
        assertTrue(TestSupport.inFragment(settings, R.id.layout_ten_second).isSelected());
        assertEquals(View.VISIBLE, TestSupport.inFragment(settings, R.id.refresh_time_layout).getVisibility());
        // The other switch turns refreshing off and stores -1; after reopening, the interval rows
        // are GONE.
        row(settings, R.id.rela_refresh_switch);
        assertEquals(-1, AppConfigManager.getInstance().getRealbusReflash());
        settings.getSupportFragmentManager().popBackStackImmediate();
        row(settings, R.id.layout_set_refresh);
        TestSupport.await("the refresh settings", () -> settings.getCurrentFragment() instanceof RefreshFragment);
        assertEquals(View.GONE, TestSupport.inFragment(settings, R.id.refresh_time_layout).getVisibility());
        settings.getSupportFragmentManager().popBackStackImmediate();

        // While logged out the logout button stays hidden, and each password row opens the login
        // screen instead of a password form.
        assertEquals(View.GONE, TestSupport.inFragment(settings, R.id.btn_logout).getVisibility());
        row(settings, R.id.layout_change_password);
        TestSupport.awaitStarted(LoginActivity.class);
        row(settings, R.id.layout_change_pay_password);
        TestSupport.awaitStarted(LoginActivity.class);
    }

    @Test
    public void aboutUpdateCheckRateClearCacheAndLogOut() throws Exception {
        // A logged-in user gives logout something to clear.
        TestSupport.login("13900000100");
        SettingActivity settings = open();

        row(settings, R.id.layout_about_us);
        TestSupport.await("about", () -> settings.getCurrentFragment() instanceof AboutFragment);
        // The about page prefixes the installed version name with its label and "v".
        assertEquals("版本号:v" + UiUtils.getVersionName(settings),
                ((TextView) TestSupport.inFragment(settings, R.id.tv_version_name)).getText().toString());
        settings.getSupportFragmentManager().popBackStackImmediate();

        row(settings, R.id.layout_update_app);
        // The branch follows the installed version code: below 1, the check finds a newer version
        // and shows a prompt, which is dismissed; otherwise the app's latest-version message is
        // expected.
        if (UiUtils.getVersionCode(settings) < 1) { // the stand-in offers version code 1
            TestSupport.await("the update prompt", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            ShadowDialog.getLatestDialog().dismiss();
        } else {
            TestSupport.await("the latest-version message",
                    () -> settings.getString(R.string.app_is_last_version).equals(TestSupport.message(settings)));
        }

        row(settings, R.id.praise_rela);
        // Rating starts an ACTION_VIEW intent for the market details link of this package.
        Intent rate = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(Uri.parse("market://details?id=" + settings.getPackageName()), rate.getData());

        // A file is put in the cache directory so clearing has a visible effect; the positive
        // button of the confirm dialog runs the clear, and the wait allows it to finish off the
        // main thread.
        File cached = new File(settings.getCacheDir(), "cached.tmp");
        assertTrue(cached.createNewFile());
        row(settings, R.id.layout_clear_cache);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.await("the cache to be cleared", () -> !cached.exists());

        // Logout finishes Settings with result code 22 and drops both the login and the cached
        // details.
        row(settings, R.id.btn_logout);
        assertTrue(settings.isFinishing());
        assertFalse(LoginManager.getInstance().isLoggedIn());
        assertNull(AppConfigManager.getInstance().getUserDetailsResult());
        assertEquals(22, shadowOf(settings).getResultCode());
        // Robolectric does not pass results between separately built activities, so the result is
        // handed to the personal centre by hand.
        shadowOf(information).receiveResult(opened, 22, null);
        // After the result, the personal centre's nickname falls back to its logged-out prompt.
        TestSupport.await("the personal centre logged out", () -> "请用户登录".equals(
                ((TextView) TestSupport.inFragment(information, R.id.tv_nick_name)).getText().toString()));
    }
}
