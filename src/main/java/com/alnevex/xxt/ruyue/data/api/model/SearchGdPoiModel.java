/*
 * Holds one place returned by a search API: id, typeCode, location, address, name, adCode and
 * district, all strings taken from JSON keys of matching names. Unknown keys are ignored, and null
 * values are left out on output. Getters cover id, location, address and name. All seven fields
 * travel through writeToParcel and the Parcel constructor in the same order.
 */
package com.alnevex.xxt.ruyue.data.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 高德搜索接口返回值model
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class SearchGdPoiModel implements Parcelable {

    @JsonProperty("id")
    private String id;
    @JsonProperty("typecode")
    private String typeCode;
    /**
     * Kept as the raw JSON string; this class does not split or parse it.
     */
    @JsonProperty("location")
    private String location;
    @JsonProperty("address")
    private String address;
    @JsonProperty("name")
    private String name;
    @JsonProperty("adcode")
    private String adCode;
    @JsonProperty("district")
    private String district;

    public String getId() {
        return id;
    }

    public String getLocation() {
        return location;
    }

    public String getAddress() {
        return address;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(typeCode);
        dest.writeString(location);
        dest.writeString(address);
        dest.writeString(name);
        dest.writeString(adCode);
        dest.writeString(district);
    }

    /**
     * Needed by Jackson, which builds the object empty and then fills the private fields.
     */
    public SearchGdPoiModel() {
    }

    /**
     * The order id, typeCode, location, address, name, adCode, district must match writeToParcel.
     */
    protected SearchGdPoiModel(Parcel in) {
        id = in.readString();
        typeCode = in.readString();
        location = in.readString();
        address = in.readString();
        name = in.readString();
        adCode = in.readString();
        district = in.readString();
    }

    public static final Creator<SearchGdPoiModel> CREATOR = new Creator<SearchGdPoiModel>() {
        @Override
        public SearchGdPoiModel createFromParcel(Parcel in) {
            return new SearchGdPoiModel(in);
        }

        @Override
        public SearchGdPoiModel[] newArray(int size) {
            return new SearchGdPoiModel[size];
        }
    };
}
