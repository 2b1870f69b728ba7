/*
 * Describes one item parsed from a JSON object with the keys "kt", "no", "name", "st", "et" and
 * "type", mapped to kind, number, name, start and end time strings, and type. It is parcelable:
 * writeToParcel writes the int first and then five strings, and the parcel constructor reads them
 * in exactly that sequence.
 */
package com.alnevex.xxt.ruyue.data.api.resultData;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class FunctionResult implements Parcelable {

    @JsonProperty("kt")
    private int kind;

    @JsonProperty("no")
    private String number;

    @JsonProperty("name")
    private String name;

    /**
     * Start and end times are kept as the raw strings the server sent; nothing here parses or
     * validates them.
     */
    @JsonProperty("st")
    private String startTime;

    @JsonProperty("et")
    private String endTime;

    @JsonProperty("type")
    private String type;

    public int getKind() {
        return kind;
    }

    public String getNumber() {
        return number;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(kind);
        dest.writeString(number);
        dest.writeString(name);
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeString(type);
    }

    public FunctionResult() {
    }

    protected FunctionResult(Parcel in) {
        // The reads must match writeToParcel field for field. Swapping two string reads would not
        // fail; it would silently put one value into another field.
        kind = in.readInt();
        number = in.readString();
        name = in.readString();
        startTime = in.readString();
        endTime = in.readString();
        type = in.readString();
    }

    public static final Parcelable.Creator<FunctionResult> CREATOR = new Parcelable.Creator<FunctionResult>() {
        @Override
        public FunctionResult createFromParcel(Parcel source) {
            return new FunctionResult(source);
        }

        @Override
        public FunctionResult[] newArray(int size) {
            return new FunctionResult[size];
        }
    };
}
