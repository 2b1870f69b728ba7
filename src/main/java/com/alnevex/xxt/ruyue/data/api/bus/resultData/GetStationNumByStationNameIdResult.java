/*
 * Wraps the list of routes that pass a station named or identified in the query, each entry a
 * LeastStationNumModel. Jackson creates it with unknown keys ignored, and parcelling writes and
 * reads only that one typed list.
 */
package com.alnevex.xxt.ruyue.data.api.bus.resultData;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.alnevex.xxt.ruyue.data.api.bus.model.LeastStationNumModel;

import java.util.List;

/**
 * Remark: 根据站点名称或ID查询所有经过此站的线路及距离最近的站点
 */

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetStationNumByStationNameIdResult implements Parcelable{

    private List<LeastStationNumModel> leastStationNums;

    @JsonCreator
    GetStationNumByStationNameIdResult(){

    }

    protected GetStationNumByStationNameIdResult(Parcel in) {
        // The list is read with the model's CREATOR, matching the writeTypedList call in
        // writeToParcel.
        leastStationNums = in.createTypedArrayList(LeastStationNumModel.CREATOR);
    }

    /**
     * Android finds this static creator by name when rebuilding the result from a Parcel.
     */
    public static final Creator<GetStationNumByStationNameIdResult> CREATOR = new Creator<GetStationNumByStationNameIdResult>() {
        @Override
        public GetStationNumByStationNameIdResult createFromParcel(Parcel in) {
            return new GetStationNumByStationNameIdResult(in);
        }

        @Override
        public GetStationNumByStationNameIdResult[] newArray(int size) {
            return new GetStationNumByStationNameIdResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The single typed list is the whole payload, and a null list round-trips as null.
        dest.writeTypedList(leastStationNums);
    }

}
