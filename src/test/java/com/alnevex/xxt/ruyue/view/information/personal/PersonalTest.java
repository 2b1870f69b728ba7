/*
 * Tests the personal details screen, which is opened the way the personal centre opens it, by
 * clicking the avatar. Each edit is checked on the screen, in the backend's stored user record and
 * in the cached user details. Every save sets result code 32 with a NeedReload flag, and returning
 * that result to the personal centre makes it reload. The avatar test installs fake camera and
 * crop apps. It feeds images through the capture or album result and then the crop result, and
 * waits for each upload to change the stored address. A separate test makes unresolvable intents
 * throw, to check that the camera option starts nothing when no camera app exists.
 */
package com.alnevex.xxt.ruyue.view.information.personal;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.TestSupport;
import com.alnevex.xxt.ruyue.data.preference.AppConfigManager;
import com.alnevex.xxt.ruyue.stubs.BackendStub;
import com.alnevex.xxt.ruyue.view.information.InformationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Personal details: avatar from camera or album, nickname and the four pickers, saved and shown. */
@RunWith(RobolectricTestRunner.class)
public class PersonalTest {
    /**
     * Kept so the details screen's result can be returned to the personal centre at the end of a
     * test.
     */
    private InformationActivity information;
    /**
     * The intent that started the details screen; the same intent is passed when delivering the
     * result back.
     */
    private Intent opened;

    /** Logs in and opens the details the way the personal centre does (its avatar). */
    private PersonalActivity open(String tel) throws Exception {
        TestSupport.login(tel);
        information = Robolectric.buildActivity(InformationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InformationActivity.class)).setup().get();
        TestSupport.inFragment(information, R.id.tv_head).performClick();
        opened = TestSupport.awaitStarted(PersonalActivity.class);
        PersonalActivity activity = Robolectric.buildActivity(PersonalActivity.class, opened).setup().get();
        // The phone shown must match the one logged in, which confirms the right account opened.
        assertEquals(tel, text(activity, R.id.tv_phone));
        return activity;
    }

    private static String text(PersonalActivity activity, int id) {
        return ((TextView) TestSupport.inFragment(activity, id)).getText().toString();
    }

    /** The view in the dialog shown last whose text is this. */
    private static View inDialog(String text) {
        // Only the most recent dialog is searched, so the picker must be the last dialog shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View[] found = new View[1];
        // A local anonymous object is used so that walk can call itself. The search goes depth
        // first, and a later match overwrites an earlier one, so the last match in tree order
        // wins. It returns null when nothing matches, and the caller's performClick then fails.
        new Object() {
            void walk(View view) {
                if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) found[0] = view;
                if (view instanceof ViewGroup) {
                    for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) walk(((ViewGroup) view).getChildAt(i));
                }
            }
        }.walk(dialog.getWindow().getDecorView());
        return found[0];
    }

    @Test
    public void nicknameSexAgeCareerAndTravelModeAreSavedAndShown() throws Exception {
        BackendStub backend = TestSupport.backend();
        String tel = "13900000090";
        PersonalActivity activity = open(tel);
        // The backend's live record for this user, read again inside each wait to see the saved
        // fields.
        Map<String, Object> user = backend.userByTel(tel);

        TestSupport.inFragment(activity, R.id.layout_nick_name).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_1)).setText("小明");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_2).performClick();
        TestSupport.await("the nickname", () -> "小明".equals(user.get("nickname")) && "小明".equals(text(activity, R.id.tv_nick_name)));
        // Code 32 with NeedReload is how this screen tells the personal centre to refresh.
        assertEquals(32, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("NeedReload", false));

        // row, its text, the label picked, the user field saved and its value
        Object[][] picks = {{R.id.layout_sex, R.id.tv_sex, "女", "sex", "女"}, {R.id.layout_age, R.id.tv_age, "80后", "agegroup", "4"},
                {R.id.layout_work, R.id.tv_work, "学生", "career", "9"}, {R.id.layout_travel, R.id.tv_travel, "自行车", "tripmode", "5"}};
        for (Object[] pick : picks) {
            TestSupport.inFragment(activity, (Integer) pick[0]).performClick();
            inDialog((String) pick[2]).performClick();
            // The stored field is compared through String.valueOf, so a number saved by the
            // backend matches its string form in the table. The row text must also show the picked
            // label.
            TestSupport.await("saving " + pick[3], () -> pick[4].equals(String.valueOf(user.get(pick[3])))
                    && pick[2].equals(text(activity, (Integer) pick[1])));
        }
        assertEquals("小明", AppConfigManager.getInstance().getUserDetailsResult().getNickname());
        // The cached details hold tripmode as a number, so the "5" saved in the table above
        // appears here as 5.
        assertEquals(5, AppConfigManager.getInstance().getUserDetailsResult().getTripmode());
    }

    /** Writes a small JPEG to the file behind a FileProvider or file Uri, as the camera or cropper does. */
    private static void writeImage(PersonalActivity activity, Uri uri) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff4caf50);
        // A file Uri is written at its path; any other Uri goes to the external cache dir under
        // its last path segment, which assumes the provider's files live there.
        File file = "file".equals(uri.getScheme()) ? new File(uri.getPath())
                : new File(activity.getExternalCacheDir(), uri.getLastPathSegment());
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A JPEG at quality 90 of a solid 64 by 64 image gives the upload real image bytes.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** A device app that takes this action (with images for the cropper). */
    private static void installApp(String action, boolean images) throws Exception {
        // The action's hashCode makes the class name different for each action, so the camera and
        // cropper are separate activities.
        ComponentName app = new ComponentName("com.example.camera", "com.example.camera." + action.hashCode());
        IntentFilter filter = new IntentFilter(action);
        // The default category is needed for an implicit intent to resolve through startActivity.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        if (images) filter.addDataType("image/*");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(app);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(app, filter);
    }

    @Test
    public void withoutACameraAppTheCameraOptionStartsNothing() throws Exception {
        PersonalActivity activity = open("13900000092");
        // From here on, starting an intent that no activity handles throws
        // ActivityNotFoundException, as on a device.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        TestSupport.inFragment(activity, R.id.layout_head).performClick();
        // Anything started by opening the dialog is dropped, so the check below only sees what the
        // camera option started.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        try {
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_camera).performClick();
        } catch (ActivityNotFoundException e) {
            fail("the capture intent was started without a camera app");
        }
        // Besides not throwing, the camera option must not have started anything for a result.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void avatarFromCameraAndFromAlbumIsCroppedCompressedAndSaved() throws Exception {
        BackendStub backend = TestSupport.backend();
        String tel = "13900000091";
        PersonalActivity activity = open(tel);
        installApp(MediaStore.ACTION_IMAGE_CAPTURE, false);
        installApp("com.android.camera.action.CROP", true);
        Map<String, Object> user = backend.userByTel(tel);
        // Write permission is granted so the screen can create the image files without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // The avatar address before each round; empty at first, so the first upload counts as a
        // change.
        String before = "";
        for (int source : new int[]{R.id.tv_camera, R.id.tv_album}) {
            // Each upload's own success sets the result again, after it has saved the details.
            activity.setResult(Activity.RESULT_CANCELED);
            TestSupport.inFragment(activity, R.id.layout_head).performClick();
            ShadowDialog.getLatestDialog().findViewById(source).performClick();
            Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
            Intent result = new Intent();
            if (source == R.id.tv_camera) {
                assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, pick.getAction());
                // The camera writes to the output Uri the screen supplied, so the image is placed
                // there before the result arrives.
                writeImage(activity, (Uri) pick.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
            } else {
                assertEquals(Intent.ACTION_PICK, pick.getAction());
                File picked = new File(activity.getExternalCacheDir(), "album.jpg");
                writeImage(activity, Uri.fromFile(picked));
                // An album result carries the picked file's Uri as its data, unlike the camera
                // result, which carries none.
                result.setData(Uri.fromFile(picked));
            }
            shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, result);

            // Either source must lead to a crop request next, and the crop output is then written
            // the same way.
            Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
            assertEquals("com.android.camera.action.CROP", crop.getAction());
            writeImage(activity, (Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
            shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent());

            // Copied into a local so the lambda captures a fixed value while before changes across
            // rounds.
            String previous = before;
            TestSupport.await("the avatar upload", () -> !previous.equals(String.valueOf(user.get("headimgurl")))
                    && shadowOf(activity).getResultCode() == 32);
            before = String.valueOf(user.get("headimgurl"));
            // The new address must point at the test backend, where the upload was stored.
            assertTrue(before.startsWith(backend.url()));
        }
        // Returns the details screen's code 32 result to the personal centre, which must then load
        // the new avatar into the cached details.
        shadowOf(information).receiveResult(opened, 32, shadowOf(activity).getResultIntent());
        TestSupport.await("the personal centre to load the new avatar",
                () -> user.get("headimgurl").equals(AppConfigManager.getInstance().getUserDetailsResult().getHeadimgurl()));
    }
}
