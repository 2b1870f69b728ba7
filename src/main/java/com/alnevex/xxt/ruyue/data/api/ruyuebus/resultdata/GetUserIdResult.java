/*
 * Holds a uid and phone pair parsed from JSON and sent between components as a Parcel, with
 * Jackson using the no-arg constructor and the annotated public fields.
 */
package com.alnevex.xxt.ruyue.data.api.ruyuebus.resultdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * description：查询用户信息 返回结果类
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class GetUserIdResult implements Parcelable {

    @JsonProperty("uid")
    public String uid;
    @JsonProperty("phone")
    public String phone;

    /**
     * Assigns both strings without checks; either may be null, and a null field is left out of
     * JSON output.
     */
    public GetUserIdResult(String uid, String phone) {
        this.uid = uid;
        this.phone = phone;
    }

    public GetUserIdResult()
    {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // uid goes first and phone second; the Parcel constructor must read them in that order or
        // the two values would swap.
        dest.writeString(this.uid);
        dest.writeString(this.phone);
    }

    protected GetUserIdResult(Parcel in) {
        this.uid = in.readString();
        this.phone = in.readString();
    }

    public static final Creator<GetUserIdResult> CREATOR = new Creator<GetUserIdResult>() {
        @Override
        public GetUserIdResult createFromParcel(Parcel source) {
            return new GetUserIdResult(source);
        }

        @Override
        public GetUserIdResult[] newArray(int size) {
            return new GetUserIdResult[size];
        }
    };
}
