/*
 * Request body carrying a user id and a route-station id, written to JSON by Jackson and
 * parcelable between Android components. It extends BaseQuery, and its Parcel constructor hands
 * the parcel to the BaseQuery constructor before reading its own two strings.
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
 * Null fields are left out of the JSON, so an unset routeStationId is omitted rather than sent as
 * null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class AddAboardAlertSettingQuery extends BaseQuery implements Parcelable {

    @JsonProperty("uuid")
    private String uuid;
    @JsonProperty("routeStationId")
    private String routeStationId;

    @JsonCreator
    AddAboardAlertSettingQuery() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // uuid is written before routeStationId, and the Parcel constructor reads them in that
        // order.
        dest.writeString(this.uuid);
        dest.writeString(this.routeStationId);
    }

    protected AddAboardAlertSettingQuery(Parcel in) {
        super(in);
        this.uuid = in.readString();
        this.routeStationId = in.readString();
    }

    /**
     * Android rebuilds instances through this field; createFromParcel uses the protected Parcel
     * constructor.
     */
    public static final Creator<AddAboardAlertSettingQuery> CREATOR = new Creator<AddAboardAlertSettingQuery>() {
        @Override
        public AddAboardAlertSettingQuery createFromParcel(Parcel source) {
            return new AddAboardAlertSettingQuery(source);
        }

        @Override
        public AddAboardAlertSettingQuery[] newArray(int size) {
            return new AddAboardAlertSettingQuery[size];
        }
    };
}
