/*
 * Request to add an arrival alert, holding five string fields that the public constructor sets and
 * Jackson writes as JSON. It is also parcelable, with writeToParcel and the Parcel constructor
 * sharing one field order. Because every field is a String and NON_NULL applies, any argument
 * passed as null is dropped from the JSON body.
 */
package com.alnevex.xxt.ruyue.data.api.bus.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alnevex.xxt.ruyue.data.api.request.BaseQuery;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class AddArriveAlertSettingQuery extends BaseQuery implements Parcelable {

    @JsonProperty("uuid")
    private String uuid;
    @JsonProperty("busId")
    private String busId;
    @JsonProperty("routeStationId")
    private String routeStationId;
    @JsonProperty("targetRouteStationId")
    private String targetRouteStationId;
    @JsonProperty("direction")
    private String direction;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uuid);
        dest.writeString(this.busId);
        dest.writeString(this.routeStationId);
        dest.writeString(this.targetRouteStationId);
        dest.writeString(this.direction);
    }

    /**
     * Stores the arguments as given, with no checks; an empty string is still sent, and only null
     * is omitted from the JSON.
     */
    public AddArriveAlertSettingQuery(String uuid, String busId, String routeStationId, String targetRouteStationId, String direction) {
        this.uuid = uuid;
        this.busId = busId;
        this.routeStationId = routeStationId;
        this.targetRouteStationId = targetRouteStationId;
        this.direction = direction;
    }

    /**
     * Passes the parcel to the BaseQuery constructor first, then reads the five strings in the
     * order they were written.
     */
    protected AddArriveAlertSettingQuery(Parcel in) {
        super(in);
        this.uuid = in.readString();
        this.busId = in.readString();
        this.routeStationId = in.readString();
        this.targetRouteStationId = in.readString();
        this.direction = in.readString();
    }

    /**
     * Android locates this field by name to recreate the query from a parcel.
     */
    public static final Creator<AddArriveAlertSettingQuery> CREATOR = new Creator<AddArriveAlertSettingQuery>() {
        @Override
        public AddArriveAlertSettingQuery createFromParcel(Parcel source) {
            return new AddArriveAlertSettingQuery(source);
        }

        @Override
        public AddArriveAlertSettingQuery[] newArray(int size) {
            return new AddArriveAlertSettingQuery[size];
        }
    };
}
