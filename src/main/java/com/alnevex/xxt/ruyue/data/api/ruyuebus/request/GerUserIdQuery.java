/*
 * Wraps a phone value as a BaseQuery-based JSON request under the key "phone", with Parcelable
 * support for passing it between components.
 */
package com.alnevex.xxt.ruyue.data.api.ruyuebus.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alnevex.xxt.ruyue.data.api.request.BaseQuery;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class GerUserIdQuery extends BaseQuery implements Parcelable {

    @JsonProperty("phone")
    public String phone;

    public GerUserIdQuery(String phone) {
        this.phone = phone;
    }

    public GerUserIdQuery() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The single String written here is what the Parcel constructor reads into phone.
        dest.writeString(this.phone);
    }

    /**
     * The Parcel goes to BaseQuery, while phone comes from the caller rather than the stream.
     */
    public GerUserIdQuery(Parcel in, String phone) {
        super(in);
        this.phone = phone;
    }

    protected GerUserIdQuery(Parcel in) {
        // BaseQuery(Parcel) runs before phone is read, so any values it consumes sit ahead of
        // phone in the stream.
        super(in);
        this.phone = in.readString();
    }

    public static final Creator<GerUserIdQuery> CREATOR = new Creator<GerUserIdQuery>() {
        @Override
        public GerUserIdQuery createFromParcel(Parcel source) {
            return new GerUserIdQuery(source);
        }

        @Override
        public GerUserIdQuery[] newArray(int size) {
            return new GerUserIdQuery[size];
        }
    };
}
