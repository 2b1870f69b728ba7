/*
 * Common Parcelable base for request bodies. Both constructors do nothing, so a subclass calling
 * super(in) reads no data from the parcel.
 */
package com.alnevex.xxt.ruyue.data.api.request;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class BaseQuery implements Parcelable {

    protected BaseQuery() {
    }

    public BaseQuery(Parcel in) {
    }

}
