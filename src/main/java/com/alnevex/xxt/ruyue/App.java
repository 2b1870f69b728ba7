/*
 * Sets up app-wide services once, when the process starts: the static instance, the API provider
 * built on the shared mapper, and the push service. It then watches every activity's lifecycle so
 * other code can ask whether any activity is visible and which one is in front.
 */
package com.alnevex.xxt.ruyue;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.graphics.Typeface;
import android.os.Bundle;

import com.alnevex.nutil.gcipush.PushManager;
import com.alnevex.xxt.ruyue.alert.AlertManager;
import com.alnevex.xxt.ruyue.common.AppLog;
import com.alnevex.xxt.ruyue.data.api.ApiProvider;
import com.alnevex.xxt.ruyue.data.api.AppApiConfig;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * The application: holds the shared JSON mapper, the icon font, the API provider, and tracks the
 * started activities and the current (last resumed) one.
 */
public class App extends Application {

    /**
     * Set in onCreate, so it is null for code that runs before the application is created.
     */
    private static App instance;
    /**
     * Unknown JSON properties are ignored rather than failing deserialization, so server replies
     * may carry extra fields.
     */
    private static final ObjectMapper objectMapper = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private ApiProvider apiProvider;
    private Typeface iconTypeface;
    /**
     * Counts activities between onStarted and onStopped; zero means none is visible.
     */
    private int startedActivityCount;
    private Activity currentActivity;

    public static App getInstance() {
        return instance;
    }

    public static ObjectMapper getObjectMapper() {
        return objectMapper;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        apiProvider = new ApiProvider(objectMapper);
        // Push alerts reach alert/AlertManager; the push server knows the app by its app id.
        try {
            // Failures are logged and swallowed so a push problem never stops the app from
            // starting; the last argument is true only in debuggable builds.
            PushManager.getInstance().startPush(this, AppApiConfig.getAppId(), AlertManager.class,
                    (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        } catch (Exception e) {
            AppLog.logThrowable(e);
        }
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Set on creation as well as on resume, so a newly created activity is current
                // even before it resumes.
                currentActivity = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {
                startedActivityCount++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                currentActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedActivityCount--;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Cleared only when the destroyed activity is the current one, so destroying a
                // background activity leaves the front one in place.
                if (currentActivity == activity) {
                    currentActivity = null;
                }
            }
        });
    }

    public ApiProvider getApiProvider() {
        return apiProvider;
    }

    /**
     * The icon font from assets/iconfont/iconfont.ttf, loaded once.
     */
    public Typeface getIconTypeface() {
        if (iconTypeface == null) {
            iconTypeface = Typeface.createFromAsset(getAssets(), "iconfont/iconfont.ttf");
        }
        return iconTypeface;
    }

    public int getStartedActivityCount() {
        return startedActivityCount;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }
}
