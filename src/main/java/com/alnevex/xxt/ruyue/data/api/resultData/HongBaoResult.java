/*
 * Holds one item parsed from a JSON object with the keys "id", "type", "value", "unit" and
 * "remark", and makes it parcelable. The public no-argument constructor serves Jackson, which
 * skips unknown keys. The parcel constructor reads the five fields in the order writeToParcel
 * writes them.
 */
package com.alnevex.xxt.ruyue.data.api.resultData;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class HongBaoResult implements Parcelable {
    @JsonProperty("id")
    private String id;

    @JsonProperty("type")
    private String type;

    /**
     * value is a double taken from the JSON number as it is. unit is a separate string, and
     * nothing here combines the two.
     */
    @JsonProperty("value")
    private double value;

    @JsonProperty("unit")
    private String unit;

    @JsonProperty("remark")
    private String remark;

    public String getType() {
        return type;
    }

    public double getValue() {
        return value;
    }

    public String getUnit() {
        return unit;
    }

    public String getRemark() {
        return remark;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written as string, string, double, string, string. The parcel constructor
        // must read the same types in the same sequence.
        dest.writeString(this.id);
        dest.writeString(this.type);
        dest.writeDouble(this.value);
        dest.writeString(this.unit);
        dest.writeString(this.remark);
    }

    public HongBaoResult() {
    }

    protected HongBaoResult(Parcel in) {
        this.id = in.readString();
        this.type = in.readString();
        this.value = in.readDouble();
        this.unit = in.readString();
        this.remark = in.readString();
    }

    public static final Creator<HongBaoResult> CREATOR = new Creator<HongBaoResult>() {
        @Override
        public HongBaoResult createFromParcel(Parcel source) {
            return new HongBaoResult(source);
        }

        @Override
        public HongBaoResult[] newArray(int size) {
            return new HongBaoResult[size];
        }
    };
}
