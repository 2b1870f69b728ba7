/*
 * Request body asking for all collections of one user, who is identified by the uuid given to the
 * public constructor. A null uuid drops the key from the JSON. It also round-trips through the
 * Parcel as null, since readString returns null for a written null.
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
public class GetAllCollectionQuery extends BaseQuery implements Parcelable {
    @JsonProperty("uuid")
    private String uuid;

    /**
     * Package-private for Jackson, so callers outside the package must pass a uuid.
     */
    @JsonCreator
    GetAllCollectionQuery() {
    }

    public GetAllCollectionQuery(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uuid);
    }

    /**
     * Reads the single string that writeToParcel wrote.
     */
    protected GetAllCollectionQuery(Parcel in) {
        super(in);
        this.uuid = in.readString();
    }

    public static final Parcelable.Creator<GetAllCollectionQuery> CREATOR = new Parcelable.Creator<GetAllCollectionQuery>() {
        @Override
        public GetAllCollectionQuery createFromParcel(Parcel source) {
            return new GetAllCollectionQuery(source);
        }

        @Override
        public GetAllCollectionQuery[] newArray(int size) {
            return new GetAllCollectionQuery[size];
        }
    };
}
