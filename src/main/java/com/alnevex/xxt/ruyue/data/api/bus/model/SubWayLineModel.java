/*
 * Groups a subway line's int line id, group id and name with its list of SubWayLineItemModel
 * stations, decoded from JSON and passed between components as a Parcelable. The station list is
 * nested in both formats. Jackson builds each element from the "stations" array, and the parcel
 * methods write the list with writeTypedList and rebuild it with SubWayLineItemModel.CREATOR.
 */
package com.alnevex.xxt.ruyue.data.api.bus.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SubWayLineModel implements Parcelable {
	@JsonProperty("lid")
	private int lineId;
	@JsonProperty("gid")
	private String groupId;
	@JsonProperty("lname")
	private String lineName;
	@JsonProperty("stations")
	private List<SubWayLineItemModel> stations;

	public int getLineId() {
		return lineId;
	}

	public String getGroupId() {
		return groupId;
	}

	public String getLineName() {
		return lineName;
	}

	public List<SubWayLineItemModel> getStations() {
		return stations;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(lineId);
		dest.writeString(groupId);
		dest.writeString(lineName);
		// The list is written last and read last; a null list round-trips as null and an empty one
		// as an empty list.
		dest.writeTypedList(stations);
	}

	/**
	 * Kept explicit because the Parcel constructor would otherwise remove the default constructor
	 * Jackson needs.
	 */
	public SubWayLineModel() {
	}

	protected SubWayLineModel(Parcel in) {
		lineId = in.readInt();
		groupId = in.readString();
		lineName = in.readString();
		stations = in.createTypedArrayList(SubWayLineItemModel.CREATOR);
	}

	public static final Parcelable.Creator<SubWayLineModel> CREATOR = new Parcelable.Creator<SubWayLineModel>() {
		public SubWayLineModel newSubWayLineModel(Parcel in) {
			return new SubWayLineModel(in);
		}

		public SubWayLineModel[] newSubWayLineModelArray(int size) {
			return new SubWayLineModel[size];
		}

		@Override
		public SubWayLineModel createFromParcel(Parcel source) {
			return newSubWayLineModel(source);
		}

		@Override
		public SubWayLineModel[] newArray(int size) {
			return newSubWayLineModelArray(size);
		}
	};

}
