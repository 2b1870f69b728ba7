/*
 * Paged request for routes that carries a page index, a page size and an areas string under the
 * JSON keys pageindex, count and areas. Jackson builds instances through the package-private
 * no-argument constructor marked with JsonCreator. Other code uses the three-argument constructor
 * or the setters. The Parcel constructor restores the fields in the order writeToParcel wrote
 * them.
 */
package com.alnevex.xxt.ruyue.data.api.ruyuebus.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alnevex.xxt.ruyue.data.api.request.BaseQuery;

@JsonIgnoreProperties(ignoreUnknown=true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class GetRuyueBusRouteQuery extends BaseQuery implements Parcelable {


    /**
     * Integer wrappers are used rather than int, so a page index or count can be null and left out
     * of the JSON.
     */
    @JsonProperty("pageindex")
    private Integer pageindex;
    @JsonProperty("count")
    private Integer count;
    @JsonProperty("areas")
    private String areas;

    @JsonCreator()
    GetRuyueBusRouteQuery() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeValue is used for the two Integer fields because it can also record null, which
     * writeInt cannot accept.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.pageindex);
        dest.writeValue(this.count);
        dest.writeString(this.areas);
    }

    protected GetRuyueBusRouteQuery(Parcel in) {
        super(in);
        // readValue with Integer's class loader returns the boxed value or null, matching
        // writeValue above.
        this.pageindex = (Integer) in.readValue(Integer.class.getClassLoader());
        this.count = (Integer) in.readValue(Integer.class.getClassLoader());
        this.areas = in.readString();
    }

    public static final Creator<GetRuyueBusRouteQuery> CREATOR = new Creator<GetRuyueBusRouteQuery>() {
        @Override
        public GetRuyueBusRouteQuery createFromParcel(Parcel source) {
            return new GetRuyueBusRouteQuery(source);
        }

        @Override
        public GetRuyueBusRouteQuery[] newArray(int size) {
            return new GetRuyueBusRouteQuery[size];
        }
    };

    public GetRuyueBusRouteQuery(Integer pageindex, Integer count, String areas) {
        this.pageindex = pageindex;
        this.count = count;
        this.areas = areas;

    }

    public Integer getPageindex() {
        return pageindex;
    }

    public void setPageindex(Integer pageindex) {
        this.pageindex = pageindex;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public String getAreas() {
        return areas;
    }

    public void setAreas(String areas) {
        this.areas = areas;
    }
}
