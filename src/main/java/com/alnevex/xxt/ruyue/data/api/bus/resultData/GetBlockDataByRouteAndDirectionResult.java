/*
 * Carries no data. Jackson creates an empty instance and ignores every property in the JSON, and
 * parceling writes and reads nothing. The class still has a CREATOR so it can be passed where a
 * Parcelable is required.
 */
package com.alnevex.xxt.ruyue.data.api.bus.resultData;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetBlockDataByRouteAndDirectionResult implements Parcelable {

    @JsonCreator
    GetBlockDataByRouteAndDirectionResult() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Nothing is written here, so the Parcel constructor must also read nothing. Any field added
     * later has to be written here and read there, in the same order.
     */
    @Override
    public void writeToParcel(Parcel dist, int flags) {
    }

    protected GetBlockDataByRouteAndDirectionResult(Parcel in) {
    }

    /**
     * Rebuilding from a Parcel reads no bytes, so createFromParcel always returns an empty
     * instance.
     */
    public static final Creator<GetBlockDataByRouteAndDirectionResult>
            CREATOR =
            new Creator<GetBlockDataByRouteAndDirectionResult>() {
                @Override
                public GetBlockDataByRouteAndDirectionResult
                createFromParcel(Parcel source) {
                    return new GetBlockDataByRouteAndDirectionResult(source);
                }

                @Override
                public GetBlockDataByRouteAndDirectionResult[] newArray(int
                                                                                size) {
                    return new GetBlockDataByRouteAndDirectionResult[size];
                }
            };
}
