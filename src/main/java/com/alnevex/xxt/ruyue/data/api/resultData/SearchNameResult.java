/*
 * Carries the results of a search by name: single models for water, bus and subway, plus lists of
 * gd and keyun entries. Jackson maps each field from its JSON key and ignores unknown keys. Unlike
 * the location search result, water and bus here are single objects rather than lists. Writing and
 * reading a Parcel copy the five fields in one shared order, so the object survives transfer
 * between Android components.
 */
package com.alnevex.xxt.ruyue.data.api.resultData;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alnevex.xxt.ruyue.data.api.model.SearchBusModel;
import com.alnevex.xxt.ruyue.data.api.model.SearchGdKeYunModel;
import com.alnevex.xxt.ruyue.data.api.model.SearchGdPoiModel;
import com.alnevex.xxt.ruyue.data.api.model.SearchSubwayModel;
import com.alnevex.xxt.ruyue.data.api.model.SearchWaterModel;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class SearchNameResult implements Parcelable {

    @JsonProperty("water")
    private SearchWaterModel water;
    @JsonProperty("bus")
    private SearchBusModel bus;
    @JsonProperty("subway")
    private SearchSubwayModel subway;
    @JsonProperty("gd")
    private List<SearchGdPoiModel> gdPoi;
    @JsonProperty("keyun")
    private List<SearchGdKeYunModel> keyun;

    public SearchWaterModel getWater() {
        return water;
    }

    public SearchBusModel getBus() {
        return bus;
    }

    public SearchSubwayModel getSubway() {
        return subway;
    }

    public List<SearchGdPoiModel> getGdPoi() {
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
        // The three single models go first through writeParcelable, then the two lists through
        // writeTypedList. The constructor below must read them back in exactly this order.
        dest.writeParcelable(this.water, flags);
        dest.writeParcelable(this.bus, flags);
        dest.writeParcelable(this.subway, flags);
        dest.writeTypedList(this.gdPoi);
        dest.writeTypedList(this.keyun);
    }

    public SearchNameResult() {
    }

    protected SearchNameResult(Parcel in) {
        // Each readParcelable uses the model class's own class loader so the stored type can be
        // found. A null written earlier comes back as null.
        this.water = in.readParcelable(SearchWaterModel.class.getClassLoader());
        this.bus = in.readParcelable(SearchBusModel.class.getClassLoader());
        this.subway = in.readParcelable(SearchSubwayModel.class.getClassLoader());
        this.gdPoi = in.createTypedArrayList(SearchGdPoiModel.CREATOR);
        this.keyun = in.createTypedArrayList(SearchGdKeYunModel.CREATOR);
    }

    public static final Parcelable.Creator<SearchNameResult> CREATOR = new Parcelable.Creator<SearchNameResult>() {
        @Override
        public SearchNameResult createFromParcel(Parcel source) {
            return new SearchNameResult(source);
        }

        @Override
        public SearchNameResult[] newArray(int size) {
            return new SearchNameResult[size];
        }
    };
}
