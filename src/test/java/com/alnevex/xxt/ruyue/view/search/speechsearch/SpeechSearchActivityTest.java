/*
 * Tests the microphone button of the search box and SpeechSearchActivity. setUp opens
 * SearchActivity with search_type 4, taps the voice button, and keeps the request it made for the
 * speech page. The first two tests build the speech page from that request and drive it through
 * its fragment's data binding. The third never builds the speech page: it sends back the result
 * the page would give and checks that the search runs on it.
 */
package com.alnevex.xxt.ruyue.view.search.speechsearch;

import android.Manifest;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.TestSupport;
import com.alnevex.xxt.ruyue.adapter.BaseRecyclerViewAdapter;
import com.alnevex.xxt.ruyue.databinding.FragmentSpeechBinding;
import com.alnevex.xxt.ruyue.map.LocationPermissions;
import com.alnevex.xxt.ruyue.view.search.SearchActivity;
import com.alnevex.xxt.ruyue.viewmodel.search.ComplexSearchModel;
import com.alnevex.xxt.ruyue.widget.ConditionRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The search box's microphone: the speech page listens; what it hears comes back as the keyword. */
@RunWith(RobolectricTestRunner.class)
public class SpeechSearchActivityTest {
    private SearchActivity search;
    /**
     * Its intent starts the speech page in the first two tests; in the third it identifies the
     * request that receiveResult answers.
     */
    private ShadowActivity.IntentForResult asked;

    @Before
    public void setUp() throws Exception {
        TestSupport.backend();
        TestSupport.freshApp();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LocationPermissions.LOCATION_PERMISSIONS);
        search = Robolectric.buildActivity(SearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("search_type", 4)).setup().get();
        search.findViewById(R.id.voice_button).performClick();
        asked = shadowOf(search).getNextStartedActivityForResult();
        assertEquals(SpeechSearchActivity.class.getName(), asked.intent.getComponent().getClassName());
    }

    private static FragmentSpeechBinding page(SpeechSearchActivity speech) {
        // The fragment's root view carries its FragmentSpeechBinding, so the text views are read
        // through the binding rather than found by id.
        return DataBindingUtil.getBinding(speech.getCurrentFragment().getView());
    }

    @Test
    public void silenceEndsTheSessionWithTheRecognisersMessageAndAnotherTapListensAgain() {
        // Granted before the page is built, so a tap starts listening at once instead of asking
        // for the permission as in the next test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        SpeechSearchActivity speech = Robolectric.buildActivity(SpeechSearchActivity.class, asked.intent).setup().get();
        TextView status = page(speech).firstTextView;

        page(speech).titleTextView.performClick();
        // Running the posted main-thread work lets the status change to "聆听中..." (listening).
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("聆听中...", status.getText().toString());
        // Nothing is said: after the front end-point time the recogniser gives up.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // After silence the status invites another tap, a message says nothing was heard, and the
        // page stays open.
        assertEquals("请点击重新输入", status.getText().toString());
        assertEquals("您好像没有说话哦", TestSupport.message(speech));
        assertFalse(speech.isFinishing());

        // A second tap on the same page starts listening again.
        page(speech).titleTextView.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("聆听中...", status.getText().toString());
    }

    @Test
    public void withoutTheMicrophoneItAsksAndARefusalExplainsWhereToAllowIt() {
        // RECORD_AUDIO is not granted here, so the tap asks for it.
        SpeechSearchActivity speech = Robolectric.buildActivity(SpeechSearchActivity.class, asked.intent).setup().get();
        page(speech).titleTextView.performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(speech).getLastRequestedPermission();
        assertEquals(Manifest.permission.RECORD_AUDIO, request.requestedPermissions[0]);
        // -1 is PackageManager.PERMISSION_DENIED; the test supplies the refusal itself by calling
        // the callback.
        speech.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{-1});
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // After the refusal a dialog is shown and the status text asks for recording to be
        // enabled.
        assertEquals("请开启录音权限", page(speech).firstTextView.getText().toString());
    }

    @Test
    public void recognisedTextComesBackAsTheKeywordAndIsSearched() {
        // What the page answers once it has heard "10路" (result 33, "speech").
        shadowOf(search).receiveResult(asked.intent, 33, new Intent().putExtra("speech", "10路"));
        // The heard text is put into search_edit as the keyword.
        assertEquals("10路", ((EditText) search.findViewById(R.id.search_edit)).getText().toString());
        BaseRecyclerViewAdapter results = (BaseRecyclerViewAdapter) ((ConditionRecyclerView) search.findViewById(R.id.busmap_lv_location))
                .getmRecycler().getAdapter();
        // The wait requires the first result to be a ComplexSearchModel whose key is "10路", so a
        // result from any other keyword cannot satisfy it.
        TestSupport.await("the search", () -> !results.getItems().isEmpty() && results.getItems().get(0) instanceof ComplexSearchModel
                && "10路".equals(((ComplexSearchModel) results.getItems().get(0)).key));
        assertEquals("10路", ((ComplexSearchModel) results.getItems().get(0)).name);
    }
}
