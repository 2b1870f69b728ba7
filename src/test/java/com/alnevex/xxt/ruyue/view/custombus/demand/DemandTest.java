/*
 * Tests the custom-bus demand screens against the test backend. A DIY demand is built by picking
 * two stations on a map screen that draws nothing, so pickStation reaches the map's listeners by
 * reflection and calls them as the map would. It then hands the map screen's result back to the
 * form. Users switch by logging in with different phones, which lets one user vote on another
 * user's demand. List contents are compared as space-joined row texts, polled until they match.
 */
package com.alnevex.xxt.ruyue.view.custombus.demand;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.TestSupport;
import com.alnevex.xxt.ruyue.map.LocationPermissions;
import com.alnevex.xxt.ruyue.view.custombus.CustomBusActivity;
import com.alnevex.xxt.ruyue.view.custombus.CustomBusFlows;
import com.alnevex.xxt.ruyue.view.custombus.demand.demand_choose_map.DemandChooseMapActivity;
import com.alnevex.xxt.ruyue.view.custombus.demand.diydemand.DiyDemandActivity;
import com.alnevex.xxt.ruyue.view.custombus.demand.vote.VoteActivity;
import com.alnevex.xxt.ruyue.view.custombus.demand.votedetail.VoteDetailActivity;
import com.alnevex.xxt.ruyue.view.custombus.ticket.TicketResultActivity;
import com.alnevex.xxt.ruyue.widget.ConditionRecyclerView;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Custom-bus demands: a DIY demand from stations on the map, votes on hot demands, my demands. */
@RunWith(RobolectricTestRunner.class)
public class DemandTest {

    @Before
    public void grantLocation() {
        // Location permissions are granted before each test so the demand map screens can run
        // without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LocationPermissions.LOCATION_PERMISSIONS);
    }

    @Test
    public void aDiyDemandWithStationsPickedOnTheMapIsListedUnderMyDemands() throws Exception {
        CustomBusFlows.logIn("13612340061");
        // The stations picked near these two points are the ones the my-demands row later names.
        submitDiyDemand(new LatLng(23.171, 113.345), new LatLng(23.12, 113.324));

        CustomBusActivity bus = CustomBusFlows.open(2);
        bus.findViewById(R.id.layout_my_demand).performClick();
        TestSupport.await("my demands", () -> bus.findViewById(R.id.recycle_my_demand) != null);
        ConditionRecyclerView mine = bus.findViewById(R.id.recycle_my_demand);
        // A my-demands row is its start, its end and tv_demand_count, so the single demand shows a
        // count of 1.
        awaitRows(mine, "天河客运站 珠江新城 1");
    }

    @Test
    public void aVoteOnAHotDemandIsListedUnderMyDemandsUntilCancelled() throws Exception {
        CustomBusFlows.logIn("13612340071");
        submitDiyDemand(new LatLng(23.1378, 113.3398), new LatLng(23.096, 113.364));
        // The demand was created by the first phone; the second phone now sees it as someone
        // else's hot demand.
        CustomBusFlows.logIn("13612340072");

        CustomBusActivity bus = CustomBusFlows.open(2);
        ConditionRecyclerView hot = bus.findViewById(R.id.recycle_demand);
        // Hot rows use tv_count, so the creator's own demand shows as "1人".
        TestSupport.await("the hot demand", () -> rows(hot).contains("岗顶 琶洲 1人"));
        // The row is found by its text rather than by position, because the hot list may hold
        // other demands.
        TestSupport.row(hot.getmRecycler(), rows(hot).indexOf("岗顶 琶洲 1人")).performClick();
        VoteDetailActivity detail = CustomBusFlows.launched(VoteDetailActivity.class);
        // Waits until the vote button, the route title and the station list are all filled, so the
        // vote starts on a fully loaded route.
        TestSupport.await("the demand's route", () -> detail.findViewById(R.id.btn_vote).isShown()
                && CustomBusFlows.views(detail.getWindow().getDecorView(), TextView.class).stream()
                .anyMatch(t -> "岗顶 - 琶洲".contentEquals(t.getText()))
                && CustomBusFlows.views(detail.findViewById(R.id.lv_stations), TextView.class).stream()
                .anyMatch(t -> "琶洲".contentEquals(t.getText())));
        detail.findViewById(R.id.btn_vote).performClick();

        VoteActivity vote = CustomBusFlows.launched(VoteActivity.class);
        vote.findViewById(R.id.tv_time).performClick();
        pickTime(8, 15);
        assertEquals("08:15", ((TextView) vote.findViewById(R.id.tv_time)).getText().toString());
        vote.findViewById(R.id.btn_vote).performClick();
        TicketResultActivity result = CustomBusFlows.launched(TicketResultActivity.class);
        assertEquals("您已成功投票", ((TextView) result.findViewById(R.id.tv_result_text)).getText().toString());

        // Closing the result screen from its menu opens the voter's own demands in a new
        // VoteDetailActivity.
        shadowOf(result).clickMenuItem(R.id.menu_remind_close);
        VoteDetailActivity myDemands = CustomBusFlows.launched(VoteDetailActivity.class);
        ConditionRecyclerView mine = myDemands.findViewById(R.id.recycle_my_demand);
        // The creator and this voter together give a count of 2.
        awaitRows(mine, "岗顶 琶洲 2");
        TestSupport.row(mine.getmRecycler(), 0).findViewById(R.id.tv_cancel).performClick();
        awaitRows(mine);
        // Opening my demands again in a fresh activity shows that the cancellation reached the
        // backend and was not only removed from the local list.
        VoteDetailActivity.startMyDemand(myDemands, true);
        awaitRows(CustomBusFlows.launched(VoteDetailActivity.class).findViewById(R.id.recycle_my_demand));
    }

    @Test
    public void aDiyDemandNeedsABoardingAndADifferentAlightingStation() throws Exception {
        CustomBusFlows.logIn("13612340062");
        DiyDemandActivity diy = openDiyDemand();
        // Submitting with nothing picked is rejected first for the missing boarding station.
        diy.findViewById(R.id.btn_submit).performClick();
        assertEquals("请选择上车站点", TestSupport.message(diy));
        diy.findViewById(R.id.layout_start).performClick();
        pickStation(diy, new LatLng(23.171, 113.345));
        diy.findViewById(R.id.btn_submit).performClick();
        assertEquals("请选择下车站点", TestSupport.message(diy));
        diy.findViewById(R.id.layout_end).performClick();
        // The same point as the boarding pick yields the same station, which triggers the check
        // that start and end are identical.
        pickStation(diy, new LatLng(23.171, 113.345));
        diy.findViewById(R.id.btn_submit).performClick();
        assertEquals("起点与终点一致", TestSupport.message(diy));
    }

    private static DiyDemandActivity openDiyDemand() {
        CustomBusActivity bus = CustomBusFlows.open(2);
        TestSupport.await("the demand tab", () -> bus.findViewById(R.id.btn_diy) != null);
        bus.findViewById(R.id.btn_diy).performClick();
        return CustomBusFlows.launched(DiyDemandActivity.class);
    }

    /** "发起定制" on the demand tab: both stations picked on the map, the time 07:45, submitted. */
    private static void submitDiyDemand(LatLng start, LatLng end) {
        DiyDemandActivity diy = openDiyDemand();
        diy.findViewById(R.id.layout_start).performClick();
        pickStation(diy, start);
        diy.findViewById(R.id.layout_end).performClick();
        pickStation(diy, end);
        diy.findViewById(R.id.layout_time).performClick();
        pickTime(7, 45);
        // The time label must read 07:45 before submitting, which shows the picker's confirm was
        // applied.
        assertEquals("07:45", ((TextView) diy.findViewById(R.id.tv_time)).getText().toString());
        diy.findViewById(R.id.btn_submit).performClick();
        TicketResultActivity result = CustomBusFlows.launched(TicketResultActivity.class);
        assertEquals("资料提交成功", ((TextView) result.findViewById(R.id.tv_result_text)).getText().toString());
        // The result screen is still open after it shows the success text.
        assertFalse(result.isFinishing());
    }

    /**
     * Moves the station map to the point and taps the first station marker it shows; the map
     * draws nothing here, so the camera and marker events are handed to the listeners the
     * screen set on it, as the map would.
     */
    private static void pickStation(DiyDemandActivity diy, LatLng point) {
        ShadowActivity.IntentForResult pick = shadowOf(diy).getNextStartedActivityForResult();
        // DiyDemandActivity started the map for a result; the test builds that screen itself from
        // the same intent.
        DemandChooseMapActivity map = Robolectric.buildActivity(DemandChooseMapActivity.class, pick.intent).setup().get();
        AMap aMap = CustomBusFlows.views(map.getWindow().getDecorView(), MapView.class).get(0).getMap();
        // Simulates the camera coming to rest over the point at zoom 15 with no tilt or bearing,
        // which is the event that loads nearby stations.
        listener(aMap, AMap.OnCameraChangeListener.class).onCameraChangeFinish(new CameraPosition(point, 15, 0, 0));
        // Gives delayed main-thread work started by the camera change 500 ms to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The same list object is then polled, so this only works while the fragment fills that
        // list in place instead of replacing the field.
        List<Marker> markers = field(map.getCurrentFragment(), "markers");
        TestSupport.await("the stations near " + point, () -> !markers.isEmpty());
        // Tapping the marker makes the map screen set its result to that station.
        listener(aMap, AMap.OnMarkerClickListener.class).onMarkerClick(markers.get(0));
        ShadowActivity picked = shadowOf(map);
        // The map screen's result code and intent are handed back to the form, as Android would on
        // return.
        shadowOf(diy).callOnActivityResult(pick.requestCode, picked.getResultCode(), picked.getResultIntent());
    }

    /** Sets the open time picker to hour:minute and confirms. */
    private static void pickTime(int hour, int minute) {
        Dialog picker = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = CustomBusFlows.views(picker.getWindow().getDecorView(), NumberPicker.class);
        // Wheel 0 is the hour and wheel 1 the minute; setValue does not fire change listeners, so
        // the values are read when the dialog is confirmed.
        wheels.get(0).setValue(hour);
        wheels.get(1).setValue(minute);
        for (Button button : CustomBusFlows.views(picker.getWindow().getDecorView(), Button.class)) {
            // The loop does not stop at a match, so every button labelled 确定 is clicked.
            if ("确定".contentEquals(button.getText())) {
                button.performClick();
            }
        }
    }

    /** The rows of a demand list as their texts joined by spaces. */
    private static List<String> rows(ConditionRecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = TestSupport.row(list.getmRecycler(), i);
            // Rows with a cancel button are my-demand rows, which show tv_demand_count; hot rows
            // show tv_count instead. For example, a hot row reads "岗顶 琶洲 1人".
            int[] ids = row.findViewById(R.id.tv_cancel) != null
                    ? new int[]{R.id.tv_up, R.id.tv_down, R.id.tv_demand_count} : new int[]{R.id.tv_up, R.id.tv_down, R.id.tv_count};
            StringBuilder text = new StringBuilder();
            for (int id : ids) {
                text.append(text.length() == 0 ? "" : " ").append(((TextView) row.findViewById(id)).getText());
            }
            rows.add(text.toString());
        }
        return rows;
    }

    private static void awaitRows(ConditionRecyclerView list, String... expected) {
        // Compares the lists exactly; passing no rows waits for an empty list.
        TestSupport.await("rows " + Arrays.asList(expected), () -> Arrays.asList(expected).equals(rows(list)));
    }

    private static <T> T listener(AMap map, Class<T> type) {
        // The AMap's field named "a" is read as the delegate that holds the listeners.
        Object delegate = field(map, "a");
        for (Field field : delegate.getClass().getDeclaredFields()) {
            // The field type must equal the listener interface exactly, and the first such field
            // wins.
            if (field.getType() == type) {
                return type.cast(field(delegate, field.getName()));
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " on the map");
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object owner, String name) {
        try {
            // getDeclaredField only looks at the owner's own class, not its superclasses.
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            // The cast is unchecked, so a wrong T surfaces as a ClassCastException at the caller.
            return (T) field.get(owner);
        } catch (ReflectiveOperationException e) {
            // Reflection failures become assertion errors so the test fails with the cause
            // attached.
            throw new AssertionError(e);
        }
    }
}
