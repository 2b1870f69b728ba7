/*
 * Turns connectivity broadcasts into a callback carrying the current network type; it holds at
 * most one listener, replaced by each set call.
 */
package com.alnevex.xxt.ruyue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alnevex.xxt.ruyue.common.NetworkUtils;

/**
 * Registered for connectivity changes; tells its listener the network type (NetworkUtils) after
 * each change.
 */
public class NetWorkStateReceiver extends BroadcastReceiver {

    public interface OnNetworkChangeListener {
        void onNetworkChange(int networkType);
    }

    private OnNetworkChangeListener listener;

    public void setOnNetworkChangeListener(OnNetworkChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Without a listener the broadcast is ignored; the type is read fresh from the system, not
        // from the intent.
        if (listener != null) {
            listener.onNetworkChange(NetworkUtils.getNetworkType(context));
        }
    }
}
