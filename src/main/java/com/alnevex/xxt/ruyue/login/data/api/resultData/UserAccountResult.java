/*
 * Holds the account figures sent by the server (dot, money and ticket). Jackson reads them from
 * JSON, and they pass between components as a Parcelable.
 */
package com.alnevex.xxt.ruyue.login.data.api.resultData;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 用户账户信息
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserAccountResult implements Parcelable {
    @JsonProperty("dot")
    private int dot;
    @JsonProperty("money")
    private double money;
    @JsonProperty("ticket")
    private int ticket;

    /**
     * Jackson uses this public no-argument constructor; each figure stays 0 when its key is
     * missing.
     */
    public UserAccountResult() {
    }

    /**
     * Reads int, double, int in the same order that writeToParcel writes them; changing one side
     * alone breaks decoding.
     */
    public UserAccountResult(Parcel in) {
        dot = in.readInt();
        money = in.readDouble();
        ticket = in.readInt();
    }

    public static final Creator<UserAccountResult> CREATOR = new Creator<UserAccountResult>() {
        @Override
        public UserAccountResult createFromParcel(Parcel in) {
            return new UserAccountResult(in);
        }

        @Override
        public UserAccountResult[] newArray(int size) {
            return new UserAccountResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(dot);
        dest.writeDouble(money);
        dest.writeInt(ticket);
    }
}
