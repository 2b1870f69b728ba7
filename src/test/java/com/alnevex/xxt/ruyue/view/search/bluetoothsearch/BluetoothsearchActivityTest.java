/*
 * Runs the shake-to-find-beacon flow against Robolectric's Bluetooth and sensor shadows. setUp
 * enables the Bluetooth LE feature, grants the scan and connect permissions, and registers an
 * accelerometer. shakenRealBus logs in, opens a line's real-time screen, and sends two
 * accelerometer samples a second apart. The first test turns the adapter on, waits for the app to
 * register LE scan callbacks, and feeds them two advertisements built by beacon, using numbers
 * read from backend-data.json. It then opens the result list from the intent the app started. The
 * second test leaves the adapter off and expects only a tip.
 */
package com.alnevex.xxt.ruyue.view.search.bluetoothsearch;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.support.v7.widget.RecyclerView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.TestSupport;
import com.alnevex.xxt.ruyue.adapter.BaseRecyclerViewAdapter;
import com.alnevex.xxt.ruyue.view.navigation.NavigationActivity;
import com.alnevex.xxt.ruyue.view.realbus.RealBusActivity;
import com.alnevex.xxt.ruyue.view.stationmsg.StationMsgActivity;
import com.alnevex.xxt.ruyue.viewmodel.navigation.NavigationModel;
import com.alnevex.xxt.ruyue.viewmodel.search.BluetoothsearchModel;
import com.alnevex.xxt.ruyue.widget.ConditionRecyclerView;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shaking the real-time screen scans for the beacons of the bus the user is on and of the stop
 * nearby (through Robolectric's Bluetooth shadows); the server names them; rows open the in-bus
 * guide or the stop.
 */
@RunWith(RobolectricTestRunner.class)
public class BluetoothsearchActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private BluetoothAdapter adapter;
    private Sensor accelerometer;

    @Before
    public void setUp() throws Exception {
        TestSupport.backend();
        TestSupport.freshApp();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        // Only the first test calls enable on this adapter; that is the one difference between the
        // two tests.
        adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        // The sensor is added to the SensorManager shadow, so a listener registered for the
        // accelerometer gets the events sent later through sendSensorEventToListeners.
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(accelerometer);
    }

    /** An iBeacon advertisement of the transit beacons (their UUID), carrying kind and number scrambled as they send them. */
    private static byte[] beacon(int kind, int number) {
        // Thirty bytes: the nine-byte head, the sixteen UUID bytes at 9 to 24, then kind and
        // number packed into bytes 25 to 29.
        byte[] record = new byte[30];
        byte[] head = {0x02, 0x01, 0x06, 0x1A, (byte) 0xFF, 0x4C, 0x00, 0x02, 0x15};
        System.arraycopy(head, 0, record, 0, head.length);
        String uuid = "7B1C1C64077E4D239F497E644A13B5A9";
        // Each pair of hex digits in uuid becomes one byte at offset 9+i.
        for (int i = 0; i < 16; i++) {
            record[9 + i] = (byte) Integer.parseInt(uuid.substring(2 * i, 2 * i + 2), 16);
        }
        // limit takes bits 0–2 of kind in its bits 5–7 and bits 16–20 of number in its bits 0–4;
        // bits of number above 20 are dropped. For kind 1 and number 5, limit is 0x20.
        int limit = ((kind & 7) << 5) | (number >> 16 & 0x1f);
        // Bits 3–5 of kind; this is 0 for the kinds 0 and 1 used here.
        record[25] = (byte) (kind >> 3 & 7);
        // Swaps limit's two nibbles: 0x20 is stored as 0x02.
        record[26] = (byte) ((limit << 4 & 0xf0) | (limit >> 4 & 0x0f));
        // The low byte of number plus 165, wrapped by the byte cast: number 5 gives 170, stored as
        // 0xAA.
        record[27] = (byte) ((number & 0xff) + 165);
        // The second byte of number plus 90; for number 5 this is 0 + 90.
        record[28] = (byte) ((number >> 8 & 0xff) + 90);
        record[29] = (byte) 0xC5;
        return record;
    }

    /** The stand-in's beacon numbers: its first bus beacon and first stop beacon. */
    private static int[] beaconNumbers() throws Exception {
        // The data file must hold at least one device and one station, each with a numeric bleid;
        // otherwise this throws and the test fails.
        JsonNode data = new ObjectMapper().readTree(BluetoothsearchActivityTest.class.getResourceAsStream("/backend-data.json"));
        return new int[]{Integer.parseInt(data.path("bluetooth").path("devices").get(0).path("bleid").asText()),
                Integer.parseInt(data.path("bluetooth").path("stations").get(0).path("bleid").asText())};
    }

    private RealBusActivity shakenRealBus() throws Exception {
        TestSupport.login("13800000607");
        // The line id "801" and name "B1路" given here are what the bus row and the guide's
        // route_id are checked against later.
        RealBusActivity.startWithLine(Robolectric.setupActivity(Activity.class), "801", "B1路", "天河客运站", "天河城", "0");
        // awaitStarted returns the intent startWithLine launched, and the real-time screen is
        // built from it.
        RealBusActivity realBus = Robolectric.buildActivity(RealBusActivity.class,
                TestSupport.awaitStarted(RealBusActivity.class)).setup().get();
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // First sample: gravity only, on the z axis.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                .setValues(new float[]{0, 0, 9.8f}).build());
        Thread.sleep(1100); // the detector compares samples at least a second apart
        // Second sample, sent after the pause: x jumps from 0 to 20 while z stays the same.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                .setValues(new float[]{20, 0, 9.8f}).build());
        return realBus;
    }

    @Test
    public void aShakeFindsTheBusAndTheStopAroundAndTheirRowsOpenTheGuideAndTheStop() throws Exception {
        int[] numbers = beaconNumbers();
        adapter.enable();
        shakenRealBus();
        // Scanning starts only after the shake is handled, so the loop below waits until a
        // callback is registered.
        TestSupport.await("the scan", () -> !shadowOf(adapter).getLeScanCallbacks().isEmpty());
        // A copy is iterated, so a callback that stops scanning inside onLeScan cannot change the
        // list being looped over.
        for (BluetoothAdapter.LeScanCallback scan : new ArrayList<>(shadowOf(adapter).getLeScanCallbacks())) {
            // Kind 0 carries the bus beacon number and kind 1 the stop's, from two different
            // device addresses with different signal strengths.
            scan.onLeScan(adapter.getRemoteDevice("00:11:22:33:44:55"), -60, beacon(0, numbers[0]));
            scan.onLeScan(adapter.getRemoteDevice("00:11:22:33:44:66"), -70, beacon(1, numbers[1]));
        }

        Intent found = TestSupport.awaitStarted(BluetoothsearchActivity.class);
        BluetoothsearchActivity results = Robolectric.buildActivity(BluetoothsearchActivity.class, found).setup().get();
        RecyclerView list = ((ConditionRecyclerView) results.findViewById(R.id.recycle_view)).getmRecycler();
        List<Object> rows = ((BaseRecyclerViewAdapter) list.getAdapter()).getItems();
        // Only rows 1 and 3 are cast to models, the stop then the bus; rows 0 and 2 are only
        // counted.
        assertEquals(4, rows.size());
        BluetoothsearchModel stop = (BluetoothsearchModel) rows.get(1);
        BluetoothsearchModel bus = (BluetoothsearchModel) rows.get(3);
        assertEquals("体育中心", stop.name);
        assertEquals("B1路", bus.name);
        assertEquals("粤A12345", bus.plateNo);

        // The bus row opens the in-bus guide, whose NavigationModel carries the plate and the line
        // id the screen was opened with.
        TestSupport.row(list, 3).performClick();
        Intent guide = TestSupport.awaitStarted(NavigationActivity.class);
        NavigationModel trip = guide.getParcelableExtra("arge_model");
        assertEquals("粤A12345", trip.carNumber);
        assertEquals("801", trip.route_id);
        // The stop row opens that stop's StationMsgActivity with station_id 1011.
        TestSupport.row(list, 1).performClick();
        assertEquals("1011", TestSupport.awaitStarted(StationMsgActivity.class).getStringExtra("station_id"));
    }

    @Test
    public void withBluetoothOffTheShakeSaysNoBusWasFound() throws Exception {
        // With the adapter left off, no advertisement is ever fed, and the shake ends in the
        // "未搜索到车载蓝牙" message instead of a result list.
        RealBusActivity realBus = shakenRealBus();
        TestSupport.await("the tip", () -> "未搜索到车载蓝牙".equals(TestSupport.message(realBus)));
    }
}
