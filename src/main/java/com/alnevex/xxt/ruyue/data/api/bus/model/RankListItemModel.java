/*
 * One ranking row of five strings, filled by Jackson from the matching JSON keys and written to a
 * Parcel in a fixed field order so it can be passed between screens. Unknown JSON keys are
 * dropped, and missing keys leave their field null.
 */
package com.alnevex.xxt.ruyue.data.api.bus.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One row of the mileage ranking.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RankListItemModel implements Parcelable {
    @JsonProperty("name")
    private String name;
    /**
     * Stored exactly as the server sends it; no formatting or masking is applied here.
     */
    @JsonProperty("tel")
    private String tel;
    @JsonProperty("category")
    private String category;
    /**
     * The ranked quantity arrives as text, so sorting or arithmetic on it needs parsing by the
     * caller.
     */
    @JsonProperty("value")
    private String value;
    @JsonProperty("extra")
    private String extra;

    @JsonCreator
    public RankListItemModel() {
    }

    protected RankListItemModel(Parcel in) {
        // The five strings are read in the exact order writeToParcel writes them; a new field must
        // go at the same position in both methods, or later values shift into the wrong fields.
        name = in.readString();
        tel = in.readString();
        category = in.readString();
        value = in.readString();
        extra = in.readString();
    }

    public String getName() {
        return name;
    }

    public String getTel() {
        return tel;
    }

    public String getCategory() {
        return category;
    }

    public String getValue() {
        return value;
    }

    public String getExtra() {
        return extra;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(tel);
        dest.writeString(category);
        dest.writeString(value);
        dest.writeString(extra);
    }

    public static final Creator<RankListItemModel> CREATOR = new Creator<RankListItemModel>() {
        @Override
        public RankListItemModel createFromParcel(Parcel in) {
            return new RankListItemModel(in);
        }

        @Override
        public RankListItemModel[] newArray(int size) {
            return new RankListItemModel[size];
        }
    };
}
