/*
 * Carries one timed alert record from the server. Jackson maps the JSON keys onto fields, "tid" to
 * timerId and the rest by the same name, and skips unknown keys. writeToParcel and the Parcel
 * constructor move all fifteen fields through an Android Parcel. Both must list the fields in the
 * same order and with the same types, thirteen strings and two ints, because a Parcel is read by
 * position, so a new field has to go in at the same place in both. There are no setters, so values
 * come only from JSON or from a Parcel.
 */
package com.alnevex.xxt.ruyue.data.api.bus.resultData;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 返回数据
 */
@JsonIgnoreProperties(ignoreUnknown = true)

public class GetTimerAlertResult implements Parcelable {

    @JsonProperty("tid")
    private String timerId;
    @JsonProperty("routeId")
    private String routeId;
    @JsonProperty("routeStationId")
    private String routeStationId;
    @JsonProperty("routeStationName")
    private String routeStationName;
    @JsonProperty("routeName")
    private String routeName;
    @JsonProperty("remindStationId")
    private String remindStationId;
    @JsonProperty("remindStationName")
    private String remindStationName;
    @JsonProperty("stationOrder")
    private String stationOrder;
    /**
     * Read as an int, so a missing JSON key leaves it at 0; the same holds for busMul.
     */
    @JsonProperty("prevNumber")
    private int prevNumber;
    @JsonProperty("startTime")
    private String startTime;
    @JsonProperty("endTime")
    private String endTime;
    @JsonProperty("dayType")
    private String dayType;
    @JsonProperty("busMul")
    private int busMul;
    @JsonProperty("direction")
    private String direction;
    /**
     * Kept as a string rather than a boolean, so whatever text the server sends is passed on
     * unchanged through getIsOpen.
     */
    @JsonProperty("isOpen")
    private String isOpen;

    protected GetTimerAlertResult(Parcel in) {
        timerId = in.readString();
        routeId = in.readString();
        routeStationId = in.readString();
        routeStationName = in.readString();
        routeName = in.readString();
        remindStationId = in.readString();
        remindStationName = in.readString();
        stationOrder = in.readString();
        // The readInt here and the one for busMul must line up with the writeInt calls in
        // writeToParcel; reading either as a string would shift every later field.
        prevNumber = in.readInt();
        startTime = in.readString();
        endTime = in.readString();
        dayType = in.readString();
        busMul = in.readInt();
        direction = in.readString();
        isOpen = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(timerId);
        dest.writeString(routeId);
        dest.writeString(routeStationId);
        dest.writeString(routeStationName);
        dest.writeString(routeName);
        dest.writeString(remindStationId);
        dest.writeString(remindStationName);
        dest.writeString(stationOrder);
        dest.writeInt(prevNumber);
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeString(dayType);
        dest.writeInt(busMul);
        dest.writeString(direction);
        dest.writeString(isOpen);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GetTimerAlertResult> CREATOR = new Creator<GetTimerAlertResult>() {
        @Override
        public GetTimerAlertResult createFromParcel(Parcel in) {
            return new GetTimerAlertResult(in);
        }

        @Override
        public GetTimerAlertResult[] newArray(int size) {
            return new GetTimerAlertResult[size];
        }
    };

    /**
     * Jackson uses this no-arg constructor and then fills the annotated fields. It is
     * package-private, so code outside this package gets instances only from JSON or through
     * CREATOR.
     */
    @JsonCreator
    GetTimerAlertResult() {
    }

    public String getTimerId() {
        return timerId;
    }

    public String getRouteId() {
        return routeId;
    }

    public String getRouteName() {
        return routeName;
    }

    public String getRemindStationId() {
        return remindStationId;
    }

    public String getRemindStationName() {
        return remindStationName;
    }

    public int getPrevNumber() {
        return prevNumber;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getDayType() {
        return dayType;
    }

    public String getDirection() {
        return direction;
    }

    public String getIsOpen() {
        return isOpen;
    }
}
