/*
 * Wraps one search response that can return both stations and routes. Jackson builds each list
 * from the "station" and "route" arrays into the nested StationBean and RouteBeanX types. The
 * outer class and both nested types are Parcelable. The outer class writes its lists with
 * writeList and reads them with readList, which stores each element's class name and needs a class
 * loader to rebuild it. Stations carry an int id while routes carry a String id, so the two kinds
 * of id cannot be mixed in code.
 */
package com.alnevex.xxt.ruyue.data.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询结果
 */

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class SearchBusModel implements Parcelable {

    @JsonProperty("station")
    private List<StationBean> stations;

    @JsonProperty("route")
    private List<RouteBeanX> routes;

    /**
     * One station hit, parsed from the short JSON keys c, n and i; both int fields default to 0
     * when their key is missing.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public static class StationBean implements Parcelable {
        @JsonProperty("c")
        private int code;

        @JsonProperty("n")
        private String name;

        @JsonProperty("i")
        private int id;

        public int getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public int getId() {
            return id;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(code);
            dest.writeString(name);
            dest.writeInt(id);
        }

        /**
         * Public no-arg constructor that Jackson uses to create each list element before setting
         * the private fields.
         */
        public StationBean() {
        }

        /**
         * The field order code, name, id matches writeToParcel above.
         */
        protected StationBean(Parcel in) {
            code = in.readInt();
            name = in.readString();
            id = in.readInt();
        }

        public static final Creator<StationBean> CREATOR = new Creator<StationBean>() {
            @Override
            public StationBean createFromParcel(Parcel in) {
                return new StationBean(in);
            }

            @Override
            public StationBean[] newArray(int size) {
                return new StationBean[size];
            }
        };
    }

    public List<StationBean> getStations() {
        return stations;
    }

    public List<RouteBeanX> getRoutes() {
        return routes;
    }

    /**
     * One route hit with start and end station names; all four fields are strings, including id
     * from key "i".
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public static class RouteBeanX implements Parcelable {
        @JsonProperty("start")
        private String startStation;

        @JsonProperty("n")
        private String name;

        @JsonProperty("end")
        private String endStation;

        @JsonProperty("i")
        private String id;

        public String getStartStation() {
            return startStation;
        }

        public String getName() {
            return name;
        }

        public String getEndStation() {
            return endStation;
        }

        public String getId() {
            return id;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(startStation);
            dest.writeString(name);
            dest.writeString(endStation);
            dest.writeString(id);
        }

        public RouteBeanX() {

        }

        /**
         * Reads startStation, name, endStation and id in the order writeToParcel writes them.
         */
        protected RouteBeanX(Parcel in) {
            startStation = in.readString();
            name = in.readString();
            endStation = in.readString();
            id = in.readString();
        }

        public static final Creator<RouteBeanX> CREATOR = new Creator<RouteBeanX>() {
            @Override
            public RouteBeanX createFromParcel(Parcel in) {
                return new RouteBeanX(in);
            }

            @Override
            public RouteBeanX[] newArray(int size) {
                return new RouteBeanX[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList writes each element with its class name, so the reader must supply a class
        // loader that can find StationBean and RouteBeanX.
        dest.writeList(stations);
        dest.writeList(routes);
    }

    public SearchBusModel() {
    }

    protected SearchBusModel(Parcel in) {
        // readList fills these fresh ArrayLists in place, so a list that was null when written
        // comes back as an empty list, not null.
        stations = new ArrayList<StationBean>();
        in.readList(stations, StationBean.class.getClassLoader());

        routes = new ArrayList<>();
        in.readList(routes, RouteBeanX.class.getClassLoader());
    }

    public static final Creator<SearchBusModel> CREATOR = new Creator<SearchBusModel>() {
        @Override
        public SearchBusModel createFromParcel(Parcel in) {
            return new SearchBusModel(in);
        }

        @Override
        public SearchBusModel[] newArray(int size) {
            return new SearchBusModel[size];
        }
    };
}
