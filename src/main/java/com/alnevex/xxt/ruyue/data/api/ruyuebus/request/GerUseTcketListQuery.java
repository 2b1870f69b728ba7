/*
 * Wraps a single uid as a BaseQuery-based JSON request that can also be written to and read from a
 * Parcel. With only one field, its Parcel layout is a single String.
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
public class GerUseTcketListQuery extends BaseQuery implements Parcelable {

    @JsonProperty("uid")
    public String uid;

    public GerUseTcketListQuery(String uid) {
        this.uid = uid;
    }

    public GerUseTcketListQuery() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only uid, and the Parcel constructor reads it back as its one String.
        dest.writeString(this.uid);
    }

    /**
     * Lets BaseQuery read from the Parcel while uid is set straight from the argument.
     */
    public GerUseTcketListQuery(Parcel in, String uid) {
        super(in);
        this.uid = uid;
    }

    protected GerUseTcketListQuery(Parcel in) {
        // After BaseQuery(Parcel) has run, the next String in the stream becomes uid; a null
        // written for uid reads back as null.
        super(in);
        this.uid = in.readString();
    }

    public static final Creator<GerUseTcketListQuery> CREATOR = new Creator<GerUseTcketListQuery>() {
        @Override
        public GerUseTcketListQuery createFromParcel(Parcel source) {
            return new GerUseTcketListQuery(source);
        }

        @Override
        public GerUseTcketListQuery[] newArray(int size) {
            return new GerUseTcketListQuery[size];
        }
    };
}
