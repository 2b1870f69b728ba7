/*
 * Request to add a waiting alert with a user id, a route-station id, a count and a direction. The
 * public constructor fills the four fields, Jackson writes them as JSON with null strings left
 * out, and the parcel methods copy them in one shared order.
 */
package com.alnevex.xxt.ruyue.data.api.bus.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alnevex.xxt.ruyue.data.api.request.BaseQuery;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class AddWaitingAlertQuery extends BaseQuery implements Parcelable {

    @JsonProperty("uuid")
    private String uuid;
    @JsonProperty("routeStationId")
    private String routeStationId;
    /**
     * An int is always serialized: new AddWaitingAlertQuery(u, s, 0, null) sends uuid,
     * routeStationId and prevNumber 0, but no direction key.
     */
    @JsonProperty("prevNumber")
    private int prevNumber;
    @JsonProperty("direction")
    private String direction;

    @JsonCreator
    AddWaitingAlertQuery() {
    }

    /**
     * Stores all four values as given, with no range check on prevNumber.
     */
    public AddWaitingAlertQuery(String uuid, String routeStationId, int prevNumber, String direction) {
        this.uuid = uuid;
        this.routeStationId = routeStationId;
        this.prevNumber = prevNumber;
        this.direction = direction;
    }

    protected AddWaitingAlertQuery(Parcel in) {
        super(in);
        this.uuid = in.readString();
        this.routeStationId = in.readString();
        this.prevNumber = in.readInt();
        this.direction = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uuid);
        dest.writeString(this.routeStationId);
        dest.writeInt(this.prevNumber);
        dest.writeString(this.direction);
    }

    /**
     * Android finds this public static field by name when recreating the query.
     */
    public static final Creator<AddWaitingAlertQuery> CREATOR = new Creator<AddWaitingAlertQuery>() {
        @Override
        public AddWaitingAlertQuery createFromParcel(Parcel source) {
            return new AddWaitingAlertQuery(source);
        }

        @Override
        public AddWaitingAlertQuery[] newArray(int size) {
            return new AddWaitingAlertQuery[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
