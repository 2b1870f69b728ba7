/*
 * Wraps the platform Bluetooth adapter to run Bluetooth LE scans and pass decoded beacon data to
 * registered listeners. One eagerly created instance holds the adapter, the scan callback and the
 * listener list. init must run on a BLE-capable device before startScan can succeed, because
 * startScan returns false while the adapter is null. CardDecoder checks each scan record the
 * adapter reports; when the check passes, the record is decoded and its minor and major values go
 * to the listeners.
 */
package com.alnevex.xxt.ruyue.common;

import android.Manifest;
import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Build;

import card.CardDecoder;
import card.CardInfo;

import com.alnevex.nutil.baseble.util.BleUtil;

import java.util.ArrayList;
import java.util.List;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class BluetoothManager {
    private android.bluetooth.BluetoothManager mBluetoothManager;
    private BluetoothAdapter mBluetoothAdapter;
    private boolean isScanner = false;
    private List<OnBeaconListener> mlisteners = new ArrayList<>();
    private BluetoothAdapter.LeScanCallback mLeScanCallback = null;
    /**
     * Created at class load, so getInstance never returns null and its synchronized body only
     * reads this field.
     */
    private static BluetoothManager mManager = new BluetoothManager();

    /**
     * Location permissions listed for callers; nothing in this class checks or requests them.
     */
    public static final String[] PERMISSIONS = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    public static synchronized BluetoothManager getInstance() {
        return mManager;
    }

    public BluetoothManager init(Context context) {
        boolean supportBluetooth = BleUtil.isBleSupported(context);
        // Returns early once everything is set up, so repeated calls keep the first adapter and
        // callback. It also returns without setting anything when BLE is unsupported, which leaves
        // scanning disabled.
        if ((null != mBluetoothAdapter && null != mBluetoothManager && null != mLeScanCallback)
                || !supportBluetooth) {
            return this;
        }
        mBluetoothManager =
                (android.bluetooth.BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = mBluetoothManager.getAdapter();
        // Built once and reused, since stopLeScan must receive the same callback instance that
        // startLeScan was given.
        mLeScanCallback = (device, rssi, scanRecord) -> {
            // The signature check and decode run again for each listener, and with no listeners
            // the record is ignored. A listener receives the minor value as id and the major value
            // as amount.
            for (int i = 0; i < mlisteners.size(); i++) {
                OnBeaconListener listener = mlisteners.get(i);
                if (CardDecoder.checkSignature(scanRecord)) {
                    CardInfo cardInfo = CardDecoder.decodeCard(scanRecord);
                    listener.onBeaconFound(device, rssi, cardInfo.getMinor(), cardInfo.getMajor());
                }
            }
        };
        return this;
    }

    public boolean startScan(Context context) {
        boolean supportBluetooth = BleUtil.isBleAvailable(context);
        // Returns false without scanning when init was skipped, when BLE was unsupported at init
        // or when BleUtil reports BLE unavailable now.
        boolean canScan = mBluetoothAdapter != null && supportBluetooth;
        if (canScan) {
            mBluetoothAdapter.startLeScan(mLeScanCallback);
        }
        return canScan;
    }

    public void stopScan() {
        if (mBluetoothAdapter != null)
            mBluetoothAdapter.stopLeScan(mLeScanCallback);
    }

    public void addListener(OnBeaconListener listener) {
        // Null and already registered listeners are ignored, so each listener is notified at most
        // once per matching record.
        if (null != listener && !mlisteners.contains(listener)) {
            mlisteners.add(listener);
        }
    }

    public void removeListener(OnBeaconListener listener) {
        if (null != listener) {
            mlisteners.remove(listener);
        }
    }

    public interface OnBeaconListener {
        public void onBeaconFound(BluetoothDevice device, int rssi, int id, int amount);
    }

}
