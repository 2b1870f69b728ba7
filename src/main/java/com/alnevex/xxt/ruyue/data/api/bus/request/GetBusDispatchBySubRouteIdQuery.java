/*
 * Carries a sub-route id and a bus id as a request body. Jackson serializes it to JSON, omitting
 * null fields and ignoring unknown keys, and Android parcels copy it by writing and reading the
 * two strings in a fixed order.
 */
package com.alnevex.xxt.ruyue.data.api.bus.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alnevex.xxt.ruyue.data.api.request.BaseQuery;

/**
 * 入参
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class GetBusDispatchBySubRouteIdQuery extends BaseQuery implements Parcelable {
    @JsonProperty("subId")
    private String subId;
    @JsonProperty("busId")
    private String busId;

    @JsonCreator
    GetBusDispatchBySubRouteIdQuery() {
    }

    /**
     * Public constructor for callers. Either argument may be null, and a null one is dropped from
     * the JSON because of the NON_NULL inclusion rule.
     */
    public GetBusDispatchBySubRouteIdQuery(String subId, String busId) {
        this.subId = subId;
        this.busId = busId;
    }

    protected GetBusDispatchBySubRouteIdQuery(Parcel in) {
        super(in);
        // Must read subId and then busId to match writeToParcel. Where a null was written,
        // readString gives back null.
        subId = in.readString();
        busId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(subId);
        dest.writeString(busId);
    }

    /**
     * Static creator that Android looks up by name. newArray returns an array of the requested
     * size with every slot null.
     */
    public static final Creator<GetBusDispatchBySubRouteIdQuery> CREATOR = new Creator<GetBusDispatchBySubRouteIdQuery>() {
        @Override
        public GetBusDispatchBySubRouteIdQuery createFromParcel(Parcel in) {
            return new GetBusDispatchBySubRouteIdQuery(in);
        }

        @Override
        public GetBusDispatchBySubRouteIdQuery[] newArray(int size) {
            return new GetBusDispatchBySubRouteIdQuery[size];
        }
    };
}
