/*
 * Stand-in for AMap search's RouteBusWalkItem (com.amap.api.services.route; the served search SDK
 * only answers from AMap's servers): the walk of a transit leg.
 */
package com.amap.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Unlike AMap's RouteBusWalkItem, which extends WalkPath, this stub is a standalone Parcelable, so
 * it cannot be passed where a WalkPath is expected.
 */
public class RouteBusWalkItem implements Parcelable {
    private final float distance;
    private final long duration;
    private final List<WalkStep> steps;

    public RouteBusWalkItem(float distance, long duration, List<WalkStep> steps) {
        this.distance = distance;
        this.duration = duration;
        this.steps = steps;
    }

    protected RouteBusWalkItem(Parcel in) {
        distance = in.readFloat();
        duration = in.readLong();
        steps = in.createTypedArrayList(WalkStep.CREATOR);
    }

    public float getDistance() {
        return distance;
    }

    /** Seconds. */
    public long getDuration() {
        return duration;
    }

    public List<WalkStep> getSteps() {
        return steps;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(distance);
        dest.writeLong(duration);
        dest.writeTypedList(steps);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RouteBusWalkItem> CREATOR = new Creator<RouteBusWalkItem>() {
        @Override
        public RouteBusWalkItem createFromParcel(Parcel in) {
            return new RouteBusWalkItem(in);
        }

        @Override
        public RouteBusWalkItem[] newArray(int size) {
            return new RouteBusWalkItem[size];
        }
    };
}
