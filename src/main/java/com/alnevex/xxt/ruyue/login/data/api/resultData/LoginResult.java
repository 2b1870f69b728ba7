/*
 * Holds the fields of a login reply: a code, an id, a token and a login token. Jackson maps them
 * from JSON keys, and they are copied into or out of a Parcel one field at a time in the order
 * code, uuid, token, loginToken.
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
public class LoginResult implements Parcelable {
    @JsonProperty("code")
    private int code;
    @JsonProperty("uuid")
    private String uuid;
    @JsonProperty("token")
    private String token;
    /**
     * The JSON key is the snake_case "login_token", while the Java field is loginToken.
     */
    @JsonProperty("login_token")
    private String loginToken;

    @JsonCreator
    LoginResult() {

    }

    /**
     * Reads must follow writeToParcel's order exactly; swapping two reads would give every later
     * string the wrong value.
     */
    protected LoginResult(Parcel in) {
        code = in.readInt();
        uuid = in.readString();
        token = in.readString();
        loginToken = in.readString();
    }

    public static final Creator<LoginResult> CREATOR = new Creator<LoginResult>() {
        @Override
        public LoginResult createFromParcel(Parcel in) {
            return new LoginResult(in);
        }

        @Override
        public LoginResult[] newArray(int size) {
            return new LoginResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(uuid);
        dest.writeString(token);
        dest.writeString(loginToken);
    }

    public int getCode() {
        return code;
    }

    public String getUuid() {
        return uuid;
    }

    public String getToken() {
        return token;
    }

    public String getLoginToken() {
        return loginToken;
    }
}
