/*
 * Stand-in for AMap search's RouteSearch (com.amap.api.services.route; the served search SDK only
 * answers from AMap's servers). Transit plans between two points over the lines of the stand-in
 * data: walk to a stop, ride, and walk on, either on one line or with one change. The mode orders
 * the plans (fastest, cheapest, fewest changes, least walking) or leaves out the subway. The
 * asynchronous search answers on the main thread.
 */
package com.amap.api.services.route;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.StandInData;

public class RouteSearch {
    public static final int BusDefault = 0;
    public static final int BusSaveMoney = 1;
    public static final int BusLeaseChange = 2;
    public static final int BusLeaseWalk = 3;
    public static final int BusComfortable = 4;
    public static final int BusNoSubway = 5;

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int rCode);

        void onDriveRouteSearched(DriveRouteResult result, int rCode);

        void onWalkRouteSearched(WalkRouteResult result, int rCode);

        void onRideRouteSearched(RideRouteResult result, int rCode);
    }

    public static class FromAndTo {
        private final LatLonPoint from;
        private final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }

        public LatLonPoint getFrom() {
            return from;
        }

        public LatLonPoint getTo() {
            return to;
        }
    }

    public static class BusRouteQuery {
        private final FromAndTo fromAndTo;
        private final int mode;

        /**
         * Drops city and nightFlag, which AMap's BusRouteQuery keeps and returns from getCity and
         * getNightFlag. No plan here depends on them.
         */
        public BusRouteQuery(FromAndTo fromAndTo, int mode, String city, int nightFlag) {
            this.fromAndTo = fromAndTo;
            this.mode = mode;
        }

        public FromAndTo getFromAndTo() {
            return fromAndTo;
        }

        public int getMode() {
            return mode;
        }
    }

    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public BusRouteResult calculateBusRoute(BusRouteQuery query) throws AMapException {
        if (query == null || query.getFromAndTo() == null || query.getFromAndTo().getFrom() == null
                || query.getFromAndTo().getTo() == null) {
            throw new AMapException(AMapException.AMAP_INVALID_PARAMETER, AMapException.CODE_AMAP_INVALID_PARAMETER);
        }
        return new BusRouteResult(StandInData.get().planBusRoutes(query.getFromAndTo().getFrom(),
                query.getFromAndTo().getTo(), query.getMode()));
    }

    public void calculateBusRouteAsyn(final BusRouteQuery query) {
        StandInData.runAsync(new StandInData.Search<BusRouteResult>() {
            @Override
            public BusRouteResult run() throws AMapException {
                return calculateBusRoute(query);
            }

            @Override
            public void deliver(BusRouteResult result, int rCode) {
                if (listener != null) {
                    listener.onBusRouteSearched(result, rCode);
                }
            }
        });
    }
}
