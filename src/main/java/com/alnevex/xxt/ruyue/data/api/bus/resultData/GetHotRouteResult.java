/*
 * Reuses HotRouteModel's fields and parcel format unchanged. The class adds only a Jackson creator
 * and its own CREATOR so that parcels are rebuilt as this subtype. All serialization work is
 * handed to the parent.
 */
package com.alnevex.xxt.ruyue.data.api.bus.resultData;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.alnevex.xxt.ruyue.data.api.bus.model.HotRouteModel;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetHotRouteResult extends HotRouteModel implements Parcelable {

	@JsonCreator
	protected GetHotRouteResult() {
		super();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Only the parent's fields are written. Any field declared in this class would have to be
		// written after this call and read after super(in).
		super.writeToParcel(dest, flags);
	}

	protected GetHotRouteResult(Parcel in) {
		super(in);
	}

	/**
	 * createFromParcel goes through the protected Parcel constructor, so the object it rebuilds is
	 * a GetHotRouteResult and not a plain HotRouteModel.
	 */
	public static final Creator<GetHotRouteResult> CREATOR = new Creator<GetHotRouteResult>() {
		@Override
		public GetHotRouteResult createFromParcel(Parcel source) {
			return new GetHotRouteResult(source);
		}

		@Override
		public GetHotRouteResult[] newArray(int size) {
			return new GetHotRouteResult[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}
}
