/*
 * Request body holding a route id and a direction, serialized as "routeId" and "direction".
 * Although only the route appears in the class name, direction is sent too whenever it has been
 * set. A value left null is dropped from the JSON by NON_NULL inclusion. The class is also
 * Parcelable, restoring its two strings after BaseQuery's constructor has taken the Parcel.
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
public class GetByRouteIdQuery extends BaseQuery implements Parcelable {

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
        // route_id is written before direction, and the Parcel constructor reads them in that same
        // order.
        dest.writeString(this.route_id);
        dest.writeString(this.direction);
    }

    public GetByRouteIdQuery() {
    }

    protected GetByRouteIdQuery(Parcel in) {
        super(in);
        this.route_id = in.readString();
        this.direction = in.readString();
    }

    public static final Creator<GetByRouteIdQuery> CREATOR = new Creator<GetByRouteIdQuery>() {
        @Override
        public GetByRouteIdQuery createFromParcel(Parcel source) {
            return new GetByRouteIdQuery(source);
        }

        @Override
        public GetByRouteIdQuery[] newArray(int size) {
            return new GetByRouteIdQuery[size];
        }
    };
}
