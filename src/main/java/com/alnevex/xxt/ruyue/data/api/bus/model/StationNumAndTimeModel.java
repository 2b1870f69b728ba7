/*
 * Reduces a JSON object to two ints, "count" and "time", and makes them Parcelable; unknown keys
 * are ignored and missing ones leave 0. Both values are written and read as ints in the order
 * count, then time. Because the types match, reordering them in one method only would swap the
 * values without raising an error.
 */
package com.alnevex.xxt.ruyue.data.api.bus.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class StationNumAndTimeModel implements Parcelable {
    @JsonProperty("count")
	private int count;
    @JsonProperty("time")
	private int time;
    
    /**
     * Jackson uses this constructor and assigns both fields afterwards.
     */
    @JsonCreator
	StationNumAndTimeModel(){}

	protected StationNumAndTimeModel(Parcel in) {
		count = in.readInt();
		time = in.readInt();
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(count);
		dest.writeInt(time);
	}
	
	public static final Creator<StationNumAndTimeModel> CREATOR = new Creator<StationNumAndTimeModel>() {
		public StationNumAndTimeModel newStationNumAndTimeModel(Parcel in) {
			return new StationNumAndTimeModel(in);
		}

		public StationNumAndTimeModel[] newStationNumAndTimeModelArray(int size) {
			return new StationNumAndTimeModel[size];
		}

		@Override
		public StationNumAndTimeModel createFromParcel(Parcel source) {
			return newStationNumAndTimeModel(source);
		}

		@Override
		public StationNumAndTimeModel[] newArray(int size) {
			return newStationNumAndTimeModelArray(size);
		}
	};
	
}
