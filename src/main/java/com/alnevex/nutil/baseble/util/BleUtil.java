/*
 * Answers whether Bluetooth LE can be used. It checks the system feature first and then the
 * adapter's state.
 */
package com.alnevex.nutil.baseble.util;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Bluetooth LE checks.
 */
public final class BleUtil {
    private BleUtil() {
    }

    /** The device has Bluetooth LE. */
    public static boolean isBleSupported(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    /** The device has Bluetooth LE and Bluetooth is switched on. */
    public static boolean isBleAvailable(Context context) {
        if (!isBleSupported(context)) {
            return false;
        }
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        // getSystemService may return null, in which case there is no adapter to check.
        BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
        // The adapter is null on a device without Bluetooth. isEnabled is false while Bluetooth is
        // switched off.
        return adapter != null && adapter.isEnabled();
    }
}
