/*
 * Request body carrying two string lists under the keys ls and lb; they are set through setters
 * and serialized only when non-null. The Parcel round trip stores each list with writeStringList
 * and rebuilds it with createStringArrayList. A restored query therefore holds new ArrayList
 * instances, and a null list comes back as null.
 */
package com.alnevex.xxt.ruyue.data.api.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class BlueToothQuery extends BaseQuery implements Parcelable {

    @JsonProperty("ls")
    private List<String> stationList;
    @JsonProperty("lb")
    private List<String> deviceList;

    @JsonCreator
    public BlueToothQuery() {
    }

    public void setStationList(List<String> stationList) {
        this.stationList = stationList;
    }

    public void setDeviceList(List<String> deviceList) {
        this.deviceList = deviceList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The station list goes first and the device list second. The Parcel constructor must read
        // in this order: both are string lists, so a swap would not fail, it would just exchange
        // them.
        dest.writeStringList(this.stationList);
        dest.writeStringList(this.deviceList);
    }

    protected BlueToothQuery(Parcel in) {
        this.stationList = in.createStringArrayList();
        this.deviceList = in.createStringArrayList();
    }

    public static final Creator<BlueToothQuery> CREATOR = new Creator<BlueToothQuery>() {
        @Override
        public BlueToothQuery createFromParcel(Parcel source) {
            return new BlueToothQuery(source);
        }

        @Override
        public BlueToothQuery[] newArray(int size) {
            return new BlueToothQuery[size];
        }
    };
}
