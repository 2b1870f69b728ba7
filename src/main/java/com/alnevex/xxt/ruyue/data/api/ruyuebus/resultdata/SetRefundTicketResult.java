/*
 * Stands for a refund response whose content is not kept. No fields are declared, unknown JSON
 * keys are ignored, and both writeToParcel and the Parcel constructor do nothing.
 */
package com.alnevex.xxt.ruyue.data.api.ruyuebus.resultdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * 描述：退票返回结果
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class SetRefundTicketResult implements Parcelable {


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }


    public SetRefundTicketResult() {
    }

    /**
     * Reads nothing because writeToParcel writes nothing; if a field is added, both methods must
     * handle it in the same order.
     */
    protected SetRefundTicketResult(Parcel in) {
    }

    public static final Parcelable.Creator<SetRefundTicketResult> CREATOR = new Parcelable.Creator<SetRefundTicketResult>() {
        @Override
        public SetRefundTicketResult createFromParcel(Parcel source) {
            return new SetRefundTicketResult(source);
        }

        @Override
        public SetRefundTicketResult[] newArray(int size) {
            return new SetRefundTicketResult[size];
        }
    };
}
