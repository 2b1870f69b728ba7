package com.alnevex.xxt.ruyue.data.api.ruyuebus.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * 班次列表
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class BusDayList implements Parcelable {

    /**
     * Used for direct construction; Jackson also uses this annotated creator to build this
     * class.
     */
    @JsonCreator
    public BusDayList(@JsonProperty("date") String date, @JsonProperty("clsinf") List<Clsinf> clsinf) {
        this.date = date;
        this.clsinf = clsinf;
    }

    @JsonProperty("date")
    private String date;

    @JsonProperty("clsinf")
    private  List<Clsinf>  clsinf;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.date);
        // Written after date, and the Parcel constructor must read in the same order; a null list
        // is written as a length marker and read back as null.
        dest.writeTypedList(this.clsinf);
    }

    protected BusDayList(Parcel in) {
        this.date = in.readString();
        // Reads each Clsinf with its CREATOR, so Clsinf must be Parcelable and its own write and
        // read order must match.
        this.clsinf = in.createTypedArrayList(Clsinf.CREATOR);
    }

    public static final Parcelable.Creator<BusDayList> CREATOR = new Parcelable.Creator<BusDayList>() {
        @Override
        public BusDayList createFromParcel(Parcel source) {
            return new BusDayList(source);
        }

        @Override
        public BusDayList[] newArray(int size) {
            return new BusDayList[size];
        }
    };
}
