/*
 * Holds a search result of subway lines and stations, decoded from JSON by Jackson and passed
 * between Android components as a Parcel. Jackson builds each object with the no-argument
 * constructor and fills the private fields by JSON key, skipping any key the class does not
 * declare. Each class writes its fields in a fixed order, and its Parcel constructor reads them
 * back in that same order. The outer model hands each list to the CREATOR of the matching nested
 * class.
 */
package com.alnevex.xxt.ruyue.data.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * Subway lines and stations matching a name.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SearchSubwayModel implements Parcelable {
    /**
     * Stays null, not empty, when the JSON has no lines key, so callers of getLines must handle
     * null.
     */
    @JsonProperty("lines")
    private List<LineBean> lines;
    @JsonProperty("stations")
    private List<StationBean> stations;

    @JsonCreator
    public SearchSubwayModel() {
    }

    /**
     * Reads lines before stations because writeToParcel writes them in that order. Swapping either
     * side would decode station bytes with the line creator. A list written as null comes back as
     * null.
     */
    protected SearchSubwayModel(Parcel in) {
        lines = in.createTypedArrayList(LineBean.CREATOR);
        stations = in.createTypedArrayList(StationBean.CREATOR);
    }

    public List<LineBean> getLines() {
        // Returns the field itself, so a caller's changes to the list show up in this model and in
        // any later parcel made from it.
        return lines;
    }

    public List<StationBean> getStations() {
        return stations;
    }

    @Override
    public int describeContents() {
        // Returns no flags because none of the fields holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(lines);
        dest.writeTypedList(stations);
    }

    /**
     * Android finds this field by name when it rebuilds the object from a Parcel, so it must stay
     * public, static and named CREATOR.
     */
    public static final Creator<SearchSubwayModel> CREATOR = new Creator<SearchSubwayModel>() {
        @Override
        public SearchSubwayModel createFromParcel(Parcel in) {
            return new SearchSubwayModel(in);
        }

        @Override
        public SearchSubwayModel[] newArray(int size) {
            return new SearchSubwayModel[size];
        }
    };

    /**
     * One matching line, made of four string fields. Each one is null when its key is absent.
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

        /**
         * Reads the four strings in the order writeToParcel writes them. A new field must go in
         * the same place in both methods.
         */
        protected LineBean(Parcel in) {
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

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class StationBean implements Parcelable {
        @JsonProperty("id")
        private String id;
        @JsonProperty("name")
        private String name;
        /**
         * Defaults to 0.0 when the key is missing, because a primitive cannot be null. A zero
         * coordinate therefore looks the same as a missing one.
         */
        @JsonProperty("latitude")
        private double latitude;
        @JsonProperty("longitude")
        private double longitude;
        @JsonProperty("transferLines")
        private String transferLines;

        @JsonCreator
        public StationBean() {
        }

        /**
         * Two strings, two doubles, then a string. This order must match writeToParcel exactly,
         * because a Parcel carries no field names or types to check against.
         */
        protected StationBean(Parcel in) {
            id = in.readString();
            name = in.readString();
            latitude = in.readDouble();
            longitude = in.readDouble();
            transferLines = in.readString();
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public String getTransferLines() {
            return transferLines;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(name);
            dest.writeDouble(latitude);
            dest.writeDouble(longitude);
            dest.writeString(transferLines);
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
}
