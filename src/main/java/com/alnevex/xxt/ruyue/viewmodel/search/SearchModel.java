/*
 * Parcelable search result that stands for either a route or a station. It is built from two API
 * result lists by combine and ordered by time with sortByTime. Instances pass between Android
 * components through a Parcel, so the Parcel constructor and writeToParcel must keep the same
 * field order. Equality compares only id.
 */
package com.alnevex.xxt.ruyue.viewmodel.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.alnevex.xxt.ruyue.data.api.bus.model.RouteByRouteNameModel;
import com.alnevex.xxt.ruyue.data.api.bus.model.StationByNameModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchModel implements Parcelable {

    public static final Creator<SearchModel> CREATOR = new Creator<SearchModel>() {
        @Override
        public SearchModel createFromParcel(Parcel in) {
            return new SearchModel(in);
        }

        @Override
        public SearchModel[] newArray(int size) {
            return new SearchModel[size];
        }
    };

    // 0 = route, 1 = station
    public int type;
    public String id;
    public String name;
    public int count = 0;
    public String startStation = "";
    public String endStation = "";
    public long time;
    public String extra = "0";
    public String key;

    public SearchModel() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: type, id, name, count,
     * startStation, endStation, time, extra, key.
     */
    protected SearchModel(Parcel in) {
        type = in.readInt();
        id = in.readString();
        name = in.readString();
        count = in.readInt();
        startStation = in.readString();
        endStation = in.readString();
        time = in.readLong();
        extra = in.readString();
        key = in.readString();
    }

    /**
     * Routes come first, each with type 0 and its start and end stations, then stations with type
     * 1, each list keeping its own order; a null list is skipped, so two nulls give an empty list.
     */
    public static List<SearchModel> combine(List<RouteByRouteNameModel> routes, List<StationByNameModel> stations) {
        List<SearchModel> ms = new ArrayList<>();
        if (routes != null) {
            for (RouteByRouteNameModel model : routes) {
                SearchModel mm = new SearchModel();
                mm.type = 0;
                mm.id = model.getRouteId();
                mm.name = model.getRouteName();
                mm.startStation = model.getStartStation();
                mm.endStation = model.getEndStation();
                ms.add(mm);
            }
        }
        if (stations != null) {
            for (StationByNameModel model : stations) {
                SearchModel mm = new SearchModel();
                mm.type = 1;
                // String concatenation turns the station id into text so both kinds share the
                // String id field.
                mm.id = "" + model.getId();
                mm.name = model.getName();
                // For stations, count holds the value of getCode(), while startStation and
                // endStation keep their empty defaults.
                mm.count = model.getCode();
                ms.add(mm);
            }
        }
        return ms;
    }

    /**
     * Sorts in place, newest time first, and returns the same list it was given.
     */
    public static List<SearchModel> sortByTime(List<SearchModel> models) {
        Collections.sort(models, (lhs, rhs) ->
                Long.valueOf(rhs.time).compareTo(Long.valueOf(lhs.time)));
        return models;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof SearchModel)) {
            return false;
        }
        return ((SearchModel) o).id.equals(this.id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(id);
        dest.writeString(name);
        dest.writeInt(count);
        dest.writeString(startStation);
        dest.writeString(endStation);
        dest.writeLong(time);
        dest.writeString(extra);
        dest.writeString(key);
    }
}
