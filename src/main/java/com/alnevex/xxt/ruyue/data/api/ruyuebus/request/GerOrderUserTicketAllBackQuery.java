/*
 * Builds a BaseQuery-derived JSON request with a uid and an oid, and supports Parcelable
 * transport. Its structure matches the other two-field queries: plain constructors for normal use,
 * plus Parcel constructors and a CREATOR for unparceling.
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
public class GerOrderUserTicketAllBackQuery extends BaseQuery implements Parcelable {

    /**
     * Public and annotated, so Jackson writes it as "uid". Under NON_NULL, a null value drops the
     * key from the body instead of sending null.
     */
    @JsonProperty("uid")
    public String uid;
    @JsonProperty("oid")
    public String oid;

    public GerOrderUserTicketAllBackQuery(String uid,String oid) {
        this.uid = uid;
        this.oid = oid;
    }

    public GerOrderUserTicketAllBackQuery() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel layout is uid then oid, and it must stay in step with the protected Parcel
        // constructor below.
        dest.writeString(this.uid);
        dest.writeString(this.oid);
    }

    /**
     * Passes the Parcel to BaseQuery only; uid and oid come from the caller rather than from the
     * stream.
     */
    public GerOrderUserTicketAllBackQuery(Parcel in ,String uid, String oid) {
        super(in);
        this.uid = uid;
        this.oid = oid;
    }

    protected GerOrderUserTicketAllBackQuery(Parcel in) {
        // The superclass reads first, then uid and oid are read in the order writeToParcel wrote
        // them.
        super(in);
        this.uid = in.readString();
        this.oid = in.readString();
    }

    public static final Parcelable.Creator<GerOrderUserTicketAllBackQuery> CREATOR = new Parcelable.Creator<GerOrderUserTicketAllBackQuery>() {
        @Override
        public GerOrderUserTicketAllBackQuery createFromParcel(Parcel source) {
            return new GerOrderUserTicketAllBackQuery(source);
        }

        @Override
        public GerOrderUserTicketAllBackQuery[] newArray(int size) {
            return new GerOrderUserTicketAllBackQuery[size];
        }
    };
}
