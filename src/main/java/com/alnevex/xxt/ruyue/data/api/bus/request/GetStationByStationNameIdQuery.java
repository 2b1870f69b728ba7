/*
 * Wraps a single station name id as a request body. Jackson sends it under the key "stationNameId"
 * and omits it when null, and Android parcels copy it as one string.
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
 * 根据stationNameId查询站点query
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class GetStationByStationNameIdQuery extends BaseQuery implements Parcelable {
    @JsonProperty("stationNameId")
    private String stationNameId;

    /**
     * Jackson creates the object through this constructor and then sets stationNameId from its
     * key.
     */
    @JsonCreator
    GetStationByStationNameIdQuery() {
    }

    /**
     * Stores the id as given. A null id leaves the JSON body without a "stationNameId" key.
     */
    public GetStationByStationNameIdQuery(String stationNameId) {
        this.stationNameId = stationNameId;
    }

    protected GetStationByStationNameIdQuery(Parcel in) {
        super(in);
        // Reads back the one string that writeToParcel writes.
        stationNameId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(stationNameId);
    }

    /**
     * Required static creator; newArray returns an array of the requested size with every slot
     * null.
     */
    public static final Creator<GetStationByStationNameIdQuery> CREATOR = new Creator<GetStationByStationNameIdQuery>() {
        @Override
        public GetStationByStationNameIdQuery createFromParcel(Parcel in) {
            return new GetStationByStationNameIdQuery(in);
        }

        @Override
        public GetStationByStationNameIdQuery[] newArray(int size) {
            return new GetStationByStationNameIdQuery[size];
        }
    };
}
