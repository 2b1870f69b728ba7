/*
 * Holds a search result of water-bus routes and piers, read from JSON by Jackson and passed
 * between components as a Parcel. Jackson uses the no-argument constructors and fills fields by
 * key, ignoring keys it does not know. Parcelling depends only on order: each writeToParcel and
 * its Parcel constructor must list the same fields in the same sequence. The outer model hands its
 * two lists to the nested RouteBeanX and StationBean creators.
 */
package com.alnevex.xxt.ruyue.data.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * Water-bus routes and piers matching a name.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SearchWaterModel implements Parcelable {
    /**
     * Null rather than empty when the routes key is absent; the same holds for stations.
     */
    @JsonProperty("routes")
    private List<RouteBeanX> routes;
    @JsonProperty("stations")
    private List<StationBean> stations;

    @JsonCreator
    public SearchWaterModel() {
    }

    /**
     * Routes come first because writeToParcel writes them first. Each element is rebuilt by its
     * nested CREATOR.
     */
    protected SearchWaterModel(Parcel in) {
        routes = in.createTypedArrayList(RouteBeanX.CREATOR);
        stations = in.createTypedArrayList(StationBean.CREATOR);
    }

    public List<RouteBeanX> getRoutes() {
        return routes;
    }

    public List<StationBean> getStations() {
        return stations;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList calls each element's own writeToParcel, so the nested classes decide the
        // bytes that each entry takes.
        dest.writeTypedList(routes);
        dest.writeTypedList(stations);
    }

    public static final Creator<SearchWaterModel> CREATOR = new Creator<SearchWaterModel>() {
        @Override
        public SearchWaterModel createFromParcel(Parcel in) {
            return new SearchWaterModel(in);
        }

        @Override
        public SearchWaterModel[] newArray(int size) {
            return new SearchWaterModel[size];
        }
    };

    /**
     * A route with string id, name, start and end. Any of them is null if its key is missing.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class RouteBeanX implements Parcelable {
        @JsonProperty("id")
        private String id;
        @JsonProperty("name")
        private String name;
        @JsonProperty("start")
        private String start;
        @JsonProperty("end")
        private String end;

        @JsonCreator
        public RouteBeanX() {
        }

        /**
         * Reads the strings in the order id, name, start, end, which is the order writeToParcel
         * writes them.
         */
        protected RouteBeanX(Parcel in) {
            id = in.readString();
            name = in.readString();
            start = in.readString();
            end = in.readString();
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getStart() {
            return start;
        }

        public String getEnd() {
            return end;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(name);
            dest.writeString(start);
            dest.writeString(end);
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

    /**
     * Shares its simple name with SearchSubwayModel.StationBean but is a separate type with keys
     * lat and lon and an integer code. Refer to it through SearchWaterModel so the two are not
     * mixed up.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class StationBean implements Parcelable {
        @JsonProperty("id")
        private String id;
        @JsonProperty("name")
        private String name;
        /**
         * Held as a primitive int, so a missing key leaves 0, the same as an explicit zero.
         */
        @JsonProperty("code")
        private int code;
        @JsonProperty("lat")
        private double lat;
        @JsonProperty("lon")
        private double lon;

        @JsonCreator
        public StationBean() {
        }

        /**
         * The int sits between the strings and the doubles. Reading it in any other position would
         * shift every later value.
         */
        protected StationBean(Parcel in) {
            id = in.readString();
            name = in.readString();
            code = in.readInt();
            lat = in.readDouble();
            lon = in.readDouble();
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getCode() {
            return code;
        }

        public double getLat() {
            return lat;
        }

        public double getLon() {
            return lon;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(name);
            dest.writeInt(code);
            dest.writeDouble(lat);
            dest.writeDouble(lon);
        }

        /**
         * Must stay public, static and named CREATOR; the outer constructor passes it to
         * createTypedArrayList.
         */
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
}
