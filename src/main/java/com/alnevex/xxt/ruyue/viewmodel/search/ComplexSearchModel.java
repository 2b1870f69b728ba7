/*
 * Turns raw search responses into one flat list of display rows and keeps each row passable
 * between Android components. buildNameSearchResults handles a keyword search, appendGpsResults
 * and buildGpsSearchResults handle a location-based search, and each fills a fresh list with rows
 * tagged by a numeric type code. Every row that has coordinates gets a distance from the current
 * position read from LocationHolder, computed by AMapUtils.calculateLineDistance as a
 * straight-line distance in metres. The keyword builder puts groups in an order that depends on
 * words in the keyword, while the location builder sorts by distance. sortByTimeDesc reorders rows
 * by their time stamp, and writeToParcel and the parcel constructor must stay in the same field
 * order.
 */
package com.alnevex.xxt.ruyue.viewmodel.search;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.alnevex.xxt.ruyue.common.AppLog;
import com.alnevex.xxt.ruyue.data.api.model.SearchBusModel;
import com.alnevex.xxt.ruyue.data.api.model.SearchGdKeYunModel;
import com.alnevex.xxt.ruyue.data.api.model.SearchGdPoiModel;
import com.alnevex.xxt.ruyue.data.api.model.SearchGpsBusModel;
import com.alnevex.xxt.ruyue.data.api.model.SearchGpsPoiModel;
import com.alnevex.xxt.ruyue.data.api.model.SearchGpsSubwayModel;
import com.alnevex.xxt.ruyue.data.api.model.SearchGpsWaterModel;
import com.alnevex.xxt.ruyue.data.api.model.SearchSubwayModel;
import com.alnevex.xxt.ruyue.data.api.model.SearchWaterModel;
import com.alnevex.xxt.ruyue.data.api.resultData.SearchLatLonResult;
import com.alnevex.xxt.ruyue.data.api.resultData.SearchNameResult;
import com.alnevex.xxt.ruyue.map.LocationHolder;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * One search result row of any kind; which fields are filled depends on the type code and on which
 * builder created the row, and equality is decided by id alone.
 */
public class ComplexSearchModel implements Parcelable {

    public int type;  //0公交线路  1公交站点  2地点  3水上线路  4码头  5地铁线  6地铁站  8客运站

    public String id;
    public String name;

    /**
     * Set from the source item's getCode and shown in the "途经N条线路" text for stops and piers; stays
     * 0 for other types.
     */
    public int routeCount = 0;
    /**
     * Route end points are filled only for bus and water routes; other rows keep the empty-string
     * defaults rather than null.
     */
    public String startStation = "";
    public String endStation = "";

    /**
     * Read only by sortByTimeDesc; within this class it is set only by the parcel constructor, so
     * rows made by the builders keep 0.
     */
    public long time;

    /**
     * Defaults to "0" and is carried through the parcel unchanged.
     */
    public String tag = "0";

    /**
     * The keyword that produced the row; the builders leave it null when the keyword is empty.
     */
    public String key;
    /**
     * Latitude and longitude in degrees; the pair (0, 0) is treated throughout as "no position",
     * and no distance is computed for it.
     */
    public double lat;
    public double lon;

    public String description;


    public ComplexSearchModel() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding or moving a field on one
     * side without the other shifts every later value.
     */
    protected ComplexSearchModel(Parcel in) {
        type = in.readInt();
        id = in.readString();
        name = in.readString();
        routeCount = in.readInt();
        startStation = in.readString();
        endStation = in.readString();
        time = in.readLong();
        tag = in.readString();
        key = in.readString();
        lat = in.readDouble();
        lon = in.readDouble();
        description = in.readString();
    }


    /**
     * 组装搜索第一次关键字结果
     */
    public static List<ComplexSearchModel> buildNameSearchResults(SearchNameResult result, String key) {
        // Each source goes into its own group list first, so the groups can be joined in a
        // keyword-dependent order at the end.
        List<ComplexSearchModel> list = new ArrayList<>();

        List<ComplexSearchModel> busResults = new ArrayList<>();
        List<ComplexSearchModel> subwayResults = new ArrayList<>();
        List<ComplexSearchModel> waterResults = new ArrayList<>();

        List<ComplexSearchModel> gdKeYuns = new ArrayList<>();
        List<ComplexSearchModel> gdPois = new ArrayList<>();


        // A null result yields an empty list, since nothing is added outside this block.
        if (result != null) {
            SearchBusModel bus = result.getBus();
            if (bus != null) {
                // A bus route row shows its two end stations joined by "-", for example start "A"
                // and end "B" give "A-B".
                if (bus.getRoutes() != null && bus.getRoutes().size() > 0) {
                    for (SearchBusModel.RouteBeanX route : bus.getRoutes()) {
                        ComplexSearchModel data = new ComplexSearchModel();
                        data.type = 0;
                        data.id = route.getId();
                        data.name = route.getName();

                        data.startStation = route.getStartStation();
                        data.endStation = route.getEndStation();
                        data.description = (data.startStation + "-" + data.endStation);

                        // Set only for a non-empty keyword; otherwise key stays null.
                        if (!TextUtils.isEmpty(key)) {
                            data.key = key;
                        }
                        busResults.add(data);
                    }
                }

                if (bus.getStations() != null && bus.getStations().size() > 0) {
                    for (SearchBusModel.StationBean station : bus.getStations()) {
                        ComplexSearchModel data = new ComplexSearchModel();
                        data.type = 1;
                        // Appending "" turns the id into a String whatever type the getter
                        // returns, matching the String id used by equals.
                        data.id = station.getId() + "";
                        data.name = station.getName();
                        data.routeCount = station.getCode();
                        // With a code of 5 the text becomes "途经5条线路".
                        data.description = "途经" + data.routeCount + "条线路";

                        if (!TextUtils.isEmpty(key)) {
                            data.key = key;
                        }
                        busResults.add(data);
                    }
                }
            }

            SearchSubwayModel subway = result.getSubway();
            if (subway != null) {
                if (subway.getLines() != null && subway.getLines().size() > 0) {
                    for (SearchSubwayModel.LineBean line : subway.getLines()) {
                        ComplexSearchModel data = new ComplexSearchModel();
                        data.type = 5;
                        data.id = line.getId() + "";
                        data.name = (line.getName());
                        // Short and English names are joined with "--".
                        data.description = line.getShortName() + "--" + line.getEnglishName();

                        if (!TextUtils.isEmpty(key)) {
                            data.key = key;
                        }
                        subwayResults.add(data);
                    }
                }


                if (subway.getStations() != null && subway.getStations().size() > 0) {
                    for (SearchSubwayModel.StationBean station : subway.getStations()) {
                        ComplexSearchModel data = new ComplexSearchModel();
                        data.type = 6;
                        data.id = station.getId() + "";
                        data.name = station.getName();

                        data.lat = station.getLatitude();
                        data.lon = station.getLongitude();
                        // A distance is shown only when at least one coordinate is non-zero; the
                        // metres are divided by 1000 and formatted with one decimal, so 2345.6 m
                        // becomes "距您2.3km".
                        if (data.lat != 0 || data.lon != 0) {
                            data.distanceText = "距您" + new DecimalFormat("0.0").format(AMapUtils.calculateLineDistance(
                                    new LatLng(LocationHolder.getCurrentLocation().getLatitude(), LocationHolder.getCurrentLocation().getLongitude()),
                                    new LatLng(data.lat, data.lon)) / 1000) + "km";
                        }

                        // Transfer lines arrive as one comma-separated string; each part is
                        // followed by two spaces, so "1,3" becomes "1  3  ".
                        String subwayLines = "";
                        // If reading or splitting the transfer lines throws, the exception is
                        // printed and the finally block still stores whatever was built so far,
                        // possibly an empty string.
                        try {
                            String[] split = station.getTransferLines().split(",");
                            for (String line :
                                    split) {
                                subwayLines = subwayLines + line + "  ";
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            data.description = (subwayLines);
                        }
                        if (!TextUtils.isEmpty(key)) {
                            data.key = key;
                        }

                        subwayResults.add(data);
                    }
                }
            }

            SearchWaterModel water = result.getWater();
            if (water != null) {
                if (water.getRoutes() != null && water.getRoutes().size() > 0) {
                    for (SearchWaterModel.RouteBeanX route : water.getRoutes()) {
                        ComplexSearchModel data = new ComplexSearchModel();
                        data.type = 3;
                        data.id = route.getId();
                        data.name = route.getName();

                        // Water routes use getStart and getEnd where bus routes use
                        // getStartStation and getEndStation; the description format is the same.
                        data.startStation = route.getStart();
                        data.endStation = route.getEnd();
                        data.description = (data.startStation + "-" + data.endStation);

                        if (!TextUtils.isEmpty(key)) {
                            data.key = key;
                        }
                        waterResults.add(data);
                    }
                }


                if (water.getStations() != null && water.getStations().size() > 0) {
                    for (SearchWaterModel.StationBean station : water.getStations()) {
                        ComplexSearchModel data = new ComplexSearchModel();
                        data.type = 4;
                        data.id = station.getId() + "";
                        data.name = station.getName();
                        data.routeCount = station.getCode();
                        data.lat = station.getLat();
                        data.lon = station.getLon();

                        data.description = "途经" + data.routeCount + "条线路";
                        // Water piers carry coordinates, so they get the same kilometre text as
                        // subway stations.
                        if (data.lat != 0 || data.lon != 0) {
                            data.distanceText = "距您" + new DecimalFormat("0.0").format(AMapUtils.calculateLineDistance(
                                    new LatLng(LocationHolder.getCurrentLocation().getLatitude(), LocationHolder.getCurrentLocation().getLongitude()),
                                    new LatLng(data.lat, data.lon)) / 1000) + "km";
                        }
                        if (!TextUtils.isEmpty(key)) {
                            data.key = key;
                        }
                        waterResults.add(data);
                    }
                }
            }

            // These rows are built straight from the result, not from a nested model; no id is set
            // here, so equals on two such rows compares null ids.
            if (result.getKeyun() != null && result.getKeyun().size() > 0) {
                for (SearchGdKeYunModel keYun : result.getKeyun()) {
                    ComplexSearchModel data = new ComplexSearchModel();
                    data.type = 8;
                    data.lon = keYun.getLongitude();
                    data.lat = keYun.getLatitude();
                    data.description = keYun.getAddress();
                    data.name = keYun.getName();
                    if (data.lat != 0 || data.lon != 0) {
                        data.distanceText = "距您" + new DecimalFormat("0.0").format(AMapUtils.calculateLineDistance(
                                new LatLng(LocationHolder.getCurrentLocation().getLatitude(), LocationHolder.getCurrentLocation().getLongitude()),
                                new LatLng(data.lat, data.lon)) / 1000) + "km";
                    }
                    if (!TextUtils.isEmpty(key)) {
                        data.key = key;
                    }
                    gdKeYuns.add(data);
                }
            }


            if (result.getGdPoi() != null && result.getGdPoi().size() > 0) {
                for (SearchGdPoiModel item : result.getGdPoi()) {
                    ComplexSearchModel data = new ComplexSearchModel();
                    data.type = 2;
                    data.id = item.getId() + "";
                    data.name = item.getName();
                    // The location string is read as "longitude,latitude": "113.26,23.13" gives
                    // lon 113.26 and lat 23.13. Anything other than exactly two parts is ignored,
                    // and a parse failure is caught, leaving both at 0 so no distance text is
                    // made.
                    try {
                        if (!TextUtils.isEmpty(item.getLocation())) {
                            String location = item.getLocation();
                            String[] split = location.split(",");
                            if (split.length == 2) {
                                data.lat = Double.valueOf(split[1]);
                                data.lon = Double.valueOf(split[0]);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (data.lat != 0 || data.lon != 0) {
                        data.distanceText = "距您" + new DecimalFormat("0.0").format(AMapUtils.calculateLineDistance(
                                new LatLng(LocationHolder.getCurrentLocation().getLatitude(), LocationHolder.getCurrentLocation().getLongitude()),
                                new LatLng(data.lat, data.lon)) / 1000) + "km";
                    }


                    // The address is assigned after the distance step, so it is the description
                    // that the row keeps.
                    data.description = item.getAddress(); //高德搜索结果显示 住址信息
                    if (!TextUtils.isEmpty(key)) {
                        data.key = key;
                    }
                    gdPois.add(data);
                }
            }


            // The first group is chosen by a word in the keyword, checked in this order: "地铁" puts
            // subway rows first, "码头" water rows, "客运站" these passenger-station rows, and anything
            // else uses bus, subway, water, passenger station, place. A keyword holding both "地铁"
            // and "码头" follows the subway branch. The place rows always come last.
            if (key.contains("地铁")) {
                AppLog.debug("搜索地铁");
                list.addAll(subwayResults);
                list.addAll(busResults);
                list.addAll(waterResults);

                list.addAll(gdKeYuns);
                list.addAll(gdPois);
            } else if (key.contains("码头")) {
                AppLog.debug("搜索码头");
                list.addAll(waterResults);
                list.addAll(busResults);
                list.addAll(subwayResults);

                list.addAll(gdKeYuns);
                list.addAll(gdPois);
            } else if (key.contains("客运站")) {
                AppLog.debug("搜索客运站");
                list.addAll(gdKeYuns);
                list.addAll(busResults);
                list.addAll(subwayResults);
                list.addAll(waterResults);
                list.addAll(gdPois);
            } else {
                list.addAll(busResults);
                list.addAll(subwayResults);
                list.addAll(waterResults);
                list.addAll(gdKeYuns);
                list.addAll(gdPois);
            }
        }

        return list;
    }


    /**
     * 拼接定位搜索的全部结果，传入的选中项排在最前
     */
    public static List<ComplexSearchModel> appendGpsResults(SearchLatLonResult results, ComplexSearchModel item) {
        // The passed row comes first; the rest follow in the fixed order bus stops, subway
        // stations, subway lines, piers, passenger stations and places, with no sorting.
        List<ComplexSearchModel> tempSearchResult = new ArrayList<>();
        //先拼接用户记录的定位选中地
        if (item != null) {
            tempSearchResult.add(item);
        }

        // Bus stops here get no coordinates, so they carry no distance text.
        if (results.getBus() != null && results.getBus().size() > 0) {
            for (SearchGpsBusModel bus : results.getBus()) {
                ComplexSearchModel data = new ComplexSearchModel();
                data.type = 1;
                data.id = bus.getId() + "";
                data.name = bus.getName();
                data.routeCount = bus.getCode();
                data.description = "途经" + data.routeCount + "条线路";
                tempSearchResult.add(data);
            }
        }

        // Within the subway part, stations are added before lines, the reverse of the keyword
        // builder.
        if (results.getSubway() != null) {
            if (results.getSubway().getStations() != null && results.getSubway().getStations().size() > 0) {
                for (SearchGpsSubwayModel.StationBean subway : results.getSubway().getStations()) {
                    ComplexSearchModel data = new ComplexSearchModel();
                    data.type = 6;
                    data.id = subway.getId() + "";
                    data.name = subway.getName();
                    data.description = subway.getLineNames();

                    data.lat = subway.getLatitude();
                    data.lon = subway.getLongitude();
                    if (data.lat != 0 || data.lon != 0) {
                        data.distanceText = "距您" + new DecimalFormat("0.0").format(AMapUtils.calculateLineDistance(
                                new LatLng(LocationHolder.getCurrentLocation().getLatitude(), LocationHolder.getCurrentLocation().getLongitude()),
                                new LatLng(data.lat, data.lon)) / 1000) + "km";
                    }

                    tempSearchResult.add(data);
                }
            }

            if (results.getSubway().getLines() != null && results.getSubway().getLines().size() > 0) {
                for (SearchGpsSubwayModel.LineBean subway : results.getSubway().getLines()) {
                    ComplexSearchModel data = new ComplexSearchModel();
                    data.type = 5;
                    data.id = subway.getId() + "";
                    data.name = (subway.getName());
                    data.description = subway.getShortName() + "--" + subway.getEnglishName();
                    tempSearchResult.add(data);
                }
            }
        }

        if (results.getWater() != null && results.getWater().size() > 0) {
            for (SearchGpsWaterModel water : results.getWater()) {
                ComplexSearchModel data = new ComplexSearchModel();
                data.type = 4;
                data.id = water.getId() + "";
                data.name = water.getName();
                data.routeCount = water.getCode();
                data.description = "途经" + data.routeCount + "条线路";
                // Pier coordinates are parsed with Double.valueOf, so a malformed value throws
                // here instead of being caught as in the place branch.
                data.lat = Double.valueOf(water.getLat());
                data.lon = Double.valueOf(water.getLongitude());
                if (data.lat != 0 || data.lon != 0) {
                    data.distanceText = "距您" + new DecimalFormat("0.0").format(AMapUtils.calculateLineDistance(
                            new LatLng(LocationHolder.getCurrentLocation().getLatitude(), LocationHolder.getCurrentLocation().getLongitude()),
                            new LatLng(data.lat, data.lon)) / 1000) + "km";
                }
                tempSearchResult.add(data);
            }
        }

        // Unlike the keyword builder, these rows get an id but no distance text.
        if (results.getKeyun() != null && results.getKeyun().size() > 0) {
            for (SearchGdKeYunModel keYun : results.getKeyun()) {
                ComplexSearchModel data = new ComplexSearchModel();
                data.type = 8;
                data.lon = keYun.getLongitude();
                data.lat = keYun.getLatitude();
                data.description = keYun.getAddress();
                data.name = keYun.getName();
                data.id = keYun.getId();
                tempSearchResult.add(data);
            }
        }

        if (results.getGdPoi() != null && results.getGdPoi().size() > 0) {
            for (SearchGpsPoiModel poi : results.getGdPoi()) {
                ComplexSearchModel data = new ComplexSearchModel();
                data.type = 2;
                data.id = poi.getId() + "";
                data.name = poi.getName();
                try {
                    if (!TextUtils.isEmpty(poi.getLocation())) {
                        String location = poi.getLocation();
                        String[] split = location.split(",");
                        if (split.length == 2) {
                            data.lat = Double.valueOf(split[1]);
                            data.lon = Double.valueOf(split[0]);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (data.lat != 0 || data.lon != 0) {
                    // This branch formats with "#.#" instead of "0.0", so a whole number drops its
                    // decimal (2.0 km shows "2km" where the other branches show "2.0km").
                    data.distanceText = "距您" + new DecimalFormat("#.#").format(AMapUtils.calculateLineDistance(
                            new LatLng(LocationHolder.getCurrentLocation().getLatitude(), LocationHolder.getCurrentLocation().getLongitude()),
                            new LatLng(data.lat, data.lon)) / 1000) + "km";
                }


                data.description = poi.getAddress(); //高德搜索结果显示 住址信息

                tempSearchResult.add(data);
            }
        }
        return tempSearchResult;
    }

    /**
     * Sorts the given list in place and returns that same list, so callers see their own list
     * reordered.
     */
    public static List<ComplexSearchModel> sortByTimeDesc(List<ComplexSearchModel> list) {
        // The raw Comparator casts both arguments, so every element must be a ComplexSearchModel.
        Collections.sort(list, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                ComplexSearchModel source = (ComplexSearchModel) o1;
                ComplexSearchModel target = (ComplexSearchModel) o2;
                return compareByTime(source, target);
            }

            public int compareByTime(ComplexSearchModel source, ComplexSearchModel target) {
                // The arguments are swapped so larger times come first: times 100 and 300 give the
                // order 300, 100.
                return Long.valueOf(target.time).compareTo(source.time);
            }
        });

        return list;
    }

    /**
     * Two rows are equal when their ids match as strings, whatever their type or name; a non-model
     * argument gives false.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof ComplexSearchModel) {
            ComplexSearchModel entity = (ComplexSearchModel) o;
            // A null id on the other row makes the call throw; it is caught, printed, and the
            // method then returns false.
            try {
                if (entity.id.equals(this.id)) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * gps定位后根据结果 封装数据
     */
    public static List<ComplexSearchModel> buildGpsSearchResults(SearchLatLonResult result, int index) {
        // index picks the groups: 1 takes bus stops, subway stations and piers, 2 only bus stops,
        // 3 only subway stations, 4 only piers; any other value returns an empty list.
        List<ComplexSearchModel> models = new ArrayList<>();

        if (index == 1 || index == 2) {
            if (result.getBus() != null && result.getBus().size() > 0) {
                for (SearchGpsBusModel bus : result.getBus()) {
                    ComplexSearchModel data = new ComplexSearchModel();
                    data.type = 1;
                    data.id = bus.getId() + "";
                    data.name = bus.getName();
                    data.routeCount = bus.getCode();
                    // Bus stops here use "路公交车" in the description, unlike the "条线路" text used
                    // elsewhere.
                    data.description = "途经" + data.routeCount + "路公交车";

                    //计算与用户的距离
                    data.lat = bus.getLatitude();
                    data.lon = bus.getLongitude();
                    // The raw distance is kept in metres for sorting. Under 1000 m it is shown
                    // truncated to whole metres (856.7 becomes "距离您856m"); from 1000 m it is shown
                    // in km with one decimal (1534.2 becomes "距离您1.5km").
                    if (data.lat != 0 || data.lon != 0) {
                        data.distance = AMapUtils.calculateLineDistance(
                                new LatLng(LocationHolder.getCurrentLocation().getLatitude(), LocationHolder.getCurrentLocation().getLongitude()),
                                new LatLng(data.lat, data.lon));
                        if (data.distance < 1000) {
                            data.distanceText = "距离您" + (int) data.distance + "m";
                        } else {
                            data.distanceText = "距离您" + new DecimalFormat("0.0").format
                                    (data.distance / 1000) + "km";
                        }
                    }
                    models.add(data);
                }
            }
        }


        if (index == 1 || index == 3) {
            if (result.getSubway() != null) {
                if (result.getSubway().getStations() != null && result.getSubway().getStations().size() > 0) {
                    // The loop variable holds a subway station, though its name reads bus.
                    for (SearchGpsSubwayModel.StationBean bus : result.getSubway().getStations()) {
                        ComplexSearchModel data = new ComplexSearchModel();
                        data.type = 6;
                        data.id = bus.getId() + "";
                        data.name = bus.getName();
                        data.description = bus.getLineNames();

                        //计算与用户的距离
                        data.lat = bus.getLatitude();
                        data.lon = bus.getLongitude();
                        if (data.lat != 0 || data.lon != 0) {
                            data.distance = AMapUtils.calculateLineDistance(
                                    new LatLng(LocationHolder.getCurrentLocation().getLatitude(), LocationHolder.getCurrentLocation().getLongitude()),
                                    new LatLng(data.lat, data.lon));
                            if (data.distance < 1000) {
                                data.distanceText = "距离您" + (int) data.distance + "m";
                            } else {
                                data.distanceText = "距离您" + new DecimalFormat("0.0").format
                                        (data.distance / 1000) + "km";
                            }
                        }
                        models.add(data);
                    }
                }
            }
        }

        if (index == 1 || index == 4) {
            if (result.getWater() != null && result.getWater().size() > 0) {
                for (SearchGpsWaterModel bus : result.getWater()) {
                    ComplexSearchModel data = new ComplexSearchModel();
                    data.type = 4;
                    data.id = bus.getId() + "";
                    data.name = bus.getName();
                    data.routeCount = bus.getCode();
                    data.description = "途经" + data.routeCount + "条线路";

                    //计算与用户的距离
                    data.lat = Double.valueOf(bus.getLat());
                    data.lon = Double.valueOf(bus.getLongitude());
                    if (data.lat != 0 || data.lon != 0) {
                        data.distance = AMapUtils.calculateLineDistance(
                                new LatLng(LocationHolder.getCurrentLocation().getLatitude(), LocationHolder.getCurrentLocation().getLongitude()),
                                new LatLng(data.lat, data.lon));
                        if (data.distance < 1000) {
                            data.distanceText = "距离您" + (int) data.distance + "m";
                        } else {
                            data.distanceText = "距离您" + new DecimalFormat("0.0").format
                                    (data.distance / 1000) + "km";
                        }
                    }
                    models.add(data);
                }
            }
        }

        // Rows are ordered nearest first after all chosen groups are collected. Rows without
        // coordinates keep distance 0, so they sort to the front.
        Collections.sort(models, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                ComplexSearchModel source = (ComplexSearchModel) o1;
                ComplexSearchModel target = (ComplexSearchModel) o2;
                return compareByDistance(source, target);
            }

            public int compareByDistance(ComplexSearchModel source, ComplexSearchModel target) {
                // The float difference is truncated to int, so rows less than one metre apart
                // compare as equal and keep their collected order, since Collections.sort is
                // stable.
                return (int) (source.distance - target.distance);
            }
        });
        return models;
    }

    /**
     * Straight-line distance to the user in metres; set only by buildGpsSearchResults and used
     * only by its sort.
     */
    private float distance;

    /**
     * Display text for the distance; stays null for rows without coordinates and for sources that
     * skip the distance step.
     */
    public String distanceText;

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(id);
        dest.writeString(name);
        dest.writeInt(routeCount);
        dest.writeString(startStation);
        dest.writeString(endStation);
        dest.writeLong(time);
        dest.writeString(tag);
        dest.writeString(key);
        dest.writeDouble(lat);
        dest.writeDouble(lon);
        dest.writeString(description);
    }

    /**
     * The Parcelable framework uses this creator to rebuild rows through the parcel constructor
     * and to allocate typed arrays.
     */
    public static final Parcelable.Creator<ComplexSearchModel> CREATOR = new Creator<ComplexSearchModel>() {
        @Override
        public ComplexSearchModel createFromParcel(Parcel source) {
            return new ComplexSearchModel(source);
        }

        @Override
        public ComplexSearchModel[] newArray(int size) {
            return new ComplexSearchModel[size];
        }
    };
}
