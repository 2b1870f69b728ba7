/*
 * Groups route data as a route id plus parallel-typed lists, built by hand rather than by Jackson
 * and carried as a Parcel. The fields are public, and the lists start empty so a freshly built
 * object can be appended to at once.
 */
package com.alnevex.xxt.ruyue.data.api.ruyuebus.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * The products of one route of a ticket: times, product numbers, tips, discounts and prices.
 */
public class ProductList implements Parcelable {
    public String routeId;
    /**
     * pno and times have no getters, so callers read and fill them through the public fields.
     */
    public List<String> pno = new ArrayList<>();
    public List<String> times = new ArrayList<>();
    public List<String> remark = new ArrayList<>();
    public List<Propricelist> discouns = new ArrayList<>();
    public List<Propricelists> prices = new ArrayList<>();

    public ProductList() {
    }

    /**
     * Replaces the empty starting lists with whatever was written. A list that was null when
     * written comes back null, so the starting empty list is not guaranteed after a round trip.
     */
    protected ProductList(Parcel in) {
        routeId = in.readString();
        pno = in.createStringArrayList();
        times = in.createStringArrayList();
        remark = in.createStringArrayList();
        discouns = in.createTypedArrayList(Propricelist.CREATOR);
        prices = in.createTypedArrayList(Propricelists.CREATOR);
    }

    public String getRouteId() {
        return routeId;
    }

    public List<String> getRemark() {
        return remark;
    }

    public List<Propricelist> getDiscouns() {
        return discouns;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The three string lists go before the two typed lists. The constructor reads them in the same
     * order, with each typed list using its own element CREATOR.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(routeId);
        dest.writeStringList(pno);
        dest.writeStringList(times);
        dest.writeStringList(remark);
        dest.writeTypedList(discouns);
        dest.writeTypedList(prices);
    }

    public static final Creator<ProductList> CREATOR = new Creator<ProductList>() {
        @Override
        public ProductList createFromParcel(Parcel in) {
            return new ProductList(in);
        }

        @Override
        public ProductList[] newArray(int size) {
            return new ProductList[size];
        }
    };
}
