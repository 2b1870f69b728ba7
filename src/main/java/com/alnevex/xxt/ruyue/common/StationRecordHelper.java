/*
 * Looks up a remembered station by comparing the single saved recommendation's line id with the
 * one asked for; the instance holds no state of its own.
 */
package com.alnevex.xxt.ruyue.common;

import android.content.Context;

import com.alnevex.xxt.ruyue.data.preference.AppConfigManager;
import com.alnevex.xxt.ruyue.viewmodel.main.RecommendModel;

/**
 * 线路上用户上次选择的站点。The record is the recommendation the real-time screen saves for the
 * last station it showed (AppConfigManager.getRecommend), so it holds one line: the last one seen.
 */
public class StationRecordHelper {
    private static StationRecordHelper instance;

    public static synchronized StationRecordHelper getInstance() {
        if (instance == null) {
            instance = new StationRecordHelper();
        }
        return instance;
    }

    /**
     * @return the station id last shown on the line lineId, or null when the record is of another
     * line or there is none (the caller then keeps its default station)
     */
    public String getSelectedStation(Context context, String uuid, String lineId, String defaultStationId) {
        RecommendModel record = AppConfigManager.getInstance().getRecommend();
        // Example: a record with id "12" answers lineId "12" with its station_id, which may itself
        // be null, and answers "15" with null.
        if (record != null && record.id != null && record.id.equals(lineId)) {
            return record.station_id;
        }
        return null;
    }
}
