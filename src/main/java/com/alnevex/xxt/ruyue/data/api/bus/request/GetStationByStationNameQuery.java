/*
 * Carries a station name for a lookup request. Jackson turns it into JSON under the key "name",
 * and Android passes it between components as a Parcel. Jackson builds it with the no-argument
 * creator and sets the private field by reflection. Android rebuilds it through CREATOR, whose
 * Parcel constructor first hands the Parcel to BaseQuery.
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
 * Description : 根据站点名称获取点位集合的Query
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetStationByStationNameQuery extends BaseQuery implements Parcelable {
    /**
     * A null name is left out of the JSON entirely because of the class-level NON_NULL rule.
     */
    @JsonProperty("name")
    private String stationName;
    @JsonCreator
    GetStationByStationNameQuery() {
    }

    protected GetStationByStationNameQuery(Parcel in) {
        super(in);
        // Reads the one string in the place writeToParcel writes it; a null written there reads
        // back as null.
        stationName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.stationName);
    }

    @Override
    public int describeContents() {
        // Zero reports no special contents, such as file descriptors, in the Parcel.
        return 0;
    }

    public static final Creator<GetStationByStationNameQuery> CREATOR = new Creator<GetStationByStationNameQuery>() {

        @Override
        public GetStationByStationNameQuery createFromParcel(Parcel source) {
            return new GetStationByStationNameQuery(source);
        }

        @Override
        public GetStationByStationNameQuery[] newArray(int size) {
            return new GetStationByStationNameQuery[size];
        }
    };
}
