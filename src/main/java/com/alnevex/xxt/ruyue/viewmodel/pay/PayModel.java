/*
 * Holds a payment response as a return code, a message and a nested RetDataBean of payment
 * parameters, and moves it between Android components as a Parcel. The fields are private, and
 * within this class only the Parcel constructors assign them. The nested bean is written with
 * writeParcelable, so its own writeToParcel produces its part of the stream.
 */
package com.alnevex.xxt.ruyue.viewmodel.pay;

import android.os.Parcel;
import android.os.Parcelable;

public class PayModel implements Parcelable {

    private int retCode;
    private RetDataBean retData;
    private String retMsg;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.retCode);
        // writeParcelable records the object's class and then its contents, and a null retData is
        // written as null. The reader passes RetDataBean's class loader so that recorded class can
        // be resolved.
        dest.writeParcelable(this.retData, flags);
        dest.writeString(this.retMsg);
    }

    public PayModel() {
    }

    protected PayModel(Parcel in) {
        this.retCode = in.readInt();
        // Must stay between retCode and retMsg to match the write order.
        this.retData = in.readParcelable(RetDataBean.class.getClassLoader());
        this.retMsg = in.readString();
    }

    public static final Parcelable.Creator<PayModel> CREATOR = new Parcelable.Creator<PayModel>() {
        public PayModel createFromParcel(Parcel source) {
            return new PayModel(source);
        }

        public PayModel[] newArray(int size) {
            return new PayModel[size];
        }
    };

    /**
     * Eight payment strings are parcelled in their declaration order, and the constructor below
     * reads them back in that same order.
     */
    public static class RetDataBean implements Parcelable {

        private String appId;
        private String outer_trade_no_list;
        private String channel;
        private String sign;
        private String nonceStr;
        private String sign_type;
        private String orderinfo;
        private String token;


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.appId);
            dest.writeString(this.outer_trade_no_list);
            dest.writeString(this.channel);
            dest.writeString(this.sign);
            dest.writeString(this.nonceStr);
            dest.writeString(this.sign_type);
            dest.writeString(this.orderinfo);
            dest.writeString(this.token);
        }

        public RetDataBean() {
        }

        /**
         * Any change to the field sequence in writeToParcel must be mirrored here, or the strings
         * land in the wrong fields.
         */
        protected RetDataBean(Parcel in) {
            this.appId = in.readString();
            this.outer_trade_no_list = in.readString();
            this.channel = in.readString();
            this.sign = in.readString();
            this.nonceStr = in.readString();
            this.sign_type = in.readString();
            this.orderinfo = in.readString();
            this.token = in.readString();
        }

        public static final Parcelable.Creator<RetDataBean> CREATOR = new Creator<RetDataBean>() {
            public RetDataBean createFromParcel(Parcel source) {
                return new RetDataBean(source);
            }

            public RetDataBean[] newArray(int size) {
                return new RetDataBean[size];
            }
        };
    }
}
