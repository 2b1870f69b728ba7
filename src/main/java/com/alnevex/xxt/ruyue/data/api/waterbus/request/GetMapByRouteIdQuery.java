/*
 * Request body for a route lookup, carrying a route id and a direction that Jackson writes under
 * "routeId" and "direction". Either value is omitted from the JSON while it is null. Its fields,
 * JSON keys and Parcel handling match the other route queries, so a change to one shape may need
 * the same change here.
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
public class GetMapByRouteIdQuery extends BaseQuery implements Parcelable {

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

    public GetMapByRouteIdQuery() {
    }

    /**
     * BaseQuery(Parcel) runs first, then route_id and direction are read in the order
     * writeToParcel writes them.
     */
    protected GetMapByRouteIdQuery(Parcel in) {
        super(in);
        this.route_id = in.readString();
        this.direction = in.readString();
    }

    public static final Creator<GetMapByRouteIdQuery> CREATOR = new Creator<GetMapByRouteIdQuery>() {
        @Override
        public GetMapByRouteIdQuery createFromParcel(Parcel source) {
            return new GetMapByRouteIdQuery(source);
        }

        @Override
        public GetMapByRouteIdQuery[] newArray(int size) {
            return new GetMapByRouteIdQuery[size];
        }
    };
}
