/*
 * Carries arrival-time forecasts between a route and a station: a route station name and a station
 * name from keys rsn and sn, plus a list of forecast routes and a list of forecast times. Jackson
 * creates it through the package-private constructor and skips unknown keys. Parcelling writes the
 * two strings and then the two typed lists, and the Parcel constructor reads them in that same
 * order.
 */
package com.alnevex.xxt.ruyue.data.api.bus.resultData;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alnevex.xxt.ruyue.data.api.bus.model.ForecastStationAndRouteModel;
import com.alnevex.xxt.ruyue.data.api.bus.model.StationNumAndTimeModel;

import java.util.List;

/**
 * Remark: 根据线路名称查询公交站点和线路间到站时间和距离
 */

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetTimeByRouteAndStationNameResult implements Parcelable{

    @JsonProperty("rsn")
    private String routeStationName;

    @JsonProperty("sn")
    private String stationName;
    private List<ForecastStationAndRouteModel> forecastRoutes;
    private List<StationNumAndTimeModel> forecastTimes;

    @JsonCreator
    GetTimeByRouteAndStationNameResult(){

    }

    protected GetTimeByRouteAndStationNameResult(Parcel in) {
        // The read order is routeStationName and then stationName, matching writeToParcel;
        // swapping only one side would exchange the two names silently.
        routeStationName = in.readString();
        stationName = in.readString();
        // forecastRoutes is read before forecastTimes, and each list uses its own model's CREATOR,
        // so the list order must match the writes.
        forecastRoutes = in.createTypedArrayList(ForecastStationAndRouteModel.CREATOR);
        forecastTimes = in.createTypedArrayList(StationNumAndTimeModel.CREATOR);
    }

    /**
     * Android finds this static creator by name when rebuilding the object from a Parcel.
     */
    public static final Creator<GetTimeByRouteAndStationNameResult> CREATOR = new Creator<GetTimeByRouteAndStationNameResult>() {
        @Override
        public GetTimeByRouteAndStationNameResult createFromParcel(Parcel in) {
            return new GetTimeByRouteAndStationNameResult(in);
        }

        @Override
        public GetTimeByRouteAndStationNameResult[] newArray(int size) {
            return new GetTimeByRouteAndStationNameResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Two strings and then two typed lists; the Parcel constructor expects exactly this
        // sequence.
        dest.writeString(routeStationName);
        dest.writeString(stationName);
        dest.writeTypedList(forecastRoutes);
        dest.writeTypedList(forecastTimes);
    }

}
