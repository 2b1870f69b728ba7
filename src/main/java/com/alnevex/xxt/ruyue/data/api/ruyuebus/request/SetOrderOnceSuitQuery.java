/*
 * Carries the details of a booking request for a scheduled bus product, sent as JSON by Jackson
 * through the annotated public fields and passed between Android components as a Parcelable.
 * Callers fill the fields either one by one after the no-argument constructor or all at once
 * through the full constructor. writeToParcel and the Parcel constructor form a pair: they write
 * and read the same sixteen values in the same fixed order, and CREATOR hands incoming parcels to
 * that constructor. Null fields are left out of the JSON, and unknown keys in incoming JSON are
 * ignored.
 */
package com.alnevex.xxt.ruyue.data.api.ruyuebus.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alnevex.xxt.ruyue.data.api.request.BaseQuery;
import com.alnevex.xxt.ruyue.viewmodel.custombus.TimepriceModel;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class SetOrderOnceSuitQuery extends BaseQuery implements Parcelable {

    @JsonProperty("uuid")   //用户留痕码
    public String uuid;
    @JsonProperty("uid")    //用户id
    public String uid;
    @JsonProperty("phone")  //手机号码
    public String phone;
    @JsonProperty("pid")    //产品id
    public String pid;
    @JsonProperty("clsid")  //班车id
    public String clsid;
    @JsonProperty("dates")  //预定日期
    public String dates;
    @JsonProperty("type")   //产品类型
    public String type;
    @JsonProperty("sid")    //供应商id
    public String sid;
    @JsonProperty("snm")    //供应商名称
    public String snm;
    @JsonProperty("custom") //产品名称：班车名称
    public String custom;
    @JsonProperty("price")  //产品原价
    public String price;
    @JsonProperty("discountPrice")  //循环组票优惠金额
    public String discountPrice;
    @JsonProperty("enm")    //尾班站名称
    public String enm;
    @JsonProperty("scheids")    //班次排班码
    public String scheids;
    /**
     * Starts as an empty list, so a query built with the no-argument constructor sends an empty
     * array instead of leaving the key out; the full constructor and the Parcel constructor
     * replace it, and either can leave it null.
     */
    @JsonProperty("timeprice")  //包含站点价格信息
    public ArrayList<TimepriceModel> timeprice = new ArrayList<>();
    @JsonProperty("rbname") //供应商域名
    public String rbname;

    /**
     * Used by Jackson and by callers that set fields one by one afterwards; timeprice keeps its
     * empty-list default.
     */
    public SetOrderOnceSuitQuery() {
    }

    /**
     * Stores each argument as given, with no copying or checks, so a null timeprice is kept and
     * the key is then left out of the JSON.
     */
    public SetOrderOnceSuitQuery(String uuid, String uid, String phone, String pid, String clsid, String dates, String type, String sid, String snm, String custom, String price, String discountPrice, String enm, String scheids, ArrayList<TimepriceModel> timeprice, String rbname) {
        this.uuid = uuid;
        this.uid = uid;
        this.phone = phone;
        this.pid = pid;
        this.clsid = clsid;
        this.dates = dates;
        this.type = type;
        this.sid = sid;
        this.snm = snm;
        this.custom = custom;
        this.price = price;
        this.discountPrice = discountPrice;
        this.enm = enm;
        this.scheids = scheids;
        this.timeprice = timeprice;
        this.rbname = rbname;
    }


    /**
     * Android looks this field up by name to rebuild instances; createFromParcel delegates to the
     * protected Parcel constructor.
     */
    public static final Parcelable.Creator<SetOrderOnceSuitQuery> CREATOR = new Parcelable.Creator<SetOrderOnceSuitQuery>() {
        @Override
        public SetOrderOnceSuitQuery createFromParcel(Parcel source) {
            return new SetOrderOnceSuitQuery(source);
        }

        @Override
        public SetOrderOnceSuitQuery[] newArray(int size) {
            return new SetOrderOnceSuitQuery[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel values carry no names, so this order must stay in step with the Parcel
        // constructor; moving one write would shift every later value into the wrong field.
        dest.writeString(this.uuid);
        dest.writeString(this.uid);
        dest.writeString(this.phone);
        dest.writeString(this.pid);
        dest.writeString(this.clsid);
        dest.writeString(this.dates);
        dest.writeString(this.type);
        dest.writeString(this.sid);
        dest.writeString(this.snm);
        dest.writeString(this.custom);
        dest.writeString(this.price);
        dest.writeString(this.discountPrice);
        dest.writeString(this.enm);
        dest.writeString(this.scheids);
        // A null list is written as a marker that createTypedArrayList reads back as null, so null
        // survives the round trip.
        dest.writeTypedList(this.timeprice);
        dest.writeString(this.rbname);
    }

    /**
     * Reads the base query state through super(in), then the sixteen fields of this class in the
     * order writeToParcel wrote them.
     */
    protected SetOrderOnceSuitQuery(Parcel in) {
        super(in);
        this.uuid = in.readString();
        this.uid = in.readString();
        this.phone = in.readString();
        this.pid = in.readString();
        this.clsid = in.readString();
        this.dates = in.readString();
        this.type = in.readString();
        this.sid = in.readString();
        this.snm = in.readString();
        this.custom = in.readString();
        this.price = in.readString();
        this.discountPrice = in.readString();
        this.enm = in.readString();
        this.scheids = in.readString();
        // Each element is rebuilt with TimepriceModel.CREATOR, so the elements written by
        // writeTypedList must be TimepriceModel instances.
        this.timeprice = in.createTypedArrayList(TimepriceModel.CREATOR);
        this.rbname = in.readString();
    }
}
