/*
 * Request body asking for a number of bus times at one route station. It is sent as JSON with the
 * keys "routeStationId" and "num", and it is parcelable for Android. Callers set both values
 * through the public constructor, Jackson uses the package-private creator, and CREATOR rebuilds
 * copies from a Parcel.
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
 * Description : 获取班车时刻的查询实体
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetTimeByStationIdQuery extends BaseQuery implements Parcelable {
    /**
     * Left out of the JSON when null, because of NON_NULL.
     */
    @JsonProperty("routeStationId")
    private String routeStationId;
    /** 要获取的班车时刻的数量 */
    @JsonProperty("num")
    private int count;

    @JsonCreator
    GetTimeByStationIdQuery() {
    }

    /**
     * No range check here: the count is sent as given, so zero or a negative value reaches the
     * request unchanged.
     */
    public GetTimeByStationIdQuery(String routeStationId, int count) {
        this.routeStationId = routeStationId;
        this.count = count;
    }

    protected GetTimeByStationIdQuery(Parcel in) {
        super(in);
        this.routeStationId = in.readString();
        // The string is read before the int, the same order in which writeToParcel writes them.
        this.count = in.readInt();
    }

    public static final Creator<GetTimeByStationIdQuery> CREATOR = new Creator<GetTimeByStationIdQuery>() {
        @Override
        public GetTimeByStationIdQuery createFromParcel(Parcel source) {
            return new GetTimeByStationIdQuery(source);
        }

        @Override
        public GetTimeByStationIdQuery[] newArray(int size) {
            return new GetTimeByStationIdQuery[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.routeStationId);
        // Swapping these two writes would shift the Parcel layout and break reading in the
        // constructor.
        dest.writeInt(this.count);
    }
}
