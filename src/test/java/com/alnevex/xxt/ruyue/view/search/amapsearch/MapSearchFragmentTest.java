/*
 * Checks that TransferActivity's start and end fields open SearchActivity as a place picker and
 * show what it returns. Each test taps a field and takes the request Robolectric recorded. It
 * builds the picker from that request's intent, acts in it, then passes the picker's result back
 * to the transfer screen through receiveResult. Rows are read from the adapter of the RecyclerView
 * inside lv_history_search. Typed text fills that list only after a wait. History that one pick
 * writes is read by later pickers in the same test.
 */
package com.alnevex.xxt.ruyue.view.search.amapsearch;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.TestSupport;
import com.alnevex.xxt.ruyue.adapter.BaseRecyclerViewAdapter;
import com.alnevex.xxt.ruyue.map.CoordinateConverter;
import com.alnevex.xxt.ruyue.map.LocationHolder;
import com.alnevex.xxt.ruyue.view.search.SearchActivity;
import com.alnevex.xxt.ruyue.view.search.mapchoose.MapChooseActivity;
import com.alnevex.xxt.ruyue.view.transfer.TransferActivity;
import com.alnevex.xxt.ruyue.viewmodel.search.RecentItem;
import com.alnevex.xxt.ruyue.widget.ConditionRecyclerView;
import com.amap.api.maps.model.LatLng;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The transfer screen's start and end fields: the place picker and what it hands back. */
@RunWith(RobolectricTestRunner.class)
public class MapSearchFragmentTest {
    /**
     * Built anew in setUp for every test; each picker's result is delivered back to this instance.
     */
    private TransferActivity transfer;

    @Before
    public void setUp() throws Exception {
        // Both helpers run before TransferActivity is created, so its setup sees whatever they
        // prepare.
        TestSupport.backend();
        TestSupport.freshApp();
        transfer = Robolectric.buildActivity(TransferActivity.class).setup().get();
    }

    /** Taps a transfer field and opens the picker it asks for. */
    private SearchActivity pick(int field, ShadowActivity.IntentForResult[] asked) {
        // Under Robolectric the click only records the startActivityForResult call; no picker runs
        // until the test builds one.
        transfer.findViewById(field).performClick();
        // The array works as an out-parameter: callers need the request later for receiveResult,
        // while the method returns the picker. getNextStartedActivityForResult takes the request
        // off Robolectric's queue, so each call sees the newest one.
        asked[0] = shadowOf(transfer).getNextStartedActivityForResult();
        assertEquals(SearchActivity.class.getName(), asked[0].intent.getComponent().getClassName());
        // The picker is built from the exact request intent, so its extras tell it which field it
        // serves.
        return Robolectric.buildActivity(SearchActivity.class, asked[0].intent).setup().get();
    }

    /**
     * Returns the adapter's live item list; the await lambdas call it again on each poll because
     * the contents change as results arrive.
     */
    private static List<Object> rows(SearchActivity picker) {
        RecyclerView list = ((ConditionRecyclerView) picker.findViewById(R.id.lv_history_search)).getmRecycler();
        return ((BaseRecyclerViewAdapter) list.getAdapter()).getItems();
    }

    private static RecyclerView list(SearchActivity picker) {
        return ((ConditionRecyclerView) picker.findViewById(R.id.lv_history_search)).getmRecycler();
    }

    @Test
    public void aFoundPlaceBecomesTheStartAndMyLocationTheEnd() {
        ShadowActivity.IntentForResult[] asked = new ShadowActivity.IntentForResult[1];
        SearchActivity picker = pick(R.id.start_rela, asked);
        ((EditText) picker.findViewById(R.id.search_edit)).setText("广州塔");
        // The list can hold items of another type before the places come in, so the wait checks
        // both that it is non-empty and the type of the first row.
        TestSupport.await("the places", () -> !rows(picker).isEmpty() && rows(picker).get(0) instanceof RecentItem);
        RecentItem place = (RecentItem) rows(picker).get(0);
        assertEquals("广州塔", place.name);
        // Picking the first row finishes the picker; because it was opened from the start field,
        // its result uses the start_location and start_latlng keys.
        TestSupport.row(list(picker), 0).performClick();
        assertTrue(picker.isFinishing());
        Intent chosen = shadowOf(picker).getResultIntent();
        assertEquals("广州塔", chosen.getStringExtra("start_location"));
        assertEquals(new LatLng(place.lat, place.lon), chosen.getParcelableExtra("start_latlng"));
        // Passing the original request intent lets Robolectric match the result to the request the
        // transfer screen made.
        shadowOf(transfer).receiveResult(asked[0].intent, shadowOf(picker).getResultCode(), chosen);
        assertEquals("广州塔", ((TextView) transfer.findViewById(R.id.transfer_tv_start)).getText().toString());

        // The same array is reused, so asked[0] now holds the end field's request.
        SearchActivity endPicker = pick(R.id.end_rela, asked);
        endPicker.findViewById(R.id.layout_myLocation).performClick();
        Intent mine = shadowOf(endPicker).getResultIntent();
        assertEquals("我的位置", mine.getStringExtra("end_location"));
        // Expected coordinates: restoreLatLng applied to the current location, with longitude
        // passed before latitude.
        assertEquals(CoordinateConverter.restoreLatLng(LocationHolder.getCurrentLocation().getLongitude(), LocationHolder.getCurrentLocation().getLatitude()),
                mine.getParcelableExtra("end_latlng"));
        // asked[0] is the end picker's request here, so the result lands on the end field.
        shadowOf(transfer).receiveResult(asked[0].intent, shadowOf(endPicker).getResultCode(), mine);
        assertEquals("我的位置", ((TextView) transfer.findViewById(R.id.transfer_tv_end)).getText().toString());
    }

    @Test
    public void thePickerKeepsChosenPlacesAsHistoryUntilCleared() {
        ShadowActivity.IntentForResult[] asked = new ShadowActivity.IntentForResult[1];
        SearchActivity picker = pick(R.id.start_rela, asked);
        ((EditText) picker.findViewById(R.id.search_edit)).setText("天河");
        TestSupport.await("the places", () -> !rows(picker).isEmpty() && rows(picker).get(0) instanceof RecentItem);
        String name = ((RecentItem) rows(picker).get(0)).name;
        // Choosing a place also writes it into the picker's history.
        TestSupport.row(list(picker), 0).performClick();

        SearchActivity again = pick(R.id.end_rela, asked);
        // Two rows: the place just chosen at index 0, and the row at index 1, whose click empties
        // the list.
        TestSupport.await("the history", () -> rows(again).size() == 2);
        assertEquals(name, ((RecentItem) rows(again).get(0)).name);
        TestSupport.row(list(again), 1).performClick();
        assertTrue(rows(again).isEmpty());
        // A new start-field picker also comes up empty, so clearing affects both fields.
        assertTrue(rows(pick(R.id.start_rela, asked)).isEmpty());

        // Choosing on the map goes through the map point picker for the same end.
        again.findViewById(R.id.layout_map).performClick();
        // The earlier pick call took only the transfer screen's queued request, so this reads the
        // map request started by the picker itself.
        Intent map = shadowOf(again).getNextStartedActivityForResult().intent;
        assertEquals(MapChooseActivity.class.getName(), map.getComponent().getClassName());
    }
}
