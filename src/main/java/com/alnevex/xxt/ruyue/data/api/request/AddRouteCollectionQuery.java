/*
 * Request body for adding a route to a user's collections, built from seven values set once
 * through the public constructor. Jackson writes non-null fields under the lowercase keys given,
 * so null strings are dropped. The int direction is always sent, as 0 when it was never given
 * another value. writeToParcel and the Parcel constructor move the seven values in one fixed
 * order, so a new field must go at the same position in both.
 */
package com.alnevex.xxt.ruyue.data.api.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 添加路线收藏
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class AddRouteCollectionQuery extends BaseQuery implements Parcelable {

    @JsonProperty("uuid")
    private String uuid;
    @JsonProperty("routeid")
    private String routeId;
    @JsonProperty("routename")
    private String routeName;
    /**
     * This is a primitive, so NON_NULL never omits it from the JSON.
     */
    @JsonProperty("direction")
    private int direction;
    @JsonProperty("routestationid")
    private String routeStationId;
    @JsonProperty("routestationname")
    private String routestationname;
    @JsonProperty("dname")
    private String directionName;

    @JsonCreator
    AddRouteCollectionQuery() {
    }

    /**
     * Arguments are stored unchanged. Any string passed as null makes its key absent from the
     * JSON.
     */
    public AddRouteCollectionQuery(String uuid, String routeId, String routeName, int direction, String routeStationId, String routestationname, String directionName) {
        this.uuid = uuid;
        this.routeId = routeId;
        this.routeName = routeName;
        this.direction = direction;
        this.routeStationId = routeStationId;
        this.routestationname = routestationname;
        this.directionName = directionName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uuid);
        dest.writeString(this.routeId);
        dest.writeString(this.routeName);
        dest.writeInt(this.direction);
        dest.writeString(this.routeStationId);
        dest.writeString(this.routestationname);
        dest.writeString(this.directionName);
    }

    /**
     * Reads in write order: three strings, the int at the fourth position, then three more
     * strings. Reading a string where the int was written would shift every later value.
     */
    protected AddRouteCollectionQuery(Parcel in) {
        super(in);
        this.uuid = in.readString();
        this.routeId = in.readString();
        this.routeName = in.readString();
        this.direction = in.readInt();
        this.routeStationId = in.readString();
        this.routestationname = in.readString();
        this.directionName = in.readString();
    }

    public static final Parcelable.Creator<AddRouteCollectionQuery> CREATOR = new Parcelable.Creator<AddRouteCollectionQuery>() {
        @Override
        public AddRouteCollectionQuery createFromParcel(Parcel source) {
            return new AddRouteCollectionQuery(source);
        }

        @Override
        public AddRouteCollectionQuery[] newArray(int size) {
            return new AddRouteCollectionQuery[size];
        }
    };
}
