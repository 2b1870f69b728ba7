/*
 * Carries a pct string, one Product and a list of ProductDay entries read from JSON under the keys
 * pct, Product and items, and can cross component boundaries as a Parcel. Jackson uses the no-arg
 * constructor and then the annotated private fields. The three-argument constructor and the
 * setters let callers build or change a result in code. Product goes through writeParcelable and
 * the ProductDay list through writeTypedList, so both types are Parcelable and ProductDay supplies
 * the CREATOR used when reading.
 */
package com.alnevex.xxt.ruyue.data.api.ruyuebus.resultdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alnevex.xxt.ruyue.data.api.ruyuebus.model.Product;
import com.alnevex.xxt.ruyue.data.api.ruyuebus.model.ProductDay;

import java.util.List;

/**
 * 描述：搜索双卡结果
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class GetProductDayArrayListResult implements Parcelable {

    /**
     * pct : 1
     * Product : {"aid":1.0,"pid":"20180224","tlid":"DF4A4D88-DD2F-49A1-A95F-7DD616AA956A","type":0,"ste":"2018-01-01","tp":1,"end":"2018-09-05","pic":"5a807eb4a7fed6dfb75d21c6","bid":"43B1F114-3390-4AE9-8215-D6AE0B8A6B60"}
     * items : [{"set":"14:00","cnt":100,"sid":"20180224","pid":"20180224","pnm":"2路行车路线","ste":"2018-02-24","id":"LND24F70WR1708U","sct":[],"con":"0:0:0","ord":[],"end":"2018-09-05","tlid":"DF4A4D88-DD2F-49A1-A95F-7DD616AA956A","cacnt":0,"mst":"pure","olmt":[],"sto":"","stu":"","aid":1,"nm":"2路行车路线","cln":[],"bid":"43B1F114-3390-4AE9-8215-D6AE0B8A6B60","sub":[],"des":20,"dri":"","tp":1,"ttl":20,"pay":[],"bet":"09:00","prc":35,"phl":[],"car":""}]
     */
    @JsonProperty("pct")
    private String pct;
    @JsonProperty("Product")
    private Product product;
    @JsonProperty("items")
    private List<ProductDay> items;

    /**
     * Stores the list reference as given, so later changes to the caller's list show through
     * getItems.
     */
    public GetProductDayArrayListResult(String pct, Product product, List<ProductDay> items) {
        this.pct = pct;
        this.product = product;
        this.items = items;
    }

    public GetProductDayArrayListResult()
    {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.pct);
        // writeParcelable records Product's class name before its data, which is why the reader
        // has to supply a class loader that can find Product.
        dest.writeParcelable(this.product, flags);
        // writeTypedList writes the element count and then each ProductDay without class names; a
        // null list reads back as null.
        dest.writeTypedList(this.items);
    }

    protected GetProductDayArrayListResult(Parcel in) {
        this.pct = in.readString();
        this.product = in.readParcelable(Product.class.getClassLoader());
        // createTypedArrayList uses ProductDay.CREATOR to rebuild each element and returns a new
        // ArrayList, not the list instance that was written.
        this.items = in.createTypedArrayList(ProductDay.CREATOR);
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

    public List<ProductDay> getItems() {
        return items;
    }

    public void setItems(List<ProductDay> items) {
        this.items = items;
    }

    /**
     * Returns the same shared CREATOR object declared below.
     */
    public static Creator<GetProductDayArrayListResult> getCREATOR() {
        return CREATOR;
    }

    public static final Creator<GetProductDayArrayListResult> CREATOR = new Creator<GetProductDayArrayListResult>() {
        @Override
        public GetProductDayArrayListResult createFromParcel(Parcel source) {
            return new GetProductDayArrayListResult(source);
        }

        @Override
        public GetProductDayArrayListResult[] newArray(int size) {
            return new GetProductDayArrayListResult[size];
        }
    };

    @Override
    public String toString() {
        // Prints product and items through their own toString methods; a null field prints as
        // null.
        return "GetProductDayArrayListResult{" +
                "pct='" + pct + '\'' +
                ", product=" + product +
                ", items=" + items +
                '}';
    }
}
