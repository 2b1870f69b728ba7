/*
 * Models a station with an int under "i", a name, a latitude and a longitude as strings under "la"
 * and "lo", and an int under "c", all exposed through getters. Jackson decodes it and skips
 * unknown keys. It is passed between components as a Parcelable whose write and read sequence is
 * int, string, string, string, int.
 */
package com.alnevex.xxt.ruyue.data.api.bus.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class StationsModel implements Parcelable{
	@JsonProperty("i")
	private int id;
	@JsonProperty("n")
	private String name;
	/**
	 * The coordinates stay strings here, so a caller needing numbers must parse them and must
	 * handle null when the key was absent.
	 */
	@JsonProperty("la")
	private String latitude;
	@JsonProperty("lo")
	private String longitude;
	@JsonProperty("c")
	private int code;
	
	@JsonCreator
	StationsModel(){}
	
	protected StationsModel(Parcel in) {
		id = in.readInt();
		name = in.readString();
		// Latitude comes before longitude in both methods; swapping them on one side only would
		// silently flip the coordinates, since both are strings.
		latitude = in.readString();
		longitude = in.readString();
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
		dest.writeString(latitude);
		dest.writeString(longitude);
		dest.writeInt(code);
	}
	
	public static final Creator<StationsModel> CREATOR = new Creator<StationsModel>() {
		public StationsModel newStationsModel(Parcel in) {
			return new StationsModel(in);
		}

		public StationsModel[] newStationsModelArray(int size) {
			return new StationsModel[size];
		}

		@Override
		public StationsModel createFromParcel(Parcel source) {
			return newStationsModel(source);
		}

		@Override
		public StationsModel[] newArray(int size) {
			return newStationsModelArray(size);
		}
	};

	public int getId() {
		return id;
	}
	
	public String getName() {
		return name;
	}

	public String getLatitude() {
		return latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public int getCode() {
		return code;
	}

	
}
