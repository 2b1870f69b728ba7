/*
 * Static helpers that collect the values every request body carries from the App singleton.
 * Nothing is cached, so each call reflects the state at that moment.
 */
package com.alnevex.xxt.ruyue.data.api;

import com.alnevex.xxt.ruyue.App;
import com.alnevex.xxt.ruyue.login.data.api.request.RequestParametes;

/**
 * The values every request body carries: the device and login parameters and the app id.
 */
public final class AppApiConfig {

    /**
     * Private: the class only holds static methods.
     */
    private AppApiConfig() {
    }

    /**
     * The parameters of the device and login state at the time of the call.
     */
    public static RequestParametes getRequestParam() {
        // The current time is taken on each call, so each request gets its own RequestParametes
        // and timestamp.
        return RequestParametes.build(App.getInstance(), System.currentTimeMillis());
    }

    /**
     * The app is known to the backend by its package name.
     */
    public static String getAppId() {
        return App.getInstance().getPackageName();
    }
}
