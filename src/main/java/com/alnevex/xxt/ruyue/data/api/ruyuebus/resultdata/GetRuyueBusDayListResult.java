/*
 * Holds a pct string, a Product and a BusDayList read from JSON under the keys pct, Product and
 * items, and can be passed as a Parcel. Jackson builds it only through the annotated
 * three-argument constructor, and Android rebuilds it through the protected Parcel constructor. No
 * getters or setters are declared, so the three values are assigned once, in whichever constructor
 * creates the object.
 */
package com.alnevex.xxt.ruyue.data.api.ruyuebus.resultdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alnevex.xxt.ruyue.data.api.ruyuebus.model.BusDayList;
import com.alnevex.xxt.ruyue.data.api.ruyuebus.model.Product;

/**
 * 描述：搜索双卡结果
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class GetRuyueBusDayListResult implements Parcelable {
    /**
     * pct : 1
     * Product : {"aid":1.0,"pid":"sss","tlid":"DF4A4D88-DD2F-49A1-A95F-7DD616AA956A","type":0,"ste":"2018-03-04","tp":0,"end":"2018-03-04","pic":"5a807eb4a7fed6dfb75d21c6","bid":"43B1F114-3390-4AE9-8215-D6AE0B8A6B60"}
     * items : {"list":[{"set":"","cnt":100,"sid":"sss","pid":"sss","pnm":"sss","ste":"2018-03-04","id":"DGX9U3VVCD","sct":[],"con":"0:0:0","ord":[],"end":"2018-03-04","tlid":"DF4A4D88-DD2F-49A1-A95F-7DD616AA956A","cacnt":0,"mst":"pure","olmt":[],"sto":"","stu":"","aid":1,"nm":"sss","cln":[],"bid":"43B1F114-3390-4AE9-8215-D6AE0B8A6B60","sub":[],"des":99999,"dri":"","tp":0,"ttl":1,"pay":[],"bet":"","prc":550,"phl":[],"car":""}],"pct":1}
     */
    @JsonProperty("pct")
    private String pct;
    @JsonProperty("Product")
    private Product product;
    @JsonProperty("items")
    private BusDayList items;

    /**
     * This class has no no-arg constructor, so Jackson creates it through this annotated
     * creator.
     */
    @JsonCreator
    public GetRuyueBusDayListResult(@JsonProperty("pct") String pct,
                                    @JsonProperty("Product") Product product,
                                    @JsonProperty("items") BusDayList items) {
        this.pct = pct;
        this.product = product;
        this.items = items;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.pct);
        // Both nested objects go through writeParcelable, which writes each one's class name
        // first; a null object is written as a null marker and reads back as null.
        dest.writeParcelable(this.product, flags);
        dest.writeParcelable(this.items, flags);
    }

    protected GetRuyueBusDayListResult(Parcel in) {
        // Reads pct, then Product, then BusDayList, mirroring writeToParcel. Each readParcelable
        // call needs a class loader that can find the written class.
        this.pct = in.readString();
        this.product = in.readParcelable(Product.class.getClassLoader());
        this.items = in.readParcelable(BusDayList.class.getClassLoader());
    }

    /**
     * createFromParcel hands the Parcel to the protected constructor above; newArray only
     * allocates an empty array.
     */
    public static final Creator<GetRuyueBusDayListResult> CREATOR = new Creator<GetRuyueBusDayListResult>() {
        @Override
        public GetRuyueBusDayListResult createFromParcel(Parcel source) {
            return new GetRuyueBusDayListResult(source);
        }

        @Override
        public GetRuyueBusDayListResult[] newArray(int size) {
            return new GetRuyueBusDayListResult[size];
        }
    };
}
