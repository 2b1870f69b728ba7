/*
 * Request body with a single int type, set through setType and sent under the key type. Because
 * the field is a primitive, it is always in the JSON, as 0 if never set. The class is Parcelable
 * only through BaseQuery, and its Parcel methods carry that one int.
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
public class GetFeedBackQuery extends BaseQuery {

    @JsonProperty("type")
    private int type;

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
    }

    @JsonCreator
    public GetFeedBackQuery() {
    }

    /**
     * super(in) reads nothing, so the int read here is the one written by writeToParcel.
     */
    protected GetFeedBackQuery(Parcel in) {
        super(in);
        this.type = in.readInt();
    }

    public static final Creator<GetFeedBackQuery> CREATOR = new Creator<GetFeedBackQuery>() {
        @Override
        public GetFeedBackQuery createFromParcel(Parcel source) {
            return new GetFeedBackQuery(source);
        }

        @Override
        public GetFeedBackQuery[] newArray(int size) {
            return new GetFeedBackQuery[size];
        }
    };
}
