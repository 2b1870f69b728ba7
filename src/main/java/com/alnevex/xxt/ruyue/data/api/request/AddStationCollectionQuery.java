/*
 * Request body for adding a station to a user's collections, built once through the public
 * constructor from a user id, a station id, a station name and a route count. Jackson writes the
 * strings under their keys when they are non-null and always writes rnum, because it is an int.
 * The Parcel methods carry the three strings first and the int last.
 */
package com.alnevex.xxt.ruyue.data.api.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class AddStationCollectionQuery extends BaseQuery implements Parcelable {
    @JsonProperty("uuid")
    private String uuid;
    @JsonProperty("stationnameid")
    private String stationNameId;
    @JsonProperty("stationname")
    private String stationName;
    /**
     * Sent as a JSON number under rnum; an unset value goes out as 0.
     */
    @JsonProperty("rnum")
    private int routeNum;

    @JsonCreator
    AddStationCollectionQuery() {
    }

    public AddStationCollectionQuery(String uuid, String stationNameId, String stationName, int routeNum) {
        this.uuid = uuid;
        this.stationNameId = stationNameId;
        this.stationName = stationName;
        this.routeNum = routeNum;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uuid);
        dest.writeString(this.stationNameId);
        dest.writeString(this.stationName);
        dest.writeInt(this.routeNum);
    }

    /**
     * Takes the three strings and then the int, in the order writeToParcel wrote them. Moving
     * readInt earlier would misread the string data.
     */
    protected AddStationCollectionQuery(Parcel in) {
        super(in);
        this.uuid = in.readString();
        this.stationNameId = in.readString();
        this.stationName = in.readString();
        this.routeNum = in.readInt();
    }

    public static final Parcelable.Creator<AddStationCollectionQuery> CREATOR = new Parcelable.Creator<AddStationCollectionQuery>() {
        @Override
        public AddStationCollectionQuery createFromParcel(Parcel source) {
            return new AddStationCollectionQuery(source);
        }

        @Override
        public AddStationCollectionQuery[] newArray(int size) {
            return new AddStationCollectionQuery[size];
        }
    };
}
