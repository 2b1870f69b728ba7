/*
 * Wraps a status string and a nested GetBusDispatch, read from the JSON keys "s" and "d". The
 * nested object is parceled with writeParcelable. Both values have getters, and either one is null
 * when its key is absent.
 */
package com.alnevex.xxt.ruyue.data.api.bus.resultData;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetBusDispatchBySubRouteIdResult implements Parcelable {

    @JsonProperty("s")
    private String status;

    public String getStatus() {
        return status;
    }

    public GetBusDispatch getDispatch() {
        return dispatch;
    }

    @JsonProperty("d")
    private GetBusDispatch dispatch;

    @JsonCreator
    GetBusDispatchBySubRouteIdResult() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.status);
        // writeParcelable stores the class name along with the object, and a null dispatch is
        // written as a null marker. The Parcel constructor must read it right after the status
        // string.
        dest.writeParcelable(this.dispatch, flags);
    }

    protected GetBusDispatchBySubRouteIdResult(Parcel in) {
        this.status = in.readString();
        // Passing GetBusDispatch's class loader lets readParcelable find the class named in the
        // parcel and its CREATOR. A dispatch that was written as null is read back as null.
        this.dispatch = in.readParcelable(GetBusDispatch.class.getClassLoader());
    }

    public static final Creator<GetBusDispatchBySubRouteIdResult> CREATOR = new Creator<GetBusDispatchBySubRouteIdResult>() {
        @Override
        public GetBusDispatchBySubRouteIdResult createFromParcel(Parcel source) {
            return new GetBusDispatchBySubRouteIdResult(source);
        }

        @Override
        public GetBusDispatchBySubRouteIdResult[] newArray(int size) {
            return new GetBusDispatchBySubRouteIdResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
