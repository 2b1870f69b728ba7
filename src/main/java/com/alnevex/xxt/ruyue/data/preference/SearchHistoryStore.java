/*
 * Keeps several recent-use lists as JSON arrays in the private "HistoryPreference" file: routes,
 * stations, complex search history, map locations and trip records. Each getter parses one key
 * into a typed list through a TypeReference. HistoryEditor, created fresh by edit(), replaces or
 * removes whole lists in a batch that takes effect on apply(). Getters return an empty list when a
 * key is absent, empty or unparsable, so callers can add to the result and write it back.
 */
package com.alnevex.xxt.ruyue.data.preference;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.alnevex.xxt.ruyue.common.AppLog;
import com.alnevex.xxt.ruyue.viewmodel.bus.TripRecord;
import com.alnevex.xxt.ruyue.viewmodel.search.ComplexSearchModel;
import com.alnevex.xxt.ruyue.viewmodel.search.RecentItem;
import com.alnevex.xxt.ruyue.viewmodel.search.SearchModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SearchHistoryStore extends BasePreference {

    /**
     * Built eagerly when the class is first used, so App.getInstance() must already return a usable context
     * at that moment.
     */
    private static SearchHistoryStore instance = new SearchHistoryStore();
    /**
     * Each key holds one serialized list. The getter and the put and remove methods for a list
     * must all use the same key.
     */
    private final String stationKey = "pref_key_station";
    private final String routeKey = "pref_key_route";
    private final String historyKey = "pref_key_history";
    private final String mapLocationKey = "pref_key_maplocation";
    private final String translateHistoryKey = "pref_key_translate_history";


    private SearchHistoryStore() {
        super("HistoryPreference");
    }

    public static SearchHistoryStore getInstance() {
        return instance;
    }

    /**
     * Starts from an empty ArrayList and replaces it only after a successful parse, so a corrupt
     * entry degrades to an empty list after logging. Both a stored "[]" and a missing key yield an
     * empty list.
     */
    public List<SearchModel> getRoutes() {
        List<SearchModel> searchModels = new ArrayList<>();
        try {
            String str = preferences.getString(routeKey, "");
            if(!TextUtils.isEmpty(str)) {
                // The anonymous TypeReference keeps the List<SearchModel> element type at runtime,
                // so entries come back as SearchModel objects rather than maps.
                searchModels = objectMapper.readValue(str, new TypeReference<List<SearchModel>>() {
                });
            }
        } catch (IOException e) {
            AppLog.logThrowable(e);
        }
        return searchModels;
    }

    /**
     * Uses the same empty-list fallback as getRoutes, but parse failures are printed as a stack
     * trace instead of going through AppLog.
     */
    public List<ComplexSearchModel> getHistory() {
        List<ComplexSearchModel> searchModels = new ArrayList<>();
        try {
            String str = preferences.getString(historyKey, "");
            if(!TextUtils.isEmpty(str)) {
                searchModels = objectMapper.readValue(
                        str, new TypeReference<List<ComplexSearchModel>>() {});
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return searchModels;
    }

    /**
     * Stations share the SearchModel type with routes but live under their own key, so the two
     * lists never mix.
     */
    public List<SearchModel> getStations() {
        List<SearchModel> searchModels = new ArrayList<>();
        try {
            String str = preferences.getString(stationKey, "");
            if(!TextUtils.isEmpty(str)) {
                searchModels = objectMapper.readValue(str, new TypeReference<List<SearchModel>>() {});
            }
        } catch (IOException e) {
            AppLog.logThrowable(e);
        }
        return searchModels;
    }

    public List<RecentItem> getMapLocations() {
        List<RecentItem> searchModels = new ArrayList<>();
        try {
            String str = preferences.getString(mapLocationKey, "");
            if(!TextUtils.isEmpty(str)) {
                searchModels = objectMapper.readValue(str, new TypeReference<List<RecentItem>>() {});
            }
        } catch (IOException e) {
            AppLog.logThrowable(e);
        }
        return searchModels;
    }

    /**
     * Returns TripRecord entries, or an empty list when the key is absent or parsing fails.
     */
    public List<TripRecord> getTranslateHistory() {
        List<TripRecord> searchModels = new ArrayList<>();
        try {
            String str = preferences.getString(translateHistoryKey, "");
            if(!TextUtils.isEmpty(str)) {
                searchModels = objectMapper.readValue(str, new TypeReference<List<TripRecord>>() {});
            }
        } catch (IOException e) {
            AppLog.logThrowable(e);
        }
        return searchModels;
    }


    /**
     * Each call gives a new editor over a new SharedPreferences.Editor, and its changes are not
     * visible to readers until apply() runs.
     */
    public HistoryEditor edit() {
        return new HistoryEditor(preferences.edit());
    }

    public class HistoryEditor {
        private final SharedPreferences.Editor editor;

        HistoryEditor(SharedPreferences.Editor editor) {
            this.editor = editor;
        }

        public void apply() {
            editor.apply();
        }

        /**
         * Writes the whole list as one JSON array, replacing any previous value. Nothing here
         * trims or deduplicates the list, so any size limit must be applied before this call.
         */
        public HistoryEditor putHistory(List<ComplexSearchModel> list) {
            try {
                editor.putString(historyKey, objectMapper.writeValueAsString(list));
            } catch (JsonProcessingException e) {
                AppLog.logThrowable(e);
            }
            return this;
        }

        public HistoryEditor putRoutes(List<SearchModel> list) {
            try {
                editor.putString(routeKey, objectMapper.writeValueAsString(list));
            } catch (JsonProcessingException e) {
                AppLog.logThrowable(e);
            }
            return this;
        }

        public HistoryEditor putStations(List<SearchModel> list) {
            try {
                editor.putString(stationKey, objectMapper.writeValueAsString(list));
            } catch (JsonProcessingException e) {
                AppLog.logThrowable(e);
            }
            return this;
        }

        public HistoryEditor putMapLocations(List<RecentItem> list) {
            try {
                editor.putString(mapLocationKey, objectMapper.writeValueAsString(list));
            } catch (JsonProcessingException e) {
                AppLog.logThrowable(e);
            }
            return this;
        }

        public HistoryEditor putTranslateHistory(List<TripRecord> list) {
            try {
                editor.putString(translateHistoryKey, objectMapper.writeValueAsString(list));
            } catch (JsonProcessingException e) {
                AppLog.logThrowable(e);
            }
            return this;
        }

        /**
         * The removal is queued on the editor and happens only on apply().
         */
        public HistoryEditor removeRoutes() {
            editor.remove(routeKey);
            return this;
        }

        public HistoryEditor removeHistory() {
            editor.remove(historyKey);
            return this;
        }

        public HistoryEditor removeStations() {
            editor.remove(stationKey);
            return this;
        }

        public HistoryEditor removeMapLocations() {
            editor.remove(mapLocationKey);
            return this;
        }

        public HistoryEditor removeTranslateHistory() {
            editor.remove(translateHistoryKey);
            return this;
        }

        /**
         * Queues removal of routes, stations, map locations and trip records, then applies. The
         * complex search history key is not removed here, so removeHistory() must be chained
         * separately when it also needs clearing.
         */
        public void clear() {
            removeRoutes().removeStations().removeMapLocations().removeTranslateHistory().apply();
        }

    }
}
