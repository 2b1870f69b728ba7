/*
 * Carries a uid and an oid as a JSON request body on top of BaseQuery, and can also travel in a
 * Parcel. Both fields are public, and the annotations fix their JSON keys.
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
public class CancelOrderBackQuery extends BaseQuery implements Parcelable {

    @JsonProperty("uid")
    public String uid;
    @JsonProperty("oid")
    public String oid;

    public CancelOrderBackQuery(String uid,String oid) {
        this.uid = uid;
        this.oid = oid;
    }

    public CancelOrderBackQuery() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes uid and then oid, the order in which the Parcel constructor reads them back.
        dest.writeString(this.uid);
        dest.writeString(this.oid);
    }

    /**
     * Hands the Parcel to BaseQuery but takes uid and oid from the arguments, so this constructor
     * reads neither field from the Parcel.
     */
    public CancelOrderBackQuery(Parcel in ,String uid, String oid) {
        super(in);
        this.uid = uid;
        this.oid = oid;
    }

    protected CancelOrderBackQuery(Parcel in) {
        // BaseQuery(Parcel) runs first, so any reads it makes happen before uid and oid are taken
        // from the stream.
        super(in);
        this.uid = in.readString();
        this.oid = in.readString();
    }

    public static final Creator<CancelOrderBackQuery> CREATOR = new Creator<CancelOrderBackQuery>() {
        @Override
        public CancelOrderBackQuery createFromParcel(Parcel source) {
            return new CancelOrderBackQuery(source);
        }

        @Override
        public CancelOrderBackQuery[] newArray(int size) {
            return new CancelOrderBackQuery[size];
        }
    };
}
