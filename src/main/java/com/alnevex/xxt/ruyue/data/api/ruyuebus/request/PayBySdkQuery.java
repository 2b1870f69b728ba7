/*
 * Request body holding an order id, a source, a phone number, a subject and a product name as
 * public strings, parcelable between Android components.
 */
package com.alnevex.xxt.ruyue.data.api.ruyuebus.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.alnevex.xxt.ruyue.data.api.request.BaseQuery;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PayBySdkQuery extends BaseQuery implements Parcelable {
    /**
     * These fields have no JsonProperty annotations, so Jackson names the JSON keys after the
     * public fields, for example productName.
     */
    public String oid;
    public String source;
    public String tel;
    public String subject;
    public String productName;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Five strings are written in field order, and the Parcel constructor reads them back in that
     * same order after BaseQuery.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.oid);
        dest.writeString(this.source);
        dest.writeString(this.tel);
        dest.writeString(this.subject);
        dest.writeString(this.productName);
    }

    public PayBySdkQuery() {
    }

    protected PayBySdkQuery(Parcel in) {
        super(in);
        this.oid = in.readString();
        this.source = in.readString();
        this.tel = in.readString();
        this.subject = in.readString();
        this.productName = in.readString();
    }

    public static final Creator<PayBySdkQuery> CREATOR = new Creator<PayBySdkQuery>() {
        @Override
        public PayBySdkQuery createFromParcel(Parcel source) {
            return new PayBySdkQuery(source);
        }

        @Override
        public PayBySdkQuery[] newArray(int size) {
            return new PayBySdkQuery[size];
        }
    };
}
