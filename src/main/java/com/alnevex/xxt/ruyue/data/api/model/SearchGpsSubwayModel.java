/*
 * Bundles two lists of nested types, StationBean and LineBean, each filled by Jackson from its own
 * JSON array and each able to parcel itself. The outer writeToParcel hands every element to its
 * nested class's writeToParcel through writeTypedList, and the Parcel constructor rebuilds them
 * with the nested CREATORs, stations first and lines second. The two lists are independent;
 * nothing here links a station to a line except the text in lineNames.
 */
package com.alnevex.xxt.ruyue.data.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * Subway stations and lines near a point.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SearchGpsSubwayModel implements Parcelable {
    /**
     * A missing JSON array leaves this null, not empty, and that null survives parcelling because
     * writeTypedList and createTypedArrayList both pass it through.
     */
    @JsonProperty("stations")
    private List<StationBean> stations;
    @JsonProperty("lines")
    private List<LineBean> lines;

    @JsonCreator
    public SearchGpsSubwayModel() {
    }

    protected SearchGpsSubwayModel(Parcel in) {
        // Stations were written first, so they must be read first; reading lines first would try
        // to build LineBean objects from StationBean data.
        stations = in.createTypedArrayList(StationBean.CREATOR);
        lines = in.createTypedArrayList(LineBean.CREATOR);
    }

    /**
     * Returns the stored list itself, so changes made by a caller are seen by this model.
     */
    public List<StationBean> getStations() {
        return stations;
    }

    public List<LineBean> getLines() {
        return lines;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(stations);
        dest.writeTypedList(lines);
    }

    public static final Creator<SearchGpsSubwayModel> CREATOR = new Creator<SearchGpsSubwayModel>() {
        @Override
        public SearchGpsSubwayModel createFromParcel(Parcel in) {
            return new SearchGpsSubwayModel(in);
        }

        @Override
        public SearchGpsSubwayModel[] newArray(int size) {
            return new SearchGpsSubwayModel[size];
        }
    };

    /**
     * A subway station with an id, a name, a line-name string and double coordinates. It is static
     * so that Jackson and the CREATOR can build it without an outer instance.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class StationBean implements Parcelable {
        @JsonProperty("id")
        private String id;
        @JsonProperty("name")
        private String name;
        /**
         * All lines at the station come as one string rather than a list; any separator is
         * whatever the server sends, and nothing here splits it.
         */
        @JsonProperty("lineNames")
        private String lineNames;
        @JsonProperty("latitude")
        private double latitude;
        @JsonProperty("longitude")
        private double longitude;

        @JsonCreator
        public StationBean() {
        }

        protected StationBean(Parcel in) {
            id = in.readString();
            name = in.readString();
            lineNames = in.readString();
            // The two doubles follow the three strings, in the same order as writeToParcel.
            latitude = in.readDouble();
            longitude = in.readDouble();
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getLineNames() {
            return lineNames;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(name);
            dest.writeString(lineNames);
            dest.writeDouble(latitude);
            dest.writeDouble(longitude);
        }

        /**
         * Referenced directly by the outer constructor. It must also stay a public static final
         * field named CREATOR so Android can find it by reflection when the class is read with
         * readParcelable.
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

    /**
     * A subway line of four strings, static for the same reason as StationBean and parcelled in
     * field order.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class LineBean implements Parcelable {
        @JsonProperty("id")
        private String id;
        @JsonProperty("name")
        private String name;
        @JsonProperty("shortName")
        private String shortName;
        @JsonProperty("englishName")
        private String englishName;

        @JsonCreator
        public LineBean() {
        }

        protected LineBean(Parcel in) {
            // Reading in the order id, name, shortName, englishName matches writeToParcel; all are
            // strings, so a mismatch would silently swap values.
            id = in.readString();
            name = in.readString();
            shortName = in.readString();
            englishName = in.readString();
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getShortName() {
            return shortName;
        }

        public String getEnglishName() {
            return englishName;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(name);
            dest.writeString(shortName);
            dest.writeString(englishName);
        }

        public static final Creator<LineBean> CREATOR = new Creator<LineBean>() {
            @Override
            public LineBean createFromParcel(Parcel in) {
                return new LineBean(in);
            }

            @Override
            public LineBean[] newArray(int size) {
                return new LineBean[size];
            }
        };
    }
}
