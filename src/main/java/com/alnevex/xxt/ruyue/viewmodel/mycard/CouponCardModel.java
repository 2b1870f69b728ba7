/*
 * Maps ticket query results into coupon card models and carries them through a Parcel.
 * fromTicketResults copies each GetTicketResult into one CouponCardModel. writeToParcel and the
 * Parcel constructor then move twelve fields in a fixed order, which differs from the declaration
 * order but is the same in both methods.
 */
package com.alnevex.xxt.ruyue.viewmodel.mycard;

import android.os.Parcel;
import android.os.Parcelable;

import com.alnevex.xxt.ruyue.data.api.resultData.GetTicketResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 卡券Model
 */

public class CouponCardModel implements Parcelable {

    public String id;
    public String title;
    public String url;
    /**
     * Filled from the result's use type, separately from status below.
     */
    public int couponStatus;
    public double price;
    public String validity;
    public int type;
    public double discountAmount;
    public int status; // 卡券状态
    public double faceValue;
    public String ruleDescription;
    public String couponCode;

    /**
     * A null or empty input gives an empty list, never null; output order follows the input.
     */
    public static List<CouponCardModel> fromTicketResults(List<GetTicketResult> results) {
        List<CouponCardModel> models = new ArrayList<>();
        if (results != null && results.size() > 0) {
            for (GetTicketResult result : results) {
                CouponCardModel card = new CouponCardModel();
                // Several fields come from getters with different names: faceValue from getLimit,
                // couponStatus from getUseType, ruleDescription from getShareText and couponCode
                // from getIcon. Check this mapping before renaming either side.
                card.title = result.getDepict();
                card.discountAmount = result.getDiscount();
                card.id = result.getId();
                card.faceValue = result.getLimit();
                card.price = result.getMoney();
                card.couponStatus = result.getUseType();
                card.type = result.getType();
                card.status = result.getStatus();
                card.validity = result.getValidTime();
                card.url = result.getSkipUrl();
                card.ruleDescription = result.getShareText();
                card.couponCode = result.getIcon();
                models.add(card);
            }
        }
        return models;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The ints, doubles and strings must be read back in exactly this sequence. Reading a
        // double where an int was written would shift every field after it.
        dest.writeString(this.id);
        dest.writeInt(this.couponStatus);
        dest.writeInt(this.type);
        dest.writeDouble(this.price);
        dest.writeDouble(this.faceValue);
        dest.writeDouble(this.discountAmount);
        dest.writeInt(this.status);
        dest.writeString(this.validity);
        dest.writeString(this.title);
        dest.writeString(this.url);
        dest.writeString(this.ruleDescription);
        dest.writeString(this.couponCode);
    }

    public CouponCardModel() {
    }

    /**
     * Mirrors writeToParcel field for field, so a new field must go at the same position in both.
     */
    protected CouponCardModel(Parcel in) {
        this.id = in.readString();
        this.couponStatus = in.readInt();
        this.type = in.readInt();
        this.price = in.readDouble();
        this.faceValue = in.readDouble();
        this.discountAmount = in.readDouble();
        this.status = in.readInt();
        this.validity = in.readString();
        this.title = in.readString();
        this.url = in.readString();
        this.ruleDescription = in.readString();
        this.couponCode = in.readString();
    }

    public static final Parcelable.Creator<CouponCardModel> CREATOR = new Parcelable.Creator<CouponCardModel>() {
        @Override
        public CouponCardModel createFromParcel(Parcel source) {
            return new CouponCardModel(source);
        }

        @Override
        public CouponCardModel[] newArray(int size) {
            return new CouponCardModel[size];
        }
    };
}
