/*
 * Part of the stand-in for AMap search (com.amap.api.services.*; the served search SDK only answers
 * from AMap's servers): the searches' shared data and computing. The data is the backend
 * stand-in's data file, read from the class-path resource "backend-data.json" (no file, no
 * results): its bus, subway and water-bus lines in both directions with their stops in order,
 * and its stops, stations, piers and named places.
 */
package com.amap.api.services.core;

import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.busline.BusLineItem;
import com.amap.api.services.busline.BusStationItem;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.RouteBusLineItem;
import com.amap.api.services.route.RouteBusWalkItem;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkStep;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StandInData {
    static final String RESOURCE = "backend-data.json";
    static final String PROVINCE = "广东省";
    static final String CITY = "广州市";

    /** Walking speed, m/s; riding speeds, m/s; seconds lost at each stop and at each boarding. */
    private static final float WALK_SPEED = 1.2f;
    private static final float BUS_SPEED = 5.5f;
    private static final float SUBWAY_SPEED = 10f;
    private static final int STOP_SECONDS = 30;
    private static final int BOARDING_SECONDS = 180;
    /** Farthest walk to or from a stop, and between the stops of a change, in metres. */
    private static final float MAX_WALK = 1500f;
    private static final float MAX_CHANGE_WALK = 500f;
    private static final int MAX_PLANS = 5;

    private static StandInData instance;
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    /** A stop or named place. */
    static final class Place {
        String id;
        String name;
        String kind;
        String address;
        LatLonPoint point;
        final List<String> lineNames = new ArrayList<>();
    }

    /** One direction of a line, its stops in riding order. */
    static final class Line {
        String id;
        String name;
        String kind;
        float price;
        final List<Place> stops = new ArrayList<>();
    }

    private final List<Line> lines = new ArrayList<>();
    private final List<Place> places = new ArrayList<>();

    public static synchronized StandInData get() {
        if (instance == null) {
            instance = new StandInData(readResource());
        }
        return instance;
    }

    private static String readResource() {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        InputStream in = loader == null ? null : loader.getResourceAsStream(RESOURCE);
        if (in == null) {
            in = StandInData.class.getClassLoader().getResourceAsStream(RESOURCE);
        }
        if (in == null) {
            return null;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            in.close();
            return out.toString("UTF-8");
        } catch (IOException e) {
            return null;
        }
    }

    StandInData(String json) {
        if (json == null) {
            return;
        }
        try {
            JSONObject data = new JSONObject(json);
            Map<String, Place> busStops = readPlaces(data.optJSONArray("busStations"), "公交车站", "id");
            Map<String, Place> subwayStations = readPlaces(data.optJSONArray("subwayStations"), "地铁站", "id");
            Map<String, Place> piers = readPlaces(data.optJSONArray("piers"), "码头", "id");
            Map<String, Place> pois = readPlaces(data.optJSONArray("pois"), "地名地址", "id");
            readLines(data.optJSONArray("busLines"), "id", "普通公交", "stations", busStops);
            readLines(data.optJSONArray("subwayLines"), "gid", "地铁", "stations", subwayStations);
            readLines(data.optJSONArray("waterRoutes"), "id", "轮渡", "piers", piers);
            places.addAll(pois.values());
            places.addAll(busStops.values());
            places.addAll(subwayStations.values());
            places.addAll(piers.values());
        } catch (JSONException e) {
            throw new IllegalStateException(RESOURCE + " does not read", e);
        }
        for (Line line : lines) {
            for (Place stop : line.stops) {
                if (!stop.lineNames.contains(line.name)) {
                    stop.lineNames.add(line.name);
                }
            }
        }
    }

    // ---- reading -------------------------------------------------------------------------

    /** Named places with coordinates, by id. */
    private static Map<String, Place> readPlaces(JSONArray array, String kind, String idKey) throws JSONException {
        Map<String, Place> byId = new LinkedHashMap<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            Place place = new Place();
            place.id = item.getString(idKey);
            place.name = item.getString("name");
            place.kind = kind;
            place.address = item.optString("address", null);
            place.point = new LatLonPoint(item.getDouble("lat"), item.getDouble("lon"));
            byId.put(place.id, place);
        }
        return byId;
    }

    /**
     * Lines whose stops are ids of the given places, in both directions: "0" as listed (the
     * line's AMap id), "1" reversed (that id with "_1").
     */
    private void readLines(JSONArray array, String idKey, String kind, String stopsKey, Map<String, Place> stops)
            throws JSONException {
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            JSONArray ids = item.getJSONArray(stopsKey);
            for (int direction = 0; direction < 2; direction++) {
                Line line = new Line();
                line.id = item.getString(idKey) + (direction == 0 ? "" : "_1");
                line.name = item.getString("name");
                line.kind = kind;
                // A line without a price gets a fixed fare of 4 on the subway and 2 otherwise,
                // whereas AMap takes fares from its own line data.
                line.price = (float) item.optDouble("price", "地铁".equals(kind) ? 4 : 2);
                for (int j = 0; j < ids.length(); j++) {
                    Place stop = stops.get(ids.getString(direction == 0 ? j : ids.length() - 1 - j));
                    if (stop != null) {
                        line.stops.add(stop);
                    }
                }
                lines.add(line);
            }
        }
    }

    // ---- lines ---------------------------------------------------------------------------

    /** Lines by id, or by name: the same name (with or without 路/线) first, then names containing it. */
    public List<BusLineItem> findLines(String query, boolean byId) {
        List<BusLineItem> exact = new ArrayList<>();
        List<BusLineItem> partial = new ArrayList<>();
        String wanted = plainLineName(query);
        for (Line line : lines) {
            if (byId) {
                if (line.id.equals(query)) {
                    exact.add(toItem(line, new BusLineItem()));
                }
            } else if (plainLineName(line.name).equalsIgnoreCase(wanted)) {
                exact.add(toItem(line, new BusLineItem()));
            } else if (!wanted.isEmpty() && plainLineName(line.name).toLowerCase(Locale.ROOT)
                    .contains(wanted.toLowerCase(Locale.ROOT))) {
                partial.add(toItem(line, new BusLineItem()));
            }
        }
        exact.addAll(partial);
        return exact;
    }

    private static String plainLineName(String name) {
        String plain = name == null ? "" : name.trim();
        while (plain.endsWith("路") || plain.endsWith("线")) {
            plain = plain.substring(0, plain.length() - 1);
        }
        return plain;
    }

    private static <T extends BusLineItem> T toItem(Line line, T item) {
        List<BusStationItem> stations = new ArrayList<>();
        for (Place stop : line.stops) {
            stations.add(new BusStationItem(stop.id, stop.name, stop.point));
        }
        item.setLine(line.id, line.name, line.kind, stations);
        return item;
    }

    // ---- places --------------------------------------------------------------------------

    /** Places whose name holds the keyword (the same name first, then shorter names), then by address. */
    public List<PoiItem> findPlaces(final String keyword) {
        final String wanted = keyword.trim().toLowerCase(Locale.ROOT);
        List<Place> found = new ArrayList<>();
        for (Place place : places) {
            if (place.name.toLowerCase(Locale.ROOT).contains(wanted)
                    || (place.address != null && place.address.toLowerCase(Locale.ROOT).contains(wanted))) {
                found.add(place);
            }
        }
        Collections.sort(found, new Comparator<Place>() {
            @Override
            public int compare(Place a, Place b) {
                return rank(a) - rank(b);
            }

            private int rank(Place place) {
                String name = place.name.toLowerCase(Locale.ROOT);
                if (name.equals(wanted)) {
                    return 0;
                }
                return name.contains(wanted) ? name.length() : 10000 + name.length();
            }
        });
        List<PoiItem> items = new ArrayList<>();
        for (Place place : found) {
            items.add(toPoi(place, -1));
        }
        return items;
    }

    private static PoiItem toPoi(Place place, int distance) {
        String snippet = place.address;
        if (snippet == null) {
            StringBuilder names = new StringBuilder();
            for (String line : place.lineNames) {
                names.append(names.length() == 0 ? "" : ";").append(line);
            }
            snippet = names.length() > 0 ? names.toString() : place.name;
        }
        PoiItem item = new PoiItem(place.id, place.point, place.name, snippet);
        item.setProvinceName(PROVINCE);
        item.setCityName(CITY);
        item.setAdName(district(place));
        item.setDistance(distance);
        return item;
    }

    /** The district an address starts with ("海珠区阅江西路..." is in 海珠区), or "". */
    private static String district(Place place) {
        if (place.address == null) {
            return "";
        }
        int end = place.address.indexOf('区');
        return end > 0 ? place.address.substring(0, end + 1) : "";
    }

    /** The places within radius of point, nearest first (the nearest anyway when none is that close). */
    public RegeocodeAddress regeocode(LatLonPoint point, float radius) {
        List<Place> sorted = new ArrayList<>(places);
        final LatLonPoint at = point;
        Collections.sort(sorted, new Comparator<Place>() {
            @Override
            public int compare(Place a, Place b) {
                return Float.compare(meters(at, a.point), meters(at, b.point));
            }
        });
        if (sorted.isEmpty()) {
            return new RegeocodeAddress(null, new ArrayList<PoiItem>());
        }
        List<PoiItem> pois = new ArrayList<>();
        for (Place place : sorted) {
            int distance = Math.round(meters(point, place.point));
            if (distance > radius && !pois.isEmpty()) {
                break;
            }
            pois.add(toPoi(place, distance));
        }
        Place nearest = sorted.get(0);
        String district = district(nearest);
        String where = nearest.address != null ? nearest.address : nearest.name + "附近";
        return new RegeocodeAddress(PROVINCE + CITY + district + where, pois);
    }

    // ---- transit plans -------------------------------------------------------------------

    /** A plan being built: its legs, and what it costs. */
    private static final class Plan {
        final List<Leg> legs = new ArrayList<>();
        float walk;
        float ride;
        float seconds;
        float fare;
        boolean subway;
    }

    private static final class Leg {
        Line line;
        int from;
        int to;
    }

    public List<BusPath> planBusRoutes(LatLonPoint from, LatLonPoint to, int mode) {
        List<Plan> plans = new ArrayList<>();
        List<Line> usable = new ArrayList<>();
        for (Line line : lines) {
            // Plans here have at most two rides, either one line or one change, whereas AMap's
            // transit plans may change more than once.
            if (line.stops.size() >= 2 && !(mode == RouteSearch.BusNoSubway && "地铁".equals(line.kind))) {
                usable.add(line);
            }
        }
        // On one line.
        for (Line line : usable) {
            Plan best = null;
            for (int i = 0; i < line.stops.size(); i++) {
                float walkIn = meters(from, line.stops.get(i).point);
                if (walkIn > MAX_WALK) {
                    continue;
                }
                for (int j = i + 1; j < line.stops.size(); j++) {
                    float walkOut = meters(line.stops.get(j).point, to);
                    if (walkOut > MAX_WALK) {
                        continue;
                    }
                    Plan plan = plan(from, to, leg(line, i, j));
                    if (best == null || plan.seconds < best.seconds) {
                        best = plan;
                    }
                }
            }
            if (best != null) {
                plans.add(best);
            }
        }
        // With one change.
        for (Line first : usable) {
            int[] boardAt = new int[first.stops.size()];
            float[] toReach = bestBoarding(from, first, boardAt);
            for (Line second : usable) {
                if (second == first || second.name.equals(first.name)) {
                    continue;
                }
                int[] leaveAt = new int[second.stops.size()];
                float[] toFinish = bestLeaving(second, to, leaveAt);
                Plan best = null;
                for (int a = 1; a < first.stops.size(); a++) {
                    if (toReach[a] == Float.MAX_VALUE) {
                        continue;
                    }
                    for (int b = 0; b < second.stops.size() - 1; b++) {
                        if (toFinish[b] == Float.MAX_VALUE
                                || meters(first.stops.get(a).point, second.stops.get(b).point) > MAX_CHANGE_WALK) {
                            continue;
                        }
                        Plan plan = plan(from, to, leg(first, boardAt[a], a), leg(second, b, leaveAt[b]));
                        if (best == null || plan.seconds < best.seconds) {
                            best = plan;
                        }
                    }
                }
                if (best != null) {
                    plans.add(best);
                }
            }
        }
        sort(plans, mode);
        List<BusPath> paths = new ArrayList<>();
        for (Plan plan : plans.subList(0, Math.min(MAX_PLANS, plans.size()))) {
            paths.add(toPath(from, to, plan));
        }
        return paths;
    }

    /** For each stop of the line: the quickest way from "from" to it by walking in and riding. */
    private static float[] bestBoarding(LatLonPoint from, Line line, int[] boardAt) {
        float[] best = new float[line.stops.size()];
        Arrays.fill(best, Float.MAX_VALUE);
        for (int i = 0; i < line.stops.size(); i++) {
            float walkIn = meters(from, line.stops.get(i).point);
            if (walkIn > MAX_WALK) {
                continue;
            }
            for (int a = i + 1; a < line.stops.size(); a++) {
                float seconds = walkIn / WALK_SPEED + rideSeconds(line, i, a);
                if (seconds < best[a]) {
                    best[a] = seconds;
                    boardAt[a] = i;
                }
            }
        }
        return best;
    }

    /** For each stop of the line: the quickest way from it to "to" by riding on and walking out. */
    private static float[] bestLeaving(Line line, LatLonPoint to, int[] leaveAt) {
        float[] best = new float[line.stops.size()];
        Arrays.fill(best, Float.MAX_VALUE);
        for (int j = 0; j < line.stops.size(); j++) {
            float walkOut = meters(line.stops.get(j).point, to);
            if (walkOut > MAX_WALK) {
                continue;
            }
            for (int b = 0; b < j; b++) {
                float seconds = rideSeconds(line, b, j) + walkOut / WALK_SPEED;
                if (seconds < best[b]) {
                    best[b] = seconds;
                    leaveAt[b] = j;
                }
            }
        }
        return best;
    }

    private static Leg leg(Line line, int from, int to) {
        Leg leg = new Leg();
        leg.line = line;
        leg.from = from;
        leg.to = to;
        return leg;
    }

    private static Plan plan(LatLonPoint from, LatLonPoint to, Leg... legs) {
        Plan plan = new Plan();
        LatLonPoint at = from;
        for (Leg leg : legs) {
            float walk = meters(at, leg.line.stops.get(leg.from).point);
            plan.walk += walk;
            plan.ride += rideMeters(leg.line, leg.from, leg.to);
            plan.seconds += walk / WALK_SPEED + rideSeconds(leg.line, leg.from, leg.to);
            plan.fare += leg.line.price;
            plan.subway |= "地铁".equals(leg.line.kind);
            plan.legs.add(leg);
            at = leg.line.stops.get(leg.to).point;
        }
        float walk = meters(at, to);
        plan.walk += walk;
        plan.seconds += walk / WALK_SPEED;
        return plan;
    }

    private static void sort(List<Plan> plans, final int mode) {
        Collections.sort(plans, new Comparator<Plan>() {
            @Override
            public int compare(Plan a, Plan b) {
                int first = 0;
                if (mode == RouteSearch.BusSaveMoney) {
                    first = Float.compare(a.fare, b.fare);
                } else if (mode == RouteSearch.BusLeaseChange) {
                    first = a.legs.size() - b.legs.size();
                } else if (mode == RouteSearch.BusLeaseWalk) {
                    first = Float.compare(a.walk, b.walk);
                }
                return first != 0 ? first : Float.compare(a.seconds, b.seconds);
            }
        });
    }

    private static float rideMeters(Line line, int from, int to) {
        float meters = 0;
        for (int i = from; i < to; i++) {
            meters += meters(line.stops.get(i).point, line.stops.get(i + 1).point);
        }
        return meters;
    }

    private static float rideSeconds(Line line, int from, int to) {
        float speed = "地铁".equals(line.kind) ? SUBWAY_SPEED : BUS_SPEED;
        // Time comes from fixed speeds and delays rather than from AMap's service data: 2200 m by
        // bus across 4 stops gives 180 + 2200 / 5.5 + 4 x 30 = 700 s.
        return BOARDING_SECONDS + rideMeters(line, from, to) / speed + (to - from) * STOP_SECONDS;
    }

    private static BusPath toPath(LatLonPoint from, LatLonPoint to, Plan plan) {
        List<BusStep> steps = new ArrayList<>();
        LatLonPoint at = from;
        for (Leg leg : plan.legs) {
            Place board = leg.line.stops.get(leg.from);
            RouteBusLineItem ride = toItem(leg.line, new RouteBusLineItem());
            ride.setRide(leg.from, leg.to, rideMeters(leg.line, leg.from, leg.to),
                    rideSeconds(leg.line, leg.from, leg.to) - BOARDING_SECONDS);
            steps.add(new BusStep(walk(at, board.point, "到达" + board.name), Collections.singletonList(ride)));
            at = leg.line.stops.get(leg.to).point;
        }
        steps.add(new BusStep(walk(at, to, ""), null));
        return new BusPath(steps, plan.fare, Math.round(plan.seconds), plan.walk, plan.ride);
    }

    /** A straight walk; null when there is nothing to walk. */
    private static RouteBusWalkItem walk(LatLonPoint from, LatLonPoint to, String arrival) {
        // Each walk is one straight segment from point to point, whereas AMap's walking steps
        // follow the streets.
        float distance = meters(from, to);
        if (distance < 1) {
            return null;
        }
        long seconds = Math.round(distance / WALK_SPEED);
        List<LatLonPoint> line = new ArrayList<>(Arrays.asList(from.copy(), to.copy()));
        WalkStep step = new WalkStep(distance, seconds, line, arrival);
        return new RouteBusWalkItem(distance, seconds, Collections.singletonList(step));
    }

    // ---- shared --------------------------------------------------------------------------

    /** Great-circle distance in metres. */
    public static float meters(LatLonPoint a, LatLonPoint b) {
        double lat1 = Math.toRadians(a.getLatitude());
        double lat2 = Math.toRadians(b.getLatitude());
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return (float) (2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(h))));
    }

    /** A search run off the main thread whose answer comes back on it. */
    public interface Search<T> {
        T run() throws AMapException;

        void deliver(T result, int rCode);
    }

    public static <T> void runAsync(final Search<T> search) {
        final Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                T result = null;
                int code = AMapException.CODE_AMAP_SUCCESS;
                try {
                    result = search.run();
                } catch (AMapException e) {
                    code = e.getErrorCode();
                }
                final T answer = result;
                final int rCode = code;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        search.deliver(answer, rCode);
                    }
                });
            }
        });
    }
}
