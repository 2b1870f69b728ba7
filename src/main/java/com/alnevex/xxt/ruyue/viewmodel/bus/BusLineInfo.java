/*
 * Turns a route's stations, their real-time bus lists and the congestion level of each gap between
 * stations into display rows. Callers can then mark one row as selected and attach arrival texts.
 * fromRoute builds the rows in station order, and selectNearest or selectByName then writes
 * selection states onto that same list. setArrivalInfo fills the text lists of one row. busKindOf
 * reduces raw bus type codes to kinds 0 to 2, which busIconRes turns into drawable resources.
 */
package com.alnevex.xxt.ruyue.viewmodel.bus;

import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.alnevex.xxt.ruyue.App;
import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.data.api.bus.model.MetroInfo;
import com.alnevex.xxt.ruyue.data.api.bus.model.RealTimeBusInfoModel;
import com.alnevex.xxt.ruyue.data.api.bus.model.RouteBaseModel;
import com.alnevex.xxt.ruyue.data.api.bus.model.StationBusModel;
import com.alnevex.xxt.ruyue.data.api.bus.model.StationInRouteBaseModel;
import com.alnevex.xxt.ruyue.data.api.bus.model.StationNumAndTimeAndBusNumModel;
import com.alnevex.xxt.ruyue.map.LocationHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * One station row of a bus line, observable for data binding. The three road colours are resolved
 * once when the class loads, so App.getInstance() must already return a context at that moment.
 */
public class BusLineInfo extends android.databinding.BaseObservable {
    public final static int colorRed = ContextCompat.getColor(App.getInstance(), R.color.road_background_red);
    public final static int colorGreen = ContextCompat.getColor(App.getInstance(), R.color.road_background_green);
    public final static int colorYellow = ContextCompat.getColor(App.getInstance(), R.color.road_background_yellow);
    private int position;
    @ColorInt
    private int lineColor = Color.BLUE;
    @ColorInt
    private int textColor = Color.BLACK;
    private String index = "1";
    private String name = "金沙路";
    private List<MetroInfo> metroInfos;
    /**
     * Kinds from busKindOf for the running and passing buses, usable as the type argument of
     * busIconRes; they stay 0 when the station has no such bus.
     */
    private int runBusKind = 0;
    private int passBusKind = 0;
    private int selectState;
    /**
     * Parallel to timeTexts and countList, all filled by setArrivalInfo; null until it runs with a
     * non-null list.
     */
    private List<CharSequence> statusTexts;
    private List<CharSequence> timeTexts;
    private int runBusPassCount;
    private int runBusCount;
    private double distance;
    private String station_id;
    private boolean terminal;
    private boolean transfer;
    private String extraInfo;
    private String tid;
    private List<Integer> countList;
    private String code;
    private ArrayList<StationBusModel> runBuses;
    private ArrayList<StationBusModel> passBuses;

    public ArrayList<StationBusModel> getRunBuses() {
        return runBuses;
    }

    public void setRunBuses(ArrayList<StationBusModel> runBuses) {
        this.runBuses = runBuses;
    }

    public ArrayList<StationBusModel> getPassBuses() {
        return passBuses;
    }

    public void setPassBuses(ArrayList<StationBusModel> passBuses) {
        this.passBuses = passBuses;
    }

    public int getSelect() {
        return selectState;
    }

    /**
     * @param selectState 线路的选择状态 1 选中的站点 0 普通状态 -1 选中站点的前一站
     */
    public void setSelect(int selectState) {
        this.selectState = selectState;
    }

    public boolean isSelect() {
        return selectState == 1;
    }

    /**
     * @return 1为起始站，0为中间站，-1为结束站
     */
    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public List<MetroInfo> getMetroInfos() {
        return metroInfos;
    }

    public void setMetroInfos(List<MetroInfo> metroInfos) {
        this.metroInfos = metroInfos;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getLineColor() {
        return lineColor;
    }

    public void setLineColor(@ColorInt int lineColor) {
        this.lineColor = lineColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(@ColorInt int textColor) {
        this.textColor = textColor;
    }

    public int getRunBusKind() {
        return runBusKind;
    }

    public void setRunBusKind(int runBusKind) {
        this.runBusKind = runBusKind;
    }

    public int getPassBusKind() {
        return passBusKind;
    }

    public void setPassBusKind(int passBusKind) {
        this.passBusKind = passBusKind;
    }

    public List<CharSequence> getStatusTexts() {
        return statusTexts;
    }

    public void setStatusTexts(List<CharSequence> statusTexts) {
        this.statusTexts = statusTexts;
    }

    public List<CharSequence> getTimeTexts() {
        return timeTexts;
    }

    public void setTimeTexts(List<CharSequence> timeTexts) {
        this.timeTexts = timeTexts;
    }

    public int getRunBusPassCount() {
        return runBusPassCount;
    }

    public void setRunBusPassCount(int runBusPassCount) {
        this.runBusPassCount = runBusPassCount;
    }

    public int getRunBusCount() {
        return runBusCount;
    }

    public void setRunBusCount(int runBusCount) {
        this.runBusCount = runBusCount;
    }

    public String getStation_id() {
        return station_id;
    }

    public void setStation_id(String station_id) {
        this.station_id = station_id;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public boolean isTerminal() {
        return terminal;
    }

    public void setTerminal(boolean terminal) {
        this.terminal = terminal;
    }

    public boolean isTransfer() {
        return transfer;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setTransfer(boolean transfer) {
        this.transfer = transfer;
    }

    public String getTripId() {
        return tid;
    }

    public void setTripId(String tripId) {
        this.tid = tripId;
    }

    public List<Integer> getCountList() {
        return countList;
    }

    public void setCountList(List<Integer> countList) {
        this.countList = countList;
    }

    /**
     * Builds one row per station in station order, and an empty station list gives an empty
     * result. realTimeBusInfo is read at each station's index, so it needs at least as many
     * entries as there are stations. colorTypes holds one level per gap and needs at least
     * stations minus one entries, or one entry for a single-station route.
     */
    public static List<BusLineInfo> fromRoute(RouteBaseModel route, List<RealTimeBusInfoModel> realTimeBusInfo, List<Integer> colorTypes,AMapLocation
            currentLocation) {
        List<StationInRouteBaseModel> stripInRoutes = route
                .getStations();
        List<BusLineInfo> lineInfos = new ArrayList<>();
        for (int i = 0; i < stripInRoutes.size(); i++) {
            BusLineInfo info = new BusLineInfo();
            StationInRouteBaseModel stationInRouteBaseModel = stripInRoutes.get(i);
            RealTimeBusInfoModel realTimeBusInfoModel = realTimeBusInfo.get(i);
            // The first test wins, so a route with a single station gets position 1, not -1.
            if(i==0){
               info.setPosition(1);
            }else if (i==stripInRoutes.size()-1){
                info.setPosition(-1);
            }else{
                info.setPosition(0);
            }
            // currentLocation only decides whether to measure. The coordinates come from
            // LocationHolder.getCurrentLocation(), and station latitude and longitude strings must
            // parse as doubles.
            if(currentLocation!=null) {
                float distance = AMapUtils.calculateLineDistance(new LatLng(LocationHolder.getCurrentLocation().getLatitude(), LocationHolder
                        .getCurrentLocation().getLongitude()), new LatLng(Double.valueOf
                        (stationInRouteBaseModel.getLatitude()), Double.valueOf(stationInRouteBaseModel.getLongitude())));
                info.setDistance(distance);
            }else{
                // Without a location the first station gets 0 and every other station
                // Integer.MAX_VALUE, which makes findNearest pick the first station.
                if(i==0){
                    info.setDistance(0);
                }else{
                    info.setDistance(Integer.MAX_VALUE);
                }
            }

            info.setName(stationInRouteBaseModel.getName());
            info.setStation_id(stationInRouteBaseModel.getId());
            info.setCode(stationInRouteBaseModel.getCode());
            // terminal and transfer are true only for the exact string "1".
            info.setTerminal("1".equals(stationInRouteBaseModel.getTerminal()));
            info.setMetroInfos(stationInRouteBaseModel.getMetroInfos());
            info.setTransfer("1".equals(stationInRouteBaseModel.getSwitchInfo()));
            info.setExtraInfo(stationInRouteBaseModel.getAlertText());
            info.setTripId(stationInRouteBaseModel.getTid());

            List<StationBusModel> busModels = realTimeBusInfoModel
                    .getRunBuses();
            List<StationBusModel> passModels = realTimeBusInfoModel
                    .getPassBuses();
            info.setRunBuses(realTimeBusInfoModel.getRunBuses());
            info.setPassBuses(realTimeBusInfoModel.getPassBuses());
            info.setRunBusCount(busModels.size());
            info.setRunBusPassCount(passModels.size());
            // Each bus overwrites the kind, so the last bus in the list decides it: bus types 1
            // then 9 give kinds 0 then 1, leaving runBusKind at 1. An empty list keeps the default
            // 0, and every busType must parse as an integer.
            for (StationBusModel model : busModels) {
                info.setRunBusKind(busKindOf(Integer.valueOf(model.getBusType())));
            }
            for (StationBusModel model : passModels) {
                info.setPassBusKind(busKindOf(Integer.valueOf(model.getBusType())));
            }
            // colorTypes entry k colours the gap after station k: it is station k's text colour
            // and station k+1's line colour. With three stations and levels [2, 3], station 0 text
            // is yellow, station 1 line yellow and text red, and station 2 line red.
            if (i == 0) {
                info.setPosition(1);
                info.setTextColor(colorForType(colorTypes.get(i)));
            } else if (i == stripInRoutes.size() - 1) {
                info.setPosition(-1);
                info.setLineColor(colorForType(colorTypes.get(i - 1)));
            } else {
                info.setLineColor(colorForType(colorTypes.get(i - 1)));
                info.setTextColor(colorForType(colorTypes.get(i)));
            }
            lineInfos.add(info);
        }
        return lineInfos.size() == 0 ? lineInfos : lineInfos;
    }

    /**
     * 根据等级返回路况颜色，未知等级为绿色
     */
    private static int colorForType(int color) {
        // Levels 0 and 1 both give green; only 2 (yellow) and 3 (red) change the colour.
        switch (color) {
            case 0:
                return colorGreen;
            case 1:
                return colorGreen;
            case 2:
                return colorYellow;
            case 3:
                return colorRed;
        }
        return colorGreen;
    }

    /**
     * 将车辆类型编码归为 0、1、2 三类
     */
    public static int busKindOf(int ph) {
        // Codes 1 and 8 give kind 0, codes 3, 7 and 9 give kind 1, and every other code gives kind
        // 2; these three kinds are the only types busIconRes accepts.
        switch (ph) {
            case 1:
            case 8:
                return 0;
            case 9:
                return 1;
            case 3:
            case 7:
                return 1;
            default:
                return 2;
        }

    }

    /**
     * Marks the row with the smallest distance as selected (1) and the row before it as -1, then
     * returns it. States already set on other rows are not cleared, and an empty list makes
     * Collections.min throw NoSuchElementException.
     */
    public static BusLineInfo selectNearest(List<BusLineInfo> infos) {
        BusLineInfo info = findNearest(infos);
        if (infos.indexOf(info) > 0) {
            infos.get(infos.indexOf(info) - 1).setSelect(-1);
        }
        info.setSelect(1);
        return info;
    }

    public static BusLineInfo findNearest(List<BusLineInfo> infos) {
        return Collections.min(infos, new Comparator<BusLineInfo>() {
            public int compare(BusLineInfo arg0, BusLineInfo arg1) {
                return Double.compare(arg0.getDistance(), arg1.getDistance());
            }
        });
    }

    /**
     * Selects the first row whose name equals select's name ignoring case and marks the row before
     * it -1. When nothing matches, the first row is selected instead, so infos must not be empty.
     * Other rows keep whatever state they had.
     */
    public static void selectByName(List<BusLineInfo> infos, BusLineInfo select) {
        for (int i = 0; i < infos.size(); i++) {
            BusLineInfo info = infos.get(i);
            if (info.getName().equalsIgnoreCase(select.getName())) {
                if (i > 0) {
                    infos.get(i - 1).setSelect(-1);
                }
                infos.get(i).setSelect(1);
                return;
            }
        }
        infos.get(0).setSelect(1);
    }

    /**
     * Fills countList, statusTexts and timeTexts as three parallel lists in arrivalList order and
     * returns the same info object; a null arrivalList leaves all three untouched.
     */
    public static BusLineInfo setArrivalInfo(BusLineInfo info, List<StationNumAndTimeAndBusNumModel> arrivalList) {
        if(arrivalList!=null) {
            List<CharSequence> timeTexts = new ArrayList<>();
            List<CharSequence> statusTexts = new ArrayList<>();
            List<Integer> countList = new ArrayList<>();
            for (StationNumAndTimeAndBusNumModel model : arrivalList) {
                countList.add(model.getCount());
                // A count of -1 gives a not-yet-departed status with a no-vehicle note. A count of
                // 0 gives an arrived-at-stop status with the bus number. Any other count shows
                // minutes and stops, so time 5 and count 3 give "5分3站" beside the bus number.
                switch (model.getCount()) {
                    case -1:
                        statusTexts.add("尚未发车");
                        timeTexts.add("无车辆信息");
                        break;
                    case 0:
                        statusTexts.add("已进站");
                        timeTexts.add(model.getBusNo());
                        break;
                    default:
                        statusTexts.add(model.getTime() + "分" + model.getCount() + "站");
                        timeTexts.add(model.getBusNo());
                        break;
                }
            }
            info.setCountList(countList);
            info.setStatusTexts(statusTexts);
            info.setTimeTexts(timeTexts);
        }
        return info;

    }

    public void setCode(String code) {
        this.code = code;
    }

    @DrawableRes
    public static int busIconRes(int type, boolean isArrived) {
        switch (type) {
            case 0:
                return isArrived ? R.drawable.ic_bus_arrive : R.drawable.ic_bus;
            case 1:
                return isArrived ? R.drawable.ic_fastbus_arrive : R.drawable.ic_fastbus;
            case 2:
                return isArrived ? R.drawable.ic_shortbus_arrive : R.drawable.ic_shortbus;
        }
        throw new IllegalArgumentException("error bus type:" + type);
    }
}
