/*
 * Stand-in for AMap search's BusPath (com.amap.api.services.route; the served search SDK only
 * answers from AMap's servers): one transit plan.
 */
package com.amap.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BusPath implements Parcelable {
    private final List<BusStep> steps;
    private final float cost;
    private final long duration;
    private final float distance;
    private final float walkDistance;
    /**
     * This stub has no getter for busDistance, unlike AMap's BusPath, which has getBusDistance.
     */
    private final float busDistance;

    public BusPath(List<BusStep> steps, float cost, long duration, float walkDistance, float busDistance) {
        this.steps = steps;
        this.cost = cost;
        this.duration = duration;
        this.walkDistance = walkDistance;
        this.busDistance = busDistance;
        this.distance = walkDistance + busDistance;
    }

    protected BusPath(Parcel in) {
        steps = in.createTypedArrayList(BusStep.CREATOR);
        cost = in.readFloat();
        duration = in.readLong();
        distance = in.readFloat();
        walkDistance = in.readFloat();
        busDistance = in.readFloat();
    }

    public List<BusStep> getSteps() {
        return steps;
    }

    /** Fare in yuan. */
    public float getCost() {
        return cost;
    }

    /** Seconds. */
    public long getDuration() {
        return duration;
    }

    /** Metres, walking and riding. */
    public float getDistance() {
        return distance;
    }

    public float getWalkDistance() {
        return walkDistance;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(steps);
        dest.writeFloat(cost);
        dest.writeLong(duration);
        dest.writeFloat(distance);
        dest.writeFloat(walkDistance);
        dest.writeFloat(busDistance);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BusPath> CREATOR = new Creator<BusPath>() {
        @Override
        public BusPath createFromParcel(Parcel in) {
            return new BusPath(in);
        }

        @Override
        public BusPath[] newArray(int size) {
            return new BusPath[size];
        }
    };
}
