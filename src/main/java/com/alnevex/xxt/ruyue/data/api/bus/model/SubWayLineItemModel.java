/*
 * Describes one station on a subway line, with its line, two direction labels and a start and end
 * time for each, all decoded from JSON and carried as a Parcelable. Unlike the bus station models
 * it has no @JsonCreator, so Jackson uses the public no-argument constructor. writeToParcel and
 * the Parcel constructor handle the eleven values in one shared order: an int followed by ten
 * strings. The times are kept as raw strings, so any formatting or comparison is left to callers.
 */
package com.alnevex.xxt.ruyue.data.api.bus.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SubWayLineItemModel implements Parcelable{
	@JsonProperty("id")
	private int id;
	/**
	 * The JSON key "station" feeds the name field, so getName returns that key's value.
	 */
	@JsonProperty("station")
	private String name;
	@JsonProperty("stationor")
	private String stationOrder;
	@JsonProperty("lid")
	private String lineId;
	@JsonProperty("lname")
	private String lineName;
	@JsonProperty("dire1")
	private String direction1;
	@JsonProperty("dire2")
	private String direction2;
	@JsonProperty("st1")
	private String startTime1;
	@JsonProperty("et1")
	private String endTime1;
	@JsonProperty("st2")
	private String startTime2;
	@JsonProperty("et2")
	private String endTime2;
	
	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getDirection1() {
		return direction1;
	}

	public String getDirection2() {
		return direction2;
	}

	public String getStartTime1() {
		return startTime1;
	}

	public String getEndTime1() {
		return endTime1;
	}

	public String getStartTime2() {
		return startTime2;
	}

	public String getEndTime2() {
		return endTime2;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeString(name);
		dest.writeString(stationOrder);
		dest.writeString(lineId);
		dest.writeString(lineName);
		dest.writeString(direction1);
		dest.writeString(direction2);
		dest.writeString(startTime1);
		dest.writeString(endTime1);
		dest.writeString(startTime2);
		dest.writeString(endTime2);
	}

	/**
	 * Jackson needs this constructor, and declaring the Parcel constructor removes Java's implicit
	 * default, so this one must stay.
	 */
	public SubWayLineItemModel() {
	}

	protected SubWayLineItemModel(Parcel in) {
		id = in.readInt();
		name = in.readString();
		stationOrder = in.readString();
		lineId = in.readString();
		lineName = in.readString();
		direction1 = in.readString();
		direction2 = in.readString();
		startTime1 = in.readString();
		endTime1 = in.readString();
		startTime2 = in.readString();
		endTime2 = in.readString();
	}

	public static final Parcelable.Creator<SubWayLineItemModel> CREATOR = new Parcelable.Creator<SubWayLineItemModel>() {
		public SubWayLineItemModel newSubWayLineItemModel(Parcel in) {
			return new SubWayLineItemModel(in);
		}

		public SubWayLineItemModel[] newSubWayLineItemModelArray(int size) {
			return new SubWayLineItemModel[size];
		}

		@Override
		public SubWayLineItemModel createFromParcel(Parcel source) {
			return newSubWayLineItemModel(source);
		}

		@Override
		public SubWayLineItemModel[] newArray(int size) {
			return newSubWayLineItemModelArray(size);
		}
	};
}
