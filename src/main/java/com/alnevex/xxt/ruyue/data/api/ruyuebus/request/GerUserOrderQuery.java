/*
 * Builds a BaseQuery-based JSON request from a uid, an index, a count and an isBack value, all
 * held as Strings. It can also be passed through a Parcel, with the four values written and read
 * in one shared order.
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
public class GerUserOrderQuery extends BaseQuery implements Parcelable {

    @JsonProperty("uid")
    public String uid;
    /**
     * index, count and isBack are Strings, so callers format numbers first. For example, new
     * GerUserOrderQuery(u, "0", "10", null) sends index and count as JSON strings and omits isBack
     * because it is null.
     */
    @JsonProperty("index")
    public String index;
    @JsonProperty("count")
    public String count;
    @JsonProperty("isBack")
    public String isBack;

    /**
     * The argument order is uid, index, count, isBack; all four are Strings, so swapping two of
     * them still compiles.
     */
    public GerUserOrderQuery(String uid, String index, String count, String isBack) {
        this.uid = uid;
        this.index = index;
        this.count = count;
        this.isBack = isBack;
    }

    public GerUserOrderQuery() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes uid, index, count and isBack in that order, the same order the Parcel constructor
        // reads them.
        dest.writeString(this.uid);
        dest.writeString(this.index);
        dest.writeString(this.count);
        dest.writeString(this.isBack);
    }

    /**
     * Passes the Parcel to BaseQuery and sets all four fields from the arguments instead of
     * reading them.
     */
    public GerUserOrderQuery(Parcel in, String uid, String index, String count, String isBack) {
        super(in);
        this.uid = uid;
        this.index = index;
        this.count = count;
        this.isBack = isBack;
    }

    protected GerUserOrderQuery(Parcel in) {
        // BaseQuery reads first, then the four Strings are read in their write order; reordering
        // either side would shift values between fields.
        super(in);
        this.uid = in.readString();
        this.index = in.readString();
        this.count = in.readString();
        this.isBack = in.readString();
    }

    public static final Creator<GerUserOrderQuery> CREATOR = new Creator<GerUserOrderQuery>() {
        @Override
        public GerUserOrderQuery createFromParcel(Parcel source) {
            return new GerUserOrderQuery(source);
        }

        @Override
        public GerUserOrderQuery[] newArray(int size) {
            return new GerUserOrderQuery[size];
        }
    };
}
