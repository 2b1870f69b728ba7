/*
 * Request body with one order id under the JSON key oid. The object is parcelable and exposes the
 * id through a getter as well as the public field.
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
public class GetTicketDetailQuery extends BaseQuery implements Parcelable {

    @JsonProperty("oid")
    public String oid;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.oid);
    }

    /**
     * BaseQuery takes its data from the parcel first, then oid is read as the single string that
     * writeToParcel writes.
     */
    protected GetTicketDetailQuery(Parcel in) {
        super(in);
        this.oid = in.readString();
    }

    public static final Creator<GetTicketDetailQuery> CREATOR = new Creator<GetTicketDetailQuery>() {
        @Override
        public GetTicketDetailQuery createFromParcel(Parcel source) {
            return new GetTicketDetailQuery(source);
        }

        @Override
        public GetTicketDetailQuery[] newArray(int size) {
            return new GetTicketDetailQuery[size];
        }
    };
    /**
     * This public constructor leaves oid null. Callers assign the public field, and a null oid is
     * omitted from the JSON.
     */
    public GetTicketDetailQuery() {
    }

    public String getOid() {
        return oid;
    }

    public static Creator<GetTicketDetailQuery> getCREATOR() {
        return CREATOR;
    }
}
