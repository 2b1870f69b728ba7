/*
 * Carries a plain string result from the JSON key "retData" together with the fields
 * OriginResponse handles. writeToParcel and the parcel constructor use the same order: superclass
 * fields first, then the string. Any new field must be added at the same position in both.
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
public class BaseStringResponse extends OriginResponse implements Parcelable {

    @JsonProperty("retData")
    private String data;

    @JsonCreator
    BaseStringResponse() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.data);
    }

    protected BaseStringResponse(Parcel in) {
        super(in);
        // readString returns null when a null string was written, so a response without retData
        // survives a parcel round trip as null.
        this.data = in.readString();
    }

    public static final Creator<BaseStringResponse> CREATOR = new Creator<BaseStringResponse>() {
        @Override
        public BaseStringResponse createFromParcel(Parcel source) {
            return new BaseStringResponse(source);
        }

        @Override
        public BaseStringResponse[] newArray(int size) {
            return new BaseStringResponse[size];
        }
    };

}
