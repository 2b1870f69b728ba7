/*
 * Carries one route passing through a station, read from the JSON keys "ri", "rn", "rsi", "d" and
 * "dn" into five strings, kept as text even where they look numeric. Unknown keys are skipped, and
 * missing ones leave the field null. For transfer between components, writeToParcel writes the
 * five strings in declaration order and the Parcel constructor reads them back in that exact
 * order, so a new field has to be added to both methods at the same position.
 */
package com.alnevex.xxt.ruyue.data.api.bus.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class StationByStationNameIdModel implements Parcelable{
	@JsonProperty("ri")
	private String routeId;
	@JsonProperty("rn")
	private String routeName;
	@JsonProperty("rsi")
	private String routeStationId;
	@JsonProperty("d")
	private String direction;
	@JsonProperty("dn")
	private String directionName;
	
	@JsonCreator
	StationByStationNameIdModel(){}
	
	/**
	 * A null string written by writeToParcel comes back as null here, so absent JSON keys survive
	 * the round trip.
	 */
	protected StationByStationNameIdModel(Parcel in) {
		routeId = in.readString();
		routeName = in.readString();
		routeStationId = in.readString();
		direction = in.readString();
		directionName = in.readString();
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(routeId);
		dest.writeString(routeName);
		dest.writeString(routeStationId);
		dest.writeString(direction);
		dest.writeString(directionName);
	}
	
	public static final Creator<StationByStationNameIdModel> CREATOR = new Creator<StationByStationNameIdModel>() {
		public StationByStationNameIdModel newStationByStationNameIdModel(Parcel in) {
			return new StationByStationNameIdModel(in);
		}

		public StationByStationNameIdModel[] newStationByStationNameIdModelArray(int size) {
			return new StationByStationNameIdModel[size];
		}

		@Override
		public StationByStationNameIdModel createFromParcel(Parcel source) {
			return newStationByStationNameIdModel(source);
		}

		@Override
		public StationByStationNameIdModel[] newArray(int size) {
			return newStationByStationNameIdModelArray(size);
		}
	};

	public String getRouteId() {
		return routeId;
	}

	public String getRouteName() {
		return routeName;
	}

	public String getDirection() {
		return direction;
	}

	public String getDirectionName() {
		return directionName;
	}
	
}
