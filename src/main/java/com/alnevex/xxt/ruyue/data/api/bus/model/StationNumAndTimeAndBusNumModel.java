/*
 * Holds a count, a time and a bus number decoded from the JSON keys "count", "time" and "no", with
 * read-only getters, and carries them across components as a Parcelable. Missing numeric keys
 * become 0 and a missing "no" becomes null. The Parcel constructor reads int, int, string in the
 * same order writeToParcel writes them. Because both counts are ints, swapping count and time in
 * only one method would silently exchange their values.
 */
package com.alnevex.xxt.ruyue.data.api.bus.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class StationNumAndTimeAndBusNumModel implements Parcelable {
	@JsonProperty("count")
	private int count;
	@JsonProperty("time")
	private int time;
	/**
	 * Kept as a string, so a bus number such as "007" keeps its leading zeros after decoding.
	 */
	@JsonProperty("no")
	private String busNo;
	
	@JsonCreator
	StationNumAndTimeAndBusNumModel(){}
	
	protected StationNumAndTimeAndBusNumModel(Parcel in) {
		count = in.readInt();
		time = in.readInt();
		busNo = in.readString();
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(count);
		dest.writeInt(time);
		dest.writeString(busNo);
	}
	
	public static final Creator<StationNumAndTimeAndBusNumModel> CREATOR = new Creator<StationNumAndTimeAndBusNumModel>() {
		public StationNumAndTimeAndBusNumModel newStationNumAndTimeAndBusNumModel(Parcel in) {
			return new StationNumAndTimeAndBusNumModel(in);
		}

		public StationNumAndTimeAndBusNumModel[] newStationNumAndTimeAndBusNumModelArray(int size) {
			return new StationNumAndTimeAndBusNumModel[size];
		}

		@Override
		public StationNumAndTimeAndBusNumModel createFromParcel(Parcel source) {
			return newStationNumAndTimeAndBusNumModel(source);
		}

		@Override
		public StationNumAndTimeAndBusNumModel[] newArray(int size) {
			return newStationNumAndTimeAndBusNumModelArray(size);
		}
	};

	public int getCount() {
		return count;
	}

	public int getTime() {
		return time;
	}

	public String getBusNo() {
		return busNo;
	}

}
