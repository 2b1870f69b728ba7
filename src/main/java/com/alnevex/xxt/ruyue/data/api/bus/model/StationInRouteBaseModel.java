/*
 * Describes one station inside a route: twelve values decoded from JSON, including a nested list
 * of MetroInfo objects under "sinfo", with the coordinates kept as strings. Jackson fills the
 * fields through the no-argument constructor and drops unknown keys. writeToParcel and the Parcel
 * constructor move the values in one fixed order, with the metro list written by writeTypedList
 * and rebuilt through MetroInfo.CREATOR, so MetroInfo must itself be Parcelable. getHadMetro
 * derives a "1"/"0" flag from that list instead of storing one.
 */
package com.alnevex.xxt.ruyue.data.api.bus.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class StationInRouteBaseModel implements Parcelable {
	
	@JsonProperty("i")
	private String id;
	@JsonProperty("n")
	private String name;
	@JsonProperty("sni")
	private String stationNumber;
	@JsonProperty("si")
	private String stationId;
	@JsonProperty("sw")
	private String switchInfo;
	@JsonProperty("sinfo")
	private List<MetroInfo> metroInfos;
	@JsonProperty("brt")
	private String brtFlag;
	@JsonProperty("lon")
	private String longitude;
	@JsonProperty("lat")
	private String latitude;
	@JsonProperty("alert")
	private String alertText;
	@JsonProperty("tid")
	private String tid;
	@JsonProperty("terminal")
	private String terminal;
	
	@JsonCreator
	StationInRouteBaseModel(){}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getStationId() {
		return stationId;
	}

	public String getSwitchInfo() {
		return switchInfo;
	}

	public List<MetroInfo> getMetroInfos() {
		return metroInfos;
	}

	public String getBrtFlag() {
		return brtFlag;
	}

	public String getLongitude() {
		return longitude;
	}

	public String getLatitude() {
		return latitude;
	}

	public String getAlertText() {
		return alertText;
	}

	/**
	 * Returns the value of the "sni" key held in stationNumber; there is no separate code field.
	 */
	public String getCode() {
		return stationNumber;
	}

	public String getTerminal() {
		return terminal;
	}

	/**
	 * "1" when a subway line meets this station.
	 */
	public String getHadMetro() {
		// A null list (key missing) and an empty list both give "0"; a list with one MetroInfo
		// entry gives "1".
		return metroInfos != null && !metroInfos.isEmpty() ? "1" : "0";
	}

	public String getTid() {
		return tid;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(name);
		dest.writeString(stationNumber);
		dest.writeString(stationId);
		dest.writeString(switchInfo);
		// A null list is written as a length marker of -1 and read back as null by
		// createTypedArrayList, so null stays distinct from an empty list.
		dest.writeTypedList(metroInfos);
		dest.writeString(brtFlag);
		dest.writeString(longitude);
		dest.writeString(latitude);
		dest.writeString(alertText);
		dest.writeString(tid);
		dest.writeString(terminal);
	}

	public static final Creator<StationInRouteBaseModel> CREATOR = new Creator<StationInRouteBaseModel>() {
		public StationInRouteBaseModel newStationInRouteBaseModel(Parcel in) {
			return new StationInRouteBaseModel(in);
		}

		public StationInRouteBaseModel[] newStationInRouteBaseModelArray(int size) {
			return new StationInRouteBaseModel[size];
		}

		@Override
		public StationInRouteBaseModel createFromParcel(Parcel source) {
			return newStationInRouteBaseModel(source);
		}

		@Override
		public StationInRouteBaseModel[] newArray(int size) {
			return newStationInRouteBaseModelArray(size);
		}
	};
	
	/**
	 * Its reads must mirror writeToParcel one for one, including the typed list in the sixth
	 * position.
	 */
	protected StationInRouteBaseModel(Parcel in) {
		id = in.readString();
		name = in.readString();
		stationNumber = in.readString();
		stationId = in.readString();
		switchInfo = in.readString();
		metroInfos = in.createTypedArrayList(MetroInfo.CREATOR);
		brtFlag = in.readString();
		longitude = in.readString();
		latitude = in.readString();
		alertText = in.readString();
		tid = in.readString();
		terminal = in.readString();
	}
	
}
