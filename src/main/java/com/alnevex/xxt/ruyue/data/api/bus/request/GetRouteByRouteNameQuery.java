/*
 * Wraps a single route name as a request body, sent under the key "name" and left out of the JSON
 * when null, and copied through Android parcels as one string.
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
 * 按线路名查询线路Query
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class GetRouteByRouteNameQuery extends BaseQuery implements Parcelable {

    @JsonProperty("name")
    private String name;

    /**
     * Jackson creates the object through this constructor and then fills name.
     */
    @JsonCreator
    GetRouteByRouteNameQuery() {
    }

    /**
     * Stores the name as given with no trimming or empty check.
     */
    public GetRouteByRouteNameQuery(String name) {
        this.name = name;
    }

    protected GetRouteByRouteNameQuery(Parcel in) {
        super(in);
        // Reads back the one string that writeToParcel writes.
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
    public static final Creator<GetRouteByRouteNameQuery> CREATOR = new Creator<GetRouteByRouteNameQuery>() {
        @Override
        public GetRouteByRouteNameQuery createFromParcel(Parcel in) {
            return new GetRouteByRouteNameQuery(in);
        }

        @Override
        public GetRouteByRouteNameQuery[] newArray(int size) {
            return new GetRouteByRouteNameQuery[size];
        }
    };
}
