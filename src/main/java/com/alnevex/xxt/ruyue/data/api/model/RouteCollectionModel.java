/*
 * Represents one favorited route entry: a route, its direction and a station on it, with an update
 * time, a count and a remark. Jackson maps the short JSON keys (cid, rid, n, d, dname, rsid,
 * rsname, time, count, remark) onto private fields and ignores extra keys. Every field has a
 * getter, and every field but remark has a setter. The Parcelable methods pass all ten fields in
 * one fixed order: id first as an int, then nine strings.
 */
package com.alnevex.xxt.ruyue.data.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 线路收藏数据
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RouteCollectionModel implements Parcelable {
    /**
     * Filled from JSON key "cid". It is an int, so a missing key gives 0, and a Parcel round trip
     * uses readInt and writeInt.
     */
    @JsonProperty("cid")
    private int id;

    @JsonProperty("rid")
    private String routeId;

    @JsonProperty("n")
    private String name;

    @JsonProperty("d")
    private String direction;

    @JsonProperty("dname")
    private String directionName;

    @JsonProperty("rsid")
    private String routeStationId;

    @JsonProperty("rsname")
    private String routeStationName;

    /**
     * Filled from JSON key "time" and kept as raw text; nothing here parses it into a date.
     */
    @JsonProperty("time")
    private String updateTime;

    /**
     * Held as a String even though it is named count, so a caller that needs a number must parse
     * it.
     */
    @JsonProperty("count")
    private String count;
    @JsonProperty("remark")
    private String remark;

    /**
     * Public no-arg constructor marked for Jackson; it leaves id at 0 and every string null until
     * fields are set.
     */
    @JsonCreator
    public RouteCollectionModel() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRouteId() {
        return routeId;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getDirectionName() {
        return directionName;
    }

    public void setDirectionName(String directionName) {
        this.directionName = directionName;
    }

    public String getRouteStationId() {
        return routeStationId;
    }

    public void setRouteStationId(String routeStationId) {
        this.routeStationId = routeStationId;
    }

    public String getRouteStationName() {
        return routeStationName;
    }

    public void setRouteStationName(String routeStationName) {
        this.routeStationName = routeStationName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getRemark() {
        return remark;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }


    /**
     * Reads in exactly the order writeToParcel writes: id, routeId, name, direction,
     * directionName, routeStationId, routeStationName, updateTime, count, remark.
     */
    protected RouteCollectionModel(Parcel in) {
        id = in.readInt();
        routeId = in.readString();
        name = in.readString();
        direction = in.readString();
        directionName = in.readString();
        routeStationId = in.readString();
        routeStationName = in.readString();
        updateTime = in.readString();
        count = in.readString();
        remark = in.readString();
    }

    public static final Creator<RouteCollectionModel> CREATOR = new Creator<RouteCollectionModel>() {
        @Override
        public RouteCollectionModel createFromParcel(Parcel in) {
            return new RouteCollectionModel(in);
        }

        @Override
        public RouteCollectionModel[] newArray(int size) {
            return new RouteCollectionModel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(routeId);
        dest.writeString(name);
        dest.writeString(direction);
        dest.writeString(directionName);
        dest.writeString(routeStationId);
        dest.writeString(routeStationName);
        dest.writeString(updateTime);
        dest.writeString(count);
        dest.writeString(remark);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
