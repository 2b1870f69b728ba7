/*
 * Request body carrying a single station name id, serialized as "stationNameId". It is also
 * Parcelable, reading that one string after BaseQuery's Parcel constructor has run.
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
public class GetPassRouteByIdQuery extends BaseQuery implements Parcelable {


    /**
     * While this value is unset, NON_NULL inclusion leaves the "stationNameId" key out of the JSON
     * instead of sending null.
     */
    @JsonProperty("stationNameId")
    private String station_name_id;

    public void setStation_name_id(String station_name_id) {
        this.station_name_id = station_name_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.station_name_id);
    }

    public GetPassRouteByIdQuery() {
    }

    protected GetPassRouteByIdQuery(Parcel in) {
        // super(in) must be the first statement, so the station name id is read only after
        // BaseQuery(Parcel) has taken its turn with the Parcel.
        super(in);
        this.station_name_id = in.readString();
    }

    public static final Creator<GetPassRouteByIdQuery> CREATOR = new Creator<GetPassRouteByIdQuery>() {
        @Override
        public GetPassRouteByIdQuery createFromParcel(Parcel source) {
            return new GetPassRouteByIdQuery(source);
        }

        @Override
        public GetPassRouteByIdQuery[] newArray(int size) {
            return new GetPassRouteByIdQuery[size];
        }
    };
}
