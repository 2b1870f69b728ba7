/*
 * Holds a route id, a direction and a uuid as a request body for Jackson and for Android parcels.
 * All three are strings, so any that is null is left out of the JSON. In the parcel they travel in
 * the order routeId, direction, uuid.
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
 * 据routeId及direction获取路线Query
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class GetRouteByRouteIdAndDirectionQuery extends BaseQuery implements Parcelable {
    @JsonProperty("routeId")
    private String routeId;
    @JsonProperty("direction")
    private String direction;
    @JsonProperty("uuid")
    private String uuid;

    @JsonCreator
    GetRouteByRouteIdAndDirectionQuery() {
    }

    /**
     * The parameter order matches the parcel order. All three are strings, so a call with the
     * arguments out of order still compiles and stores them in the wrong fields.
     */
    public GetRouteByRouteIdAndDirectionQuery(String routeId, String direction, String uuid) {
        this.routeId = routeId;
        this.direction = direction;
        this.uuid = uuid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor below reads these three strings in the same order. A new field
        // has to go in at the same position on both sides, or every later value shifts.
        dest.writeString(routeId);
        dest.writeString(direction);
        dest.writeString(uuid);
    }

    protected GetRouteByRouteIdAndDirectionQuery(Parcel in) {
        super(in);
        routeId = in.readString();
        direction = in.readString();
        uuid = in.readString();
    }

    /**
     * Static creator that Android looks up by name; createFromParcel delegates to the protected
     * constructor.
     */
    public static final Creator<GetRouteByRouteIdAndDirectionQuery> CREATOR = new Creator<GetRouteByRouteIdAndDirectionQuery>() {
        @Override
        public GetRouteByRouteIdAndDirectionQuery createFromParcel(Parcel in) {
            return new GetRouteByRouteIdAndDirectionQuery(in);
        }

        @Override
        public GetRouteByRouteIdAndDirectionQuery[] newArray(int size) {
            return new GetRouteByRouteIdAndDirectionQuery[size];
        }
    };
}
