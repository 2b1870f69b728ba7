/*
 * Stands in for the app's own backend, which can't be had here: the server behind the Retrofit
 * interfaces BusApi, RuyueBusApi, WaterBusApi, ApiService and LoginApi. A small HTTP server on
 * loopback that answers every path those interfaces declare (POST, a BaseLoginRequest JSON body
 * {"appId", "param", "data"}, replies {retCode, retMsg, retData}) from the data file it ships
 * (backend-data.json: bus lines and stations, subway, water-bus piers and routes, ads, settings,
 * custom-bus routes) and from what earlier calls stored (users, SMS codes, logins, collections,
 * alerts, demands, orders, tickets, transit-card orders). Positions of buses and ships, wait
 * times and forecasts come from the timetables in the data and the clock (or a time of day a test
 * sets, setTime). A wait alert that falls due is pushed to its user's uploaded push id through the
 * push server stand-in (PushServerStub). SMS codes are written
 * to the log (System.out, "SMS to <tel>: <code>"). Payment answers unpaid: nothing here ever
 * marks an order paid.
 *
 * Start: BackendStub.start(0).url() in a test, or `main [port]`; point the app at it with the
 * system property ruyue.api.baseUrl (see ApiConfig).
 */
package com.alnevex.xxt.ruyue.stubs;

import com.alnevex.standin.acquirer.AcquirerServer;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

@SuppressWarnings("unchecked")
public class BackendStub {

    /** A reply with another retCode than 0. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request: the "data" object (the query) and the "param" object (device, uid). */
    static class Req {
        final JsonNode d;
        final JsonNode p;

        Req(JsonNode body) {
            JsonNode data = body.path("data");
            d = data.isMissingNode() || data.isNull() ? M.createObjectNode() : data;
            p = body.path("param");
        }

        /** The first of the keys that is present, as text ("" when none is). */
        String s(String... keys) {
            for (String k : keys) {
                JsonNode n = d.get(k);
                if (n != null && !n.isNull()) return n.isValueNode() ? n.asText() : n.toString();
            }
            return "";
        }

        int i(String key, int def) {
            String v = s(key);
            try {
                return v.isEmpty() ? def : (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        double dbl(String key) {
            String v = s(key);
            return v.isEmpty() ? 0 : Double.parseDouble(v);
        }

        /** The user: the query's uuid, else the uid the request parameters carry. */
        String uuid() {
            String u = s("uuid");
            return u.isEmpty() || "0".equals(u) ? p.path("uid").asText("") : u;
        }
    }

    static final ObjectMapper M = new ObjectMapper();

    private final JsonNode data;
    private final HttpServer server;
    private final Map<String, Function<Req, Object>> routes = new HashMap<>();
    private final AtomicInteger ids = new AtomicInteger(1000);
    private final Random random = new Random();

    // What earlier calls stored.
    private final Map<String, Map<String, Object>> usersByTel = new ConcurrentHashMap<>();
    private final Map<String, Map<String, Object>> usersByUuid = new ConcurrentHashMap<>();
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final List<Map<String, Object>> collections = new ArrayList<>();
    private final List<Map<String, Object>> timerAlerts = new ArrayList<>();
    private final List<Map<String, Object>> waitAlerts = new ArrayList<>();
    private final List<Map<String, Object>> trips = new ArrayList<>();
    private final List<Map<String, Object>> pointLog = new ArrayList<>();
    private final List<Map<String, Object>> tickets = new ArrayList<>();
    private final List<Map<String, Object>> reports = new ArrayList<>();
    private final List<Map<String, Object>> yctOrders = new ArrayList<>();
    private final List<Map<String, Object>> demands = new ArrayList<>();
    private final List<Map<String, Object>> orders = new ArrayList<>();
    private final List<Map<String, Object>> payments = new ArrayList<>();
    private final Map<String, Integer> adClicks = new ConcurrentHashMap<>();
    private final Map<String, Integer> routeViews = new ConcurrentHashMap<>();
    private int onlineRecords;
    private final java.util.concurrent.ScheduledExecutorService alertTimer = java.util.concurrent.Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "backend-wait-alerts");
        t.setDaemon(true);
        return t;
    });
    /** The time of day the buses run by: the clock's, or the one a test set (setTime). */
    private static volatile LocalTime time;

    private BackendStub(int port) throws IOException {
        data = toServerCoordinates(loadData());
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        registerBus();
        registerWater();
        registerApp();
        registerUser();
        registerCustomBus();
    }

    public static BackendStub start(int port) throws IOException {
        BackendStub stub = new BackendStub(port);
        stub.server.start();
        stub.alertTimer.scheduleWithFixedDelay(stub::pushDueWaitAlerts, 1, 1, java.util.concurrent.TimeUnit.SECONDS);
        return stub;
    }

    /** The base URL, ending in "/". */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        alertTimer.shutdownNow();
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        BackendStub stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("BackendStub listening on " + stub.url());
    }

    /**
     * The app keeps the backend's places offset from the map's (CoordinateConverter: latitude
     * + 0.002706, longitude - 0.005306); the data file holds map coordinates.
     */
    private static JsonNode toServerCoordinates(JsonNode data) {
        for (String key : new String[]{"busStations", "subwayStations", "piers"}) {
            for (JsonNode place : data.path(key)) {
                ((com.fasterxml.jackson.databind.node.ObjectNode) place).put("lat", place.path("lat").asDouble() + 0.002706);
                ((com.fasterxml.jackson.databind.node.ObjectNode) place).put("lon", place.path("lon").asDouble() - 0.005306);
            }
        }
        return data;
    }

    private static JsonNode loadData() throws IOException {
        try (InputStream in = BackendStub.class.getResourceAsStream("/backend-data.json")) {
            if (in != null) return M.readTree(in);
        }
        return M.readTree(Files.readAllBytes(Paths.get("stubs/src/test/resources/backend-data.json")));
    }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        byte[] out;
        String type = "application/json;charset=utf-8";
        int status = 200;
        try {
            if ("GET".equals(ex.getRequestMethod())) {
                out = page(path);
                type = path.endsWith(".png") ? "image/png" : path.endsWith(".apk") ? "application/vnd.android.package-archive" : path.endsWith(".jpg") ? "image/jpeg" : "text/html;charset=utf-8";
                if (out == null) {
                    status = 404;
                    out = new byte[0];
                }
                String range = ex.getRequestHeaders().getFirst("Range");
                if (status == 200 && range != null && range.startsWith("bytes=")) {
                    // A download resumed from an offset: the bytes from there on.
                    int from = Math.min(out.length, Integer.parseInt(range.substring(6, range.indexOf('-'))));
                    ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (out.length - 1) + "/" + out.length);
                    out = java.util.Arrays.copyOfRange(out, from, out.length);
                    status = 206;
                }
            } else {
                Function<Req, Object> route = routes.get(path);
                Map<String, Object> reply = new LinkedHashMap<>();
                if (route == null) {
                    status = 404;
                    reply.put("retCode", 404);
                    reply.put("retMsg", "no such path: " + path);
                } else {
                    byte[] body = readAll(ex.getRequestBody());
                    try {
                        Object result;
                        synchronized (this) {
                            result = route.apply(new Req(body.length == 0 ? M.createObjectNode() : M.readTree(body)));
                        }
                        reply.put("retCode", 0);
                        reply.put("retMsg", "成功");
                        reply.put("retData", result);
                    } catch (Fail f) {
                        reply.put("retCode", f.code);
                        reply.put("retMsg", f.getMessage());
                    }
                }
                out = M.writeValueAsBytes(reply);
            }
        } catch (Exception e) {
            status = 500;
            out = M.writeValueAsBytes(map("retCode", 500, "retMsg", String.valueOf(e)));
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** GET: the images and pages the data links to. */
    private byte[] page(String path) throws IOException {
        if (files.containsKey(path)) return files.get(path);
        // Any static PNG path that was not uploaded gets the same generated 360 by 640 picture, a
        // green field with a white disc, whatever its name; a real image server would send the
        // stored file for each path.
        if (path.startsWith("static/") && path.endsWith(".png")) {
            BufferedImage img = new BufferedImage(360, 640, BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D g = img.createGraphics();
            g.setColor(new Color(0x2E, 0xB8, 0x6E));
            g.fillRect(0, 0, 360, 640);
            g.setColor(Color.WHITE);
            g.fillOval(130, 270, 100, 100);
            g.dispose();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ImageIO.write(img, "png", bytes);
            return bytes.toByteArray();
        }
        if (path.equals("static/ruyue.apk")) {
            // The app's update package (checkVersion's softurl): 64 KiB of fixed bytes.
            byte[] apk = new byte[64 * 1024];
            new Random(7).nextBytes(apk);
            return apk;
        }
        // Any h5 path gets a bare page whose only content is the path as a heading; the real
        // pages' content is not served.
        if (path.startsWith("h5/")) {
            return ("<html><head><meta charset=\"utf-8\"></head><body><h3>" + path + "</h3></body></html>")
                    .getBytes(StandardCharsets.UTF_8);
        }
        return null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- helpers

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private String base(String text) {
        return text.replace("{base}", url());
    }

    private List<JsonNode> list(String key) {
        List<JsonNode> out = new ArrayList<>();
        data.path(key).forEach(out::add);
        return out;
    }

    /** Metres between two points (haversine). */
    static double distance(double lat1, double lon1, double lat2, double lon2) {
        double r = 6371000, dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    private static double dist(JsonNode n, double lat, double lon) {
        return distance(lat, lon, n.path("lat").asDouble(), n.path("lon").asDouble());
    }

    /** Items within range metres of the point, nearest first. */
    private List<JsonNode> near(List<JsonNode> items, double lat, double lon, double range) {
        return items.stream().filter(n -> dist(n, lat, lon) <= range)
                .sorted(Comparator.comparingDouble(n -> dist(n, lat, lon))).collect(Collectors.toList());
    }

    private static boolean matches(String name, String key) {
        return !key.isEmpty() && (name.contains(key) || key.contains(name.replace("路", "")) && name.replace("路", "").equals(key.replace("路", "")));
    }

    private static int minutes(String hhmm) {
        String[] p = hhmm.split(":");
        return Integer.parseInt(p[0]) * 60 + Integer.parseInt(p[1]);
    }

    /** Runs the buses as at that time of day from now on; null: by the clock again. */
    public static void setTime(LocalTime timeOfDay) {
        time = timeOfDay;
    }

    private static LocalTime timeOfDay() {
        return time != null ? time : LocalTime.now();
    }

    private static int nowMinutes() {
        LocalTime t = timeOfDay();
        return t.getHour() * 60 + t.getMinute();
    }

    private static String hhmm(int minutes) {
        return String.format("%02d:%02d", (minutes / 60) % 24, minutes % 60);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private String newId(String prefix) {
        return prefix + ids.incrementAndGet();
    }

    private static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private List<Map<String, Object>> of(List<Map<String, Object>> items, String key, Object value) {
        return items.stream().filter(m -> String.valueOf(value).equals(String.valueOf(m.get(key)))).collect(Collectors.toList());
    }

    // ---------------------------------------------------------------- bus lines

    private JsonNode busStation(int id) {
        for (JsonNode s : data.path("busStations")) if (s.path("id").asInt() == id) return s;
        throw new Fail(1, "站点不存在: " + id);
    }

    private JsonNode busLine(String id) {
        for (JsonNode l : data.path("busLines")) if (l.path("id").asText().equals(id)) return l;
        throw new Fail(1, "线路不存在: " + id);
    }

    /** The station ids of a line in one direction: "0" as listed, "1" reversed. */
    private List<Integer> stationsOf(JsonNode line, String direction) {
        List<Integer> ids = new ArrayList<>();
        line.path("stations").forEach(n -> ids.add(n.asInt()));
        if ("1".equals(direction)) java.util.Collections.reverse(ids);
        return ids;
    }

    /** A route-station id names the line, the direction and the index: "801_0_3". */
    private static String routeStationId(String line, String direction, int index) {
        return line + "_" + direction + "_" + index;
    }

    private String[] parseRouteStation(String routeStationId) {
        String[] p = routeStationId.split("_");
        if (p.length != 3) throw new Fail(1, "站点编号错误: " + routeStationId);
        return p;
    }

    private String dirName(JsonNode line, String direction) {
        List<Integer> ids = stationsOf(line, direction);
        return busStation(ids.get(ids.size() - 1)).path("name").asText();
    }

    /**
     * The buses running now on a line in one direction, from the timetable and the clock: a bus
     * leaves the first station every interval minutes between the first and last departure and
     * needs minutesPerStop to each next station. Each bus is {no, pos} with pos in stations from
     * the first (2.5 = half way between the third and fourth).
     */
    private List<double[]> runningBuses(JsonNode line, String direction, int stations) {
        int first = minutes(line.path("first").asText()) + ("1".equals(direction) ? line.path("interval").asInt() / 2 : 0);
        int last = minutes(line.path("last").asText());
        int interval = line.path("interval").asInt(), perStop = line.path("minutesPerStop").asInt(3);
        double now = nowMinutes() + timeOfDay().getSecond() / 60.0;
        List<double[]> buses = new ArrayList<>();
        for (int k = 0; first + k * interval <= last; k++) {
            double pos = (now - first - k * interval) / perStop;
            if (pos >= 0 && pos <= stations - 1) buses.add(new double[]{k, pos});
        }
        return buses;
    }

    private String busNo(JsonNode line, String direction, double k) {
        return "粤A" + String.format("%s%s%02d", line.path("id").asText(), direction, (int) k % 100);
    }

    private List<Map<String, Object>> metrosAt(JsonNode station) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonNode line : data.path("subwayLines")) {
            for (JsonNode sid : line.path("stations")) {
                JsonNode ss = subwayStation(sid.asInt());
                if (dist(ss, station.path("lat").asDouble(), station.path("lon").asDouble()) < 400) {
                    out.add(map("name", line.path("name").asText(), "color", line.path("color").asText()));
                    break;
                }
            }
        }
        return out;
    }

    /** The stations of a line; "alert" is the user's wait alert at a station, "0" when none. */
    private List<Map<String, Object>> routeStations(JsonNode line, String direction, String uuid) {
        List<Integer> ids = stationsOf(line, direction);
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = 0; i < ids.size(); i++) {
            JsonNode s = busStation(ids.get(i));
            int id = ids.get(i);
            long lines = list("busLines").stream().filter(l -> l.path("stations").toString().matches(".*\\b" + id + "\\b.*")).count();
            List<Map<String, Object>> metros = metrosAt(s);
            String rsi = routeStationId(line.path("id").asText(), direction, i);
            Object alert = of(waitAlerts, "uuid", uuid).stream().filter(a -> rsi.equals(a.get("routeStationId")))
                    .map(a -> a.get("tid")).findFirst().orElse("0");
            out.add(map("i", rsi, "n", s.path("name").asText(),
                    "sni", String.valueOf(i + 1), "si", String.valueOf(id), "sw", lines > 1 || !metros.isEmpty() ? "1" : "0",
                    "sinfo", metros, "brt", line.path("brt").asBoolean() ? "1" : "0",
                    "lon", s.path("lon").asText(), "lat", s.path("lat").asText(), "alert", alert,
                    "tid", line.path("id").asText() + direction, "terminal", i == 0 || i == ids.size() - 1 ? "1" : "0"));
        }
        return out;
    }

    /** Buses approaching the index-th station of a line: {no, stops, minutes}, nearest first. */
    private List<Object[]> approaching(JsonNode line, String direction, int index) {
        int n = stationsOf(line, direction).size();
        int perStop = line.path("minutesPerStop").asInt(3);
        List<Object[]> out = new ArrayList<>();
        for (double[] b : runningBuses(line, direction, n)) {
            if (b[1] <= index) {
                double stops = index - b[1];
                out.add(new Object[]{busNo(line, direction, b[0]), (int) Math.ceil(stops - 1e-9), (int) Math.ceil(stops * perStop - 1e-9)});
            }
        }
        out.sort(Comparator.comparingInt(o -> (Integer) o[1]));
        return out;
    }

    private Map<String, Object> busAt(JsonNode line, String direction, double[] b, List<Integer> ids, int stops, int minutes) {
        int from = (int) Math.floor(b[1]);
        int to = Math.min(from + 1, ids.size() - 1);
        double f = b[1] - from;
        JsonNode a = busStation(ids.get(from)), c = busStation(ids.get(to));
        double lat = a.path("lat").asDouble() + (c.path("lat").asDouble() - a.path("lat").asDouble()) * f;
        double lon = a.path("lon").asDouble() + (c.path("lon").asDouble() - a.path("lon").asDouble()) * f;
        return map("busNo", busNo(line, direction, b[0]), "busType", line.path("brt").asBoolean() ? "1" : "0",
                "stationId", routeStationId(line.path("id").asText(), direction, to), "stationName", c.path("name").asText(),
                "arriveTime", hhmm(nowMinutes() + minutes), "count", stops, "time", minutes,
                "latitude", String.format("%.6f", lat), "longitude", String.format("%.6f", lon));
    }

    private void registerBus() {
        routes.put("bus/route/getHot.do", r -> list("busLines").stream()
                .sorted(Comparator.comparingInt(l -> -routeViews.getOrDefault(l.path("id").asText(), 0)))
                .map(l -> map("routeId", l.path("id").asText(), "routeName", l.path("name").asText(), "direction", "0",
                        "startStation", busStation(stationsOf(l, "0").get(0)).path("name").asText(), "endStation", dirName(l, "0")))
                .collect(Collectors.toList()));
        routes.put("bus/getByName.do", r -> map("route", routesByName(r.s("name")), "station", stationsByName(r.s("name"))));
        routes.put("bus/route/getByName.do", r -> routesByName(r.s("name")));
        routes.put("bus/route/getByRouteIdAndDirection.do", r -> {
            JsonNode line = busLine(r.s("routeId"));
            String dir = r.s("direction").isEmpty() ? "0" : r.s("direction");
            routeViews.merge(line.path("id").asText(), 1, Integer::sum);
            List<Integer> ids = stationsOf(line, dir);
            List<Map<String, Object>> runb = new ArrayList<>();
            List<Integer> levels = new ArrayList<>();
            List<double[]> buses = runningBuses(line, dir, ids.size());
            int perStop = line.path("minutesPerStop").asInt(3);
            for (int i = 0; i < ids.size(); i++) {
                List<Map<String, Object>> run = new ArrayList<>(), pass = new ArrayList<>();
                for (double[] b : buses) {
                    if (b[1] > i - 1 && b[1] < i - 0.05) run.add(busAt(line, dir, b, ids, 1, (int) Math.ceil((i - b[1]) * perStop)));
                    else if (b[1] >= i - 0.05 && b[1] < i + 0.05) pass.add(busAt(line, dir, b, ids, 0, 0));
                }
                runb.add(map("runBuses", run, "passBuses", pass));
                levels.add(run.size() + pass.size() > 1 ? 2 : 1);
            }
            return map("rb", map("routeId", line.path("id").asText(), "routeName", line.path("name").asText(),
                    "firstBusTime", line.path("first").asText(), "lastBusTime", line.path("last").asText(),
                    "stations", routeStations(line, dir, r.uuid())), "runb", runb, "rbl", levels);
        });
        routes.put("bus/routeStation/getByRouteIdAndDirection.do", r -> {
            JsonNode line = busLine(r.s("routeId"));
            String dir = r.s("direction").isEmpty() ? "0" : r.s("direction");
            return map("rn", line.path("name").asText(), "c", line.path("id").asText(), "d", dir,
                    "ft", line.path("first").asText(), "lt", line.path("last").asText(), "l", routeStations(line, dir, r.uuid()));
        });
        routes.put("bus/routeStation/getByStation.do", r -> {
            JsonNode s = busStation(r.i("stationNameId", 0));
            return map("n", s.path("name").asText(), "i", s.path("id").asText(), "lon", s.path("lon").asDouble(),
                    "lat", s.path("lat").asDouble(), "l", linesAt(s.path("id").asInt()));
        });
        routes.put("bus/routeStation/getNearStationByRoute.do", r -> {
            JsonNode line = busLine(r.s("routeId"));
            String dir = r.s("direction").isEmpty() ? "0" : r.s("direction");
            List<Integer> ids = stationsOf(line, dir);
            int best = 0;
            for (int i = 1; i < ids.size(); i++) {
                if (dist(busStation(ids.get(i)), r.dbl("latitude"), r.dbl("longitude"))
                        < dist(busStation(ids.get(best)), r.dbl("latitude"), r.dbl("longitude"))) best = i;
            }
            JsonNode s = busStation(ids.get(best));
            return map("i", routeStationId(line.path("id").asText(), dir, best), "lng", s.path("lon").asDouble(),
                    "lat", s.path("lat").asDouble(), "n", s.path("name").asText(),
                    "distance", (int) dist(s, r.dbl("latitude"), r.dbl("longitude")));
        });
        routes.put("bus/station/getByCoord.do", r -> near(list("busStations"), r.dbl("latitude"), r.dbl("longitude"),
                r.i("range", 1000)).stream().map(s -> map("i", s.path("id").asInt(), "n", s.path("name").asText(),
                "la", s.path("lat").asText(), "lo", s.path("lon").asText(), "c", lineCount(s.path("id").asInt())))
                .collect(Collectors.toList()));
        routes.put("bus/station/getByStationNameId.do", r -> {
            JsonNode s = busStation(r.i("stationNameId", 0));
            List<Object> out = new ArrayList<>();
            out.add(map("i", s.path("id").asText(), "n", s.path("name").asText(), "la", s.path("lat").asText(), "lo", s.path("lon").asText()));
            return out;
        });
        routes.put("bus/forecast/getByStationNameID.do", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> l : linesAt(r.i("stationNameId", 0))) {
                String[] rs = parseRouteStation((String) l.get("rsi"));
                List<Object[]> buses = approaching(busLine(rs[0]), rs[1], Integer.parseInt(rs[2]));
                out.add(map("minStationNum", buses.isEmpty() ? -1 : buses.get(0)[1],
                        "maxStationNum", buses.isEmpty() ? -1 : buses.get(buses.size() - 1)[1]));
            }
            return out;
        });
        routes.put("bus/forecast/waitTime.do", r -> map("id", r.s("routeStationId"), "list", waitTimes(r.s("routeStationId"), r.i("num", 1))));
        routes.put("bus/dispatch/getBusDispatch.do", r -> {
            String[] rs = r.s("subId").split("_");
            JsonNode line = busLine(rs[0]);
            String dir = rs.length > 1 ? rs[1] : "0";
            List<Integer> ids = stationsOf(line, dir);
            int perStop = line.path("minutesPerStop").asInt(3), interval = line.path("interval").asInt();
            int first = minutes(line.path("first").asText()) + ("1".equals(dir) ? interval / 2 : 0), now = nowMinutes();
            // The bus asked for (the last of that number to have left), else the next to leave.
            int k = Math.max(0, (int) Math.ceil((now - first) / (double) interval));
            for (int j = 0; first + j * interval <= Math.min(now, minutes(line.path("last").asText())); j++) {
                if (busNo(line, dir, j).equals(r.s("busId"))) k = j;
            }
            int next = first + k * interval;
            List<Object> stops = new ArrayList<>();
            // Minutes from now to each station: below 0 passed, 0 there.
            for (int i = 0; i < ids.size(); i++) {
                stops.add(map("i", String.valueOf(ids.get(i)), "n", busStation(ids.get(i)).path("name").asText(), "ti", next + i * perStop - now));
            }
            return map("s", hhmm(next), "d", map("n", line.path("name").asText(),
                    "nb", r.s("busId"), "t", hhmm(next), "fbt", line.path("first").asText(), "l", stops));
        });
        routes.put("bus/info/addWaitAlert.do", r -> {
            Map<String, Object> a = map("tid", newId("W"), "uuid", r.uuid(), "routeStationId", r.s("routeStationId"),
                    "prevNumber", r.i("prevNumber", 1), "direction", r.s("direction"));
            waitAlerts.add(a);
            return map("tid", a.get("tid"));
        });
        routes.put("bus/info/deleteByIds.do", r -> {
            waitAlerts.removeIf(a -> java.util.Arrays.asList(r.s("tid").split(",")).contains(a.get("tid")));
            return null;
        });
        routes.put("bus/info/addTimerAlert.do", r -> {
            Map<String, Object> a = map("tid", newId("T"), "uuid", r.uuid(), "isOpen", "1");
            timerAlert(a, r);
            timerAlerts.add(a);
            return map("tid", a.get("tid"), "flag", 1);
        });
        routes.put("bus/info/updateTimerAlertInfo.do", r -> {
            List<Map<String, Object>> found = of(timerAlerts, "tid", r.s("tid"));
            if (found.isEmpty()) throw new Fail(1, "提醒不存在");
            timerAlert(found.get(0), r);
            found.get(0).put("isOpen", String.valueOf(r.i("isOpen", 1)));
            return null;
        });
        routes.put("bus/info/deleteTimerAlertInfo.do", r -> {
            timerAlerts.removeIf(a -> a.get("tid").equals(r.s("tid")));
            return null;
        });
        routes.put("bus/info/getTimerAlertInfo.do", r -> of(timerAlerts, "uuid", r.uuid()).stream().map(a -> {
            String[] rs = parseRouteStation((String) a.get("routeStationId"));
            JsonNode line = busLine(rs[0]);
            int idx = Integer.parseInt(rs[2]);
            List<Integer> ids = stationsOf(line, rs[1]);
            Map<String, Object> m = new LinkedHashMap<>(a);
            m.remove("uuid");
            m.put("routeId", rs[0]);
            m.put("routeName", line.path("name").asText());
            m.put("routeStationName", busStation(ids.get(idx)).path("name").asText());
            // The station the user waits at, as the app sent it (AlertModel.stationId/stationName).
            m.put("remindStationId", a.get("routeStationId"));
            m.put("remindStationName", busStation(ids.get(idx)).path("name").asText());
            m.put("stationOrder", String.valueOf(idx + 1));
            return m;
        }).collect(Collectors.toList()));
        routes.put("bus/info/addArriveAlert.do", r -> {
            String[] from = parseRouteStation(r.s("routeStationId")), to = parseRouteStation(r.s("targetRouteStationId"));
            JsonNode line = busLine(from[0]);
            List<Integer> ids = stationsOf(line, from[1]);
            double km = 0;
            for (int i = Integer.parseInt(from[2]); i < Integer.parseInt(to[2]); i++) {
                km += distance(busStation(ids.get(i)).path("lat").asDouble(), busStation(ids.get(i)).path("lon").asDouble(),
                        busStation(ids.get(i + 1)).path("lat").asDouble(), busStation(ids.get(i + 1)).path("lon").asDouble()) / 1000;
            }
            int minutes = Math.max(0, Integer.parseInt(to[2]) - Integer.parseInt(from[2])) * line.path("minutesPerStop").asInt(3);
            double kg = Math.round(km * 0.2 * 100) / 100.0;
            Map<String, Object> trip = map("tid", newId("A"), "uuid", r.uuid(), "busId", r.s("busId"), "km", Math.round(km * 100) / 100.0,
                    "kg", kg, "minutes", minutes, "date", now(), "route", line.path("name").asText());
            trips.add(trip);
            addPoints(r.uuid(), 1, "乘车出行");
            return map("tid", trip.get("tid"), "m", String.valueOf(trip.get("km")), "reduction", String.valueOf(kg), "time", String.valueOf(minutes));
        });
        routes.put("bus/mileage/getMileage.do", r -> {
            List<Map<String, Object>> mine = of(trips, "uuid", r.uuid());
            String today = LocalDate.now().toString();
            double km = mine.stream().mapToDouble(t -> (Double) t.get("km")).sum();
            double kg = mine.stream().mapToDouble(t -> (Double) t.get("kg")).sum();
            Map<String, Object> user = usersByUuid.getOrDefault(r.uuid(), new HashMap<>());
            return map("valid", km, "rank", rankOf(r.uuid()), "sumTime", mine.stream().mapToDouble(t -> (Integer) t.get("minutes")).sum(),
                    "todayTime", mine.stream().filter(t -> ((String) t.get("date")).startsWith(today)).mapToDouble(t -> (Integer) t.get("minutes")).sum(),
                    "sumMileage", km, "uuid", r.uuid(), "headImgUrl", user.get("headimgurl"), "tel", user.get("tel"), "nickName", user.get("nickname"),
                    "reduction", kg, "todayMileage", mine.stream().filter(t -> ((String) t.get("date")).startsWith(today)).mapToDouble(t -> (Double) t.get("km")).sum(),
                    "sumReduction", kg, "logList", mine.stream().map(t -> map("type", "1", "date", t.get("date"), "value", String.valueOf(t.get("km"))))
                            .collect(Collectors.toList()));
        });
        routes.put("bus/mileage/getRankList.do", r -> {
            List<Map<String, Object>> rank = mileageRanking();
            Map<String, Object> me = rank.stream().filter(m -> m.get("uuid").equals(r.uuid())).findFirst().orElse(null);
            // "category" is the entry's avatar address, as the app reads it.
            return map("rankList", rank.stream().map(m -> map("name", m.get("name"), "tel", m.get("tel"), "category", m.get("head"),
                    "value", m.get("value"), "extra", m.get("extra"))).collect(Collectors.toList()),
                    "current", me == null ? null : map("rank", rankOf(r.uuid()), "value", me.get("value")));
        });
    }

    private void timerAlert(Map<String, Object> a, Req r) {
        a.put("routeStationId", r.s("routeStationId"));
        a.put("prevNumber", r.i("prevNumber", 1));
        a.put("startTime", r.s("startTime"));
        a.put("endTime", r.s("endTime"));
        a.put("dayType", r.s("dayType"));
        a.put("busMul", r.i("busMul", 1));
        a.put("direction", r.s("direction"));
    }

    private List<Map<String, Object>> waitTimes(String routeStationId, int num) {
        String[] rs = parseRouteStation(routeStationId);
        List<Object[]> buses = approaching(busLine(rs[0]), rs[1], Integer.parseInt(rs[2]));
        List<Map<String, Object>> out = new ArrayList<>();
        // As many entries as asked for; those without a bus coming have count -1.
        for (int i = 0; i < Math.max(num, 1); i++) {
            out.add(i < buses.size() ? map("count", buses.get(i)[1], "time", buses.get(i)[2], "no", buses.get(i)[0])
                    : map("count", -1, "time", -1, "no", ""));
        }
        return out;
    }

    /**
     * Every second: a wait alert whose line has a bus at most prevNumber stops (or a minute) before
     * its station goes once to its user's uploaded push id through the push server stand-in (its
     * HTTP port in the system property nutil.push.httpPort), as the app's AlertPushModel reads it.
     */
    private synchronized void pushDueWaitAlerts() {
        String port = System.getProperty("nutil.push.httpPort");
        for (Map<String, Object> a : waitAlerts) {
            Object pushId = usersByUuid.getOrDefault((String) a.get("uuid"), new HashMap<>()).get("pushId");
            if (port == null || pushId == null || "".equals(pushId) || a.containsKey("sent")) continue;
            try {
                Map<String, Object> next = waitTimes((String) a.get("routeStationId"), 1).get(0);
                int count = (Integer) next.get("count");
                // A bus is at a station only for an instant here, so one a minute away counts too.
                if (count < 0 || count > (Integer) a.get("prevNumber") && (Integer) next.get("time") > 1) continue;
                // Once: "sent" is whether the push server took it.
                a.put("sent", false);
                String[] rs = parseRouteStation((String) a.get("routeStationId"));
                JsonNode line = busLine(rs[0]);
                String name = line.path("name").asText(), station = busStation(stationsOf(line, rs[1]).get(Integer.parseInt(rs[2]))).path("name").asText();
                byte[] message = M.writeValueAsBytes(map("appid", pushId, "title", "候车提醒",
                        "body", "候车提醒：" + name + (count == 0 ? "已到达" : "还有" + count + "站到达") + station,
                        "extras", map("routeid", rs[0], "routename", name, "direction", rs[1],
                                "routestationid", a.get("routeStationId"), "routestationname", station)));
                java.net.HttpURLConnection call = (java.net.HttpURLConnection) new java.net.URL("http://127.0.0.1:" + port + "/api/v1/mmpush/send").openConnection();
                call.setRequestMethod("POST");
                call.setDoOutput(true);
                call.getOutputStream().write(message);
                a.put("sent", M.readTree(call.getInputStream()).path("status").asInt() == 200);
            } catch (Exception e) {
                System.out.println("wait alert " + a.get("tid") + " not pushed: " + e);
            }
        }
    }

    private List<Map<String, Object>> mileageRanking() {
        Map<String, Double> km = new HashMap<>();
        trips.forEach(t -> km.merge((String) t.get("uuid"), (Double) t.get("km"), Double::sum));
        return km.entrySet().stream().sorted((a, b) -> Double.compare(b.getValue(), a.getValue())).map(e -> {
            Map<String, Object> u = usersByUuid.getOrDefault(e.getKey(), new HashMap<>());
            return map("uuid", e.getKey(), "name", u.get("nickname"), "tel", u.get("tel"), "head", u.get("headimgurl"),
                    "value", String.format("%.2f", e.getValue()), "extra", String.format("%.2f", e.getValue() * 0.2));
        }).collect(Collectors.toList());
    }

    private int rankOf(String uuid) {
        List<Map<String, Object>> rank = mileageRanking();
        for (int i = 0; i < rank.size(); i++) if (rank.get(i).get("uuid").equals(uuid)) return i + 1;
        return 0;
    }

    /** The lines (both directions) stopping at a bus station: StationByStationNameIdModel. */
    private List<Map<String, Object>> linesAt(int stationId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonNode line : data.path("busLines")) {
            for (String dir : new String[]{"0", "1"}) {
                int idx = stationsOf(line, dir).indexOf(stationId);
                if (idx >= 0) {
                    out.add(map("ri", line.path("id").asText(), "rn", line.path("name").asText(),
                            "rsi", routeStationId(line.path("id").asText(), dir, idx), "d", dir,
                            "dn", busStation(stationsOf(line, dir).get(0)).path("name").asText() + "-" + dirName(line, dir)));
                }
            }
        }
        return out;
    }

    /** How many lines stop at a bus station. */
    private int lineCount(int stationId) {
        return (int) linesAt(stationId).stream().map(m -> m.get("ri")).distinct().count();
    }

    private List<Map<String, Object>> routesByName(String name) {
        return list("busLines").stream().filter(l -> matches(l.path("name").asText(), name))
                .map(l -> map("routeId", l.path("id").asText(), "routeName", l.path("name").asText(),
                        "startStation", busStation(stationsOf(l, "0").get(0)).path("name").asText(), "endStation", dirName(l, "0")))
                .collect(Collectors.toList());
    }

    private List<Map<String, Object>> stationsByName(String name) {
        return list("busStations").stream().filter(s -> matches(s.path("name").asText(), name))
                .map(s -> map("i", s.path("id").asInt(), "n", s.path("name").asText(), "c", lineCount(s.path("id").asInt())))
                .collect(Collectors.toList());
    }

    // ---------------------------------------------------------------- subway

    private JsonNode subwayStation(int id) {
        for (JsonNode s : data.path("subwayStations")) if (s.path("id").asInt() == id) return s;
        throw new Fail(1, "地铁站不存在: " + id);
    }

    private List<JsonNode> subwayLinesAt(int stationId) {
        return list("subwayLines").stream().filter(l -> {
            for (JsonNode s : l.path("stations")) if (s.asInt() == stationId) return true;
            return false;
        }).collect(Collectors.toList());
    }

    private String lineNames(int stationId) {
        return subwayLinesAt(stationId).stream().map(l -> l.path("name").asText()).collect(Collectors.joining(","));
    }

    private Map<String, Object> subwayLine(JsonNode l) {
        List<Integer> ids = new ArrayList<>();
        l.path("stations").forEach(n -> ids.add(n.asInt()));
        String end1 = subwayStation(ids.get(ids.size() - 1)).path("name").asText(), end2 = subwayStation(ids.get(0)).path("name").asText();
        List<Object> stations = new ArrayList<>();
        for (int i = 0; i < ids.size(); i++) {
            // Trains need 3 minutes a station: the first train reaches station i 3*i minutes after
            // leaving its terminus.
            int f = minutes(l.path("first").asText()), e = minutes(l.path("last").asText());
            stations.add(map("id", ids.get(i), "station", subwayStation(ids.get(i)).path("name").asText(), "stationor", String.valueOf(i + 1),
                    "lid", l.path("id").asText(), "lname", l.path("name").asText(), "dire1", end1, "dire2", end2,
                    "st1", hhmm(f + 3 * i), "et1", hhmm(e + 3 * i), "st2", hhmm(f + 3 * (ids.size() - 1 - i)), "et2", hhmm(e + 3 * (ids.size() - 1 - i))));
        }
        return map("lid", l.path("id").asInt(), "gid", l.path("gid").asText(), "lname", l.path("name").asText(),
                "sname", l.path("shortName").asText(), "ename", l.path("englishName").asText(), "stations", stations);
    }

    // ---------------------------------------------------------------- water bus

    private JsonNode pier(String id) {
        for (JsonNode p : data.path("piers")) if (p.path("id").asText().equals(id)) return p;
        throw new Fail(1, "码头不存在: " + id);
    }

    private JsonNode waterRoute(String id) {
        for (JsonNode w : data.path("waterRoutes")) if (w.path("id").asText().equals(id)) return w;
        throw new Fail(1, "航线不存在: " + id);
    }

    private List<String> piersOf(JsonNode route, String direction) {
        List<String> ids = new ArrayList<>();
        route.path("piers").forEach(n -> ids.add(n.asText()));
        if ("1".equals(direction)) java.util.Collections.reverse(ids);
        return ids;
    }

    private List<JsonNode> routesAtPier(String pierId) {
        return list("waterRoutes").stream().filter(w -> w.path("piers").toString().contains("\"" + pierId + "\"")).collect(Collectors.toList());
    }

    /** The ships running this way that lie at the pier with this index or last left it. */
    private List<Map<String, Object>> ships(JsonNode route, String direction, int at) {
        List<String> piers = piersOf(route, direction);
        List<Map<String, Object>> out = new ArrayList<>();
        int fleet = route.path("ships").size();
        for (double[] b : runningBuses(route, direction, piers.size())) {
            int from = (int) Math.floor(b[1]), to = Math.min(from + 1, piers.size() - 1);
            if (from != at) continue;
            double f = b[1] - from;
            JsonNode a = pier(piers.get(from)), c = pier(piers.get(to));
            out.add(map("i", route.path("ships").get((int) b[0] % fleet).asText(),
                    "la", String.format("%.6f", a.path("lat").asDouble() + (c.path("lat").asDouble() - a.path("lat").asDouble()) * f),
                    "lo", String.format("%.6f", a.path("lon").asDouble() + (c.path("lon").asDouble() - a.path("lon").asDouble()) * f)));
        }
        return out;
    }

    private void registerWater() {
        routes.put("water/station/getNearStationByGps.do", r -> near(list("piers"), r.dbl("latitude"), r.dbl("longitude"), r.i("range", 2000))
                .stream().map(p -> map("i", p.path("id").asText(), "lo", p.path("lon").asDouble(), "la", p.path("lat").asDouble(),
                        "n", p.path("name").asText(), "rcount", String.valueOf(routesAtPier(p.path("id").asText()).size())))
                .collect(Collectors.toList()));
        routes.put("water/route/getAllRoute.do", r -> {
            List<Object> out = new ArrayList<>();
            for (JsonNode w : data.path("waterRoutes")) {
                for (String dir : new String[]{"0", "1"}) {
                    List<String> p = piersOf(w, dir);
                    out.add(map("i", w.path("id").asText(), "start", pier(p.get(0)).path("name").asText(),
                            "end", pier(p.get(p.size() - 1)).path("name").asText(), "n", w.path("name").asText(), "d", dir));
                }
            }
            return out;
        });
        routes.put("water/routeStation/getByStation.do", r -> {
            JsonNode p = pier(r.s("stationNameId"));
            List<Object> l = new ArrayList<>();
            for (JsonNode w : routesAtPier(p.path("id").asText())) {
                for (String dir : new String[]{"0", "1"}) {
                    List<String> ps = piersOf(w, dir);
                    l.add(map("rn", w.path("name").asText(), "ri", w.path("id").asText(), "d", dir,
                            "dn", pier(ps.get(0)).path("name").asText() + "-" + pier(ps.get(ps.size() - 1)).path("name").asText(),
                            "rsi", w.path("id").asText() + "_" + dir + "_" + ps.indexOf(p.path("id").asText())));
                }
            }
            return map("i", p.path("id").asText(), "l", l, "n", p.path("name").asText(), "latitude", p.path("lat").asDouble(), "longitude", p.path("lon").asDouble());
        });
        routes.put("water/route/getMapByRouteID.do", r -> piersOf(waterRoute(r.s("routeId")), r.s("direction")).stream().map(id -> {
            JsonNode p = pier(id);
            return map("sid", id, "lng", p.path("lon").asText(), "lat", p.path("lat").asText(), "sn", p.path("name").asText(), "iss", "1");
        }).collect(Collectors.toList()));
        routes.put("water/routeStation/getByRouteIdAndDirection.do", r -> {
            JsonNode w = waterRoute(r.s("routeId"));
            List<String> ps = piersOf(w, r.s("direction"));
            List<Object> l = new ArrayList<>();
            for (int i = 0; i < ps.size(); i++) {
                JsonNode p = pier(ps.get(i));
                l.add(map("sni", String.valueOf(i + 1), "n", p.path("name").asText(), "st", "1", "si", p.path("id").asText(),
                        "i", w.path("id").asText() + "_" + r.s("direction") + "_" + i, "la", p.path("lat").asText(), "lo", p.path("lon").asText()));
            }
            // Times as "HHmm", the way the app reads them.
            return map("rn", w.path("name").asText(), "ft", w.path("first").asText().replace(":", ""), "lt", w.path("last").asText().replace(":", ""),
                    "d", r.s("direction"), "l", l);
        });
        routes.put("water/runbus/getByRouteAndDirection.do", r -> {
            JsonNode w = waterRoute(r.s("routeId"));
            String dir = r.s("direction").isEmpty() ? "0" : r.s("direction");
            // One entry per pier of this direction, in order: its ships this way and the other way.
            int n = piersOf(w, dir).size();
            List<Object> out = new ArrayList<>();
            for (int i = 0; i < n; i++) out.add(map("bl", ships(w, dir, i), "bbl", ships(w, "1".equals(dir) ? "0" : "1", n - 1 - i)));
            return out;
        });
    }

    // ---------------------------------------------------------------- app: ads, settings, subway, search

    private void registerApp() {
        routes.put("app/ad/getAd.do", r -> list("ads").stream().filter(a -> a.path("type").asText().equals(r.s("positoinid")))
                .map(a -> {
                    Map<String, Object> m = M.convertValue(a, LinkedHashMap.class);
                    m.replaceAll((k, v) -> v instanceof String ? base((String) v) : v);
                    return m;
                }).collect(Collectors.toList()));
        routes.put("app/ad/click.do", r -> {
            adClicks.merge(r.s("adid"), 1, Integer::sum);
            return null;
        });
        routes.put("app/config/getAppConfig.do", r -> list("appConfig").stream()
                .map(c -> map("name", c.path("name").asText(), "url", base(c.path("url").asText()))).collect(Collectors.toList()));
        routes.put("app/function/getFunctions.do", r -> list("functions"));
        routes.put("app/version/check.do", r -> {
            Map<String, Object> v = M.convertValue(data.path("version"), LinkedHashMap.class);
            v.put("softurl", base((String) v.get("softurl")));
            v.put("versiontype", String.valueOf(r.i("devtype", 0)));
            return v;
        });
        routes.put("app/online/upload.do", r -> {
            onlineRecords += r.d.path("list").size();
            return String.valueOf(onlineRecords);
        });
        routes.put("subway/station/getByCoord.do", r -> {
            List<JsonNode> stations = near(list("subwayStations"), r.dbl("latitude"), r.dbl("longitude"), 1500);
            List<Object> lines = list("subwayLines").stream().filter(l -> stations.stream()
                    .anyMatch(s -> l.path("stations").toString().matches(".*\\b" + s.path("id").asInt() + "\\b.*")))
                    .map(this::subwayLine).collect(Collectors.toList());
            return map("station", stations.stream().map(s -> map("id", s.path("id").asInt(), "name", s.path("name").asText(),
                    "lines", subwayLinesAt(s.path("id").asInt()).stream().map(l -> l.path("id").asText()).collect(Collectors.joining(",")),
                    "latitude", s.path("lat").asDouble(), "longitude", s.path("lon").asDouble())).collect(Collectors.toList()), "line", lines);
        });
        routes.put("subway/line/getById.do", r -> list("subwayLines").stream().filter(l -> l.path("id").asInt() == r.i("lid", -1))
                .findFirst().map(this::subwayLine).orElseThrow(() -> new Fail(1, "线路不存在")));
        routes.put("subway/station/getById.do", r -> {
            JsonNode s = subwayStation(r.i("sid", -1));
            return map("sid", s.path("id").asInt(), "sname", s.path("name").asText(), "latitude", s.path("lat").asDouble(),
                    "longitude", s.path("lon").asDouble(), "lines", subwayLinesAt(s.path("id").asInt()).stream()
                            .map(l -> map("lid", l.path("id").asText(), "lname", l.path("name").asText(), "sname", l.path("shortName").asText(),
                                    "ename", l.path("englishName").asText())).collect(Collectors.toList()));
        });
        routes.put("search/getByLatLon.do", r -> {
            double lat = r.dbl("latitude"), lon = r.dbl("longitude"), range = r.i("range", 500);
            List<JsonNode> subway = near(list("subwayStations"), lat, lon, range);
            return map("subway", map("stations", subway.stream().map(s -> map("id", s.path("id").asText(), "name", s.path("name").asText(),
                    "lineNames", lineNames(s.path("id").asInt()), "latitude", s.path("lat").asDouble(), "longitude", s.path("lon").asDouble()))
                            .collect(Collectors.toList()),
                    "lines", list("subwayLines").stream().filter(l -> subway.stream().anyMatch(s -> subwayLinesAt(s.path("id").asInt()).contains(l)))
                            .map(l -> map("id", l.path("id").asText(), "name", l.path("name").asText(), "shortName", l.path("shortName").asText(),
                                    "englishName", l.path("englishName").asText())).collect(Collectors.toList())),
                    "water", near(list("piers"), lat, lon, range).stream().map(p -> map("id", p.path("id").asText(), "name", p.path("name").asText(),
                            "code", routesAtPier(p.path("id").asText()).size(), "lat", p.path("lat").asText(), "longitude", p.path("lon").asText()))
                            .collect(Collectors.toList()),
                    "bus", near(list("busStations"), lat, lon, range).stream().map(s -> map("id", s.path("id").asText(), "name", s.path("name").asText(),
                            "code", lineCount(s.path("id").asInt()), "latitude", s.path("lat").asDouble(), "longitude", s.path("lon").asDouble()))
                            .collect(Collectors.toList()),
                    "gd", near(list("pois"), lat, lon, range).stream().filter(p -> !p.path("keyun").asBoolean()).map(this::poi).collect(Collectors.toList()),
                    "keyun", near(list("pois"), lat, lon, range).stream().filter(p -> p.path("keyun").asBoolean()).map(this::keyun).collect(Collectors.toList()));
        });
        routes.put("search/getByName.do", r -> {
            String key = r.s("name");
            return map("water", map("routes", list("waterRoutes").stream().filter(w -> matches(w.path("name").asText(), key)).map(w -> {
                        List<String> ps = piersOf(w, "0");
                        return map("id", w.path("id").asText(), "name", w.path("name").asText(), "start", pier(ps.get(0)).path("name").asText(),
                                "end", pier(ps.get(ps.size() - 1)).path("name").asText());
                    }).collect(Collectors.toList()),
                            "stations", list("piers").stream().filter(p -> matches(p.path("name").asText(), key)).map(p -> map("id", p.path("id").asText(),
                                    "name", p.path("name").asText(), "code", routesAtPier(p.path("id").asText()).size(),
                                    "lat", p.path("lat").asDouble(), "lon", p.path("lon").asDouble())).collect(Collectors.toList())),
                    "bus", map("station", stationsByName(key), "route", routesByName(key).stream().map(m -> map("start", m.get("startStation"),
                            "n", m.get("routeName"), "end", m.get("endStation"), "i", m.get("routeId"))).collect(Collectors.toList())),
                    "subway", map("lines", list("subwayLines").stream().filter(l -> matches(l.path("name").asText(), key))
                                    .map(l -> map("id", l.path("id").asText(), "name", l.path("name").asText(), "shortName", l.path("shortName").asText(),
                                            "englishName", l.path("englishName").asText())).collect(Collectors.toList()),
                            "stations", list("subwayStations").stream().filter(s -> matches(s.path("name").asText(), key))
                                    .map(s -> map("id", s.path("id").asText(), "name", s.path("name").asText(), "latitude", s.path("lat").asDouble(),
                                            "longitude", s.path("lon").asDouble(), "transferLines", lineNames(s.path("id").asInt())))
                                    .collect(Collectors.toList())),
                    "gd", list("pois").stream().filter(p -> !p.path("keyun").asBoolean() && matches(p.path("name").asText(), key)).map(p -> {
                        Map<String, Object> m = poi(p);
                        // Every named POI gets the same fixed type code, area code and district
                        // here, not values of its own as a real place search gives.
                        m.put("typecode", "150000");
                        m.put("adcode", "440100");
                        m.put("district", "广州市");
                        return m;
                    }).collect(Collectors.toList()),
                    "keyun", list("pois").stream().filter(p -> p.path("keyun").asBoolean() && matches(p.path("name").asText(), key))
                            .map(this::keyun).collect(Collectors.toList()));
        });
        routes.put("bluetooth/getLabel.do", r -> {
            List<Object> buses = new ArrayList<>(), stations = new ArrayList<>();
            for (JsonNode d : data.path("bluetooth").path("devices")) {
                if (!r.d.path("lb").toString().contains("\"" + d.path("bleid").asText() + "\"")) continue;
                JsonNode line = busLine(d.path("bus").asText());
                List<Integer> ids = stationsOf(line, "0");
                List<double[]> running = runningBuses(line, "0", ids.size());
                int at = running.isEmpty() ? 0 : (int) Math.floor(running.get(0)[1]);
                buses.add(map("busId", line.path("id").asInt(), "busNum", d.path("busNum").asText(), "routeId", line.path("id").asText(),
                        "organCode", "GZ", "routeStationId", routeStationId(line.path("id").asText(), "0", at), "routeName", line.path("name").asText(),
                        "employeeName", d.path("employeeName").asText(), "organName", d.path("organName").asText(),
                        "employeeCode", d.path("employeeCode").asText(), "direction", "0", "lastStationName", dirName(line, "0"),
                        "bleid", d.path("bleid").asText()));
            }
            for (JsonNode s : data.path("bluetooth").path("stations")) {
                if (!r.d.path("ls").toString().contains("\"" + s.path("bleid").asText() + "\"")) continue;
                JsonNode st = busStation(s.path("station").asInt());
                stations.add(map("c", lineCount(st.path("id").asInt()), "stationName", st.path("name").asText(),
                        "stationid", st.path("id").asText(), "bleid", s.path("bleid").asText()));
            }
            return map("station", stations, "bus", buses);
        });
        routes.put("feedback/getFeedBacks.do", r -> list("feedbacks").stream().filter(f -> f.path("type").asInt() == r.i("type", 1))
                .map(f -> map("id", f.path("id").asText(), "name", f.path("name").asText())).collect(Collectors.toList()));
        routes.put("feedback/addRouteError.do", r -> report("routeError", r));
        routes.put("feedback/addDriver.do", r -> report("driver", r));
    }

    private Object report(String kind, Req r) {
        Map<String, Object> m = M.convertValue(r.d, LinkedHashMap.class);
        m.put("kind", kind);
        m.put("time", now());
        reports.add(m);
        return null;
    }

    private Map<String, Object> poi(JsonNode p) {
        return map("id", p.path("id").asText(), "name", p.path("name").asText(),
                "location", p.path("lon").asText() + "," + p.path("lat").asText(), "address", p.path("address").asText());
    }

    private Map<String, Object> keyun(JsonNode p) {
        return map("id", p.path("id").asText(), "name", p.path("name").asText(), "address", p.path("address").asText(),
                "latitude", p.path("lat").asDouble(), "longitude", p.path("lon").asDouble());
    }

    // ---------------------------------------------------------------- users

    /** The SMS code last sent to this phone and not used yet (null when none); for tests. */
    public String smsCode(String tel) {
        return smsCodes.get(tel);
    }

    /** The stored user with this phone (null when none); for tests. */
    public Map<String, Object> userByTel(String tel) {
        return usersByTel.get(tel);
    }

    private Map<String, Object> user(String uuid) {
        Map<String, Object> u = usersByUuid.get(uuid);
        if (u == null) throw new Fail(101, "用户未登录");
        return u;
    }

    private void checkCode(String tel, String code) {
        if (code.isEmpty() || !code.equals(smsCodes.get(tel))) throw new Fail(102, "验证码错误");
        smsCodes.remove(tel);
    }

    private Map<String, Object> createUser(String tel, String pwd) {
        String uuid = UUID.randomUUID().toString().replace("-", "");
        Map<String, Object> u = map("uuid", uuid, "uname", tel, "nickname", "如约" + tel.substring(Math.max(0, tel.length() - 4)), "tel", tel,
                "rname", "", "sex", "", "age", "", "agegroup", 0, "career", 0, "tripmode", 0, "headimgurl", "", "qq", "", "email", "",
                "idcard", "", "address", new ArrayList<>());
        u.put("pwd", pwd);
        u.put("dot", 0);
        u.put("money", 0.0);
        u.put("frozen", false);
        u.put("rid", String.valueOf(ids.incrementAndGet()));
        usersByTel.put(tel, u);
        usersByUuid.put(uuid, u);
        addPoints(uuid, 10, "注册奖励");
        for (JsonNode t : data.path("newUserTickets")) {
            tickets.add(map("id", newId("Q"), "uuid", uuid, "usetype", t.path("usetype").asInt(), "type", t.path("type").asInt(),
                    "money", t.path("money").asDouble(), "limit", t.path("limit").asDouble(), "discount", t.path("discount").asDouble(),
                    "status", 1, "validtime", LocalDate.now().plusDays(t.path("days").asInt()).toString(), "depict", t.path("depict").asText(),
                    "skipurl", base(t.path("skipurl").asText()), "sharetxt", t.path("sharetxt").asText(), "ico", base("{base}static/ticket.png")));
        }
        return u;
    }

    private void addPoints(String uuid, int value, String what) {
        Map<String, Object> u = usersByUuid.get(uuid);
        if (u == null) return;
        u.put("dot", (Integer) u.get("dot") + value);
        pointLog.add(map("id ", ids.incrementAndGet(), "uuid", uuid, "count", u.get("dot"), "gettype", 1, "depict", what,
                "value", "+" + value, "createtime", now()));
    }

    /** A login: a new token every time; code 11 the first time on a device, 12 after. */
    private Map<String, Object> login(Map<String, Object> u, Req r) {
        String device = r.p.path("devno").asText("");
        u.put("token", UUID.randomUUID().toString());
        int code = device.equals(u.get("device")) ? 12 : 11;
        u.put("device", device);
        u.put("loginToken", md5(u.get("uuid") + device));
        return map("code", code, "uuid", u.get("uuid"), "token", u.get("token"), "login_token", u.get("loginToken"));
    }

    private Map<String, Object> details(Map<String, Object> u) {
        Map<String, Object> m = new LinkedHashMap<>(u);
        for (String k : new String[]{"pwd", "dot", "money", "frozen", "legacy", "rid", "token", "device", "loginToken", "pushId", "equInfo"}) m.remove(k);
        return m;
    }

    private void registerUser() {
        // Seeded users: "legacy" ones come from the old system (code 3), "frozen" ones are frozen (code 5).
        for (JsonNode s : data.path("users")) {
            Map<String, Object> u = createUser(s.path("tel").asText(), s.path("pwd").asText());
            u.put("frozen", s.path("frozen").asBoolean());
            u.put("legacy", s.path("legacy").asBoolean());
        }
        routes.put("user/login/sendPhoneCode.do", r -> {
            String tel = r.s("tel");
            if (!tel.matches("1\\d{10}")) throw new Fail(103, "手机号码格式不正确");
            int type = r.i("type", 1);
            if (type == 2 && usersByTel.containsKey(tel) && !Boolean.TRUE.equals(usersByTel.get(tel).get("legacy"))) throw new Fail(104, "该手机号已注册");
            if ((type == 3 || type == 6) && !usersByTel.containsKey(tel)) throw new Fail(105, "该手机号未注册");
            String code = String.format("%06d", random.nextInt(1000000));
            smsCodes.put(tel, code);
            System.out.println("SMS to " + tel + ": " + code);
            return null;
        });
        routes.put("user/login/loginByPhone.do", r -> {
            String tel = r.s("tel");
            checkCode(tel, r.s("code"));
            Map<String, Object> u = usersByTel.get(tel);
            return login(u != null ? u : createUser(tel, ""), r);
        });
        routes.put("user/login/loginByPassword.do", r -> {
            Map<String, Object> u = usersByTel.get(r.s("uname"));
            if (u == null) return map("code", 2, "uuid", "", "token", "", "login_token", "");
            if (Boolean.TRUE.equals(u.get("frozen"))) return map("code", 5, "uuid", "", "token", "", "login_token", "");
            if (Boolean.TRUE.equals(u.get("legacy"))) return map("code", 3, "uuid", "", "token", "", "login_token", "");
            if (!r.s("pwd").equals(u.get("pwd")) || "".equals(u.get("pwd"))) return map("code", 4, "uuid", "", "token", "", "login_token", "");
            return login(u, r);
        });
        routes.put("user/login/register.do", r -> {
            String tel = r.s("uname");
            checkCode(tel, r.s("code"));
            Map<String, Object> old = usersByTel.get(tel);
            if (old != null && Boolean.TRUE.equals(old.get("legacy"))) {
                old.put("legacy", false);
                old.put("pwd", r.s("pwd"));
                return login(old, r);
            }
            if (old != null) throw new Fail(104, "该手机号已注册");
            return login(createUser(tel, r.s("pwd")), r);
        });
        routes.put("user/login/forgetPassword.do", r -> {
            String tel = r.s("tel", "uname", "phone");
            checkCode(tel, r.s("code", "msgCode"));
            Map<String, Object> u = usersByTel.get(tel);
            if (u == null) throw new Fail(105, "该手机号未注册");
            u.put("pwd", r.s("pwd", "password"));
            return login(u, r);
        });
        routes.put("user/getUserDetails.do", r -> details(user(r.uuid())));
        routes.put("user/uploadPushId.do", r -> {
            Map<String, Object> u = user(r.uuid());
            u.put("pushId", r.s("pushAppID"));
            u.put("equInfo", r.d.path("equInfo"));
            return null;
        });
        routes.put("user/updateUser.do", r -> {
            Map<String, Object> u = user(r.uuid());
            for (String k : new String[]{"nickname", "sex", "age", "email", "qq", "rname"}) if (r.d.hasNonNull(k)) u.put(k, r.s(k));
            for (String k : new String[]{"career", "tripmode", "agegroup"}) if (r.d.hasNonNull(k)) u.put(k, r.i(k, 0));
            if (!r.s("pic").isEmpty()) {
                String name = "static/avatar/" + u.get("uuid") + "-" + ids.incrementAndGet() + ".jpg";
                // The app sends base64 with "-" for "+".
                files.put(name, Base64.getMimeDecoder().decode(r.s("pic").replaceFirst("^data:[^,]*,", "").replace('-', '+')));
                u.put("headimgurl", url() + name);
            }
            return null;
        });
        routes.put("user/account/get.do", r -> {
            Map<String, Object> u = user(r.uuid());
            List<Map<String, Object>> mine = of(trips, "uuid", r.uuid());
            double km = mine.stream().mapToDouble(t -> (Double) t.get("km")).sum();
            return map("ticket", tickets.stream().filter(t -> r.uuid().equals(t.get("uuid")) && Integer.valueOf(1).equals(t.get("status"))).count(),
                    "dot", u.get("dot"), "mony", u.get("money"), "reduction", km * 0.2, "mileage", km, "odometer", km * 0.08);
        });
        routes.put("user/account/getRunDot.do", r -> of(pointLog, "uuid", r.uuid()).stream().map(m -> {
            Map<String, Object> c = new LinkedHashMap<>(m);
            c.remove("uuid");
            return c;
        }).collect(Collectors.toList()));
        routes.put("user/ticket/getTickets.do", r -> tickets.stream().filter(t -> r.uuid().equals(t.get("uuid"))
                && (r.i("status", 0) == 0 || r.i("status", 0) == (Integer) t.get("status"))).map(t -> {
            Map<String, Object> c = new LinkedHashMap<>(t);
            c.remove("uuid");
            return c;
        }).collect(Collectors.toList()));
        routes.put("user/hongbao/get.do", r -> {
            user(r.uuid());
            JsonNode f = list("functions").stream().filter(n -> n.path("no").asText().equals(r.s("no"))).findFirst()
                    .orElseThrow(() -> new Fail(106, "活动不存在"));
            String day = LocalDate.now().toString();
            if (pointLog.stream().anyMatch(p -> r.uuid().equals(p.get("uuid")) && ((String) p.get("createtime")).startsWith(day)
                    && f.path("name").asText().equals(p.get("depict")))) throw new Fail(107, "今天已领取");
            int value = 1 + Math.abs((r.uuid() + day).hashCode()) % 5;
            addPoints(r.uuid(), value, f.path("name").asText());
            return map("id", newId("H"), "type", r.s("type"), "value", (double) value, "unit", "点", "remark", f.path("name").asText());
        });
        routes.put("user/collection/getAll.do", r -> {
            List<Map<String, Object>> mine = of(collections, "uuid", r.uuid());
            List<Object> lrs = new ArrayList<>(), lss = new ArrayList<>();
            for (Map<String, Object> c : mine) {
                if ("route".equals(c.get("kind"))) {
                    Map<String, Object> wait = waitTimes((String) c.get("rsid"), 1).get(0);
                    lrs.add(map("cid", c.get("cid"), "rid", c.get("rid"), "n", c.get("n"), "d", c.get("d"), "dname", c.get("dname"),
                            "rsid", c.get("rsid"), "rsname", c.get("rsname"), "time", String.valueOf(wait.get("time")),
                            "count", String.valueOf(wait.get("count")), "remark", ""));
                } else {
                    lss.add(map("cid", c.get("cid"), "snid", c.get("snid"), "sn", c.get("sn"), "rnum", c.get("rnum")));
                }
            }
            return map("lrs", lrs, "lss", lss);
        });
        routes.put("user/collection/addRoute.do", r -> {
            user(r.uuid());
            Map<String, Object> c = map("kind", "route", "cid", ids.incrementAndGet(), "uuid", r.uuid(), "rid", r.s("routeid"),
                    "n", r.s("routename"), "d", r.s("direction"), "dname", r.s("dname"), "rsid", r.s("routestationid"), "rsname", r.s("routestationname"));
            collections.add(0, c);
            return map("cid", c.get("cid"));
        });
        routes.put("user/collection/addStation.do", r -> {
            user(r.uuid());
            Map<String, Object> c = map("kind", "station", "cid", ids.incrementAndGet(), "uuid", r.uuid(), "snid", r.s("stationnameid"),
                    "sn", r.s("stationname"), "rnum", r.s("rnum"));
            collections.add(0, c);
            return map("cid", c.get("cid"));
        });
        routes.put("user/collection/cancel.do", r -> {
            if (!collections.removeIf(c -> c.get("cid").equals(r.i("cid", -1)))) throw new Fail(108, "收藏不存在");
            return null;
        });
        routes.put("yct/createOrder.do", r -> {
            user(r.uuid());
            if (!r.s("cardNum").matches("\\d{8,20}")) throw new Fail(109, "卡号不正确");
            Map<String, Object> o = map("uuid", r.uuid(), "cardNum", r.s("cardNum"), "status", "0", "oid", newId("YCT"),
                    "couponFee", "0", "payFee", r.s("totalFee"), "totalFee", r.s("totalFee"));
            yctOrders.add(o);
            Map<String, Object> reply = new LinkedHashMap<>(o);
            o.put("time", now());
            return reply;
        });
        routes.put("yct/getHistoryOrder.do", r -> yctOrders.stream().filter(o -> r.uuid().equals(o.get("uuid"))
                && (r.s("cardNum").isEmpty() || r.s("cardNum").equals(o.get("cardNum"))))
                .map(o -> map("oid", o.get("oid"), "amount", Double.parseDouble((String) o.get("totalFee")), "time", o.get("time")))
                .collect(Collectors.toList()));
        // Each card's balance is always the fixed text 0.00 here; a real card list would report
        // each card's balance.
        routes.put("yct/getCardList.do", r -> yctOrders.stream().filter(o -> r.uuid().equals(o.get("uuid"))).map(o -> (String) o.get("cardNum"))
                .distinct().map(card -> map("cardNumber", card, "balance", "0.00")).collect(Collectors.toList()));
    }

    // ---------------------------------------------------------------- custom bus (如约巴士)

    private JsonNode customStation(String sid) {
        for (JsonNode s : data.path("customBus").path("stations")) if (s.path("sid").asText().equals(sid)) return s;
        throw new Fail(1, "站点不存在: " + sid);
    }

    private JsonNode customRoute(String rid) {
        for (JsonNode s : data.path("customBus").path("routes")) if (s.path("rid").asText().equals(rid)) return s;
        throw new Fail(1, "线路不存在: " + rid);
    }

    private JsonNode product(String pno) {
        for (JsonNode route : data.path("customBus").path("routes")) {
            for (JsonNode p : route.path("products")) if (p.path("pno").asText().equals(pno)) return p;
        }
        throw new Fail(1, "产品不存在: " + pno);
    }

    private JsonNode routeOfProduct(String pno) {
        for (JsonNode route : data.path("customBus").path("routes")) {
            for (JsonNode p : route.path("products")) if (p.path("pno").asText().equals(pno)) return route;
        }
        throw new Fail(1, "产品不存在: " + pno);
    }

    private String stationNames(JsonNode route) {
        List<String> names = new ArrayList<>();
        route.path("stations").forEach(s -> names.add(customStation(s.asText()).path("name").asText()));
        return String.join("、", names);
    }

    private Map<String, Object> productJson(JsonNode route, JsonNode p) {
        List<String> ss = new ArrayList<>();
        route.path("stations").forEach(s -> ss.add(s.asText()));
        return map("cpo", p.path("pno").asText(), "cpn", p.path("name").asText(), "cpt", "1", "pno", p.path("pno").asText(),
                "pnm", p.path("name").asText(), "ptp", "1", "rss", customStation(ss.get(0)).path("name").asText(),
                "res", customStation(ss.get(ss.size() - 1)).path("name").asText(), "rid", route.path("rid").asText(),
                "rcd", route.path("code").asText(), "rdc", stationNames(route), "rut", route.path("minutes").asText(),
                "spd", route.path("km").asText(), "csc", String.valueOf(route.path("seats").asInt()), "csd", ss.get(0),
                "ced", ss.get(ss.size() - 1), "rtype", "1", "rbname", route.path("name").asText());
    }

    private int soldSeats(String pno, String date, String clstm) {
        return (int) orders.stream().filter(o -> pno.equals(o.get("pid")) && ((String) o.get("dates")).contains(date)
                && clstm.equals(o.get("clstm")) && !"2".equals(o.get("os"))).count();
    }

    private Map<String, Object> orderJson(Map<String, Object> o) {
        JsonNode route = routeOfProduct((String) o.get("pid"));
        List<?> refunded = (List<?>) o.get("refunded");
        return map("os", Integer.parseInt((String) o.get("os")), "tkstatus", Integer.parseInt((String) o.get("os")), "tm", o.get("ct"),
                "cpp", o.get("price"), "Terminal", false, "tmb", o.get("clstm"), "tp", o.get("type"), "seatsv", o.get("seat"),
                "rtype", "1", "pid", o.get("pid"), "print", "0", "csd", o.get("snm"), "isyhp", false, "pnm", product((String) o.get("pid")).path("name").asText(),
                "prc", o.get("price"), "oid", o.get("oid"), "st", refunded.isEmpty() ? o.get("os") : "2", "rdc", stationNames(route), "tkc", String.valueOf(tickets(o).size()),
                "custom", o.get("custom"), "tktime", o.get("dates"), "ced", o.get("enm"), "tklist", tickets(o),
                "bktklist", tickets(o).stream().filter(t -> refunded.contains(t.get("oid"))).collect(Collectors.toList()));
    }

    /** The tickets of an order: one a date, each under its own id (oid); tkstatus 0 issued, 2 refunding. */
    private List<Map<String, Object>> tickets(Map<String, Object> o) {
        List<Map<String, Object>> out = new ArrayList<>();
        String[] dates = ((String) o.get("dates")).split(",");
        for (int i = 0; i < dates.length; i++) {
            String tid = o.get("oid") + "-" + (i + 1);
            boolean refunded = ((List<?>) o.get("refunded")).contains(tid);
            out.add(map("car", "粤A" + routeOfProduct((String) o.get("pid")).path("code").asText(), "des", stationNames(routeOfProduct((String) o.get("pid"))),
                    "snm", o.get("snm"), "tp", o.get("type"), "rtype", "1", "tkt", tid, "date", dates[i], "time", o.get("clstm"),
                    "seat", o.get("seat"), "oid", tid, "st", refunded ? "2" : o.get("os"), "datetime", dates[i] + " " + o.get("clstm"),
                    "vcode", md5(tid).substring(0, 8), "sid", o.get("sid"), "tkstatus", refunded ? 2 : 0,
                    "enm", o.get("enm"), "pno", o.get("pid"), "pnm", product((String) o.get("pid")).path("name").asText(),
                    "prc", o.get("unitPrice"), "print", "0", "isHavePnoCoup", false, "isSatisfyCoup", false, "haveTKPrice", 0.0));
        }
        return out;
    }

    private Map<String, Object> order(String oid) {
        List<Map<String, Object>> found = of(orders, "oid", oid);
        if (found.isEmpty()) throw new Fail(110, "订单不存在");
        return found.get(0);
    }

    /** For tests only: marks a custom-bus order paid, as the payment gateway's notice would (the stand-ins never do). */
    public void markPaid(String oid) {
        order(oid).put("os", "1");
    }

    private String ryxUid(String phone) {
        Map<String, Object> u = usersByTel.get(phone);
        if (u == null) throw new Fail(105, "该手机号未注册");
        return (String) u.get("rid");
    }

    private void registerCustomBus() {
        routes.put("ryxUser/getUserId.do", r -> map("uid", ryxUid(r.s("phone")), "phone", r.s("phone")));
        routes.put("ryxBus/productGetArrayList.do", r -> {
            List<Object> items = new ArrayList<>();
            for (JsonNode route : data.path("customBus").path("routes")) {
                if (!"0".equals(r.s("areas")) && !r.s("areas").isEmpty() && !route.path("area").asText().equals(r.s("areas"))) continue;
                String rid = route.path("rid").asText();
                List<Object> proitems = new ArrayList<>(), remarks = new ArrayList<>(), prices = new ArrayList<>(), coupons = new ArrayList<>();
                List<String> pnos = new ArrayList<>(), times = new ArrayList<>();
                route.path("times").forEach(t -> times.add(t.asText()));
                double min = Double.MAX_VALUE, max = 0;
                for (JsonNode p : route.path("products")) {
                    pnos.add(p.path("pno").asText());
                    proitems.add(map("Product", productJson(route, p), "pct", String.valueOf(times.size())));
                    remarks.add(map("pno", p.path("pno").asText(), "remark", route.path("remark").asText()));
                    JsonNode w = p.path("weekPrice");
                    prices.add(map("cpo", p.path("pno").asText(), "mon", w.get(0).asText(), "tue", w.get(1).asText(), "wed", w.get(2).asText(),
                            "thur", w.get(3).asText(), "fri", w.get(4).asText(), "sat", w.get(5).asText(), "sun", w.get(6).asText()));
                    for (JsonNode d : p.path("discounts")) coupons.add(map("num", d.path("num").asText(), "coupo", d.path("coupo").asText(), "pno", p.path("pno").asText()));
                    for (JsonNode x : w) {
                        min = Math.min(min, x.asDouble());
                        max = Math.max(max, x.asDouble());
                    }
                }
                items.add(map("Routecd", route.path("code").asText(), "Routenm", route.path("name").asText(), "Routeid", rid,
                        "Routeput", route.path("minutes").asText(), "maxprc", String.valueOf(max), "Routespd", route.path("km").asText(),
                        "Routedec", stationNames(route), "minprc", String.valueOf(min), "prolist", String.join(",", pnos),
                        "rbname", route.path("name").asText(), "protimes", String.join(",", times), "proitems", proitems, "procouop", coupons,
                        "protimesbyrid", rid + "-" + String.join(",", times) + "|" + String.join(",", pnos),
                        "productcouplists", map(rid, remarks), "propricelists", map(rid, prices), "productcouplist", remarks, "pcoupolist", map(rid, coupons)));
            }
            return map("index", r.i("pageindex", 0), "count", items.size(), "limit", r.i("count", 100), "items", items);
        });
        routes.put("ryxBus/productDayArrayList.do", r -> {
            JsonNode route = routeOfProduct(r.s("pid"));
            JsonNode p = product(r.s("pid"));
            List<Object> days = new ArrayList<>();
            for (int i = 1; i <= 7; i++) {
                LocalDate day = LocalDate.now().plusDays(i);
                List<Object> cls = new ArrayList<>();
                for (JsonNode t : route.path("times")) {
                    int free = route.path("seats").asInt() - soldSeats(r.s("pid"), day.toString(), t.asText());
                    cls.add(map("clsid", r.s("pid") + "-" + day + "-" + t.asText(), "clstm", t.asText(), "clstp", "1",
                            "ruttm", route.path("minutes").asText(), "week", day.getDayOfWeek().getDisplayName(java.time.format.TextStyle.FULL, java.util.Locale.ENGLISH),
                            "seats", String.valueOf(free), "scheid", r.s("pid") + day.toString().replace("-", "") + t.asText().replace(":", "")));
                }
                days.add(map("date", day.toString(), "clsinf", cls));
            }
            return map("pct", String.valueOf(days.size()), "Product", productJson(route, p), "items", days);
        });
        routes.put("ryxBus/routeUpStaion.do", r -> {
            JsonNode route = customRoute(r.s("rid"));
            List<Object> out = new ArrayList<>();
            for (int i = 0; i < route.path("stations").size() - 1; i++) {
                JsonNode s = customStation(route.path("stations").get(i).asText());
                out.add(map("sid", s.path("sid").asText(), "snm", s.path("name").asText()));
            }
            return out;
        });
        routes.put("ryxBus/stationGetMongoList.do", r -> {
            List<JsonNode> stations = new ArrayList<>();
            data.path("customBus").path("stations").forEach(stations::add);
            double range = r.s("distince").isEmpty() ? 3000 : r.dbl("distince") * 1000;
            return near(stations, r.dbl("lat"), r.dbl("lng"), range).stream().map(s -> map("sid", stations.indexOf(s) + 1,
                    "sname", s.path("name").asText(), "mlat", s.path("lat").asText(), "mlng", s.path("lon").asText())).collect(Collectors.toList());
        });
        routes.put("ryxDemand/demandInfo.do", r -> {
            if (!r.s("did").isEmpty()) {
                Map<String, Object> d = demand(r.s("did"));
                List<Map<String, Object>> votes = (List<Map<String, Object>>) d.get("votes");
                if (votes.stream().anyMatch(v -> v.get("uid").equals(r.s("uid")))) throw new Fail(111, "您已投票");
                votes.add(map("uid", r.s("uid"), "time", r.s("s_time")));
                return null;
            }
            List<Map<String, Object>> votes = new ArrayList<>();
            votes.add(map("uid", r.s("uid"), "time", r.s("s_time")));
            demands.add(map("did", newId("D"), "uid", r.s("uid"), "stid", r.s("stid"), "stn", r.s("stn"), "etid", r.s("etid"), "etn", r.s("etn"),
                    "dis", r.s("dis"), "ct", now(), "time", r.s("s_time"), "votes", votes, "open", "0"));
            return null;
        });
        routes.put("ryxDemand/demandHotPersGetPage.do", r -> {
            List<Map<String, Object>> sorted = new ArrayList<>(demands);
            sorted.sort(Comparator.comparingInt(d -> -((List<?>) d.get("votes")).size()));
            int index = r.i("index", 0), count = r.i("count", 20);
            List<Object> page = sorted.stream().skip((long) index * count).limit(count).map(d -> map("isopen", d.get("open"), "pid", "",
                    "account", ((List<?>) d.get("votes")).size(), "stnstr", d.get("stn") + "-" + d.get("etn"), "cmid", "", "cmn", "", "price", "",
                    "uid", d.get("uid"), "did", d.get("did"), "stid", d.get("stid"), "dis", d.get("dis"), "stn", d.get("stn"), "etid", d.get("etid"),
                    "etn", d.get("etn"), "ct", d.get("ct"))).collect(Collectors.toList());
            return map("index", index, "count", demands.size(), "limit", count, "hlist", page);
        });
        routes.put("ryxDemand/demandRouteDetail.do", r -> {
            Map<String, Object> d = demand(r.s("did"));
            Map<String, Integer> byTime = new LinkedHashMap<>();
            ((List<Map<String, Object>>) d.get("votes")).forEach(v -> byTime.merge((String) v.get("time"), 1, Integer::sum));
            return map("totalPers", ((List<?>) d.get("votes")).size(), "price", 0.0, "timePers", byTime.entrySet().stream()
                            .map(e -> map("time", e.getKey(), "perscount", String.valueOf(e.getValue()))).collect(Collectors.toList()),
                    "uid", d.get("uid"), "did", d.get("did"), "stid", d.get("stid"), "stn", d.get("stn"), "etid", d.get("etid"),
                    "etn", d.get("etn"), "dis", d.get("dis"), "ct", d.get("ct"));
        });
        routes.put("ryxDemand/demandStnArray.do", r -> {
            Map<String, Object> d = demand(r.s("did"));
            List<Object> items = new ArrayList<>();
            for (String k : new String[]{"st", "et"}) {
                // Demand stations are numbered as stationGetMongoList.do numbers them: 1, 2, ...
                String sid = (String) d.get(k + "id");
                JsonNode s = sid.matches("\\d+") ? data.path("customBus").path("stations").path(Integer.parseInt(sid) - 1) : null;
                items.add(map("sid", sid.matches("\\d+") ? Integer.valueOf(sid) : null, "sname", d.get(k + "n"),
                        "mlat", s == null ? "" : s.path("lat").asText(), "mlng", s == null ? "" : s.path("lon").asText()));
            }
            return map("items", items);
        });
        routes.put("ryxDemand/demandCancel.do", r -> {
            Map<String, Object> d = demand(r.s("did"));
            if (d.get("uid").equals(r.s("uid"))) demands.remove(d);
            else ((List<Map<String, Object>>) d.get("votes")).removeIf(v -> v.get("uid").equals(r.s("uid")));
            return null;
        });
        routes.put("ryxDemand/demandGetMy.do", r -> demands.stream().filter(d -> ((List<Map<String, Object>>) d.get("votes")).stream()
                .anyMatch(v -> v.get("uid").equals(r.s("uid")))).map(d -> map("account", ((List<?>) d.get("votes")).size(), "time", d.get("time"),
                "uid", d.get("uid"), "did", d.get("did"), "stid", d.get("stid"), "stn", d.get("stn"), "etid", d.get("etid"), "etn", d.get("etn"),
                "dis", d.get("dis"), "ct", d.get("ct"))).collect(Collectors.toList()));
        routes.put("ryxOrder/orderOnceSuit.do", r -> {
            JsonNode route = routeOfProduct(r.s("pid"));
            String[] dates = r.s("dates").split(",");
            String clstm = r.s("clsid").replaceFirst(".*-", "");
            for (String date : dates) {
                if (soldSeats(r.s("pid"), date, clstm) >= route.path("seats").asInt()) throw new Fail(112, date + " 座位已售完");
            }
            // Each product's tickets are summed; its discount (coupo in tenths) applies from num tickets on.
            Map<String, double[]> byProduct = new LinkedHashMap<>();
            for (JsonNode tp : r.d.path("timeprice")) {
                double[] sumAndCount = byProduct.computeIfAbsent(tp.path("pno").asText(), k -> new double[2]);
                sumAndCount[0] += tp.path("price").asDouble();
                sumAndCount[1]++;
            }
            double total = 0;
            for (Map.Entry<String, double[]> e : byProduct.entrySet()) {
                double sum = e.getValue()[0];
                for (JsonNode d : product(e.getKey()).path("discounts")) {
                    if (e.getValue()[1] >= d.path("num").asInt()) sum = Math.min(sum, sum * d.path("coupo").asDouble() / 10);
                }
                total += sum;
            }
            if (total == 0) total = r.dbl("price");
            Map<String, Object> o = map("oid", newId("RY"), "pid", r.s("pid"), "uid", r.s("uid"), "uuid", r.uuid(), "phone", r.s("phone"),
                    "type", r.s("type"), "clsid", r.s("clsid"), "clstm", clstm, "dates", r.s("dates"), "sid", r.s("sid"), "snm", r.s("snm"),
                    "enm", r.s("enm"), "custom", r.s("custom"), "price", String.format("%.2f", total),
                    "unitPrice", String.format("%.2f", total / dates.length), "os", "0", "ct", now(),
                    "seat", String.valueOf(1 + soldSeats(r.s("pid"), dates[0], clstm)), "refunded", new ArrayList<String>());
            orders.add(o);
            return map("oid", o.get("oid"), "pid", o.get("pid"), "uid", o.get("uid"), "tp", o.get("type"), "cls", r.s("clsid"), "sech", r.s("scheids"),
                    "seat", o.get("seat"), "sid", o.get("sid"), "snm", o.get("snm"), "os", "0", "oc", String.valueOf(dates.length), "prc", o.get("price"),
                    "ct", o.get("ct"), "ut", o.get("ct"), "olt", "15", "floor", "1", "seatscn", o.get("seat"), "seatsv", o.get("seat"),
                    "phone", o.get("phone"), "cpp", o.get("price"), "cid", "", "custom", o.get("custom"), "enm", o.get("enm"));
        });
        routes.put("ryxOrder/orderConfirmGetDetail.do", r -> {
            Map<String, Object> o = order(r.s("oid"));
            JsonNode route = routeOfProduct((String) o.get("pid"));
            List<String> seats = new ArrayList<>();
            for (String date : ((String) o.get("dates")).split(",")) seats.add(date + " " + o.get("clstm"));
            String[] names = stationNames(route).split("、");
            return map("oid", o.get("oid"), "Rcd", route.path("code").asText(), "pnm", product((String) o.get("pid")).path("name").asText(),
                    "oc", String.valueOf(seats.size()), "pct", o.get("price"), "sid", o.get("sid"), "snm", o.get("snm"),
                    "csp", o.get("price"), "rbname", route.path("name").asText(), "tjremark", names[0] + "、" + names[names.length - 1], "pid", o.get("pid"),
                    "tp", o.get("type"), "seat", seats);
        });
        routes.put("ryxOrder/orderUserGetPayResult.do", r -> map("items", orders.stream().filter(o -> o.get("uid").equals(r.s("uid")))
                .filter(o -> !"1".equals(r.s("isBack")) || !((List<?>) o.get("refunded")).isEmpty())
                .filter(o -> !"2".equals(r.s("isBack")) || "1".equals(o.get("os")) && ((List<?>) o.get("refunded")).isEmpty())
                .map(this::orderJson).collect(Collectors.toList())));
        routes.put("ryxOrder/orderUserTicketAllBack.do", r -> tickets(order(r.s("oid"))).stream()
                .filter(t -> r.s("uid").isEmpty() || order(r.s("oid")).get("uid").equals(r.s("uid"))).collect(Collectors.toList()));
        routes.put("ryxOrder/orderOdrTicketDetail.do", r -> tickets(order(r.s("oid").replaceFirst("-\\d+$", ""))).stream()
                .filter(t -> t.get("oid").equals(r.s("oid"))).findFirst().orElseThrow(() -> new Fail(110, "车票不存在")));
        routes.put("ryxOrder/refundTicket.do", r -> {
            Map<String, Object> o = order(r.s("oid"));
            if (!"1".equals(o.get("os"))) throw new Fail(113, "订单未支付，无需退票");
            ((List<String>) o.get("refunded")).addAll(Arrays.asList(r.s("tid").split(",")));
            return "退票申请已提交";
        });
        routes.put("pay/payBySDK.do", r -> {
            String requestNo = newId("PAY");
            Map<String, Object> p = map("request_no", requestNo, "outer_trade_no_list", r.s("oid"), "source", r.s("source"), "status", "unpaid");
            payments.add(p);
            String price = r.s("oid").startsWith("YCT") ? (String) of(yctOrders, "oid", r.s("oid")).stream().findFirst()
                    .orElseThrow(() -> new Fail(110, "订单不存在")).get("totalFee") : (String) order(r.s("oid")).get("price");
            String sign = md5(requestNo + r.s("oid") + price);
            AcquirerServer.registerTrade(r.s("oid"), Double.parseDouble(price), r.s("subject"), r.s("productName"));
            return map("token", md5(requestNo), "price", price, "channel", "", "orderinfo", r.s("subject"), "outer_trade_no_list", r.s("oid"),
                    "request_no", requestNo, "sign_type", "MD5", "sign", sign);
        });
    }

    private Map<String, Object> demand(String did) {
        List<Map<String, Object>> found = of(demands, "did", did);
        if (found.isEmpty()) throw new Fail(114, "需求不存在");
        return found.get(0);
    }
}
