/*
 * Request body holding one subway id, set with setSubwayId and serialized under the key sid. Since
 * it is an int, it is always sent, and it defaults to 0 when unset. Writing and reading the Parcel
 * move only that int, and super(in) reads nothing beforehand.
 */
package com.alnevex.xxt.ruyue.data.api.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class GetSubWayLineByIdQuery extends BaseQuery implements Parcelable {

    /**
     * Serialized under the key sid, while the field and its setter are named subwayId, so the JSON
     * and Java names differ here.
     */
    @JsonProperty("sid")
    private int subwayId;

    @JsonCreator
    public GetSubWayLineByIdQuery() {
    }

    public void setSubwayId(int subwayId) {
        this.subwayId = subwayId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.subwayId);
    }

    protected GetSubWayLineByIdQuery(Parcel in) {
        super(in);
        this.subwayId = in.readInt();
    }

    public static final Creator<GetSubWayLineByIdQuery> CREATOR = new Creator<GetSubWayLineByIdQuery>() {
        @Override
        public GetSubWayLineByIdQuery createFromParcel(Parcel source) {
            return new GetSubWayLineByIdQuery(source);
        }

        @Override
        public GetSubWayLineByIdQuery[] newArray(int size) {
            return new GetSubWayLineByIdQuery[size];
        }
    };
}
