/*
 * Maps a JSON object with keys "i", "n" and "c" to two ints and a string and makes it a
 * Parcelable. It has the same fields, keys and parcel layout as StationByNameModel, yet it is its
 * own type with its own CREATOR.
 */
package com.alnevex.xxt.ruyue.data.api.bus.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class StationByStationNameModel implements Parcelable {
	@JsonProperty("i")
	private int id;
	@JsonProperty("n")
	private String name;
	@JsonProperty("c")
	private int code;
	
	@JsonCreator
	StationByStationNameModel(){}

	protected StationByStationNameModel(Parcel in) {
		id = in.readInt();
		name = in.readString();
		code = in.readInt();
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeString(name);
		dest.writeInt(code);
	}
	
	/**
	 * Android finds this field by name when unparcelling; createFromParcel and newArray only
	 * forward to the named helpers, and newArray returns an array of nulls.
	 */
	public static final Creator<StationByStationNameModel> CREATOR = new Creator<StationByStationNameModel>() {
		public StationByStationNameModel newStationByStationNameModel(Parcel in) {
			return new StationByStationNameModel(in);
		}

		public StationByStationNameModel[] newStationByStationNameModelArray(int size) {
			return new StationByStationNameModel[size];
		}

		@Override
		public StationByStationNameModel createFromParcel(Parcel source) {
			return newStationByStationNameModel(source);
		}

		@Override
		public StationByStationNameModel[] newArray(int size) {
			return newStationByStationNameModelArray(size);
		}
	};
	
}
