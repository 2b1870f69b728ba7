/*
 * Wraps the list of Order entries under the JSON items key, so the result can be decoded by
 * Jackson and passed on as a Parcel. A missing key leaves the list null. Each order is written and
 * read by Order's own Parcelable code.
 */
package com.alnevex.xxt.ruyue.data.api.ruyuebus.resultdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alnevex.xxt.ruyue.data.api.ruyuebus.model.Order;

import java.util.List;

/**
 * The user's custom-bus orders.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetUserOrderResult implements Parcelable {
    @JsonProperty("items")
    private List<Order> items;

    @JsonCreator
    public GetUserOrderResult() {
    }

    /**
     * Uses Order.CREATOR for each element, the counterpart of writeTypedList in writeToParcel.
     */
    protected GetUserOrderResult(Parcel in) {
        items = in.createTypedArrayList(Order.CREATOR);
    }

    /**
     * Returns the field itself, which may be null.
     */
    public List<Order> getItems() {
        return items;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(items);
    }

    public static final Creator<GetUserOrderResult> CREATOR = new Creator<GetUserOrderResult>() {
        @Override
        public GetUserOrderResult createFromParcel(Parcel in) {
            return new GetUserOrderResult(in);
        }

        @Override
        public GetUserOrderResult[] newArray(int size) {
            return new GetUserOrderResult[size];
        }
    };
}
