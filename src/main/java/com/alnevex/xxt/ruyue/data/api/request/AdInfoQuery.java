/*
 * Request body carrying a position id, sent to JSON under the key positoinid as written and left
 * out when null. Callers set the value through the public constructor, while the package-private
 * no-argument constructor serves Jackson. The Parcel round trip carries just that one string.
 */
package com.alnevex.xxt.ruyue.data.api.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 获取广告信息请求实体类
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class AdInfoQuery extends BaseQuery implements Parcelable {

    @JsonProperty("positoinid")
    private String positionId;

    @JsonCreator
    AdInfoQuery() {
    }

    public AdInfoQuery(String positionId) {
        this.positionId = positionId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.positionId);
    }

    /**
     * super(in) reads nothing, so positionId is the first value taken from the parcel, matching
     * the single writeString.
     */
    protected AdInfoQuery(Parcel in) {
        super(in);
        this.positionId = in.readString();
    }

    public static final Creator<AdInfoQuery> CREATOR = new Creator<AdInfoQuery>() {
        @Override
        public AdInfoQuery createFromParcel(Parcel source) {
            return new AdInfoQuery(source);
        }

        @Override
        public AdInfoQuery[] newArray(int size) {
            return new AdInfoQuery[size];
        }
    };
}
