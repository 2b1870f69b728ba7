/*
 * Holds the reply to a route lookup by route id and direction: the route's base record, the list
 * of live buses on it and a list of integer route line ids. Jackson creates the object through the
 * no-argument constructor and fills the three fields from the short JSON keys rb, runb and rbl,
 * skipping any other keys. The object then travels between Android components as a Parcelable, so
 * writeToParcel and the Parcel constructor must handle the three values in the same order.
 */
package com.alnevex.xxt.ruyue.data.api.bus.resultData;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alnevex.xxt.ruyue.data.api.bus.model.RealTimeBusInfoModel;
import com.alnevex.xxt.ruyue.data.api.bus.model.RouteBaseModel;

import java.util.List;

/**
 * Remark: 根据路线ID查询路线
 */

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetRouteByRouteIdAndDirectionResult implements Parcelable {

    /**
     * Each annotation ties a short wire key to its field, so the Java name can change freely but
     * the key text must match what the server sends.
     */
    @JsonProperty("rb")
    private RouteBaseModel                 routeBase;
    @JsonProperty("runb")
    private List<RealTimeBusInfoModel> realTimeBuses;
    @JsonProperty("rbl")
    private List<Integer>                  routeLineIds;

    @JsonCreator
    GetRouteByRouteIdAndDirectionResult() {
    }

    /**
     * Reads in the exact order writeToParcel writes: the route base first, then the bus list,
     * then the route line ids.
     * Changing the order on only one side corrupts decoding.
     */
    protected GetRouteByRouteIdAndDirectionResult(Parcel in) {
        routeBase = in.readParcelable(RouteBaseModel.class.getClassLoader());
        // createTypedArrayList reads the length that writeTypedList wrote and builds each element
        // with the bus model's CREATOR; a list written as null comes back as null.
        realTimeBuses = in.createTypedArrayList(RealTimeBusInfoModel.CREATOR);
        routeLineIds = in.readArrayList(Integer.class.getClassLoader());
    }

    /**
     * Android finds this field by its name when rebuilding an instance from a Parcel, so it must
     * stay public, static, final and named CREATOR.
     */
    public static final Creator<GetRouteByRouteIdAndDirectionResult> CREATOR = new Creator<GetRouteByRouteIdAndDirectionResult>() {
        @Override
        public GetRouteByRouteIdAndDirectionResult createFromParcel(Parcel in) {
            return new GetRouteByRouteIdAndDirectionResult(in);
        }

        @Override
        public GetRouteByRouteIdAndDirectionResult[] newArray(int size) {
            return new GetRouteByRouteIdAndDirectionResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The route base goes first and receives the same flags for its own writeToParcel; the
        // typed bus list and the generic id list follow in the order the constructor reads them.
        dest.writeParcelable(routeBase, flags);
        dest.writeTypedList(realTimeBuses);
        dest.writeList(routeLineIds);
    }

    public RouteBaseModel getRouteBase() {
        return routeBase;
    }

    public List<RealTimeBusInfoModel> getRealTimeBuses() {
        return realTimeBuses;
    }

    public List<Integer> getRouteLineIds() {
        return routeLineIds;
    }
}
