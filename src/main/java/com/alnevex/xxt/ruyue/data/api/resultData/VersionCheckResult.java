/*
 * Holds the reply to an app version check: version name, type and code as strings, a download
 * link, a time string, update notes and two int switches, all mapped from JSON keys by Jackson.
 * The Parcelable methods write and read the eight fields in one fixed order, six strings then two
 * ints, so the object can move between Android components.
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
public class VersionCheckResult implements Parcelable {
    @JsonProperty("versionname")
    private String versionName;
    @JsonProperty("versiontype")
    private String versionType;
    @JsonProperty("versioncode")
    private String versionCode;
    @JsonProperty("softurl")
    private String softUrl;
    @JsonProperty("intime")
    private String inTime;
    @JsonProperty("updateinfo")
    private String updateInfo;
    /**
     * Mapped from the JSON key isMastUpdate. When the key is absent it stays 0, and the same holds
     * for bgDown below.
     */
    @JsonProperty("isMastUpdate")
    private int mastUpdate;
    @JsonProperty("bgdown")
    private int bgDown;

    @JsonCreator
    VersionCheckResult() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor field for field. Swapping two strings would
        // silently exchange their values, while shifting an int against a string would misread the
        // stream.
        dest.writeString(this.versionName);
        dest.writeString(this.versionType);
        dest.writeString(this.versionCode);
        dest.writeString(this.softUrl);
        dest.writeString(this.inTime);
        dest.writeString(this.updateInfo);
        dest.writeInt(this.mastUpdate);
        dest.writeInt(this.bgDown);
    }

    protected VersionCheckResult(Parcel in) {
        this.versionName = in.readString();
        this.versionType = in.readString();
        this.versionCode = in.readString();
        this.softUrl = in.readString();
        this.inTime = in.readString();
        this.updateInfo = in.readString();
        this.mastUpdate = in.readInt();
        this.bgDown = in.readInt();
    }

    public static final Creator<VersionCheckResult> CREATOR = new Creator<VersionCheckResult>() {
        @Override
        public VersionCheckResult createFromParcel(Parcel source) {
            return new VersionCheckResult(source);
        }

        @Override
        public VersionCheckResult[] newArray(int size) {
            return new VersionCheckResult[size];
        }
    };

    public String getVersionName() {
        return versionName;
    }

    /**
     * The version code is kept as the raw string from JSON, so comparing versions as numbers needs
     * a parse first.
     */
    public String getVersionCode() {
        return versionCode;
    }

    public String getSoftUrl() {
        return softUrl;
    }

    public String getUpdateInfo() {
        return updateInfo;
    }


    public int getMastUpdate() {
        return mastUpdate;
    }

    public int getBgDown() {
        return bgDown;
    }
}
