/*
 * Holds a route id and a direction as a request body that Jackson turns into JSON and that Android
 * can pass between components as a Parcelable. Null fields are left out of the JSON, and unknown
 * keys are ignored on reading.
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
 * 路线及方向获取等待排班的数据Query
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class GetBlockDataByRouteAndDirectionQuery extends BaseQuery implements Parcelable {

    @JsonProperty("routeId")
    private String routeId;
    @JsonProperty("direction")
    private String direction;

    /**
     * Jackson calls this package-private constructor first, then fills the private fields from the
     * "routeId" and "direction" keys. No public constructor or setter assigns them.
     */
    @JsonCreator
    GetBlockDataByRouteAndDirectionQuery() {
    }

    protected GetBlockDataByRouteAndDirectionQuery(Parcel in) {
        super(in);
        // Reads routeId and then direction, the order writeToParcel writes them. Swapping either
        // side would put each value into the other field, and since both are strings nothing would
        // fail.
        routeId = in.readString();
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
     * Android finds this static field by name when rebuilding the object, and createFromParcel
     * hands the parcel to the protected constructor.
     */
    public static final Creator<GetBlockDataByRouteAndDirectionQuery> CREATOR = new Creator<GetBlockDataByRouteAndDirectionQuery>() {
        @Override
        public GetBlockDataByRouteAndDirectionQuery createFromParcel(Parcel in) {
            return new GetBlockDataByRouteAndDirectionQuery(in);
        }

        @Override
        public GetBlockDataByRouteAndDirectionQuery[] newArray(int size) {
            return new GetBlockDataByRouteAndDirectionQuery[size];
        }
    };
}
