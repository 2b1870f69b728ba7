/*
 * Pairs a string pct with a Product, bound from the JSON keys pct and Product. It parcels pct
 * first and the nested Product second, and the Parcel constructor reads them back in the same
 * order.
 */
package com.alnevex.xxt.ruyue.data.api.ruyuebus.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Proitem implements Parcelable {
    @JsonProperty("pct")
    private String pct;
	/**
	 * The JSON key is capitalized, so a lowercase product key in the input is skipped as unknown.
	 */
	@JsonProperty("Product") private Product product;

    public Proitem(String pct, Product product) {
        this.pct = pct;
        this.product = product;
    }

    public Proitem() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.pct);
        // writeParcelable records the Product class name so that readParcelable can find
        // Product.CREATOR with the given class loader. A null product is written and read back as
        // null.
        dest.writeParcelable(this.product, flags);
    }

    protected Proitem(Parcel in) {
        this.pct = in.readString();
        this.product = in.readParcelable(Product.class.getClassLoader());
    }

    public String getPct() {
        return pct;
    }

    public void setPct(String pct) {
        this.pct = pct;
    }

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public static final Creator<Proitem> CREATOR = new Creator<Proitem>() {
        @Override
        public Proitem createFromParcel(Parcel source) {
            return new Proitem(source);
        }

        @Override
        public Proitem[] newArray(int size) {
            return new Proitem[size];
        }
    };
}
