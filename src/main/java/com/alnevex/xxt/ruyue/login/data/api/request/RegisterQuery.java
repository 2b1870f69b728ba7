/*
 * Request body with a user name, a password, an integer type and a code. Jackson serialises it
 * with null strings left out, and it is parcelable for passing between Android components.
 */
package com.alnevex.xxt.ruyue.login.data.api.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alnevex.xxt.ruyue.data.api.request.BaseQuery;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class RegisterQuery extends BaseQuery implements Parcelable {

    @JsonProperty("uname")
    private String uname;
    @JsonProperty("pwd")
    private String pwd;
    /**
     * Because type is a primitive int, it is always present in the JSON, as 0 if never assigned,
     * even though the class is marked NON_NULL.
     */
    @JsonProperty("type")
    private int type;
    @JsonProperty("code")
    private String code;

    /**
     * Jackson creates the object through this constructor and fills the annotated private fields
     * afterwards.
     */
    @JsonCreator
    RegisterQuery() {
    }

    public RegisterQuery(String uname, String pwd, int type, String code) {
        this.uname = uname;
        this.pwd = pwd;
        this.type = type;
        this.code = code;
    }


    public static final Creator<RegisterQuery> CREATOR = new Creator<RegisterQuery>() {

        @Override
        public RegisterQuery createFromParcel(Parcel source) {
            return new RegisterQuery(source);
        }

        @Override
        public RegisterQuery[] newArray(int size) {
            return new RegisterQuery[size];
        }
    };

    /**
     * Reads uname, pwd, type and code in the exact order writeToParcel writes them. Any mismatch
     * would misread every field after it.
     */
    protected RegisterQuery(Parcel in) {
        this.uname = in.readString();
        this.pwd = in.readString();
        this.type = in.readInt();
        this.code = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uname);
        dest.writeString(this.pwd);
        dest.writeInt(this.type);
        dest.writeString(this.code);
    }
}
