/*
 * Holds name-search results as two lists, routes from the JSON key "route" and stations from
 * "station", with a getter for each. Both lists are written to a Parcel as typed lists, routes
 * first. They are rebuilt with each model's CREATOR in the same order.
 */
package com.alnevex.xxt.ruyue.data.api.bus.resultData;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alnevex.xxt.ruyue.data.api.bus.model.RouteByRouteNameModel;
import com.alnevex.xxt.ruyue.data.api.bus.model.StationByNameModel;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetRouteAndStationByNameResult implements Parcelable {

	/**
	 * The JSON key is the singular "route" even though it holds a list. Unknown keys are ignored,
	 * so a changed key leaves this field null with no error.
	 */
	@JsonProperty("route")
	private List<RouteByRouteNameModel> routes;

	public List<RouteByRouteNameModel> getRoutes() {
		return routes;
	}

	public List<StationByNameModel> getStations() {
		return stations;
	}

	@JsonProperty("station")
	private List<StationByNameModel> stations;

	@JsonCreator
	GetRouteAndStationByNameResult() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Routes must be written before stations because the Parcel constructor reads them in that
		// order. Either list may be null and is restored as null.
		dest.writeTypedList(routes);
		dest.writeTypedList(stations);
	}

	protected GetRouteAndStationByNameResult(Parcel in) {
		this.routes = in.createTypedArrayList(RouteByRouteNameModel.CREATOR);
		this.stations = in.createTypedArrayList(StationByNameModel.CREATOR);
	}

	/**
	 * createFromParcel hands the Parcel to the protected constructor, which restores both lists.
	 */
	public static final Creator<GetRouteAndStationByNameResult>
			CREATOR =
			new Creator<GetRouteAndStationByNameResult>() {
				@Override
				public GetRouteAndStationByNameResult createFromParcel(Parcel source) {
					return new GetRouteAndStationByNameResult(source);
				}

				@Override
				public GetRouteAndStationByNameResult[] newArray(int size) {
					return new GetRouteAndStationByNameResult[size];
				}
			};
}
