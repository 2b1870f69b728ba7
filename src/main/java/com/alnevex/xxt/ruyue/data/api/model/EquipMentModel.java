/*
 * Captures device information for JSON output under short keys such as wp, hp and mno: screen size
 * and density, phone model, system version and SIM operator type. Outside this package, the public
 * ways to build one are fromContext and the Parcel CREATOR. The fields are private and have no
 * getters, so Jackson reaches them through the @JsonProperty annotations. The Parcelable methods
 * move all seven fields in the same order.
 */
package com.alnevex.xxt.ruyue.data.api.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alnevex.xxt.ruyue.common.UiUtils;

/**
 * 设备信息
 */

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class EquipMentModel implements Parcelable {

    /**
     * Each value comes from a UiUtils call on the given context. screenSize is always the fixed
     * string "0", not a measured value. networkOperator holds whatever int UiUtils returns.
     */
    public static EquipMentModel fromContext(Context context) {
        EquipMentModel equipMentModel = new EquipMentModel();
        equipMentModel.screenWidth = UiUtils.getScreenWidth(context);
        equipMentModel.screenHeight = UiUtils.getScreenHeight(context);
        equipMentModel.density = UiUtils.getScreenDensityDpi(context);
        equipMentModel.screenSize = "0";
        equipMentModel.phoneModel = UiUtils.getDeviceModel(context);
        equipMentModel.phoneVersion = UiUtils.getSystemInfo(context);
        equipMentModel.networkOperator = UiUtils.getSimOperatorType(context);
        return equipMentModel;
    }

    /**
     * Package-private and used by Jackson when deserializing; callers outside the package must use
     * fromContext.
     */
    @JsonCreator
    EquipMentModel() {
    }

    @JsonProperty("wp")
    private int screenWidth;

    @JsonProperty("hp")
    private int screenHeight;

    @JsonProperty("density")
    private int density;

    @JsonProperty("screensize")
    private String screenSize;

    @JsonProperty("phonem")
    private String phoneModel;

    @JsonProperty("phonev")
    private String phoneVersion;

    /**
     * As an int it is always included in JSON output; NON_NULL only drops strings that are null,
     * such as a phoneModel that was never set.
     */
    @JsonProperty("mno")
    private int networkOperator;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(screenWidth);
        dest.writeInt(screenHeight);
        dest.writeInt(density);
        dest.writeString(screenSize);
        dest.writeString(phoneModel);
        dest.writeString(phoneVersion);
        dest.writeInt(networkOperator);
    }

    public static final Creator<EquipMentModel> CREATOR = new Creator<EquipMentModel>() {
        @Override
        public EquipMentModel createFromParcel(Parcel in) {
            return new EquipMentModel(in);
        }

        @Override
        public EquipMentModel[] newArray(int size) {
            return new EquipMentModel[size];
        }
    };

    protected EquipMentModel(Parcel in) {
        screenWidth = in.readInt();
        screenHeight = in.readInt();
        density = in.readInt();
        screenSize = in.readString();
        phoneModel = in.readString();
        phoneVersion = in.readString();
        networkOperator = in.readInt();
    }

}
