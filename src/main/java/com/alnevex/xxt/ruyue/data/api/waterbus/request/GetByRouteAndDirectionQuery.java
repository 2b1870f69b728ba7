/*
 * Request body keyed by route id and direction. Callers fill both values through setters, and
 * Jackson writes them as "routeId" and "direction". NON_NULL inclusion leaves out any value still
 * null instead of sending it as null. For Parcel transfer, the Parcel constructor hands the Parcel
 * to BaseQuery before reading its own two strings.
 */
package com.alnevex.xxt.ruyue.data.api.waterbus.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alnevex.xxt.ruyue.data.api.request.BaseQuery;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class GetByRouteAndDirectionQuery extends BaseQuery implements Parcelable {

    @JsonProperty("routeId")
    private String route_id;
    @JsonProperty("direction")
    private String direction;

    public void setRoute_id(String route_id) {
        this.route_id = route_id;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.route_id);
        dest.writeString(this.direction);
    }

    public GetByRouteAndDirectionQuery() {
    }

    /**
     * Java requires super(in) to come first, so anything BaseQuery(Parcel) reads comes off the
     * Parcel before route_id and direction. Those two are then read in the order writeToParcel
     * writes them.
     */
    protected GetByRouteAndDirectionQuery(Parcel in) {
        super(in);
        this.route_id = in.readString();
        this.direction = in.readString();
    }

    public static final Creator<GetByRouteAndDirectionQuery> CREATOR = new Creator<GetByRouteAndDirectionQuery>() {
        @Override
        public GetByRouteAndDirectionQuery createFromParcel(Parcel source) {
            return new GetByRouteAndDirectionQuery(source);
        }

        @Override
        public GetByRouteAndDirectionQuery[] newArray(int size) {
            return new GetByRouteAndDirectionQuery[size];
        }
    };
}
