/*
 * Request body with one product id under the JSON key pid. The id can be read and changed through
 * getPid and setPid, and the object is parcelable.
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
public class GetProductDayArrayListQuery extends BaseQuery implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes only pid. The matching read is in the Parcel constructor, which runs after BaseQuery
     * has taken its own data from the parcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.pid);
    }

    protected GetProductDayArrayListQuery(Parcel in) {
        super(in);
        this.pid = in.readString();
    }
    /**
     * This field is declared after the methods that use it. Its place in the source does not
     * affect parceling, which follows the order in writeToParcel.
     */
    @JsonProperty("pid")
    private String pid;
    public GetProductDayArrayListQuery(String pid) {
        this.pid = pid;
    }
    /**
     * BaseQuery reads from the parcel, while pid is set from the argument.
     */
    public GetProductDayArrayListQuery(Parcel parcel, String pid) {
        super(parcel);
        this.pid = pid;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    /**
     * Returns the same CREATOR instance as the static field below.
     */
    public static Creator<GetProductDayArrayListQuery> getCREATOR() {
        return CREATOR;
    }

    public static final Creator<GetProductDayArrayListQuery> CREATOR = new Creator<GetProductDayArrayListQuery>() {
        @Override
        public GetProductDayArrayListQuery createFromParcel(Parcel source) {
            return new GetProductDayArrayListQuery(source);
        }

        @Override
        public GetProductDayArrayListQuery[] newArray(int size) {
            return new GetProductDayArrayListQuery[size];
        }
    };
}
