/*
 * Holds the same two values as Proitem: a Product under the JSON key Product and a string under
 * pct. Unlike Proitem, it exposes them as public fields and parcels the Product first.
 */
package com.alnevex.xxt.ruyue.data.api.ruyuebus.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Proitems implements Parcelable {
    @JsonProperty("Product")
    public Product product;
    @JsonProperty("pct")
    public String pct;

    public Proitems(Product product, String pct) {
        this.product = product;
        this.pct = pct;
    }

    public Proitems() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here, product then pct, is the reverse of Proitem's, so parcels from the two
        // classes are not interchangeable. This method and the Parcel constructor must stay in
        // step.
        dest.writeParcelable(this.product, flags);
        dest.writeString(this.pct);
    }

    protected Proitems(Parcel in) {
        this.product = in.readParcelable(Product.class.getClassLoader());
        this.pct = in.readString();
    }

    public static final Creator<Proitems> CREATOR = new Creator<Proitems>() {
        @Override
        public Proitems createFromParcel(Parcel source) {
            return new Proitems(source);
        }

        @Override
        public Proitems[] newArray(int size) {
            return new Proitems[size];
        }
    };

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public String getPct() {
        return pct;
    }

    public void setPct(String pct) {
        this.pct = pct;
    }
}
