/*
 * Wraps the single tid string from a wait-alert reply. Jackson fills it from JSON, and the
 * Parcelable methods copy it through a Parcel.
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
public class WaitAlertResult implements Parcelable {

    @JsonProperty("tid")
    private String tid;

    @JsonCreator
    WaitAlertResult() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // tid is the only field written, and the Parcel constructor reads only it back. A null tid
        // round-trips as null.
        dest.writeString(this.tid);
    }

    protected WaitAlertResult(Parcel in) {
        this.tid = in.readString();
    }

    public static final Creator<WaitAlertResult> CREATOR = new Creator<WaitAlertResult>() {
        @Override
        public WaitAlertResult createFromParcel(Parcel source) {
            return new WaitAlertResult(source);
        }

        @Override
        public WaitAlertResult[] newArray(int size) {
            return new WaitAlertResult[size];
        }
    };

    public String getTid() {
        return tid;
    }

}
