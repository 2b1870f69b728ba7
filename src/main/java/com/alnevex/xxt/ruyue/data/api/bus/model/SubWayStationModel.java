/*
 * Represents a subway station with an int under "id", a name, a single string of lines, and a
 * latitude and longitude as doubles, decoded from JSON and carried as a Parcelable. The JSON keys
 * "latitude" and "longitude" fill the fields lat and lon, which getLatitude and getLongitude
 * return. Both parcel methods use the order int, string, string, double, double.
 */
package com.alnevex.xxt.ruyue.data.api.bus.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SubWayStationModel implements Parcelable {
	@JsonProperty("id")
	private int id;
	@JsonProperty("name")
	private String name;
	@JsonProperty("lines")
	private String lines;
	@JsonProperty("latitude")
	private double lat;
	/**
	 * A missing coordinate key leaves 0.0, which is itself a valid coordinate, so its absence
	 * cannot be detected from the value.
	 */
	@JsonProperty("longitude")
	private double lon;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getLines() {
		return lines;
	}

	public double getLatitude() {
		return lat;
	}

	public double getLongitude() {
		return lon;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeString(name);
		dest.writeString(lines);
		dest.writeDouble(lat);
		dest.writeDouble(lon);
	}

	public SubWayStationModel() {
	}

	protected SubWayStationModel(Parcel in) {
		id = in.readInt();
		name = in.readString();
		lines = in.readString();
		lat = in.readDouble();
		lon = in.readDouble();
	}

	/**
	 * Android looks this field up by name; createFromParcel forwards to the Parcel constructor,
	 * and newArray returns an array of nulls.
	 */
	public static final Creator<SubWayStationModel> CREATOR = new Creator<SubWayStationModel>() {
		public SubWayStationModel newSubWayStationModel(Parcel in) {
			return new SubWayStationModel(in);
		}

		public SubWayStationModel[] newSubWayStationModelArray(int size) {
			return new SubWayStationModel[size];
		}

		@Override
		public SubWayStationModel createFromParcel(Parcel source) {
			return newSubWayStationModel(source);
		}

		@Override
		public SubWayStationModel[] newArray(int size) {
			return newSubWayStationModelArray(size);
		}
	};

}
