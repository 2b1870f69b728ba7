/*
 * Request body holding one station-name id, sent under the JSON key "stationNameId" to fetch the
 * bus times for that point, and parcelable for Android. Callers use the public one-argument
 * constructor. Jackson uses the package-private creator and sets the private field by reflection.
 * CREATOR rebuilds instances from a Parcel by passing it to BaseQuery and then reading the id.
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
 * Description : 根据点位名称Id获取班车时刻集合的Query
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetStationNumByStationNameIdQuery extends BaseQuery implements Parcelable {
    /**
     * A null id is omitted from the JSON by the class-level NON_NULL rule.
     */
    @JsonProperty("stationNameId")
    private String stationNameId;
    @JsonCreator
    GetStationNumByStationNameIdQuery() {
    }

    public GetStationNumByStationNameIdQuery(String stationNameId){
        this.stationNameId = stationNameId;
    }

    protected GetStationNumByStationNameIdQuery(Parcel in) {
        super(in);
        // Must stay in step with writeToParcel, which writes this id as its single string.
        this.stationNameId = in.readString();
    }

    public static final Creator<GetStationNumByStationNameIdQuery> CREATOR = new Creator<GetStationNumByStationNameIdQuery>() {
        @Override
        public GetStationNumByStationNameIdQuery createFromParcel(Parcel source) {
            return new GetStationNumByStationNameIdQuery(source);
        }

        @Override
        public GetStationNumByStationNameIdQuery[] newArray(int size) {
            return new GetStationNumByStationNameIdQuery[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any field added later has to be written here and read in the Parcel constructor at the
        // same position.
        dest.writeString(this.stationNameId);
    }
}
