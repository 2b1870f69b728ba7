/*
 * Holds a route id and a direction as a request body for Jackson and for Android parcels. The
 * public constructor takes direction first, while the parcel stores routeId first, so the two
 * orders must not be confused when either side changes.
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
 * 根据routeId和direction查询站点query
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class GetStationByRouteIdAndDirectionQuery extends BaseQuery implements Parcelable {
    @JsonProperty("routeId")
    private String routeId;
    @JsonProperty("direction")
    private String direction;

    @JsonCreator
    GetStationByRouteIdAndDirectionQuery() {
    }

    /**
     * Takes direction first and routeId second. For example, arguments ("a", "b") give direction
     * "a" and routeId "b", and because both are strings, passing them the other way round still
     * compiles.
     */
    public GetStationByRouteIdAndDirectionQuery(String direction, String routeId) {
        this.direction = direction;
        this.routeId = routeId;
    }

    protected GetStationByRouteIdAndDirectionQuery(Parcel in) {
        super(in);
        // Reads in parcel order, routeId and then direction, matching writeToParcel rather than
        // the constructor's parameter order.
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
     * Static creator that Android looks up by name; createFromParcel delegates to the protected
     * constructor.
     */
    public static final Creator<GetStationByRouteIdAndDirectionQuery> CREATOR = new Creator<GetStationByRouteIdAndDirectionQuery>() {
        @Override
        public GetStationByRouteIdAndDirectionQuery createFromParcel(Parcel in) {
            return new GetStationByRouteIdAndDirectionQuery(in);
        }

        @Override
        public GetStationByRouteIdAndDirectionQuery[] newArray(int size) {
            return new GetStationByRouteIdAndDirectionQuery[size];
        }
    };
}
