/*
 * Request that holds a latitude, a longitude, a distance and an area id as strings under the JSON
 * keys lat, lng, distince and addist. It can be built empty, from the four values, or restored
 * from a Parcel. writeToParcel and the Parcel constructor handle the four fields in the same
 * order.
 */
package com.alnevex.xxt.ruyue.data.api.ruyuebus.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alnevex.xxt.ruyue.data.api.request.BaseQuery;

/**
 * Fields left null, as after the empty constructor, are omitted from the JSON that is sent.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class GetNearUpStationListQuery extends BaseQuery implements Parcelable {
    @JsonProperty("lat")
    private String lat;
    @JsonProperty("lng")
    private String lng;
    @JsonProperty("distince")
    private String distince;
    @JsonProperty("addist")
    private String addist;

    public GetNearUpStationListQuery() {

    }

    /**
     *lat：纬度,lng:经度,distince:距离,addist:区域id
     */
    public GetNearUpStationListQuery(String lat, String lng, String distince, String addist) {
        this.lat = lat;
        this.lng = lng;
        this.distince = distince;
        this.addist = addist;
    }

    /**
     * Only BaseQuery reads from the parcel here; the four fields are set from the arguments.
     */
    public GetNearUpStationListQuery(Parcel source, String lat, String lng, String distince, String addist) {
        super(source);
        this.lat = lat;
        this.lng = lng;
        this.distince = distince;
        this.addist = addist;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order lat, lng, distince, addist must stay in step with the reads in the Parcel
     * constructor below.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.lat);
        dest.writeString(this.lng);
        dest.writeString(this.distince);
        dest.writeString(this.addist);
    }

    protected GetNearUpStationListQuery(Parcel in) {
        super(in);
        this.lat = in.readString();
        this.lng = in.readString();
        this.distince = in.readString();
        this.addist = in.readString();
    }

    public static final Creator<GetNearUpStationListQuery> CREATOR = new Creator<GetNearUpStationListQuery>() {
        @Override
        public GetNearUpStationListQuery createFromParcel(Parcel source) {
            return new GetNearUpStationListQuery(source);
        }

        @Override
        public GetNearUpStationListQuery[] newArray(int size) {
            return new GetNearUpStationListQuery[size];
        }
    };
}
