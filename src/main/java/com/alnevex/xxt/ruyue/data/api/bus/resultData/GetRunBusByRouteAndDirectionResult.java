/*
 * Wraps the list of running buses returned for a route and direction. Jackson creates it through
 * the package-private constructor and skips unknown JSON keys. Parcelling writes and reads only
 * that one list, so either side changes only together with the other.
 */
package com.alnevex.xxt.ruyue.data.api.bus.resultData;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.alnevex.xxt.ruyue.data.api.bus.model.RunBusModel;

import java.util.List;

/**
 * Remark: 根据路线名称及方向查询运行中公交
 */

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetRunBusByRouteAndDirectionResult implements Parcelable{

    private List<RunBusModel> runBuses;

    @JsonCreator
    GetRunBusByRouteAndDirectionResult(){

    }

    protected GetRunBusByRouteAndDirectionResult(Parcel in) {
        // createTypedArrayList rebuilds each bus with RunBusModel.CREATOR from the length and
        // entries written by writeTypedList.
        runBuses = in.createTypedArrayList(RunBusModel.CREATOR);
    }

    /**
     * The Parcelable machinery finds this creator by name, so it must stay public static final.
     */
    public static final Creator<GetRunBusByRouteAndDirectionResult> CREATOR = new Creator<GetRunBusByRouteAndDirectionResult>() {
        @Override
        public GetRunBusByRouteAndDirectionResult createFromParcel(Parcel in) {
            return new GetRunBusByRouteAndDirectionResult(in);
        }

        @Override
        public GetRunBusByRouteAndDirectionResult[] newArray(int size) {
            return new GetRunBusByRouteAndDirectionResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The typed list is the whole parcel payload; a null list round-trips as null.
        dest.writeTypedList(runBuses);
    }

}
