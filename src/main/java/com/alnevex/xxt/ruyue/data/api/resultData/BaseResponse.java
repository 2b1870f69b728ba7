/*
 * Wraps a single Parcelable payload from the JSON key "retData" alongside the fields
 * OriginResponse handles, so one generic type serves any endpoint whose result is one object.
 * Jackson uses the package-private no-argument constructor, while Android uses CREATOR and the
 * parcel constructor. writeToParcel appends the payload after super.writeToParcel, matching the
 * read order in the parcel constructor.
 */
package com.alnevex.xxt.ruyue.data.api.resultData;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class BaseResponse<T extends Parcelable> extends OriginResponse implements Parcelable {

    @JsonProperty("retData")
    private T data;

    @JsonCreator
    BaseResponse() {}

    protected BaseResponse(Parcel in) {
        super(in);
        // Reads data after the superclass fields, mirroring writeToParcel; the class loader is the
        // app's own, so app-defined models can be loaded.
        data = in.readParcelable(BaseResponse.class.getClassLoader());
    }

    public static final Creator<BaseResponse> CREATOR = new Creator<BaseResponse>() {
        @Override
        public BaseResponse createFromParcel(Parcel in) {
            return new BaseResponse(in);
        }

        @Override
        public BaseResponse[] newArray(int size) {
            return new BaseResponse[size];
        }
    };

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "BaseLoginResult{" +
                "data=" + data + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest,flags);
        // writeParcelable stores the payload's class name before its contents, which is what lets
        // readParcelable rebuild the concrete T. A null payload is written as null and read back
        // as null.
        dest.writeParcelable(data,flags);
    }
}
