/*
 * Wraps a list result found under the JSON key "retData" on top of the fields OriginResponse
 * carries, for responses whose payload is an array. Parceling writes the superclass fields first
 * and then the list, and the parcel constructor reads them back in that order, so both must change
 * together. equals and hashCode combine the superclass result with the list, so two responses
 * match only when both parts match.
 */
package com.alnevex.xxt.ruyue.data.api.resultData;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.Arrays;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class BaseListResponse<T extends Parcelable> extends OriginResponse {

    @JsonProperty("retData")
    private ArrayList<T> data;

    @JsonCreator
    BaseListResponse() {}

    protected BaseListResponse(Parcel in) {
        super(in);
        // Reads back what writeList wrote using the class loader of BaseListResponse.
        data = in.readArrayList(BaseListResponse.class.getClassLoader());
    }

    public static final Creator<BaseListResponse> CREATOR = new Creator<BaseListResponse>() {
        @Override
        public BaseListResponse createFromParcel(Parcel in) {
            return new BaseListResponse(in);
        }

        @Override
        public BaseListResponse[] newArray(int size) {
            return new BaseListResponse[size];
        }
    };

    public ArrayList<T> getData() {
        return data;
    }

    @Override
    public String toString() {
        return super.toString() + "/BaseResponse{" +
                "data=" + data +
                '}';
    }

    @SuppressWarnings("SimplifiableIfStatement")
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Any BaseListResponse is accepted whatever its T, since generics are erased at runtime.
        // The superclass comparison must also succeed.
        if (!(o instanceof BaseListResponse) || !super.equals(o)) return false;

        BaseListResponse<?> response = (BaseListResponse<?>) o;

        return this.data == response.data || this.data != null && this.data.equals(response.data);
    }

    @Override
    public int hashCode() {
        return hashCode(super.hashCode(), data);
    }

    /**
     * Varargs wrapper over Arrays.hashCode, so hashCode(super.hashCode(), data) hashes a
     * two-element array. A null data list contributes 0 to the result.
     */
    private static int hashCode(@Nullable Object... values) {
        return Arrays.hashCode(values);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeList(data);
    }
}
