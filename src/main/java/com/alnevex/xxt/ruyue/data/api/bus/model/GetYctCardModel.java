/*
 * A card number and balance pair from the getYctCardList list, parsed by Jackson with unknown keys
 * ignored. It is parcelled as two strings in a fixed order.
 */
package com.alnevex.xxt.ruyue.data.api.bus.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A transit card bound to the user, with its balance in yuan.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetYctCardModel implements Parcelable {
    @JsonProperty("cardNumber")
    private String cardNumber;
    /**
     * Held as the server's string, not as a number. Callers must parse it before doing any
     * arithmetic.
     */
    @JsonProperty("balance")
    private String balance;

    @JsonCreator
    public GetYctCardModel() {
    }

    /**
     * Reads cardNumber and then balance, the order writeToParcel writes them. Both are strings, so
     * a swapped order would go unnoticed at runtime.
     */
    protected GetYctCardModel(Parcel in) {
        cardNumber = in.readString();
        balance = in.readString();
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getBalance() {
        return balance;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cardNumber);
        dest.writeString(balance);
    }

    /**
     * Android's factory for unparcelling. createFromParcel hands the Parcel to the protected
     * constructor.
     */
    public static final Creator<GetYctCardModel> CREATOR = new Creator<GetYctCardModel>() {
        @Override
        public GetYctCardModel createFromParcel(Parcel in) {
            return new GetYctCardModel(in);
        }

        @Override
        public GetYctCardModel[] newArray(int size) {
            return new GetYctCardModel[size];
        }
    };
}
