/*
 * Request body holding one station-name id, sent under the JSON key "stationNameId" to look up
 * that station's coordinates, and parcelable for passing between Android components. Callers build
 * it with the public one-argument constructor. Jackson uses the package-private no-argument
 * creator and fills the field by reflection. Android rebuilds copies through CREATOR, which calls
 * the Parcel constructor.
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
 * Description : 根据站点名称Id获取该站点经纬度的查询实体
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetStationCoordinateByStationNameIdQuery extends BaseQuery implements Parcelable {
    /**
     * NON_NULL drops a null id, so such a request carries no stationNameId key at all.
     */
    @JsonProperty("stationNameId")
    private String stationNameId;

    @JsonCreator
    GetStationCoordinateByStationNameIdQuery() {
    }

    public GetStationCoordinateByStationNameIdQuery(String stationNameId) {
        this.stationNameId = stationNameId;
    }


    protected GetStationCoordinateByStationNameIdQuery(Parcel in) {
        // The Parcel goes to BaseQuery's constructor first; the id is then read as the next
        // string.
        super(in);
        this.stationNameId = in.readString();
    }

    public static final Creator<GetStationCoordinateByStationNameIdQuery> CREATOR = new Creator<GetStationCoordinateByStationNameIdQuery>() {
        @Override
        public GetStationCoordinateByStationNameIdQuery createFromParcel(Parcel source) {
            return new GetStationCoordinateByStationNameIdQuery(source);
        }

        @Override
        public GetStationCoordinateByStationNameIdQuery[] newArray(int size) {
            // Returns an array of nulls of the given size, which Android uses when reading arrays
            // of this type.
            return new GetStationCoordinateByStationNameIdQuery[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only the id; writeString accepts null, and the matching readString then returns
        // null.
        dest.writeString(this.stationNameId);
    }
}
