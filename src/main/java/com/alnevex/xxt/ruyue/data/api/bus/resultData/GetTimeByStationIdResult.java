/*
 * Holds the arrival-time list returned for one station. Jackson fills stationId from "id" and
 * timeList from "list" and ignores any other keys. The Parcelable half lets the result move
 * between Android components. writeToParcel and the Parcel constructor must keep the same order, a
 * string and then a typed list, because a Parcel carries no field names.
 */
package com.alnevex.xxt.ruyue.data.api.bus.resultData;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alnevex.xxt.ruyue.data.api.bus.model.StationNumAndTimeAndBusNumModel;

import java.util.List;

/**
 * 根据站点id获取的时间结果
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetTimeByStationIdResult implements Parcelable {

    @JsonProperty("id")
    private String stationId;

    @JsonProperty("list")
    private List<StationNumAndTimeAndBusNumModel> timeList;

    protected GetTimeByStationIdResult(Parcel in) {
        stationId = in.readString();
        // createTypedArrayList pairs with writeTypedList below: a list that was null when written
        // reads back as null, and each element is rebuilt through the model's CREATOR.
        timeList = in.createTypedArrayList(StationNumAndTimeAndBusNumModel.CREATOR);
    }

    @JsonCreator
    GetTimeByStationIdResult() {
    }


    public static final Creator<GetTimeByStationIdResult> CREATOR = new Creator<GetTimeByStationIdResult>() {
        @Override
        public GetTimeByStationIdResult createFromParcel(Parcel in) {
            return new GetTimeByStationIdResult(in);
        }

        @Override
        public GetTimeByStationIdResult[] newArray(int size) {
            return new GetTimeByStationIdResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(stationId);
        dest.writeTypedList(timeList);
    }

    public List<StationNumAndTimeAndBusNumModel> getTimeList() {
        return timeList;
    }
}
