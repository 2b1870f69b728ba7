/*
 * Wraps a single uuid string as a mileage request body, serialized by Jackson under the "uuid" key
 * and left out when null.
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
 * 查询运营里程Query
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class GetMileageQuery extends BaseQuery implements Parcelable {

    @JsonProperty("uuid")
    private String uuid;

    /**
     * Jackson uses this constructor to create the object before it sets uuid from the "uuid" key.
     */
    @JsonCreator
    GetMileageQuery() {
    }

    public GetMileageQuery(String uuid) {
        this.uuid = uuid;
    }

    protected GetMileageQuery(Parcel in) {
        super(in);
        // Reads back the one string that writeToParcel writes. A null uuid comes back as null.
        uuid = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uuid);
    }

    /**
     * Required static creator; createFromParcel delegates to the protected Parcel constructor.
     */
    public static final Creator<GetMileageQuery> CREATOR = new Creator<GetMileageQuery>() {
        @Override
        public GetMileageQuery createFromParcel(Parcel in) {
            return new GetMileageQuery(in);
        }

        @Override
        public GetMileageQuery[] newArray(int size) {
            return new GetMileageQuery[size];
        }
    };
}
