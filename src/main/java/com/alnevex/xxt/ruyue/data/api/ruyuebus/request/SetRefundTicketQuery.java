/*
 * Carries the fields of a ticket refund request, sent as JSON by Jackson and passed between
 * Android components as a Parcelable. writeToParcel sends six string values, and the protected
 * Parcel constructor, which CREATOR calls, reads them back in the same order. Null values are
 * dropped from the JSON, and unknown keys in incoming JSON are ignored.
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
public class SetRefundTicketQuery extends BaseQuery implements Parcelable {

    @JsonProperty("oid")
    public String oid;
    @JsonProperty("tid")
    public String tid;
    @JsonProperty("uid")
    public String uid;
    @JsonProperty("type")
    public String type;
    @JsonProperty("source")
    public String source;
    @JsonProperty("refund")
    public String refund;

    public SetRefundTicketQuery(String oid, String tid, String uid, String type, String source, String refund) {
        this.oid = oid;
        this.tid = tid;
        this.uid = uid;
        this.type = type;
        this.source = source;
        this.refund = refund;
    }

    public SetRefundTicketQuery() {
    }

    /**
     * Reads the base query state from the parcel through super(in), but takes the six fields of
     * this class from the arguments instead of from the parcel, unlike the protected constructor.
     */
    public SetRefundTicketQuery(Parcel in, String oid, String tid, String uid, String type, String source, String refund) {
        super(in);
        this.oid = oid;
        this.tid = tid;
        this.uid = uid;
        this.type = type;
        this.source = source;
        this.refund = refund;
    }

    /**
     * Android finds this static field by name; createFromParcel uses the one-argument protected
     * constructor, not the seven-argument one.
     */
    public static final Parcelable.Creator<SetRefundTicketQuery> CREATOR = new Parcelable.Creator<SetRefundTicketQuery>() {
        @Override
        public SetRefundTicketQuery createFromParcel(Parcel source) {
            return new SetRefundTicketQuery(source);
        }

        @Override
        public SetRefundTicketQuery[] newArray(int size) {
            return new SetRefundTicketQuery[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the reads in the protected constructor, because values are
        // matched by position.
        dest.writeString(this.oid);
        dest.writeString(this.tid);
        dest.writeString(this.uid);
        dest.writeString(this.type);
        dest.writeString(this.source);
        dest.writeString(this.refund);
    }

    /**
     * Reads the six strings in the order writeToParcel wrote them; a null written comes back as
     * null.
     */
    protected SetRefundTicketQuery(Parcel in) {
        super(in);
        this.oid = in.readString();
        this.tid = in.readString();
        this.uid = in.readString();
        this.type = in.readString();
        this.source = in.readString();
        this.refund = in.readString();
    }


}
