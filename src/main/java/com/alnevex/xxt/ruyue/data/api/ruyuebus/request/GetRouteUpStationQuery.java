/*
 * Request body holding a route id as a long under the JSON key rid, parcelable for passing between
 * Android components.
 */
package com.alnevex.xxt.ruyue.data.api.ruyuebus.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alnevex.xxt.ruyue.data.api.request.BaseQuery;

@JsonIgnoreProperties(ignoreUnknown=true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class GetRouteUpStationQuery extends BaseQuery implements Parcelable {

    /**
     * Because this is a primitive long, it defaults to 0 rather than null. Unlike the String
     * fields in these queries, it is always included in the JSON despite NON_NULL.
     */
    @JsonProperty("rid")
    public long rid;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Written with writeLong here and read back with readLong in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.rid);
    }

    protected GetRouteUpStationQuery(Parcel in) {
        super(in);
        this.rid = in.readLong();
    }

    public static final Creator<GetRouteUpStationQuery> CREATOR = new Creator<GetRouteUpStationQuery>() {
        @Override
        public GetRouteUpStationQuery createFromParcel(Parcel source) {
            return new GetRouteUpStationQuery(source);
        }

        @Override
        public GetRouteUpStationQuery[] newArray(int size) {
            return new GetRouteUpStationQuery[size];
        }
    };

    public GetRouteUpStationQuery(Parcel parcel,long rid)
    {
        super(parcel);
        this.rid=rid;
    }

    public GetRouteUpStationQuery(long rid)
    {
        super();
        this.rid=rid;
    }
    /**
     * Leaves rid at 0, and that 0 is still sent in the JSON.
     */
    public GetRouteUpStationQuery() {
    }

}
