/*
 * Holds one score record that Jackson parses from JSON and that Android components pass between
 * each other as a Parcelable. Jackson builds it through the no-argument constructor and fills the
 * annotated private fields. Getters expose the type, description, value and creation time. The
 * parcel path writes and reads the six fields in one fixed order, so writeToParcel and the Parcel
 * constructor must always change together.
 */
package com.alnevex.xxt.ruyue.data.api.bus.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Unknown JSON keys are skipped rather than raising an error, so extra fields in the server reply
 * do not break parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TravelScoreModel implements Parcelable {

    @JsonProperty("id ")
    private int id;
    @JsonProperty("count")
    private int count;//获取积分数
    @JsonProperty("gettype")
    private int type;//类型
    @JsonProperty("depict")
    private String description;//说明
    @JsonProperty("value")
    private String value;//金额
    @JsonProperty("createtime")
    private String createTime;

    @JsonCreator
    public TravelScoreModel() {

    }


    public int getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }

    public String getValue() {
        return value;
    }

    public String getCreatetime() {
        return createTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.count);
        dest.writeInt(this.type);
        dest.writeString(this.description);
        dest.writeString(this.value);
        dest.writeString(this.createTime);
    }

    protected TravelScoreModel(Parcel in) {
        this.id = in.readInt();
        this.count = in.readInt();
        this.type = in.readInt();
        this.description = in.readString();
        this.value = in.readString();
        this.createTime = in.readString();
    }

    /**
     * Android finds this public static field by name to rebuild instances; newArray returns an
     * array of the given size filled with null.
     */
    public static final Creator<TravelScoreModel> CREATOR = new Creator<TravelScoreModel>() {
        @Override
        public TravelScoreModel createFromParcel(Parcel source) {
            return new TravelScoreModel(source);
        }

        @Override
        public TravelScoreModel[] newArray(int size) {
            return new TravelScoreModel[size];
        }
    };
}
