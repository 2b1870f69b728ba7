/*
 * Persists a single NavigationModel as JSON text in the private "NavigationPreference" file under
 * one key. getNavigation reads and parses that text, while edit() hands out a NavigationEditor
 * that batches writes on a fresh SharedPreferences.Editor until apply() is called. The editor is a
 * non-static inner class, so it shares the holder's ObjectMapper and key.
 */
package com.alnevex.xxt.ruyue.data.preference;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.alnevex.xxt.ruyue.common.AppLog;
import com.alnevex.xxt.ruyue.viewmodel.navigation.NavigationModel;

import java.io.IOException;

public class AlertCacheHolder extends BasePreference {

    private static AlertCacheHolder instance = new AlertCacheHolder();
    private final String navigationKey = "pref_key_navigation";

    protected AlertCacheHolder() {
        super("NavigationPreference");
    }

    public static AlertCacheHolder getInstance() {
        return instance;
    }

    /**
     * Returns null when nothing is stored, when the stored text is empty, or when parsing fails; a
     * parse failure is only logged.
     */
    public NavigationModel getNavigation() {
        try {
            String str = preferences.getString(navigationKey, null);
            if (!TextUtils.isEmpty(str)) {
                NavigationModel navigationModel = objectMapper.readValue(str, NavigationModel.class);
                return navigationModel;
            }
        } catch (IOException e) {
            AppLog.logThrowable(e);
        }
        return null;
    }

    public NavigationEditor edit() {
        return new NavigationEditor(preferences.edit());
    }

    public class NavigationEditor {
        private final SharedPreferences.Editor editor;

        NavigationEditor(SharedPreferences.Editor editor) {
            this.editor = editor;
        }

        public void apply() {
            editor.apply();
        }

        /**
         * A null model is skipped, so any previously stored value stays in place. A serialization
         * failure is logged, the key is left untouched and the chain continues.
         */
        public NavigationEditor putNavigation(final NavigationModel navigationModel) {
            try {
                if (navigationModel != null) {
                    editor.putString(navigationKey, objectMapper.writeValueAsString(navigationModel));
                }
            } catch (JsonProcessingException e) {
                AppLog.logThrowable(e);
            }
            return this;
        }

        public NavigationEditor removeNavigation() {
            editor.remove(navigationKey);
            return this;
        }

        /**
         * Queues the removal and applies at once, which also commits any puts chained earlier on
         * the same editor.
         */
        public void clear() {
            removeNavigation().apply();
        }

    }
}
