/*
 * Holds a JSON response of four string fields, which Jackson fills from the keys "tid", "m",
 * "reduction" and "time". Unknown keys are skipped. The same values are passed between Android
 * components as a Parcelable, and the Parcel constructor must read the fields in the order
 * writeToParcel writes them.
 */
package com.alnevex.xxt.ruyue.data.api.bus.resultData;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AddArriveAlertResult implements Parcelable {

	/**
	 * Jackson writes the value of "tid" straight into this private field through the annotation,
	 * so no setter is needed.
	 */
	@JsonProperty("tid")
	private String transactionId;
	@JsonProperty("m")
	private String message;
	@JsonProperty("reduction")
	private String reduction;
	@JsonProperty("time")
	private String time;

	public String getTransactionId() {
		return transactionId;
	}

	public String getMessage() {
		return message;
	}

	public String getReduction() {
		return reduction;
	}

	public String getTime() {
		return time;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order is transactionId, message, reduction, time, and the Parcel constructor
		// reads back in that exact order. Reordering only one side would put each value in the
		// wrong field.
		dest.writeString(this.transactionId);
		dest.writeString(this.message);
		dest.writeString(this.reduction);
		dest.writeString(this.time);
	}

	/**
	 * Jackson uses this no-argument constructor to build the object before it sets the annotated
	 * fields.
	 */
	public AddArriveAlertResult() {
	}

	protected AddArriveAlertResult(Parcel in) {
		this.transactionId = in.readString();
		this.message = in.readString();
		this.reduction = in.readString();
		this.time = in.readString();
	}

	/**
	 * Android reads this static CREATOR to rebuild instances from a Parcel. newArray only
	 * allocates a typed array of nulls.
	 */
	public static final Creator<AddArriveAlertResult> CREATOR = new Creator<AddArriveAlertResult>() {
		@Override
		public AddArriveAlertResult createFromParcel(Parcel source) {
			return new AddArriveAlertResult(source);
		}

		@Override
		public AddArriveAlertResult[] newArray(int size) {
			return new AddArriveAlertResult[size];
		}
	};
}
