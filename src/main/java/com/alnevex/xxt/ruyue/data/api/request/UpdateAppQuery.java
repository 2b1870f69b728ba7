/*
 * Describes the installed app version for an update check: a version name, a version code and a
 * device type, sent as JSON under versionname, versioncode and devtype. Callers set the name and
 * code through setters. Outside the Parcel path, no setter or constructor changes devType, so it
 * keeps its initial 0. The Parcel order is name, code, type, which differs from the field
 * declaration order.
 */
package com.alnevex.xxt.ruyue.data.api.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class UpdateAppQuery extends BaseQuery implements Parcelable {

    /**
     * Starts at 0 and, being a primitive, is always included in the JSON.
     */
    @JsonProperty("devtype")
    private int devType = 0;

    @JsonProperty("versionname")
    private String versionName;

    @JsonProperty("versioncode")
    private int versionCode;

    @JsonCreator
    public UpdateAppQuery() {
    }

    /**
     * Reads versionName, versionCode and then devType, following writeToParcel rather than the
     * declaration order; a Parcel that ends with a devType of 1 restores devType as 1.
     */
    protected UpdateAppQuery(Parcel in) {
        this.versionName = in.readString();
        this.versionCode = in.readInt();
        this.devType = in.readInt();
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.versionName);
        dest.writeInt(this.versionCode);
        dest.writeInt(this.devType);
    }

    public static final Creator<UpdateAppQuery> CREATOR = new Creator<UpdateAppQuery>() {
        @Override
        public UpdateAppQuery createFromParcel(Parcel source) {
            return new UpdateAppQuery(source);
        }

        @Override
        public UpdateAppQuery[] newArray(int size) {
            return new UpdateAppQuery[size];
        }
    };
}
