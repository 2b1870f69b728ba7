/*
 * Reduces the active network to one of three int types.
 */
package com.alnevex.xxt.ruyue.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The device's current network.
 */
public final class NetworkUtils {

    public static final int TYPE_NONE = 0;
    public static final int TYPE_WIFI = 1;
    public static final int TYPE_MOBILE = 2;

    private NetworkUtils() {
    }

    /**
     * TYPE_WIFI (1), TYPE_MOBILE (2) for any other connected network, or TYPE_NONE (0).
     */
    public static int getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager, no active network and a network still connecting all
        // count as TYPE_NONE.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return TYPE_NONE;
        }
        // Every connected type other than Wi-Fi, such as Ethernet, is reported as TYPE_MOBILE.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? TYPE_WIFI : TYPE_MOBILE;
    }

    /**
     * True for Wi-Fi and any other connected network.
     */
    public static boolean isConnected(Context context) {
        return getNetworkType(context) != TYPE_NONE;
    }
}
