/*
 * Holds one station match decoded from a JSON object with keys "i", "n" and "c", and lets it
 * travel between Android components as a Parcelable. Jackson builds it through the no-argument
 * constructor and fills the private fields from their annotated keys, skipping any unknown keys.
 * The Parcel constructor and writeToParcel must move the same three values in the same order: int,
 * string, int.
 */
package com.alnevex.xxt.ruyue.data.api.bus.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class StationByNameModel implements Parcelable{
	@JsonProperty("i")
	private int id;
    @JsonProperty("n")
	private String name;
    @JsonProperty("c")
	private int code;
    
    /**
     * Jackson calls this and then sets the fields directly; a key missing from the JSON leaves an
     * int at 0 and the name null.
     */
    @JsonCreator
	StationByNameModel(){}

	protected StationByNameModel(Parcel in) {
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
	
	public static final Creator<StationByNameModel> CREATOR = new Creator<StationByNameModel>() {
		public StationByNameModel newStationByNameModel(Parcel in) {
			return new StationByNameModel(in);
		}

		public StationByNameModel[] newStationByNameModelArray(int size) {
			return new StationByNameModel[size];
		}

		@Override
		public StationByNameModel createFromParcel(Parcel source) {
			return newStationByNameModel(source);
		}

		@Override
		public StationByNameModel[] newArray(int size) {
			return newStationByNameModelArray(size);
		}
	};

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public int getCode() {
		return code;
	}
	
}
