/*
 * Pairs a date string with a list of Clsinf values, bound from the JSON keys date and clsinf, and
 * passes them between Android components as a Parcelable. writeToParcel and the Parcel constructor
 * must keep the same order: the date first, then the list.
 */
package com.alnevex.xxt.ruyue.data.api.ruyuebus.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ProductDay implements Parcelable {
    @JsonProperty("date")
    private String date;
    @JsonProperty("clsinf")
    private List<Clsinf> clsinf;

    public ProductDay(String date, List<Clsinf> clsinf) {
        this.date = date;
        this.clsinf = clsinf;
    }

    public ProductDay() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.date);
        // writeList records each element's type so that readList can rebuild the element with the
        // class loader passed on the read side.
        dest.writeList(this.clsinf);
    }

    protected ProductDay(Parcel in) {
        this.date = in.readString();
        // readList adds into the list it is given, so an empty list is created first.
        this.clsinf = new ArrayList<Clsinf>();
        in.readList(this.clsinf, Clsinf.class.getClassLoader());
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<Clsinf> getClsinf() {
        return clsinf;
    }

    public void setClsinf(List<Clsinf> clsinf) {
        this.clsinf = clsinf;
    }

    public static final Creator<ProductDay> CREATOR = new Creator<ProductDay>() {
        @Override
        public ProductDay createFromParcel(Parcel source) {
            return new ProductDay(source);
        }

        @Override
        public ProductDay[] newArray(int size) {
            return new ProductDay[size];
        }
    };

    public static Creator<ProductDay> getCREATOR() {
        return CREATOR;
    }

    @Override
    public String toString() {
        // The element text comes from each Clsinf's own toString, printed through the list.
        return "ProductDay{" +
                "date='" + date + '\'' +
                ", clsinf=" + clsinf +
                '}';
    }
}
