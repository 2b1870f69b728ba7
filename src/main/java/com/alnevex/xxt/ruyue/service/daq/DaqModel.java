/*
 * Holds one usage session, with millisecond timestamps kept as strings. It is serialised to JSON
 * with short keys and can be passed between components as a Parcelable.
 */
package com.alnevex.xxt.ruyue.service.daq;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Null fields are left out of the JSON, and unknown keys are ignored when reading.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
public class DaqModel implements Parcelable {
    @JsonProperty("id")
    public int id;

    /**
     * Epoch milliseconds as decimal strings; DaqDao parses them with Long.valueOf.
     */
    @JsonProperty("it")
    public String inTime = "0";

    @JsonProperty("ot")
    public String outTime = "0";

    public DaqModel() {
    }

    /**
     * Fields are read in the same order writeToParcel writes them, so the two must change
     * together.
     */
    protected DaqModel(Parcel in) {
        id = in.readInt();
        inTime = in.readString();
        outTime = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(inTime);
        dest.writeString(outTime);
    }

    public static final Creator<DaqModel> CREATOR = new Creator<DaqModel>() {

        @Override
        public DaqModel createFromParcel(Parcel source) {
            return new DaqModel(source);
        }

        @Override
        public DaqModel[] newArray(int size) {
            return new DaqModel[size];
        }
    };
}
