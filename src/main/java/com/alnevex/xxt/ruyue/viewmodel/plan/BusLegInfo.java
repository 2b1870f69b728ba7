/*
 * Describes one bus leg of a planned trip using AMap search types: its departure and arrival
 * stations, the stations passed, and the line name, id and description. Every member is a plain
 * getter or setter with no checks or copying. The stored pass-station count is therefore
 * independent of the stored pass-station list.
 */
package com.alnevex.xxt.ruyue.viewmodel.plan;

import com.amap.api.services.busline.BusStationItem;
import com.amap.api.services.route.RouteBusLineItem;

import java.util.List;

public class BusLegInfo {
    /**
     *  出发站详细信息
     * */
    private BusStationItem departureBusStation;
    /**
     *  出发站名称
     * */
    private String departureStationName;
    /**
     *  到达站名称
     * */
    private String arrivalStationName;

    /**
     *  到达站详细信息
     * */
    private BusStationItem arrivalBusStation;
    /**
     *  途经站点数量
     * */
    private int passStationNum;

    /**
     *  途经站点集合
     * */
    private List<BusStationItem> passStations;

    /**
     *  公交线路名称
     * */
    private String busLineName;

    /**
     *  公交线路ID
     * */
    private String busLineId;

    /**
     *  公交线路数据集合
     * */
    private List<RouteBusLineItem> busLineItems;
    /**
     * 公交描述信息
     * */
    private String busLineDesc;

    public BusStationItem getDepartureBusStation() {
        return departureBusStation;
    }

    public void setDepartureBusStation(BusStationItem departureBusStation) {
        this.departureBusStation = departureBusStation;
    }

    public String getDepartureStationName() {
        return departureStationName;
    }

    public void setDepartureStationName(String departureStationName) {
        this.departureStationName = departureStationName;
    }

    public String getArrivalStationName() {
        return arrivalStationName;
    }

    public void setArrivalStationName(String arrivalStationName) {
        this.arrivalStationName = arrivalStationName;
    }

    public BusStationItem getArrivalBusStation() {
        return arrivalBusStation;
    }

    public void setArrivalBusStation(BusStationItem arrivalBusStation) {
        this.arrivalBusStation = arrivalBusStation;
    }

    /**
     * Returns whatever was last set; nothing compares it with passStations.size(), so the two can
     * disagree.
     */
    public int getPassStationNum() {
        return passStationNum;
    }

    public void setPassStationNum(int passStationNum) {
        this.passStationNum = passStationNum;
    }

    /**
     * Returns the stored list object itself, so changes the caller makes to it are visible through
     * this instance.
     */
    public List<BusStationItem> getPassStations() {
        return passStations;
    }

    /**
     * Keeps the caller's reference without copying and accepts null.
     */
    public void setPassStations(List<BusStationItem> passStations) {
        this.passStations = passStations;
    }

    public String getBusLineName() {
        return busLineName;
    }

    public void setBusLineName(String busLineName) {
        this.busLineName = busLineName;
    }

    public String getBusLineId() {
        return busLineId;
    }

    public void setBusLineId(String busLineId) {
        this.busLineId = busLineId;
    }

    /**
     * Returns the stored list object; the caller and this instance share it.
     */
    public List<RouteBusLineItem> getBusLineItems() {
        return busLineItems;
    }

    /**
     * Stores the given reference as is, so later changes by the caller show up here.
     */
    public void setBusLineItems(List<RouteBusLineItem> busLineItems) {
        this.busLineItems = busLineItems;
    }

    public String getBusLineDesc() {
        return busLineDesc;
    }

    public void setBusLineDesc(String busLineDesc) {
        this.busLineDesc = busLineDesc;
    }
}
