/*
 * Holds the user's rank and the value shown with it, parsed by Jackson with unknown keys ignored.
 * It can be passed between components as a Parcelable.
 */
package com.alnevex.xxt.ruyue.data.api.bus.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The current user's place in the mileage ranking.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CurrentModel implements Parcelable {
    @JsonProperty("rank")
    private int rank;
    /**
     * Kept as the string the server sends, not as a number. Any formatting or arithmetic is left
     * to the caller.
     */
    @JsonProperty("value")
    private String value;

    @JsonCreator
    public CurrentModel() {
    }

    /**
     * Reads an int and then a string, mirroring writeToParcel. Reordering either method would
     * misread the parcel.
     */
    protected CurrentModel(Parcel in) {
        rank = in.readInt();
        value = in.readString();
    }

    public int getRank() {
        return rank;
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
        dest.writeInt(rank);
        dest.writeString(value);
    }

    /**
     * Android rebuilds CurrentModel through this CREATOR, and createFromParcel delegates to the
     * protected constructor.
     */
    public static final Creator<CurrentModel> CREATOR = new Creator<CurrentModel>() {
        @Override
        public CurrentModel createFromParcel(Parcel in) {
            return new CurrentModel(in);
        }

        @Override
        public CurrentModel[] newArray(int size) {
            return new CurrentModel[size];
        }
    };
}
