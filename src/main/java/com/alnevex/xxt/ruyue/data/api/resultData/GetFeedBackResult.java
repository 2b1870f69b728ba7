/*
 * Holds one feedback option with an id and a name, filled by Jackson from JSON and carried as a
 * Parcel. Unknown JSON keys are skipped, and missing keys leave the fields null.
 */
package com.alnevex.xxt.ruyue.data.api.resultData;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One feedback option (a tag the user can pick).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetFeedBackResult implements Parcelable {
    @JsonProperty("id")
    private String id;
    @JsonProperty("name")
    private String name;

    @JsonCreator
    public GetFeedBackResult() {
    }

    /**
     * Reads id and then name, the same order writeToParcel uses. A null string written there comes
     * back as null.
     */
    protected GetFeedBackResult(Parcel in) {
        id = in.readString();
        name = in.readString();
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
    }

    /**
     * Rebuilds the object through the protected Parcel constructor. This public static field is
     * what Android looks up when reading the class from a Parcel.
     */
    public static final Creator<GetFeedBackResult> CREATOR = new Creator<GetFeedBackResult>() {
        @Override
        public GetFeedBackResult createFromParcel(Parcel in) {
            return new GetFeedBackResult(in);
        }

        @Override
        public GetFeedBackResult[] newArray(int size) {
            return new GetFeedBackResult[size];
        }
    };
}
