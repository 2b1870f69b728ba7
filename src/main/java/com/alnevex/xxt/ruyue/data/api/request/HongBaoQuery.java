/*
 * Request body for the red-packet page, filled through its setters and sent as JSON with the keys
 * uuid, no and type. Fields the setters leave null are left out of the JSON because of NON_NULL,
 * and Jackson ignores unknown keys when it reads the class back. As a Parcelable it writes the
 * three strings in declaration order, and its Parcel constructor reads them back in that same
 * order.
 */
package com.alnevex.xxt.ruyue.data.api.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 *  获得红包页面请求model
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class HongBaoQuery extends BaseQuery implements Parcelable {
    @JsonProperty("uuid")
    private String uuid;

    /**
     * Named number in Java but serialized under the key no.
     */
    @JsonProperty("no")
    private String number;

    @JsonProperty("type")
    private String type;

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uuid);
        dest.writeString(this.number);
        dest.writeString(this.type);
    }

    @JsonCreator
    public HongBaoQuery() {
    }

    /**
     * Each readString must match the order of the writeString calls; a null string written here
     * comes back as null.
     */
    protected HongBaoQuery(Parcel in) {
        super(in);
        this.uuid = in.readString();
        this.number = in.readString();
        this.type = in.readString();
    }

    public static final Creator<HongBaoQuery> CREATOR = new Creator<HongBaoQuery>() {
        @Override
        public HongBaoQuery createFromParcel(Parcel source) {
            return new HongBaoQuery(source);
        }

        @Override
        public HongBaoQuery[] newArray(int size) {
            return new HongBaoQuery[size];
        }
    };
}
