/*
 * Request for stations near a point, carrying latitude, longitude and a range as JSON. Jackson
 * creates it through the package-private constructor and sets the fields by key. Parceling writes
 * two doubles then an int, and the Parcel constructor reads them back in that order.
 */
package com.alnevex.xxt.ruyue.data.api.bus.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alnevex.xxt.ruyue.data.api.request.BaseQuery;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class GetAllNearStationQuery extends BaseQuery implements Parcelable {

    /**
     * Doubles default to 0.0 and NON_NULL never omits them, so an unset position is sent as
     * latitude 0.0 and longitude 0.0.
     */
    @JsonProperty("latitude")
    private double latitude;
    @JsonProperty("longitude")
    private double longitude;
    /**
     * The Java field radius maps to the JSON key "range"; an unset value is sent as 0.
     */
    @JsonProperty("range")
    private int radius;

    @JsonCreator
    GetAllNearStationQuery() {
    }

    protected GetAllNearStationQuery(Parcel in) {
        super(in);
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.radius = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeInt(this.radius);
    }

    /**
     * Android locates this field by name to unparcel the query.
     */
    public static final Creator<GetAllNearStationQuery> CREATOR = new Creator<GetAllNearStationQuery>() {
        @Override
        public GetAllNearStationQuery createFromParcel(Parcel source) {
            return new GetAllNearStationQuery(source);
        }

        @Override
        public GetAllNearStationQuery[] newArray(int size) {
            return new GetAllNearStationQuery[size];
        }
    };
}
