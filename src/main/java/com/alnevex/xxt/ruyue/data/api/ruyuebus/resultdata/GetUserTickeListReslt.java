/*
 * Parses a response while keeping none of its content. There are no fields, unknown JSON keys are
 * ignored, and the Parcel form carries no data.
 */
package com.alnevex.xxt.ruyue.data.api.ruyuebus.resultdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * 描述：总的车票状态 返回结果
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class GetUserTickeListReslt implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing, so an instance adds no data of its own to the Parcel. The reading
     * constructor must stay empty to match.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public GetUserTickeListReslt() {
    }

    /**
     * Reads nothing, matching the empty writeToParcel. Jackson uses the public no-arg constructor
     * above to create this class.
     */
    protected GetUserTickeListReslt(Parcel in) {
    }

    public static final Creator<GetUserTickeListReslt> CREATOR = new Creator<GetUserTickeListReslt>() {
        @Override
        public GetUserTickeListReslt createFromParcel(Parcel source) {
            return new GetUserTickeListReslt(source);
        }

        @Override
        public GetUserTickeListReslt[] newArray(int size) {
            return new GetUserTickeListReslt[size];
        }
    };
}
