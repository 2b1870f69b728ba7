/*
 * Describes a location search: a point given as latitude and longitude plus a radius, serialized
 * to JSON and carried through Parcels. Callers use the three-argument constructor, while Jackson
 * uses the package-private no-argument one and sets the fields by their JSON names. All three
 * values are primitives, so NON_NULL never drops them, and unset values go out as 0 and 0.0.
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
public class SearchLatLonQuery extends BaseQuery implements Parcelable {

    @JsonProperty("latitude")
    private double latitude;

    @JsonProperty("longitude")
    private double longitude;

    /**
     * Held as radius but sent under the key range; this class does not fix a unit for it.
     */
    @JsonProperty("range")
    private int radius;

    @JsonCreator
    SearchLatLonQuery() {
    }

    public SearchLatLonQuery(double latitude, double longitude, int radius) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
    }

    /**
     * Reads two doubles and then an int, the exact sequence writeToParcel produces; changing the
     * order on only one side would, for example, put the longitude into latitude.
     */
    protected SearchLatLonQuery(Parcel in) {
        super(in);
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.radius = in.readInt();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeInt(this.radius);
    }

    public static final Creator<SearchLatLonQuery> CREATOR = new Creator<SearchLatLonQuery>() {
        @Override
        public SearchLatLonQuery createFromParcel(Parcel source) {
            return new SearchLatLonQuery(source);
        }

        @Override
        public SearchLatLonQuery[] newArray(int size) {
            return new SearchLatLonQuery[size];
        }
    };
}
