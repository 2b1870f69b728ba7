/*
 * Holds a user's mileage summary from JSON: totals and daily figures as doubles, a rank, profile
 * strings and a list of LogListItemModel entries. Jackson fills the fields by their annotated
 * names and skips unknown keys. NON_NULL applies only when the object is written back to JSON,
 * where null strings and a null list are left out. Parceling writes thirteen values in an order
 * unlike the declaration order, and the Parcel constructor must mirror that order exactly.
 */
package com.alnevex.xxt.ruyue.data.api.bus.resultData;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alnevex.xxt.ruyue.data.api.bus.model.LogListItemModel;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class GetMileageResult implements Parcelable {

    /**
     * The primitive doubles and the int stay 0 when their key is missing from the JSON, so a real
     * zero cannot be told apart from an absent value.
     */
    @JsonProperty("valid")
    private double valid;
    @JsonProperty("rank")
    private int rank;
    @JsonProperty("logList")
    private List<LogListItemModel> logList;
    @JsonProperty("sumTime")
    private double sumTime;
    @JsonProperty("todayTime")
    private double todayTime;
    @JsonProperty("sumMileage")
    private double sumMileage;
    @JsonProperty("uuid")
    private String uuid;
    @JsonProperty("headImgUrl")
    private String headImgUrl;
    @JsonProperty("tel")
    private String tel;
    @JsonProperty("nickName")
    private String nickName;
    @JsonProperty("reduction")
    private double reduction;
    @JsonProperty("todayMileage")
    private double todayMileage;
    @JsonProperty("sumReduction")
    private double sumReduction;

    /**
     * Jackson uses this no-argument constructor before it sets each annotated field.
     */
    @JsonCreator
    GetMileageResult() {
    }

    public double getSumMileage() {
        return sumMileage;
    }

    public double getSumReduction() {
        return sumReduction;
    }

    public List<LogListItemModel> getLogList() {
        return logList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel layout is headImgUrl, valid, rank, nickName, todayTime, sumTime, tel, uuid,
        // todayMileage, sumMileage, sumReduction, reduction, logList. The types are mixed, so a
        // mismatched read on the other side, such as readDouble where a string was written,
        // misreads every value after it instead of just swapping two fields.
        dest.writeString(this.headImgUrl);
        dest.writeDouble(this.valid);
        dest.writeInt(this.rank);
        dest.writeString(this.nickName);
        dest.writeDouble(this.todayTime);
        dest.writeDouble(this.sumTime);
        dest.writeString(this.tel);
        dest.writeString(this.uuid);
        dest.writeDouble(this.todayMileage);
        dest.writeDouble(this.sumMileage);
        dest.writeDouble(this.sumReduction);
        dest.writeDouble(this.reduction);
        dest.writeTypedList(this.logList);
    }

    /**
     * Reads the values in exactly the order writeToParcel wrote them. The log list is rebuilt with
     * LogListItemModel.CREATOR and comes back null if it was null when written.
     */
    protected GetMileageResult(Parcel in) {
        this.headImgUrl = in.readString();
        this.valid = in.readDouble();
        this.rank = in.readInt();
        this.nickName = in.readString();
        this.todayTime = in.readDouble();
        this.sumTime = in.readDouble();
        this.tel = in.readString();
        this.uuid = in.readString();
        this.todayMileage = in.readDouble();
        this.sumMileage = in.readDouble();
        this.sumReduction = in.readDouble();
        this.reduction = in.readDouble();
        this.logList = in.createTypedArrayList(LogListItemModel.CREATOR);
    }

    public static final Creator<GetMileageResult> CREATOR = new Creator<GetMileageResult>() {
        @Override
        public GetMileageResult createFromParcel(Parcel source) {
            return new GetMileageResult(source);
        }

        @Override
        public GetMileageResult[] newArray(int size) {
            return new GetMileageResult[size];
        }
    };
}
