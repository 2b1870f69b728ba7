/*
 * Request body carrying one order id under the JSON key oid, also passable between Android
 * components as a Parcelable.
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
public class GetOrderConfirmDetailQuery extends BaseQuery implements Parcelable {
    @JsonProperty("oid")
    public String oid;

    /**
     * The parcel is passed to BaseQuery first, then oid is read as the single string that
     * writeToParcel writes.
     */
    protected GetOrderConfirmDetailQuery(Parcel in) {
        super(in);
        this.oid = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.oid);
    }

    /**
     * GetOrderConfirmDetailQuery.oid:订单ID<br>
     */
    public GetOrderConfirmDetailQuery(Parcel parcel, String oid) {
        super(parcel);
        this.oid = oid;
    }

    public GetOrderConfirmDetailQuery(String oid) {
        super();
        this.oid = oid;
    }

    /**
     * Leaves oid null, so serialization with NON_NULL emits no oid key until the public field is
     * assigned.
     */
    public GetOrderConfirmDetailQuery() {
    }

    /**
     * Android uses this to rebuild instances through the protected Parcel constructor.
     */
    public static final Creator<GetOrderConfirmDetailQuery> CREATOR = new Creator<GetOrderConfirmDetailQuery>() {
        @Override
        public GetOrderConfirmDetailQuery createFromParcel(Parcel source) {
            return new GetOrderConfirmDetailQuery(source);
        }

        @Override
        public GetOrderConfirmDetailQuery[] newArray(int size) {
            return new GetOrderConfirmDetailQuery[size];
        }
    };


}
