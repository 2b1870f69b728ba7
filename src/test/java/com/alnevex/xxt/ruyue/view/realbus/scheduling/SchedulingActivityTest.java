/*
 * Follows a station's bus icon on the real-time screen to its bus list. The list's extras carry
 * the line title and the chosen station's running buses. It then opens one bus's dispatch stops.
 * The bus list is next launched directly with a single bus parsed from JSON, because the real list
 * depends on the time of day. That row's click leads to `SchedulingDetailActivity`, whose six
 * stops load after the screen opens.
 */
package com.alnevex.xxt.ruyue.view.realbus.scheduling;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.App;
import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.TestSupport;
import com.alnevex.xxt.ruyue.data.api.bus.model.StationBusModel;
import com.alnevex.xxt.ruyue.view.realbus.RealBusActivity;
import com.alnevex.xxt.ruyue.view.realbus.schedulingdetail.SchedulingDetailActivity;
import com.alnevex.xxt.ruyue.viewmodel.bus.BusLineInfo;
import com.alnevex.xxt.ruyue.widget.ConditionRecyclerView;
import com.alnevex.xxt.ruyue.widget.realBus.RealBusAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A station's buses from the real-time screen, and one bus's dispatch (its stops). */
@RunWith(RobolectricTestRunner.class)
public class SchedulingActivityTest {

    @Test
    public void aStationsBusIconListsItsBusesAndABusOpensItsDispatchStops() throws Exception {
        // Prepared before the app is reset, as in the other tests' setup.
        TestSupport.backend();
        TestSupport.freshApp();
        Activity host = Robolectric.setupActivity(Activity.class);
        RealBusActivity.startWithStation(host, "10", "10路", "广州火车站", "海珠广场", "0", "10_0_3", "中山纪念堂");
        RealBusActivity realBus = Robolectric.buildActivity(RealBusActivity.class,
                TestSupport.awaitStarted(RealBusActivity.class)).setup().get();
        RecyclerView stations = ((ConditionRecyclerView) realBus.findViewById(R.id.station_list)).getmRecycler();
        RealBusAdapter adapter = (RealBusAdapter) stations.getAdapter();
        // Only the selected station is awaited, not its wait texts, since only its running buses
        // are compared.
        TestSupport.await("the stations", () -> adapter.getSelectedStation() != null);
        BusLineInfo chosen = adapter.getSelectedStation();
        // Row 3 is `中山纪念堂`, the station the screen was opened with, so its icon lists the chosen
        // station's buses.
        TestSupport.row(stations, 3).findViewById(R.id.real_bus_left_station_icon).performClick();
        Intent schedule = TestSupport.awaitStarted(SchedulingActivity.class);
        assertEquals("10路", schedule.getStringExtra("title"));
        ArrayList<StationBusModel> shown = schedule.getParcelableArrayListExtra("model");
        // The list receives exactly the chosen station's running buses, compared by count.
        assertEquals(chosen.getRunBuses().size(), shown.size());

        // Whether a bus runs now follows the clock, so the list is one bus as the server lists it.
        StationBusModel bus = App.getObjectMapper().readValue("{\"busNo\":\"粤A10003\",\"busType\":\"1\","
                + "\"stationId\":\"10_0_3\",\"stationName\":\"中山纪念堂\",\"arriveTime\":\"08:03\",\"count\":1,\"time\":3}",
                StationBusModel.class);
        // The fixed bus is wrapped in a mutable `ArrayList`, as `launch` takes an `ArrayList` of
        // parcelable models.
        SchedulingActivity.launch(host, "10路", "广州火车站", "海珠广场", new ArrayList<>(Arrays.asList(bus)));
        SchedulingActivity scheduling = Robolectric.buildActivity(SchedulingActivity.class,
                TestSupport.awaitStarted(SchedulingActivity.class)).setup().get();
        assertEquals("广州火车站", ((TextView) scheduling.findViewById(R.id.tv_start)).getText().toString());
        RecyclerView buses = scheduling.findViewById(R.id.scheduling_recycle);
        TextView number = TestSupport.row(buses, 0).findViewById(R.id.item_scheduling_number);
        assertEquals("粤A10003", number.getText().toString());
        // A `busType` of `"1"` is shown as `普通`.
        assertEquals("普通", ((TextView) TestSupport.row(buses, 0).findViewById(R.id.item_scheduling_car_type)).getText().toString());

        TestSupport.row(buses, 0).performClick();
        Intent detail = TestSupport.awaitStarted(SchedulingDetailActivity.class);
        SchedulingDetailActivity dispatch = Robolectric.buildActivity(SchedulingDetailActivity.class, detail).setup().get();
        assertEquals("粤A10003", ((TextView) dispatch.findViewById(R.id.detail_name)).getText().toString());
        RecyclerView stops = ((ConditionRecyclerView) dispatch.findViewById(R.id.detail_list)).getmRecycler();
        // The stops load after the screen opens, so the test waits for all six before reading
        // rows.
        TestSupport.await("the dispatch", () -> stops.getAdapter().getItemCount() == 6);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            names.add(((TextView) TestSupport.row(stops, i).findViewById(R.id.item_schedulingdetail_name)).getText().toString());
        }
        assertEquals(Arrays.asList("广州火车站", "解放北路", "越秀公园", "中山纪念堂", "北京路", "海珠广场"), names);
        // The first stop's status begins with `预计发车`, whatever time follows.
        assertTrue(((TextView) TestSupport.row(stops, 0).findViewById(R.id.item_schedulingdetail_status)).getText().toString()
                .startsWith("预计发车"));
    }
}
