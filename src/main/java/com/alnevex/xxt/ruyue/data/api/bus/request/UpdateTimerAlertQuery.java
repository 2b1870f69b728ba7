/*
 * Request body for updating a bus timer alert. It holds ten values, four of them ints, and sends
 * each under its own JSON key. It is parcelable for Android. Callers set every value at once
 * through the public ten-argument constructor, and the class shows no setters. Jackson fills the
 * fields by reflection after the package-private creator. CREATOR rebuilds copies through the
 * Parcel constructor, which reads the values in the order writeToParcel writes them.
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
 * Description : 更新班车定时提醒
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
public class UpdateTimerAlertQuery extends BaseQuery implements Parcelable {
    @JsonProperty("uuid")
    private String uuid;
    @JsonProperty("tid")
    private String tid;
    @JsonProperty("routeStationId")
    private String routeStationId;
    /**
     * Like the other three int fields, this is a primitive that NON_NULL never drops, so an unset
     * value is sent as 0.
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
     * The Java name differs from the JSON key "busMul"; renaming the field leaves the wire key
     * unchanged.
     */
    @JsonProperty("busMul")
    private int busMultiplier;
    @JsonProperty("direction")
    private String direction;
    /**
     * Sent as an int under "isOpen", not as a JSON boolean.
     */
    @JsonProperty("isOpen")
    private int openFlag;

    @JsonCreator
    UpdateTimerAlertQuery() {}

    /**
     * Adjacent parameters share a type: startTime, endTime and dayType are all Strings, for
     * example. Swapping two of them still compiles but sends the values under the wrong keys.
     */
    public UpdateTimerAlertQuery(String uuid, String tid, String routeStationId, int prevNumber, String startTime, String endTime, String dayType, int busMultiplier, String direction, int openFlag) {
        this.uuid = uuid;
        this.tid = tid;
        this.routeStationId = routeStationId;
        this.prevNumber = prevNumber;
        this.startTime = startTime;
        this.endTime = endTime;
        this.dayType = dayType;
        this.busMultiplier = busMultiplier;
        this.direction = direction;
        this.openFlag = openFlag;
    }

    protected UpdateTimerAlertQuery(Parcel in) {
        // After BaseQuery's constructor, ten values follow in a fixed order: three strings, an
        // int, three strings, an int, a string and an int. A new field must be added at the same
        // position here and in writeToParcel.
        super(in);
        this.uuid = in.readString();
        this.tid = in.readString();
        this.routeStationId = in.readString();
        this.prevNumber = in.readInt();
        this.startTime = in.readString();
        this.endTime = in.readString();
        this.dayType = in.readString();
        this.busMultiplier = in.readInt();
        this.direction = in.readString();
        this.openFlag = in.readInt();
    }

    public static final Creator<UpdateTimerAlertQuery> CREATOR = new Creator<UpdateTimerAlertQuery>() {
        @Override
        public UpdateTimerAlertQuery createFromParcel(Parcel source) {
            return new UpdateTimerAlertQuery(source);
        }

        @Override
        public UpdateTimerAlertQuery[] newArray(int size) {
            return new UpdateTimerAlertQuery[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The writes follow the same order as the reads in the Parcel constructor; a null string
        // is written as null and reads back as null.
        dest.writeString(this.uuid);
        dest.writeString(this.tid);
        dest.writeString(this.routeStationId);
        dest.writeInt(this.prevNumber);
        dest.writeString(this.startTime);
        dest.writeString(this.endTime);
        dest.writeString(this.dayType);
        dest.writeInt(this.busMultiplier);
        dest.writeString(this.direction);
        dest.writeInt(this.openFlag);
    }
}
