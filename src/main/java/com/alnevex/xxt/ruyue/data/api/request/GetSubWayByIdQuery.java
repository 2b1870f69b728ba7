/*
 * Request body holding one line id, set with setLineId and serialized under the key lid. Because
 * lineId is an int, NON_NULL never omits it, so a query whose setter was never called still sends
 * lid as 0. The Parcel methods carry just that int.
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
public class GetSubWayByIdQuery extends BaseQuery implements Parcelable {

    @JsonProperty("lid")
    private int lineId;

    @JsonCreator
    public GetSubWayByIdQuery() {
    }

    public void setLineId(int lineId) {
        this.lineId = lineId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.lineId);
    }

    /**
     * Reads the one int that writeToParcel wrote; the BaseQuery constructor takes nothing from the
     * parcel.
     */
    protected GetSubWayByIdQuery(Parcel in) {
        super(in);
        this.lineId = in.readInt();
    }

    public static final Creator<GetSubWayByIdQuery> CREATOR = new Creator<GetSubWayByIdQuery>() {
        @Override
        public GetSubWayByIdQuery createFromParcel(Parcel source) {
            return new GetSubWayByIdQuery(source);
        }

        @Override
        public GetSubWayByIdQuery[] newArray(int size) {
            return new GetSubWayByIdQuery[size];
        }
    };
}
