/*
 * Wraps a server reply as a status code, a message and a typed payload. Jackson fills it from JSON
 * by key and skips unknown keys, and it travels between Android components as a Parcelable. The
 * parcel constructor and writeToParcel must keep the same field order: code, message, payload.
 */
package com.alnevex.xxt.ruyue.login.data.api.resultData;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 对照和记录后台返回结果
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BaseLoginResult<T extends Parcelable> implements Parcelable {
    /**
     * 后台返回码
     */
    @JsonProperty("retCode")
    private int retCode = -1;
    /**
     * 消息文本
     */
    @JsonProperty("retMsg")
    private String retMsg;
    /**
     * 后台具体传递对象
     */
    @JsonProperty("retData")
    private T retData;

    /**
     * Jackson builds instances through this constructor; retCode keeps its default of -1 unless
     * the JSON supplies one, so a reply without the key is not a success.
     */
    @JsonCreator
    BaseLoginResult() {

    }

    protected BaseLoginResult(Parcel in) {
        retCode = in.readInt();
        retMsg = in.readString();
        // The payload's concrete class is recorded in the parcel by writeParcelable, and it is
        // looked up here through this class's loader.
        retData = in.readParcelable(BaseLoginResult.class.getClassLoader());
    }

    public static final Creator<BaseLoginResult> CREATOR = new Creator<BaseLoginResult>() {
        @Override
        public BaseLoginResult createFromParcel(Parcel in) {
            return new BaseLoginResult(in);
        }

        @Override
        public BaseLoginResult[] newArray(int size) {
            return new BaseLoginResult[size];
        }
    };

    public String getRetMsg() {
        return retMsg;
    }

    public T getRetData() {
        return retData;
    }

    /**
     * Only a code of exactly 0 counts as success; the default -1 and every other value fail.
     */
    public boolean isSuccess() {
        return retCode == 0;
    }

    @Override
    public String toString() {
        // The payload is left out of this text, so logging a result shows only the code and the
        // message.
        return "BaseLoginResult{" +
                "retCode=" + retCode +
                ", retMsg='" + retMsg + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(retCode);
        dest.writeString(retMsg);
        dest.writeParcelable(retData, flags);
    }
}
