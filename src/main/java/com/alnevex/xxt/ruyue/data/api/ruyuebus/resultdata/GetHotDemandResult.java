/*
 * Holds one page of a list result, three long paging values plus a list of Hlist entries, filled
 * from JSON by Jackson and passed around as a Parcelable. writeToParcel sends the three longs and
 * then the list, and the protected constructor reads them back in that order. toString prints all
 * four values for logging.
 */
package com.alnevex.xxt.ruyue.data.api.ruyuebus.resultdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alnevex.xxt.ruyue.data.api.ruyuebus.model.Hlist;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class GetHotDemandResult implements Parcelable {

    /**
     * Long primitives stay 0 when the key is missing, and they are always serialized, because
     * NON_NULL skips only nulls.
     */
    @JsonProperty("index")
    private long index;
    @JsonProperty("count")
    private long count;
    @JsonProperty("limit")
    private long limit;
    @JsonProperty("hlist")
    private List<Hlist> hlist;

    public GetHotDemandResult() {
    }

    public GetHotDemandResult(long index, long count, long limit, List<Hlist> hlist) {
        this.index = index;
        this.count = count;
        this.limit = limit;
        this.hlist = hlist;
    }

    public static final Parcelable.Creator<GetHotDemandResult> CREATOR = new Parcelable.Creator<GetHotDemandResult>() {
        @Override
        public GetHotDemandResult createFromParcel(Parcel source) {
            return new GetHotDemandResult(source);
        }

        @Override
        public GetHotDemandResult[] newArray(int size) {
            return new GetHotDemandResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.index);
        dest.writeLong(this.count);
        dest.writeLong(this.limit);
        // A null hlist round-trips as null; otherwise each element must be an Hlist so that
        // Hlist.CREATOR can rebuild it.
        dest.writeTypedList(this.hlist);
    }

    protected GetHotDemandResult(Parcel in) {
        this.index = in.readLong();
        this.count = in.readLong();
        this.limit = in.readLong();
        // Must come after the three readLong calls to mirror the write order.
        this.hlist = in.createTypedArrayList(Hlist.CREATOR);
    }

    public long getIndex() {
        return index;
    }

    public void setIndex(long index) {
        this.index = index;
    }

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public long getLimit() {
        return limit;
    }

    public void setLimit(long limit) {
        this.limit = limit;
    }

    public List<Hlist> getHlist() {
        return hlist;
    }

    public void setHlist(List<Hlist> hlist) {
        this.hlist = hlist;
    }

    public static Creator<GetHotDemandResult> getCREATOR() {
        return CREATOR;
    }

    @Override
    public String toString() {
        // String concatenation prints hlist through List.toString, which calls toString on each
        // Hlist, and prints "null" when the list is null.
        return "GetHotDemandResult{" +
                "index=" + index +
                ", count=" + count +
                ", limit=" + limit +
                ", hlist=" + hlist +
                '}';
    }
}
