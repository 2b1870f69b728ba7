/*
 * Request body with one field, the uuid, sent under the JSON key uuid only when it is not null and
 * carried through a Parcel as a single string. Unknown JSON keys are ignored when reading.
 */
package com.alnevex.xxt.ruyue.login.data.api.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alnevex.xxt.ruyue.data.api.request.BaseQuery;

/**
 * Travel score (run dot) lookup by the user's uuid.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class GetRunDotQuery extends BaseQuery implements Parcelable {

    @JsonProperty("uuid")
    private String uuid;

    /**
     * Used by Jackson when it reads the body; other code goes through the uuid constructor.
     */
    @JsonCreator
    GetRunDotQuery() {
    }

    public GetRunDotQuery(String uuid) {
        this.uuid = uuid;
    }

    public static final Creator<GetRunDotQuery> CREATOR = new Creator<GetRunDotQuery>() {
        @Override
        public GetRunDotQuery createFromParcel(Parcel source) {
            return new GetRunDotQuery(source);
        }

        @Override
        public GetRunDotQuery[] newArray(int size) {
            return new GetRunDotQuery[size];
        }
    };

    protected GetRunDotQuery(Parcel in) {
        // A single readString that matches the single writeString below; adding a field means
        // changing both.
        this.uuid = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uuid);
    }
}
