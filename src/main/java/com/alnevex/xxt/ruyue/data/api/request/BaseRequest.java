/*
 * Wraps a request body of type T together with the value from AppApiConfig.getRequestParam(),
 * leaving storage and parceling of both to BaseLoginRequest. Its own writeToParcel and Parcel
 * constructor only forward to the superclass.
 */
package com.alnevex.xxt.ruyue.data.api.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.alnevex.xxt.ruyue.data.api.AppApiConfig;
import com.alnevex.xxt.ruyue.login.data.api.request.BaseLoginRequest;

public class BaseRequest<T extends BaseQuery> extends BaseLoginRequest<T> implements Parcelable {

    public BaseRequest(T query) {
        // getRequestParam() is called once for every new request object.
        super(query, AppApiConfig.getRequestParam());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    protected BaseRequest(Parcel in) {
        super(in);
    }

    /**
     * No state of its own is written here, so the whole parcel layout comes from BaseLoginRequest.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BaseRequest> CREATOR = new Creator<BaseRequest>() {
        @Override
        public BaseRequest createFromParcel(Parcel source) {
            return new BaseRequest(source);
        }

        @Override
        public BaseRequest[] newArray(int size) {
            return new BaseRequest[size];
        }
    };
}
