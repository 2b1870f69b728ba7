/*
 * Request body holding a point as two doubles. The caller fills it through the setters, and
 * Jackson then serialises it. It extends BaseQuery, whose Parcel constructor runs first when an
 * instance is unparcelled.
 */
package com.alnevex.xxt.ruyue.data.api.bus.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.alnevex.xxt.ruyue.data.api.request.BaseQuery;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 附近地铁站: the point to search around.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class GeSubWayQuery extends BaseQuery implements Parcelable {
    /**
     * Primitive doubles are never null, so NON_NULL does not omit them; an unset coordinate is
     * sent as 0.0.
     */
    @JsonProperty("latitude")
    private double latitude;
    @JsonProperty("longitude")
    private double longitude;

    public GeSubWayQuery() {
    }

    protected GeSubWayQuery(Parcel in) {
        super(in);
        latitude = in.readDouble();
        longitude = in.readDouble();
    }

    /**
     * The setters are the only way to fill the point before the query is serialised; with no
     * getters here, they are write-only from outside.
     */
    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }

    public static final Creator<GeSubWayQuery> CREATOR = new Creator<GeSubWayQuery>() {
        @Override
        public GeSubWayQuery createFromParcel(Parcel in) {
            return new GeSubWayQuery(in);
        }

        @Override
        public GeSubWayQuery[] newArray(int size) {
            return new GeSubWayQuery[size];
        }
    };
}
