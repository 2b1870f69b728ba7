/*
 * Carries a uuid and an integer type for a rank list request, built through a public no-arg
 * constructor and two setters. Jackson omits uuid when it is null but always sends type, which
 * stays 0 if setType is never called.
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
 * 入参
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class GetRankListQuery extends BaseQuery implements Parcelable {
    @JsonProperty("uuid")
    private String uuid;
    @JsonProperty("type")
    private int type;

    /**
     * Public so callers can create an empty query and then fill it with setUuid and setType.
     * Jackson also uses it.
     */
    @JsonCreator
    public GetRankListQuery() {
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes uuid and then type, and the Parcel constructor below reads them in that order.
        dest.writeString(uuid);
        dest.writeInt(type);
    }

    protected GetRankListQuery(Parcel in) {
        super(in);
        uuid = in.readString();
        type = in.readInt();
    }

    /**
     * Static creator that Android looks up by name; createFromParcel delegates to the protected
     * constructor.
     */
    public static final Creator<GetRankListQuery> CREATOR = new Creator<GetRankListQuery>() {
        @Override
        public GetRankListQuery createFromParcel(Parcel in) {
            return new GetRankListQuery(in);
        }

        @Override
        public GetRankListQuery[] newArray(int size) {
            return new GetRankListQuery[size];
        }
    };
}
