/*
 * Request body naming one collection entry to remove, by a type value and the entry's cid, both
 * fixed by the public constructor. Both fields are ints, so the JSON always has type and cid, even
 * when they are 0, despite NON_NULL. The Parcel methods write and read type before id.
 */
package com.alnevex.xxt.ruyue.data.api.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 取消收藏请求体
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class CancelCollectionQuery extends BaseQuery implements Parcelable {

    @JsonProperty("type")
    private int type;
    @JsonProperty("cid")
    private int id;

    @JsonCreator
    CancelCollectionQuery() {
    }

    public CancelCollectionQuery(int type, int id) {
        this.type = type;
        this.id = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeInt(this.id);
    }

    /**
     * Both values are ints, so swapping these reads would not fail; it would silently exchange
     * type and id.
     */
    protected CancelCollectionQuery(Parcel in) {
        super(in);
        this.type = in.readInt();
        this.id = in.readInt();
    }

    public static final Creator<CancelCollectionQuery> CREATOR = new Creator<CancelCollectionQuery>() {
        @Override
        public CancelCollectionQuery createFromParcel(Parcel source) {
            return new CancelCollectionQuery(source);
        }

        @Override
        public CancelCollectionQuery[] newArray(int size) {
            return new CancelCollectionQuery[size];
        }
    };
}
