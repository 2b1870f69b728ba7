/*
 * Request body naming a start and an end station, a result count and a list of route names, sent
 * with the short JSON keys "sn", "en" and "num" plus "routeNames". Only Jackson's no-argument
 * creator and the Parcel constructor build it, so its fields are set either by JSON
 * deserialisation or by Parcel reading. The Parcel constructor reads the two strings, the int and
 * the typed list in exactly the order writeToParcel writes them.
 */
package com.alnevex.xxt.ruyue.data.api.bus.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alnevex.xxt.ruyue.data.api.bus.model.RouteNameModel;
import com.alnevex.xxt.ruyue.data.api.request.BaseQuery;

import java.util.List;

/**
 * Description : 根据起终点与routeNames查询实体
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetTimeByRouteAndStationNameQuery extends BaseQuery implements Parcelable {
    @JsonProperty("sn")
    private String startStationName;
    @JsonProperty("en")
    private String endStationName;
    /**
     * A primitive, so NON_NULL never drops it: a count that is never set is sent as "num":0.
     */
    @JsonProperty("num")
    private int count;

    /**
     * Its JsonProperty gives no name, so its JSON name is the field name.
     */
    @JsonProperty
    private List<RouteNameModel> routeNames;

    @JsonCreator
    GetTimeByRouteAndStationNameQuery() {
    }

    protected GetTimeByRouteAndStationNameQuery(Parcel in) {
        super(in);
        this.startStationName = in.readString();
        this.endStationName = in.readString();
        this.count = in.readInt();
        // Rebuilds each element through RouteNameModel.CREATOR; a list written as null comes back
        // as null, not as an empty list.
        this.routeNames = in.createTypedArrayList(RouteNameModel.CREATOR);
    }

    public static final Creator<GetTimeByRouteAndStationNameQuery> CREATOR = new Creator<GetTimeByRouteAndStationNameQuery>() {
        @Override
        public GetTimeByRouteAndStationNameQuery createFromParcel(Parcel source) {
            return new GetTimeByRouteAndStationNameQuery(source);
        }

        @Override
        public GetTimeByRouteAndStationNameQuery[] newArray(int size) {
            return new GetTimeByRouteAndStationNameQuery[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.startStationName);
        dest.writeString(this.endStationName);
        dest.writeInt(this.count);
        // Stays last to match the read order; writeTypedList writes the size and then each
        // element.
        dest.writeTypedList(this.routeNames);
    }
}
