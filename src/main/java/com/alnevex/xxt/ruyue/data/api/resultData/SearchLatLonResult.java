/*
 * Carries the results of a search by location, grouped by kind: one subway model plus lists of
 * water, bus, gd and keyun entries. Jackson builds it through the public no-arg constructor and
 * the JsonProperty keys, skipping unknown keys and leaving absent groups null. The Parcelable
 * methods copy the five fields through a Parcel in a fixed order, so the object can be passed
 * between Android components.
 */
package com.alnevex.xxt.ruyue.data.api.resultData;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alnevex.xxt.ruyue.data.api.model.SearchGdKeYunModel;
import com.alnevex.xxt.ruyue.data.api.model.SearchGpsBusModel;
import com.alnevex.xxt.ruyue.data.api.model.SearchGpsPoiModel;
import com.alnevex.xxt.ruyue.data.api.model.SearchGpsSubwayModel;
import com.alnevex.xxt.ruyue.data.api.model.SearchGpsWaterModel;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class SearchLatLonResult implements Parcelable {

    @JsonProperty("subway")
    private SearchGpsSubwayModel subway;
    @JsonProperty("water")
    private List<SearchGpsWaterModel> water;
    @JsonProperty("bus")
    private List<SearchGpsBusModel> bus;
    @JsonProperty("gd")
    private List<SearchGpsPoiModel> gdPoi;
    @JsonProperty("keyun")
    private List<SearchGdKeYunModel> keyun;

    public SearchGpsSubwayModel getSubway() {
        return subway;
    }

    public List<SearchGpsWaterModel> getWater() {
        return water;
    }

    public List<SearchGpsBusModel> getBus() {
        return bus;
    }

    public List<SearchGpsPoiModel> getGdPoi() {
        return gdPoi;
    }

    public List<SearchGdKeYunModel> getKeyun() {
        return keyun;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is subway, water, bus, gdPoi, keyun, and the Parcel constructor reads in
        // the same order; a mismatch would misread the stream. Null values are written as markers
        // and come back as null.
        dest.writeParcelable(this.subway, flags);
        dest.writeTypedList(this.water);
        dest.writeTypedList(this.bus);
        dest.writeTypedList(this.gdPoi);
        dest.writeTypedList(this.keyun);
    }

    public SearchLatLonResult() {
    }

    protected SearchLatLonResult(Parcel in) {
        this.subway = in.readParcelable(SearchGpsSubwayModel.class.getClassLoader());
        this.water = in.createTypedArrayList(SearchGpsWaterModel.CREATOR);
        this.bus = in.createTypedArrayList(SearchGpsBusModel.CREATOR);
        this.gdPoi = in.createTypedArrayList(SearchGpsPoiModel.CREATOR);
        this.keyun = in.createTypedArrayList(SearchGdKeYunModel.CREATOR);
    }

    public static final Parcelable.Creator<SearchLatLonResult> CREATOR = new Parcelable.Creator<SearchLatLonResult>() {
        @Override
        public SearchLatLonResult createFromParcel(Parcel source) {
            return new SearchLatLonResult(source);
        }

        @Override
        public SearchLatLonResult[] newArray(int size) {
            return new SearchLatLonResult[size];
        }
    };
}
