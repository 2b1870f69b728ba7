/*
 * Holds the server's reply to an alert upload, a tid string and an int flag. Jackson reads it from
 * JSON, and it is passed between Android components as a Parcelable.
 */
package com.alnevex.xxt.ruyue.data.api.resultData;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class UploadAlertResult implements Parcelable {

    @JsonProperty("tid")
    private String tid;

    /**
     * Stays at 0 when the JSON has no flag key, because Jackson only sets fields whose keys are
     * present.
     */
    @JsonProperty("flag")
    private int flag;

    @JsonCreator
    UploadAlertResult() {
    }

    /**
     * Reads tid and flag, matching writeToParcel, which writes them in the same order. Any change
     * to one must be made to the other.
     */
    protected UploadAlertResult(Parcel in) {
        this.tid = in.readString();
        this.flag = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.tid);
        dest.writeInt(this.flag);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this creator to rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<UploadAlertResult> CREATOR = new Creator<UploadAlertResult>() {
        @Override
        public UploadAlertResult createFromParcel(Parcel source) {
            return new UploadAlertResult(source);
        }

        @Override
        public UploadAlertResult[] newArray(int size) {
            return new UploadAlertResult[size];
        }
    };

    public int getFlag() {
        return flag;
    }

    public String getTid() {
        return tid;
    }
}
