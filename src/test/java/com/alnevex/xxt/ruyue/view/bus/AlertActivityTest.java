/*
 * Tests the arrival-alert list and its settings screen against a test backend that records its
 * replies per endpoint. Most tests log in, open the list and seed one alert through AlertManager.
 * They then reopen the list and wait for a fresh getTimerAlertInfo reply, so assertions see the
 * server's copy and not local state. Edits go through an AlertSettingActivity built from the
 * intent the list started. Its pages are fragments reached by tapping a setting and left through
 * the toolbar's save action, and each page change is awaited before the next tap.
 */
package com.alnevex.xxt.ruyue.view.bus;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.TestSupport;
import com.alnevex.xxt.ruyue.adapter.BaseRecyclerViewAdapter;
import com.alnevex.xxt.ruyue.common.AlertManager;
import com.alnevex.xxt.ruyue.login.view.LoginActivity;
import com.alnevex.xxt.ruyue.view.alert.AlertSettingActivity;
import com.alnevex.xxt.ruyue.viewmodel.alert.AlertStationModel;
import com.alnevex.xxt.ruyue.viewmodel.bus.AlertModel;
import com.alnevex.xxt.ruyue.widget.ConditionRecyclerView;
import com.fasterxml.jackson.databind.JsonNode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The user's arrival alerts: the list, switching one off, editing its pages, deleting it. */
@RunWith(RobolectricTestRunner.class)
public class AlertActivityTest {
    /**
     * Backend replies per endpoint path, in arrival order; reopen counts them to tell when a new
     * list reply has arrived.
     */
    private Map<String, List<JsonNode>> replies;
    private AlertActivity activity;
    /**
     * The recycler inside the list's ConditionRecyclerView, reassigned on every open because each
     * new activity builds new views.
     */
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        replies = TestSupport.replies();
        TestSupport.freshApp();
    }

    private void open() {
        activity = Robolectric.buildActivity(AlertActivity.class).setup().get();
        list = ((ConditionRecyclerView) activity.findViewById(R.id.remind_recycler)).getmRecycler();
    }

    /** Opens the list again and returns the server's alerts it got. */
    private JsonNode reopen() {
        // The count is taken before opening. A count taken afterwards could already include the
        // new reply, and the wait would then look for one that never comes.
        int before = replies.get("bus/info/getTimerAlertInfo.do").size();
        open();
        TestSupport.await("the list again", () -> replies.get("bus/info/getTimerAlertInfo.do").size() > before);
        List<JsonNode> answers = replies.get("bus/info/getTimerAlertInfo.do");
        // The newest reply is the one the just-opened screen caused; its retData is the array of
        // alerts the server holds.
        return answers.get(answers.size() - 1).path("retData");
    }

    private String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The save action of the page on top: the toolbar action view that is showing. */
    private static View save(Activity activity) {
        // The toolbar is rebuilt for the page on the next frames.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        // Every action_view in the window is gathered in tree order; toolbars of pages underneath
        // stay in the tree, so only shown ones qualify.
        List<View> found = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), found);
        View save = null;
        // The top page's item comes last.
        for (View view : found) {
            if (view.isShown()) {
                save = view;
            }
        }
        // No shown action means the page has no save, which fails the test at once.
        if (save == null) {
            throw new AssertionError("no save action");
        }
        // The word the user taps.
        assertEquals("保存", ((TextView) save).getText().toString());
        // The label's parent is returned, and callers click that parent.
        return (View) save.getParent();
    }

    /** The first station the picker lists. */
    private static String firstStation(RecyclerView stations) {
        // Reads the project adapter's backing items. An empty picker gives null, so the awaits
        // that compare names keep retrying.
        List<Object> rows = ((BaseRecyclerViewAdapter) stations.getAdapter()).getItems();
        return rows.isEmpty() ? null : ((AlertStationModel) rows.get(0)).getStation_name();
    }

    /**
     * Depth-first, parent before children, which puts later-drawn views later in the list.
     */
    private static void collect(View view, List<View> found) {
        if (view.getId() == R.id.action_view) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    /** The time page: the start time's wheels set to hour:minute, confirmed and saved. */
    private static void setStartTime(AlertSettingActivity edit, TextView gap, int hour, int minute) {
        // Opening the time page and tapping the start field shows a dialog, which is then taken as
        // the latest dialog.
        edit.findViewById(R.id.layout_remind_time).performClick();
        TestSupport.await("the time page", () -> TestSupport.inFragment(edit, R.id.layout_select_time_Start) != null);
        TestSupport.<View>inFragment(edit, R.id.layout_select_time_Start).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        List<View> wheels = new ArrayList<>();
        // An anonymous object allows a recursive helper inside a static method. The walk adds
        // NumberPickers in tree order and puts the 确定 button at index 0, so index 1 is set as the
        // hour and index 2 as the minute.
        new Object() {
            void walk(View view) {
                if (view instanceof NumberPicker) {
                    wheels.add(view);
                } else if (view instanceof ViewGroup) {
                    for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                        walk(((ViewGroup) view).getChildAt(i));
                    }
                }
                if (view instanceof TextView && "确定".equals(((TextView) view).getText().toString())) {
                    wheels.add(0, view);
                }
            }
        }.walk(picker.getWindow().getDecorView());
        ((NumberPicker) wheels.get(1)).setValue(hour);
        ((NumberPicker) wheels.get(2)).setValue(minute);
        // Confirming writes the time onto the page, and the page's save returns to the settings,
        // which shows once the gap row is visible again.
        wheels.get(0).performClick();
        save(edit).performClick();
        TestSupport.await("back on the settings", () -> gap.isShown());
    }

    private void seed() throws ReflectiveOperationException {
        AlertModel alert = new AlertModel();
        alert.routeId = "10";
        alert.name = "10路";
        alert.direction = "0";
        alert.stationId = "10_0_3";
        alert.stationName = "中山纪念堂";
        alert.startTime = "07:00:00";
        alert.endTime = "09:00:00";
        alert.stopCount = 2;
        alert.timeSlot = "1,2,3,4,5";
        alert.enabled = true;
        // Shared flag that onAlertsLoaded sets. Errors, failures and a missing login fail the test
        // instead of leaving the wait to time out.
        boolean[] done = new boolean[1];
        AlertManager.AlertCallback callback = new AlertManager.AlertCallback() {
            @Override
            public void onAlertsLoaded(List<AlertModel> alerts) {
                done[0] = true;
            }

            @Override
            public void onError(Throwable e) {
                throw new AssertionError(e);
            }

            @Override
            public void onRequestStart() {
            }

            @Override
            public void onRequestFinished() {
            }

            @Override
            public void fail(String errorMessage) {
                throw new AssertionError(errorMessage);
            }

            @Override
            public void onNotLoggedIn() {
                throw new AssertionError("not logged in");
            }
        };
        AlertManager.getInstance().fetchAlerts(activity, true, callback);
        TestSupport.await("the alerts", () -> done[0]);
        // Reset between the two calls, so the second wait needs an answer of its own.
        done[0] = false;
        AlertManager.getInstance().addAlert(activity, alert, callback);
        TestSupport.await("the new alert", () -> done[0]);
        // As after a restart: the list comes from the server, not from what was just added.
        TestSupport.forget(AlertManager.class);
    }

    @Test
    public void theListShowsTheUsersAlertsAndARowSwitchesItOffOrOpensItsSettings() throws Exception {
        TestSupport.login("13800000605");
        open();
        seed();
        reopen();
        TestSupport.await("the rows", () -> list.getAdapter().getItemCount() == 2);
        View row = TestSupport.row(list, 0);
        assertEquals("10路", text(row, R.id.item_remind_tv_bus));
        assertEquals("中山纪念堂", text(row, R.id.item_remind_tv_station));
        // Seconds are dropped: "07:00:00" and "09:00:00" show as 07:00-09:00.
        assertEquals("07:00-09:00", text(row, R.id.item_remind_tv_time));
        // stopCount 2 shows as "2个站".
        assertEquals("2个站", text(row, R.id.item_remind_tv_stationnumber));
        // Days "1,2,3,4,5" show as 工作日.
        assertEquals("工作日", text(row, R.id.item_remind_tv_repeat));

        // The switch posts an update; the server's copy, read after reopening, then has isOpen
        // "0".
        row.findViewById(R.id.item_remind_fram_switch).performClick();
        TestSupport.await("switched off", () -> replies.containsKey("bus/info/updateTimerAlertInfo.do"));
        assertEquals("0", reopen().get(0).path("isOpen").asText());

        TestSupport.row(list, 0).performClick();
        // The row starts the settings for a result, passing its position and the alert as a
        // parcelable.
        Intent edit = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(AlertSettingActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(0, edit.getIntExtra("update_position", -1));
        assertEquals("10路", ((AlertModel) edit.getParcelableExtra("alert_model")).name);
    }

    @Test
    public void theSettingsPagesSaveTheStationTimeGapAndDaysAndTheAlertCanBeDeleted() throws Exception {
        TestSupport.login("13800000606");
        open();
        seed();
        reopen();
        TestSupport.await("the rows", () -> list.getAdapter().getItemCount() == 2);
        TestSupport.row(list, 0).performClick();
        Intent editIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The settings screen is built from the exact intent the row started.
        AlertSettingActivity edit = Robolectric.buildActivity(AlertSettingActivity.class, editIntent).setup().get();
        TextView gap = edit.findViewById(R.id.setting_tv_gap);
        assertEquals("2个站", gap.getText().toString());
        // The line's station order is awaited before changing station; the gap options checked
        // later count the stations before the chosen one.
        TestSupport.await("the station's order", () -> replies.containsKey("bus/routeStation/getByRouteIdAndDirection.do"));

        edit.findViewById(R.id.layout_change_station).performClick();
        TestSupport.await("the station page", () -> TestSupport.inFragment(edit, R.id.fag_select_lv) != null);
        RecyclerView stations = TestSupport.<ConditionRecyclerView>inFragment(edit, R.id.fag_select_lv).getmRecycler();
        TestSupport.await("the line's stations", () -> stations.getAdapter().getItemCount() == 6);
        assertTrue("the stations show, not the off-network tip", stations.isShown());
        // Row 4 is the fifth station, 北京路 (10_0_4 in the final check); picking it returns to the
        // settings without a save.
        TestSupport.row(stations, 4).performClick();
        TestSupport.await("back on the settings", () -> gap.isShown());
        assertEquals("北京路", ((TextView) edit.findViewById(R.id.tv_station)).getText().toString());

        edit.findViewById(R.id.layout_remind_distance).performClick();
        TestSupport.await("the gap page", () -> TestSupport.inFragment(edit, R.id.fragment_gap_rela_three) != null);
        // The fifth station has four before it, so a gap of three is offered.
        assertEquals(View.VISIBLE, TestSupport.<View>inFragment(edit, R.id.fragment_gap_rela_three).getVisibility());
        TestSupport.<View>inFragment(edit, R.id.fragment_gap_rela_three).performClick();
        save(edit).performClick();
        TestSupport.await("back on the settings", () -> gap.isShown());
        assertEquals("3个站", gap.getText().toString());

        edit.findViewById(R.id.layout_remind_repeat_number).performClick();
        TestSupport.await("the days page", () -> TestSupport.inFragment(edit, R.id.gap_six_layout) != null);
        // gap_six_layout adds day 6, turning "1,2,3,4,5" into the "1,2,3,4,5,6" checked below.
        TestSupport.<View>inFragment(edit, R.id.gap_six_layout).performClick();
        save(edit).performClick();
        TestSupport.await("back on the settings", () -> gap.isShown());

        setStartTime(edit, gap, 7, 30);
        assertEquals("07:30-09:00", ((TextView) edit.findViewById(R.id.setting_tv_time)).getText().toString());

        // The settings' own save sends the alert, sets result code 66 and finishes.
        save(edit).performClick();
        TestSupport.await("saved", edit::isFinishing);
        assertEquals(66, shadowOf(edit).getResultCode());
        // Server copy: gap 3, the new days, the start time with seconds added back, and the new
        // station's id.
        JsonNode saved = reopen().get(0);
        assertEquals(3, saved.path("prevNumber").asInt());
        assertEquals("1,2,3,4,5,6", saved.path("dayType").asText());
        assertEquals("07:30:00", saved.path("startTime").asText());
        assertEquals("10_0_4", saved.path("routeStationId").asText());

        // The edited alert is still row 0. Delete needs no save and finishes the screen directly;
        // an empty retData then shows it is gone.
        TestSupport.row(list, 0).performClick();
        AlertSettingActivity delete = Robolectric.buildActivity(AlertSettingActivity.class,
                shadowOf(activity).getNextStartedActivityForResult().intent).setup().get();
        delete.findViewById(R.id.layout_delete_remind).performClick();
        TestSupport.await("deleted", delete::isFinishing);
        assertEquals(0, reopen().size());
    }

    @Test
    public void theAddRowPicksALineInTheSearchAndTheNewAlertShowsInTheList() throws Exception {
        TestSupport.login("13800000617");
        open();
        View footer = activity.findViewById(R.id.footer);
        // The footer is awaited both shown and with a listener before tapping.
        TestSupport.await("the add footer", () -> footer.isShown() && footer.hasOnClickListeners());
        footer.performClick();
        // Typing "10" and picking 10路 in the search leads to a new-alert settings screen, which
        // opens straight onto the station page.
        TestSupport.pickInSearch("10", "10路");

        AlertSettingActivity create = Robolectric.buildActivity(AlertSettingActivity.class,
                TestSupport.awaitStarted(AlertSettingActivity.class)).setup().get();
        RecyclerView stations = TestSupport.<ConditionRecyclerView>inFragment(create, R.id.fag_select_lv).getmRecycler();
        TestSupport.await("the line's stations", () -> stations.getAdapter().getItemCount() == 6);
        // 换向 lists the other direction's stations, and again this one's.
        View switchDirection = null;
        // 换向 is found among the page's touchables by its text; the last match is used.
        for (View view : TestSupport.inFragment(create, R.id.fag_select_lv).getRootView().getTouchables()) {
            if (view instanceof TextView && "换向".equals(((TextView) view).getText().toString())) {
                switchDirection = view;
            }
        }
        // Switching twice shows the other direction's first station, then this direction's again.
        switchDirection.performClick();
        TestSupport.await("the other direction", () -> "海珠广场".equals(firstStation(stations)));
        switchDirection.performClick();
        TestSupport.await("this direction", () -> "广州火车站".equals(firstStation(stations)));
        // 北京路 again, so the gap of three is offered as in the edit test.
        TestSupport.row(stations, 4).performClick();
        TestSupport.await("the settings", () -> TestSupport.inFragment(create, R.id.setting_tv_gap) != null);
        TextView gap = TestSupport.inFragment(create, R.id.setting_tv_gap);
        assertEquals("北京路", TestSupport.<TextView>inFragment(create, R.id.tv_station).getText().toString());
        // A new alert ends 100 s from now, so it starts at midnight to come before that at any hour.
        setStartTime(create, gap, 0, 0);
        // Days and gap are each set and saved on their own page before the final save.
        create.findViewById(R.id.layout_remind_repeat_number).performClick();
        TestSupport.await("the days page", () -> TestSupport.inFragment(create, R.id.gap_six_layout) != null);
        TestSupport.<View>inFragment(create, R.id.gap_six_layout).performClick();
        save(create).performClick();
        TestSupport.await("back on the settings", () -> gap.isShown());
        create.findViewById(R.id.layout_remind_distance).performClick();
        TestSupport.await("the gap page", () -> TestSupport.inFragment(create, R.id.fragment_gap_rela_three) != null);
        TestSupport.<View>inFragment(create, R.id.fragment_gap_rela_three).performClick();
        save(create).performClick();
        TestSupport.await("back on the settings", () -> gap.isShown());
        // The final save of a new alert leads to the list being started again, which is taken from
        // the started intents.
        save(create).performClick();

        activity = Robolectric.buildActivity(AlertActivity.class, TestSupport.awaitStarted(AlertActivity.class)).setup().get();
        list = ((ConditionRecyclerView) activity.findViewById(R.id.remind_recycler)).getmRecycler();
        TestSupport.await("the new alert", () -> list.getAdapter().getItemCount() == 2);
        View row = TestSupport.row(list, 0);
        assertEquals("10路", text(row, R.id.item_remind_tv_bus));
        assertEquals("北京路", text(row, R.id.item_remind_tv_station));
        // Only the start is compared, because the end time depends on the clock.
        assertEquals("00:00", text(row, R.id.item_remind_tv_time).substring(0, 5));
        assertEquals("3个站", text(row, R.id.item_remind_tv_stationnumber));
    }

    @Test
    public void withoutALoginTheListAsksForOne() throws Exception {
        // Without a login, the tip shows and the list is hidden; tapping the tip starts
        // LoginActivity for a result.
        open();
        TextView login = activity.findViewById(R.id.tip_tv_login);
        assertTrue(login.isShown());
        assertFalse(list.isShown());
        login.performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
