/*
 * Describes one subway line with its id, group id, line name, sname, English name and station
 * list, bound by Jackson from keys lid, gid, lname, sname, ename and stations, with unknown keys
 * skipped. Jackson uses the public no-argument constructor. The Parcelable form writes the int id
 * first, then four strings, then the typed station list, and the Parcel constructor reads them in
 * the same sequence.
 */
package com.alnevex.xxt.ruyue.data.api.bus.resultData;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alnevex.xxt.ruyue.data.api.bus.model.SubWayLineItemModel;

import java.util.List;

/**
 * Remark: 根据地铁线路ID查询地铁所有站点
 */

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetSubWayByIdResult implements Parcelable {

    /**
     * A missing lid key leaves the int at its default 0.
     */
    @JsonProperty("lid")
    private int    id;
    @JsonProperty("gid")
    private String groupId;
    @JsonProperty("lname")
    private String lineName;
    @JsonProperty("sname")
    private String sname;
    @JsonProperty("ename")
    private String englishName;
    @JsonProperty("stations")
    private List<SubWayLineItemModel> stations;

    public int getId() {
        return id;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getLineName() {
        return lineName;
    }

    public List<SubWayLineItemModel> getStations() {
        return stations;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The int comes first and the four strings follow in declaration order; the Parcel
        // constructor depends on this exact sequence.
        dest.writeInt(this.id);
        dest.writeString(this.groupId);
        dest.writeString(this.lineName);
        dest.writeString(this.sname);
        dest.writeString(this.englishName);
        dest.writeTypedList(this.stations);
    }

    /**
     * Jackson needs this public no-argument constructor to create the object before it sets the
     * annotated fields.
     */
    public GetSubWayByIdResult() {
    }

    protected GetSubWayByIdResult(Parcel in) {
        this.id = in.readInt();
        this.groupId = in.readString();
        this.lineName = in.readString();
        this.sname = in.readString();
        this.englishName = in.readString();
        // The station list is read last with SubWayLineItemModel.CREATOR, matching its position in
        // writeToParcel.
        this.stations = in.createTypedArrayList(SubWayLineItemModel.CREATOR);
    }

    /**
     * Android looks up this public static creator by name when unparcelling.
     */
    public static final Parcelable.Creator<GetSubWayByIdResult> CREATOR = new Parcelable.Creator<GetSubWayByIdResult>() {
        @Override
        public GetSubWayByIdResult createFromParcel(Parcel source) {
            return new GetSubWayByIdResult(source);
        }

        @Override
        public GetSubWayByIdResult[] newArray(int size) {
            return new GetSubWayByIdResult[size];
        }
    };
}
