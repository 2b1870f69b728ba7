/*
 * Holds the status part of a server reply. Jackson fills retCode and retMsg from JSON, and the
 * Parcelable methods let the object move between Android components. writeToParcel and the Parcel
 * constructor must keep the same field order.
 */
package com.alnevex.xxt.ruyue.data.api.resultData;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OriginResponse implements Parcelable {

    @JsonProperty("retCode")
    private int retCode = -1;

    @JsonProperty("retMsg")
    private String retMsg;

    @JsonCreator
    OriginResponse() {
    }

    protected OriginResponse(Parcel in) {
        this.retCode = in.readInt();
        this.retMsg = in.readString();
    }

    public String getRetMsg() {
        return retMsg;
    }

    public boolean isSuccess() {
        // Only a code of exactly 0 counts as success. For example, -1 or 1 both give false.
        return retCode == 0;
    }

    @Override
    public String toString() {
        return "BaseLoginResult{" +
                "retCode=" + retCode +
                ", retMsg='" + retMsg + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.retCode);
        dest.writeString(this.retMsg);
    }

    public static final Parcelable.Creator<OriginResponse> CREATOR = new Parcelable.Creator<OriginResponse>() {
        @Override
        public OriginResponse createFromParcel(Parcel source) {
            return new OriginResponse(source);
        }

        @Override
        public OriginResponse[] newArray(int size) {
            return new OriginResponse[size];
        }
    };
}
