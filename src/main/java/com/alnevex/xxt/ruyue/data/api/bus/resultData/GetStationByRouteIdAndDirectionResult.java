/*
 * Carries the stations of one route in one direction together with the route's name, code,
 * direction and first and last time strings. Jackson fills these from the short keys rn, c, d, ft,
 * lt and l and skips unknown keys. Parcelling stores the five strings and then the station list,
 * and the Parcel constructor reads them back in exactly that order. Only the route name, direction
 * and station list are exposed through getters.
 */
package com.alnevex.xxt.ruyue.data.api.bus.resultData;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alnevex.xxt.ruyue.data.api.bus.model.StationInRouteBaseModel;

import java.util.List;

/**
 * Remark: 根据线路ID查询站点
 */

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetStationByRouteIdAndDirectionResult implements Parcelable {

    @JsonProperty("rn")
    private String                        routeName;
    @JsonProperty("c")
    private String                        code;
    @JsonProperty("d")
    private String                        direction;
    @JsonProperty("ft")
    private String                        firstTime;
    @JsonProperty("lt")
    private String                        lastTime;
    @JsonProperty("l")
    private List<StationInRouteBaseModel> stations;

    @JsonCreator
    GetStationByRouteIdAndDirectionResult() {

    }

    protected GetStationByRouteIdAndDirectionResult(Parcel in) {
        // The order here is routeName, direction, code, which differs from the declaration order;
        // it matches writeToParcel, and changing only one side would put the direction text into
        // code and the code into direction.
        routeName = in.readString();
        direction = in.readString();
        code = in.readString();
        firstTime = in.readString();
        lastTime = in.readString();
        // The station list is read last because it is written last, after all five strings.
        stations = in.createTypedArrayList(StationInRouteBaseModel.CREATOR);
    }

    /**
     * Android looks up this static creator by name to rebuild instances.
     */
    public static final Creator<GetStationByRouteIdAndDirectionResult> CREATOR = new Creator<GetStationByRouteIdAndDirectionResult>() {
        @Override
        public GetStationByRouteIdAndDirectionResult createFromParcel(Parcel in) {
            return new GetStationByRouteIdAndDirectionResult(in);
        }

        @Override
        public GetStationByRouteIdAndDirectionResult[] newArray(int size) {
            return new GetStationByRouteIdAndDirectionResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in step with the Parcel constructor: five strings in this exact order, then
        // the typed station list.
        dest.writeString(routeName);
        dest.writeString(direction);
        dest.writeString(code);
        dest.writeString(firstTime);
        dest.writeString(lastTime);
        dest.writeTypedList(stations);
    }

    public String getRouteName() {
        return routeName;
    }

    public String getDirection() {
        return direction;
    }

    /**
     * 获取站点信息列表
     */
    public List<StationInRouteBaseModel> getStations() {
        return stations;
    }
}
