/*
 * Holds one collected station read from JSON and passes it between Android components as a
 * Parcelable. Jackson fills the four fields through the no-argument constructor using the short
 * keys and skips unknown keys. writeToParcel and the Parcel constructor move the same fields in
 * the same order, and the two must stay in step or values land in the wrong fields.
 */
package com.alnevex.xxt.ruyue.data.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 站点收藏
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class StationCollectionModel implements Parcelable {

    /**
     * Comes from the JSON key cid; since it is an int, a missing key leaves it at 0.
     */
    @JsonProperty("cid")
    private int id;
    @JsonProperty("snid")
    private String stationNid;
    @JsonProperty("sn")
    private String stationName;
    @JsonProperty("rnum")
    private String routeNum;

    @JsonCreator
    public StationCollectionModel() {
    }

    /**
     * Reads in the order writeToParcel writes: the int id first, then stationNid, stationName and
     * routeNum. A null string that was written comes back as null.
     */
    protected StationCollectionModel(Parcel in) {
        id = in.readInt();
        stationNid = in.readString();
        stationName = in.readString();
        routeNum = in.readString();
    }

    /**
     * Android uses this to rebuild instances from a Parcel and to size arrays of them.
     */
    public static final Creator<StationCollectionModel> CREATOR = new Creator<StationCollectionModel>() {
        @Override
        public StationCollectionModel createFromParcel(Parcel in) {
            return new StationCollectionModel(in);
        }

        @Override
        public StationCollectionModel[] newArray(int size) {
            return new StationCollectionModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(stationNid);
        dest.writeString(stationName);
        dest.writeString(routeNum);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getStationNid() {
        return stationNid;
    }

    public void setStationNid(String stationNid) {
        this.stationNid = stationNid;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getRouteNum() {
        return routeNum;
    }

    public void setRouteNum(String routeNum) {
        this.routeNum = routeNum;
    }
}
