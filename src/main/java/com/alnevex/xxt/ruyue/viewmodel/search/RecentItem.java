/*
 * Record of a recent entry with name, subtitle, key, timestamp and position, plus a helper that
 * orders entries newest first.
 */
package com.alnevex.xxt.ruyue.viewmodel.search;

import java.util.Collections;
import java.util.List;

public class RecentItem {
    public String name = "";
    public String subtitle = "";
    public String key;
    public long time;
    public double lat = 0d;
    public double lon = 0d;
    public double accuracy = 0d;

    /**
     * Sorts the given list in place by time, largest first, and returns that same list; e.g. times
     * 5, 9, 7 become 9, 7, 5.
     */
    public static List<RecentItem> sortByTimeDesc(List<RecentItem> models) {
        Collections.sort(models, (lhs, rhs) ->
                Long.valueOf(rhs.time).compareTo(Long.valueOf(lhs.time)));
        return models;
    }
}
