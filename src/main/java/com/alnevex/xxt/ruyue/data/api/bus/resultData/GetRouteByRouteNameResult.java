/*
 * Wraps the list of routes returned by a route-name search. Jackson builds the object while
 * ignoring unknown JSON keys, and it can be passed between Android components as a Parcelable
 * whose only content is that list.
 */
package com.alnevex.xxt.ruyue.data.api.bus.resultData;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.alnevex.xxt.ruyue.data.api.bus.model.RouteByRouteNameModel;

import java.util.List;

/**
 * Remark: 通过路线名称查询路线
 */

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetRouteByRouteNameResult implements Parcelable{

    private List<RouteByRouteNameModel> routeModels;

    @JsonCreator
    GetRouteByRouteNameResult(){

    }

    protected GetRouteByRouteNameResult(Parcel in) {
        // Reads exactly one typed list with the route model's CREATOR, matching the single
        // writeTypedList call in writeToParcel.
        routeModels = in.createTypedArrayList(RouteByRouteNameModel.CREATOR);
    }

    /**
     * Android looks this field up by name when it turns a Parcel back into this type.
     */
    public static final Creator<GetRouteByRouteNameResult> CREATOR = new Creator<GetRouteByRouteNameResult>() {
        @Override
        public GetRouteByRouteNameResult createFromParcel(Parcel in) {
            return new GetRouteByRouteNameResult(in);
        }

        @Override
        public GetRouteByRouteNameResult[] newArray(int size) {
            return new GetRouteByRouteNameResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as a null marker and is read back as null by the Parcel
        // constructor.
        dest.writeTypedList(routeModels);
    }
}
