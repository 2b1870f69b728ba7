/*
 * The constructor that builds a request takes its data together with either an appId or prepared
 * parameters, and setContext can later replace the parameters with fresh ones. Jackson writes only
 * non-null members, so a request built without an appId sends no appId key. Parceling writes
 * appId, param and data in that order, and the Parcel constructor reads them back in that order.
 */
package com.alnevex.xxt.ruyue.login.data.api.request;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Request body sent to the backend: the query under "data", the device and login parameters under
 * "param" and, for the user calls, the app id under "appId".
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class BaseLoginRequest<T> implements Parcelable {

    @JsonProperty("appId")
    private String appId;

    @JsonProperty("param")
    private RequestParametes param;

    @JsonProperty("data")
    private T data;

    public BaseLoginRequest(T data) {
        this.data = data;
    }

    public BaseLoginRequest(T data, String appId) {
        this.data = data;
        this.appId = appId;
    }

    public BaseLoginRequest(T data, RequestParametes param) {
        this.data = data;
        this.param = param;
    }

    /**
     * Fills the parameters from the device and login state of now.
     */
    public void setContext(Context context) {
        // Overwrites any param passed to the constructor; the time is taken when this call is
        // made, so a request kept and sent later still carries this earlier time.
        this.param = RequestParametes.build(context, System.currentTimeMillis());
    }

    @SuppressWarnings("unchecked")
    protected BaseLoginRequest(Parcel in) {
        this.appId = in.readString();
        this.param = in.readParcelable(RequestParametes.class.getClassLoader());
        // data goes through writeValue and readValue, so T must be a type a Parcel can write as a
        // value; the cast is unchecked, and a wrong type only fails when data is used.
        this.data = (T) in.readValue(BaseLoginRequest.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.appId);
        // param is written with its class name so readParcelable can find RequestParametes again;
        // a null param comes back as null.
        dest.writeParcelable(this.param, flags);
        dest.writeValue(this.data);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Creator is raw, so a request rebuilt from a Parcel has no compile-time type for its
     * data.
     */
    public static final Creator<BaseLoginRequest> CREATOR = new Creator<BaseLoginRequest>() {
        @Override
        public BaseLoginRequest createFromParcel(Parcel source) {
            return new BaseLoginRequest(source);
        }

        @Override
        public BaseLoginRequest[] newArray(int size) {
            return new BaseLoginRequest[size];
        }
    };
}
