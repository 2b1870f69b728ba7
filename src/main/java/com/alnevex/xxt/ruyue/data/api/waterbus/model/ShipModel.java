/*
 * Holds one ship's position as parsed from a compact JSON record, where the keys "i", "la" and
 * "lo" fill the id, latitude and longitude as strings. It can also be passed between Android
 * components as a Parcel. Unknown JSON keys are skipped, so extra fields in a response don't make
 * parsing fail.
 */
package com.alnevex.xxt.ruyue.data.api.waterbus.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ShipModel implements Parcelable {

    @JsonProperty("i")
    private String ship_id;
    @JsonProperty("la")
    private String latitude;
    @JsonProperty("lo")
    private String longitude;

    public String getShip_id() {
        return ship_id;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in the order id, latitude, longitude, and the Parcel constructor
        // below reads them back in that same order. A Parcel carries no field names, so both lists
        // must change together.
        dest.writeString(this.ship_id);
        dest.writeString(this.latitude);
        dest.writeString(this.longitude);
    }

    public ShipModel() {
    }

    protected ShipModel(Parcel in) {
        this.ship_id = in.readString();
        this.latitude = in.readString();
        this.longitude = in.readString();
    }

    public static final Creator<ShipModel> CREATOR = new Creator<ShipModel>() {
        @Override
        public ShipModel createFromParcel(Parcel source) {
            return new ShipModel(source);
        }

        @Override
        public ShipModel[] newArray(int size) {
            return new ShipModel[size];
        }
    };
}
