/*
 * Represents a station along a sub-route, decoded from the JSON keys "i" and "n" as strings and
 * "ti" as an int, with getters for the name and the time. It is a Parcelable whose writeToParcel
 * and Parcel constructor both use the order string, string, int; a mismatch in that order would
 * shift every later read.
 */
package com.alnevex.xxt.ruyue.data.api.bus.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class StationBySubRouteIdModel implements Parcelable{
	@JsonProperty("i")
	private String id;
	@JsonProperty("n")
	private String name;
	/**
	 * Read as an int, so a missing "ti" key yields 0, which callers cannot tell apart from a real
	 * zero.
	 */
	@JsonProperty("ti")
	private int time;
	
	@JsonCreator
	StationBySubRouteIdModel(){}

	protected StationBySubRouteIdModel(Parcel in) {
		id = in.readString();
		name = in.readString();
		time = in.readInt();
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(name);
		dest.writeInt(time);
	}
	
	public static final Creator<StationBySubRouteIdModel> CREATOR = new Creator<StationBySubRouteIdModel>() {
		public StationBySubRouteIdModel newStationBySubRouteIdModel(Parcel in) {
			return new StationBySubRouteIdModel(in);
		}

		public StationBySubRouteIdModel[] newStationBySubRouteIdModelArray(int size) {
			return new StationBySubRouteIdModel[size];
		}

		@Override
		public StationBySubRouteIdModel createFromParcel(Parcel source) {
			return newStationBySubRouteIdModel(source);
		}

		@Override
		public StationBySubRouteIdModel[] newArray(int size) {
			return newStationBySubRouteIdModelArray(size);
		}
	};

	public String getName() {
		return name;
	}

	public int getTime() {
		return time;
	}
}
