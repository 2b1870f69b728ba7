/*
 * Carries a user's account totals, two int counts and four decimal amounts, parsed from JSON and
 * passed between Android components as a Parcelable. Jackson fills the fields after calling the
 * package-private constructor, and four getters expose the counts and distances. Parceling writes
 * two ints then four doubles, and the Parcel constructor reads them back in the same sequence.
 */
package com.alnevex.xxt.ruyue.data.api.bus.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UserAccountModel implements Parcelable {

    @JsonProperty("ticket")
    private int ticket;//免票券个数
    @JsonProperty("dot")
    private int dot;//公交点点个数
    /**
     * The JSON key is spelled "mony", so only a reply using that exact key fills money.
     */
    @JsonProperty("mony")
    private double money;//资金金额
    @JsonProperty("reduction")
    private double reduction;//资金减免
    @JsonProperty("mileage")
    private double mileage;//里程数
    @JsonProperty("odometer")
    private double odometer;//节省油量

    /**
     * Package-private, so only Jackson, through reflection, and classes in this package create
     * empty instances; missing keys leave the numbers at 0 or 0.0.
     */
    @JsonCreator
    UserAccountModel() {
    }

    public int getTicket() {
        return ticket;
    }

    public int getDot() {
        return dot;
    }

    public double getMileage() {
        return mileage;
    }

    public double getOdometer() {
        return odometer;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.ticket);
        dest.writeInt(this.dot);
        dest.writeDouble(this.money);
        dest.writeDouble(this.reduction);
        dest.writeDouble(this.mileage);
        dest.writeDouble(this.odometer);
    }

    protected UserAccountModel(Parcel in) {
        this.ticket = in.readInt();
        this.dot = in.readInt();
        this.money = in.readDouble();
        this.reduction = in.readDouble();
        this.mileage = in.readDouble();
        this.odometer = in.readDouble();
    }

    /**
     * Android looks up this field by name when unparceling; createFromParcel delegates to the
     * protected Parcel constructor.
     */
    public static final Creator<UserAccountModel> CREATOR = new Creator<UserAccountModel>() {
        @Override
        public UserAccountModel createFromParcel(Parcel source) {
            return new UserAccountModel(source);
        }

        @Override
        public UserAccountModel[] newArray(int size) {
            return new UserAccountModel[size];
        }
    };
}
