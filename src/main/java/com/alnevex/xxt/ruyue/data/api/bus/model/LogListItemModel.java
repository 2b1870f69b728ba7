/*
 * Carries one log entry of three strings. Jackson fills it from JSON, and it passes between
 * Android components through a Parcel whose read order mirrors writeToParcel.
 */
package com.alnevex.xxt.ruyue.data.api.bus.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One trip in the mileage log.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LogListItemModel implements Parcelable {
    @JsonProperty("type")
    private String type;
    @JsonProperty("date")
    private String date;
    /**
     * Kept as a String rather than a number, so any formatting or parsing is left to the caller;
     * an absent key leaves it null.
     */
    @JsonProperty("value")
    private String value;

    @JsonCreator
    public LogListItemModel() {
    }

    protected LogListItemModel(Parcel in) {
        // A null field written by writeString comes back as null here, so an absent JSON key
        // survives the round trip.
        type = in.readString();
        date = in.readString();
        value = in.readString();
    }

    public String getType() {
        return type;
    }

    public String getDate() {
        return date;
    }

    public String getValue() {
        return value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(date);
        dest.writeString(value);
    }

    public static final Creator<LogListItemModel> CREATOR = new Creator<LogListItemModel>() {
        @Override
        public LogListItemModel createFromParcel(Parcel in) {
            return new LogListItemModel(in);
        }

        @Override
        public LogListItemModel[] newArray(int size) {
            return new LogListItemModel[size];
        }
    };
}
