/*
 * Read once when the class loads; later changes to the property are not seen.
 */
package com.alnevex.xxt.ruyue;

/**
 * App settings. The iFlytek speech app id is a setting: the system property "ruyue.speech.appId".
 */
public final class AppConfig {
    public static final String SPEECH_APP_ID = System.getProperty("ruyue.speech.appId", "");

    private AppConfig() {
    }
}
