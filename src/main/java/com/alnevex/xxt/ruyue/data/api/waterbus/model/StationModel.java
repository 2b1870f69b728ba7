/*
 * Represents one station from a JSON response, mapping the short keys "sni", "n", "st", "si", "i",
 * "la" and "lo" to seven string fields that are read only through getters. It also supports Parcel
 * transfer between Android components. With no setters, Jackson fills the annotated private fields
 * directly after the no-argument constructor runs, and unknown keys are ignored.
 */
package com.alnevex.xxt.ruyue.data.api.waterbus.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class StationModel implements Parcelable {

    @JsonProperty("sni")
    private String station_index;
    @JsonProperty("n")
    private String station_name;
    @JsonProperty("st")
    private String station_type;
    @JsonProperty("si")
    private String station_id;
    @JsonProperty("i")
    private String i;
    /**
     * Coordinates stay as the raw JSON strings, so any numeric use must parse them and handle null
     * when a key is absent from the record.
     */
    @JsonProperty("la")
    private String lat;
    @JsonProperty("lo")
    private String longitude;

    public String getStation_index() {
        return station_index;
    }

    public String getStation_name() {
        return station_name;
    }

    public String getStation_type() {
        return station_type;
    }

    public String getStation_id() {
        return station_id;
    }

    public String getItem_id() {
        return i;
    }

    public String getLat() {
        return lat;
    }

    public String getLongitude() {
        return longitude;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Seven strings go out in declaration order, and the Parcel constructor reads them in the
        // identical order. A mismatch would not fail; it would silently move values into the wrong
        // fields, for example a name into the type.
        dest.writeString(this.station_index);
        dest.writeString(this.station_name);
        dest.writeString(this.station_type);
        dest.writeString(this.station_id);
        dest.writeString(this.i);
        dest.writeString(this.lat);
        dest.writeString(this.longitude);
    }

    public StationModel() {
    }

    protected StationModel(Parcel in) {
        this.station_index = in.readString();
        this.station_name = in.readString();
        this.station_type = in.readString();
        this.station_id = in.readString();
        this.i = in.readString();
        this.lat = in.readString();
        this.longitude = in.readString();
    }

    public static final Creator<StationModel> CREATOR = new Creator<StationModel>() {
        @Override
        public StationModel createFromParcel(Parcel source) {
            return new StationModel(source);
        }

        @Override
        public StationModel[] newArray(int size) {
            return new StationModel[size];
        }
    };
}
