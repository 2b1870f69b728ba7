/*
 * Holds one item parsed from a JSON object whose keys include "id", "usetype", "type", "money",
 * "limit", "discount", "status", "validtime", "depict", "skipurl", "sharetxt" and "ico", and
 * exposes each field through a read-only getter. Jackson builds it through the package-private
 * creator constructor and skips unknown keys. For Android it is parcelable: writeToParcel and the
 * parcel constructor walk the twelve fields in the same fixed order, so a field added to one must
 * be added at the same place in the other.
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
public class GetTicketResult implements Parcelable {
    @JsonProperty("id")
    private String id;

    @JsonProperty("usetype")
    private int useType;

    @JsonProperty("type")
    private int type;

    /**
     * money, limit and discount are doubles, so each amount is held as binary floating point
     * exactly as Jackson parsed it from the JSON number. A missing key leaves 0.0.
     */
    @JsonProperty("money")
    private double money;

    @JsonProperty("limit")
    private double limit;

    @JsonProperty("discount")
    private double discount;

    @JsonProperty("status")
    private int status;

    /**
     * validTime stays the raw string from the server; nothing here parses it as a date.
     */
    @JsonProperty("validtime")
    private String validTime;

    @JsonProperty("depict")
    private String depict;

    @JsonProperty("skipurl")
    private String skipUrl;

    @JsonProperty("sharetxt")
    private String shareText;

    @JsonProperty("ico")
    private String icon;

    @JsonCreator
    GetTicketResult() {}

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public int getUseType() {
        return useType;
    }

    public int getType() {
        return type;
    }

    public double getMoney() {
        return money;
    }

    public double getLimit() {
        return limit;
    }

    public double getDiscount() {
        return discount;
    }

    public int getStatus() {
        return status;
    }

    public String getValidTime() {
        return validTime;
    }

    public String getDepict() {
        return depict;
    }

    public String getSkipUrl() {
        return skipUrl;
    }

    public String getShareText() {
        return shareText;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Ints, doubles and strings are interleaved here. Parcel values carry no names, so the
        // reader must use the same type at each step, or every later field is misread.
        dest.writeString(this.id);
        dest.writeInt(this.useType);
        dest.writeInt(this.type);
        dest.writeDouble(this.money);
        dest.writeDouble(this.limit);
        dest.writeDouble(this.discount);
        dest.writeInt(this.status);
        dest.writeString(this.validTime);
        dest.writeString(this.depict);
        dest.writeString(this.skipUrl);
        dest.writeString(this.shareText);
        dest.writeString(this.icon);
    }

    protected GetTicketResult(Parcel in) {
        this.id = in.readString();
        this.useType = in.readInt();
        this.type = in.readInt();
        this.money = in.readDouble();
        this.limit = in.readDouble();
        this.discount = in.readDouble();
        this.status = in.readInt();
        this.validTime = in.readString();
        this.depict = in.readString();
        this.skipUrl = in.readString();
        this.shareText = in.readString();
        this.icon = in.readString();
    }

    public static final Creator<GetTicketResult> CREATOR = new Creator<GetTicketResult>() {
        @Override
        public GetTicketResult createFromParcel(Parcel source) {
            return new GetTicketResult(source);
        }

        @Override
        public GetTicketResult[] newArray(int size) {
            return new GetTicketResult[size];
        }
    };
}
