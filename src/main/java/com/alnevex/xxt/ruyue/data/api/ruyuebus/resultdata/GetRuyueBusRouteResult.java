/*
 * Holds one page of RuyueBusRoute entries together with the index, count and limit numbers from
 * JSON, and can travel as a Parcel. Jackson creates it with the no-arg constructor and fills the
 * private annotated fields. A number missing from the JSON stays 0, because the fields are
 * primitive longs. The list goes through writeList and readList, which tag each element with its
 * type, so every RuyueBusRoute element must be a value a Parcel can write.
 */
package com.alnevex.xxt.ruyue.data.api.ruyuebus.resultdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alnevex.xxt.ruyue.data.api.ruyuebus.model.RuyueBusRoute;

import java.util.ArrayList;
import java.util.List;

/**
 * description：路上线结果类
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class GetRuyueBusRouteResult implements Parcelable {
    @JsonProperty("index")
    private long index;
    @JsonProperty("count")
    private long count;
    @JsonProperty("limit")
    private long limit;
    @JsonProperty("items")
    private List<RuyueBusRoute> items;

    public GetRuyueBusRouteResult(long index, long count, long limit, List<RuyueBusRoute> items) {
        this.index = index;
        this.count = count;
        this.limit = limit;
        this.items = items;
    }

    public GetRuyueBusRouteResult()
    {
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

    public List<RuyueBusRoute> getItems() {
        return items;
    }

    public void setItems(List<RuyueBusRoute> items) {
        this.items = items;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The three numbers are written before the list, and the Parcel constructor reads them in
        // the same order.
        dest.writeLong(this.index);
        dest.writeLong(this.count);
        dest.writeLong(this.limit);
        dest.writeList(this.items);
    }

    protected GetRuyueBusRouteResult(Parcel in) {
        this.index = in.readLong();
        this.count = in.readLong();
        this.limit = in.readLong();
        // items is set to a fresh empty ArrayList before readList fills it, because readList
        // appends into an existing list rather than creating one. After unparceling, items is
        // therefore never null.
        this.items = new ArrayList<RuyueBusRoute>();
        in.readList(this.items, RuyueBusRoute.class.getClassLoader());
    }

    public static final Creator<GetRuyueBusRouteResult> CREATOR = new Creator<GetRuyueBusRouteResult>() {
        @Override
        public GetRuyueBusRouteResult createFromParcel(Parcel source) {
            return new GetRuyueBusRouteResult(source);
        }

        @Override
        public GetRuyueBusRouteResult[] newArray(int size) {
            return new GetRuyueBusRouteResult[size];
        }
    };
}
