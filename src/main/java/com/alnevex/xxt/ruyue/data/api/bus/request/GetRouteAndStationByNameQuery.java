/*
 * Wraps one name string as a request body. Jackson serializes it under the key "name" and omits it
 * when null, and Android parcels copy it as a single string.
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
 * 根据名字查路线及站点
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class GetRouteAndStationByNameQuery extends BaseQuery implements Parcelable {
    @JsonProperty("name")
    private String name;

    /**
     * Jackson creates the object through this constructor and then sets name from the "name" key.
     */
    @JsonCreator
    GetRouteAndStationByNameQuery() {
    }

    /**
     * Stores the name as given with no trimming or empty check, so an empty string is sent as it
     * is.
     */
    public GetRouteAndStationByNameQuery(String name) {
        this.name = name;
    }

    protected GetRouteAndStationByNameQuery(Parcel in) {
        super(in);
        // Reads back the single string that writeToParcel writes.
        name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
    }

    /**
     * Required static creator; newArray returns an array with every slot null.
     */
    public static final Creator<GetRouteAndStationByNameQuery> CREATOR = new Creator<GetRouteAndStationByNameQuery>() {
        @Override
        public GetRouteAndStationByNameQuery createFromParcel(Parcel in) {
            return new GetRouteAndStationByNameQuery(in);
        }

        @Override
        public GetRouteAndStationByNameQuery[] newArray(int size) {
            return new GetRouteAndStationByNameQuery[size];
        }
    };
}
