package com.alnevex.xxt.ruyue.data.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.alnevex.xxt.ruyue.App;

public abstract class BasePreference {
    protected ObjectMapper objectMapper;
    protected SharedPreferences preferences;

    /**
     * Each subclass gets its own private preferences file, named by fileName, and its own
     * ObjectMapper.
     */
    protected BasePreference(String fileName) {
        objectMapper = new ObjectMapper();
        preferences = App.getInstance().getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }
}
