/*
 * Holds one ad as parsed by Jackson from the getAd reply, and passes it between Android components
 * as a Parcelable. Jackson fills the annotated fields through the no-argument constructor and
 * skips JSON keys the class does not know. The Parcel constructor and writeToParcel must keep the
 * same field order and types, or every later field is read from the wrong place. Only showCount
 * and lastShowTime have setters, so they are the values the app changes after parsing.
 */
package com.alnevex.xxt.ruyue.data.api.bus.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 广告: type "1" banner, "3" top/popup, "4" splash; showCount/lastShowTime are kept on the device by the show rules.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AdInfoModel implements Parcelable {
    @JsonProperty("adId")
    private String adId;
    @JsonProperty("title")
    private String title;
    @JsonProperty("content")
    private String content;
    @JsonProperty("url")
    private String url;
    @JsonProperty("imageUrl")
    private String imageUrl;
    @JsonProperty("type")
    private int type;
    @JsonProperty("browserFlag")
    private int browserFlag;
    @JsonProperty("countdownTime")
    private int countdownTime;
    @JsonProperty("maxShowCount")
    private int maxShowCount;
    @JsonProperty("intervalDays")
    private int intervalDays;
    /**
     * Also filled from JSON if the key is present. The setter below lets the app overwrite it
     * after parsing.
     */
    @JsonProperty("showCount")
    private int showCount;
    /**
     * The only long field. It is parcelled with readLong and writeLong, so it cannot be moved in
     * with the int fields.
     */
    @JsonProperty("lastShowTime")
    private long lastShowTime;

    @JsonCreator
    public AdInfoModel() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: five strings, six ints, then one long. A
     * new field must be added at the same position in both methods.
     */
    protected AdInfoModel(Parcel in) {
        adId = in.readString();
        title = in.readString();
        content = in.readString();
        url = in.readString();
        imageUrl = in.readString();
        type = in.readInt();
        browserFlag = in.readInt();
        countdownTime = in.readInt();
        maxShowCount = in.readInt();
        intervalDays = in.readInt();
        showCount = in.readInt();
        lastShowTime = in.readLong();
    }

    public String getAdId() {
        return adId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getType() {
        return type;
    }

    public int getBrowserFlag() {
        return browserFlag;
    }

    public int getCountdownTime() {
        return countdownTime;
    }

    public int getMaxShowCount() {
        return maxShowCount;
    }

    public int getIntervalDays() {
        return intervalDays;
    }

    public int getShowCount() {
        return showCount;
    }

    public void setShowCount(int showCount) {
        this.showCount = showCount;
    }

    public long getLastShowTime() {
        return lastShowTime;
    }

    public void setLastShowTime(long lastShowTime) {
        this.lastShowTime = lastShowTime;
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(adId);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(url);
        dest.writeString(imageUrl);
        dest.writeInt(type);
        dest.writeInt(browserFlag);
        dest.writeInt(countdownTime);
        dest.writeInt(maxShowCount);
        dest.writeInt(intervalDays);
        dest.writeInt(showCount);
        dest.writeLong(lastShowTime);
    }

    /**
     * Android rebuilds AdInfoModel from a Parcel through this CREATOR. createFromParcel hands the
     * Parcel to the protected constructor, and newArray builds typed arrays.
     */
    public static final Creator<AdInfoModel> CREATOR = new Creator<AdInfoModel>() {
        @Override
        public AdInfoModel createFromParcel(Parcel in) {
            return new AdInfoModel(in);
        }

        @Override
        public AdInfoModel[] newArray(int size) {
            return new AdInfoModel[size];
        }
    };
}
