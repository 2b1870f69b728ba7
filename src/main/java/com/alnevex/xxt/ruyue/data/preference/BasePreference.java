package com.alnevex.xxt.ruyue.data.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.alnevex.xxt.ruyue.App;

public abstract class BasePreference {
    protected ObjectMapper objectMapper;
    protected SharedPreferences preferences;

    /**
     * Each subclass gets its own private preferences file, named by fileName, and the app's
     * ObjectMapper (which skips properties a model does not have, such as Parcelable's stability).
     */
    protected BasePreference(String fileName) {
        objectMapper = App.getObjectMapper();
        preferences = App.getInstance().getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }
}
