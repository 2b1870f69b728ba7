/*
 * Holds a route id and a direction as a request body for Jackson and for Android parcels, with
 * null fields dropped from the JSON and unknown keys ignored.
 */
package com.alnevex.xxt.ruyue.data.api.bus.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alnevex.xxt.ruyue.data.api.request.BaseQuery;

/**
 * 根据路线及方向获取运营车辆Query
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class GetRunBusByRouteAndDirectionQuery extends BaseQuery implements Parcelable {

    @JsonProperty("routeId")
    private String routeId;
    @JsonProperty("direction")
    private String direction;

    /**
     * Jackson uses this package-private constructor and then fills both fields from their keys. No
     * public constructor or setter assigns them.
     */
    @JsonCreator
    GetRunBusByRouteAndDirectionQuery() {
    }

    protected GetRunBusByRouteAndDirectionQuery(Parcel in) {
        super(in);
        routeId = in.readString();
        // Reads routeId and then direction, the same order writeToParcel uses. Both are strings,
        // so a swap on either side would not fail, it would exchange the values.
        direction = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(routeId);
        dest.writeString(direction);
    }

    /**
     * Android finds this static field by name when it rebuilds the query from a parcel.
     */
    public static final Creator<GetRunBusByRouteAndDirectionQuery> CREATOR = new Creator<GetRunBusByRouteAndDirectionQuery>() {
        @Override
        public GetRunBusByRouteAndDirectionQuery createFromParcel(Parcel in) {
            return new GetRunBusByRouteAndDirectionQuery(in);
        }

        @Override
        public GetRunBusByRouteAndDirectionQuery[] newArray(int size) {
            return new GetRunBusByRouteAndDirectionQuery[size];
        }
    };
}
