/*
 * Request to add a timed alert: the public constructor fills eight fields (ids, a count, start and
 * end time, a day type, a multiplier and a direction), Jackson writes them as JSON, and Parcelable
 * lets the object travel between Android components. The Jackson path uses the empty constructor
 * and the annotated fields. The parcel path uses writeToParcel and the Parcel constructor, which
 * share one field order.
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
 * 类说明： 添加定时设置
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class AddTimerAlertQuery extends BaseQuery implements Parcelable {
    @JsonProperty("uuid")
    private String uuid;
    @JsonProperty("routeStationId")
    private String routeStationId;
    /**
     * As an int it is never null, so NON_NULL never drops it; a value of 0 is still sent as
     * "prevNumber":0.
     */
    @JsonProperty("prevNumber")
    private int prevNumber;
    @JsonProperty("startTime")
    private String startTime;
    @JsonProperty("endTime")
    private String endTime;
    @JsonProperty("dayType")
    private String dayType;
    /**
     * The Java field busMultiplier maps to the JSON key "busMul"; renaming the field leaves the
     * wire name alone, but editing the annotation changes it.
     */
    @JsonProperty("busMul")
    private int busMultiplier;
    @JsonProperty("direction")
    private String direction;

    @JsonCreator
    AddTimerAlertQuery() {
    }

    /**
     * Arguments are stored unchecked; times and day type pass through as strings in whatever
     * format the caller supplies.
     */
    public AddTimerAlertQuery(String uuid, String routeStationId, int prevNumber, String startTime, String endTime,
                              String dayType, int busMultiplier, String direction) {
        this.uuid = uuid;
        this.routeStationId = routeStationId;
        this.prevNumber = prevNumber;
        this.startTime = startTime;
        this.endTime = endTime;
        this.dayType = dayType;
        this.busMultiplier = busMultiplier;
        this.direction = direction;
    }

    protected AddTimerAlertQuery(Parcel in) {
        super(in);
        this.uuid = in.readString();
        this.routeStationId = in.readString();
        this.prevNumber = in.readInt();
        this.startTime = in.readString();
        this.endTime = in.readString();
        this.dayType = in.readString();
        this.busMultiplier = in.readInt();
        this.direction = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uuid);
        dest.writeString(this.routeStationId);
        dest.writeInt(this.prevNumber);
        dest.writeString(this.startTime);
        dest.writeString(this.endTime);
        dest.writeString(this.dayType);
        dest.writeInt(this.busMultiplier);
        dest.writeString(this.direction);
    }

    /**
     * Android uses this field to unparcel; newArray returns an all-null array of the given size.
     */
    public static final Creator<AddTimerAlertQuery> CREATOR = new Creator<AddTimerAlertQuery>() {
        @Override
        public AddTimerAlertQuery createFromParcel(Parcel source) {
            return new AddTimerAlertQuery(source);
        }

        @Override
        public AddTimerAlertQuery[] newArray(int size) {
            return new AddTimerAlertQuery[size];
        }
    };

    /**
     * Returns 0 because none of the fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
