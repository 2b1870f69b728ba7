/*
 * Callback that LocationPoller invokes each time it detects a shake.
 */
package com.alnevex.xxt.ruyue.widget.sensor;

public interface ShakeListener {
    void onShake();
}
