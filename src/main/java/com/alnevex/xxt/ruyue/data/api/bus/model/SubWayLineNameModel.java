/*
 * Holds a subway line's id, its name, the value of "sname" and an English name, all as strings
 * decoded from JSON with unknown keys ignored. It is a Parcelable whose writeToParcel and Parcel
 * constructor handle the four strings in declaration order. Since all four share one type,
 * reordering them in just one method would mix the names up without an error.
 */
package com.alnevex.xxt.ruyue.data.api.bus.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SubWayLineNameModel implements Parcelable {
	@JsonProperty("lid")
	private String lineId;
	@JsonProperty("lname")
	private String lineName;
	@JsonProperty("sname")
	private String sname;
	@JsonProperty("ename")
	private String englishName;

	public String getLineId() {
		return lineId;
	}

	public String getLineName() {
		return lineName;
	}

	public String getSname() {
		return sname;
	}

	public String getEnglishName() {
		return englishName;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(lineId);
		dest.writeString(lineName);
		dest.writeString(sname);
		dest.writeString(englishName);
	}

	/**
	 * Jackson needs this no-argument constructor; it must stay public and must not be removed
	 * while the Parcel constructor exists.
	 */
	public SubWayLineNameModel() {
	}

	protected SubWayLineNameModel(Parcel in) {
		lineId = in.readString();
		lineName = in.readString();
		sname = in.readString();
		englishName = in.readString();
	}

	public static final Parcelable.Creator<SubWayLineNameModel> CREATOR = new Parcelable.Creator<SubWayLineNameModel>() {
		public SubWayLineNameModel newSubWayLineNameModel(Parcel in) {
			return new SubWayLineNameModel(in);
		}

		public SubWayLineNameModel[] newSubWayLineNameModelArray(int size) {
			return new SubWayLineNameModel[size];
		}

		@Override
		public SubWayLineNameModel createFromParcel(Parcel source) {
			return newSubWayLineNameModel(source);
		}
		@Override
		public SubWayLineNameModel[] newArray(int size) {
			return newSubWayLineNameModelArray(size);
		}
	};

}
