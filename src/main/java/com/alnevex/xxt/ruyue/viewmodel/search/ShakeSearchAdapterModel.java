/*
 * Turns a ShakeSearchModel's bus stops, water bus piers and nearby subway stations into one flat,
 * sectioned list for an adapter. buildItems converts each source item into a
 * ShakeSearchAdapterModel carrying a type code, its distance from the device's current location
 * and a short description. It then sorts each group by distance and emits a BusHeaderModel
 * followed by that group's items. Items can also travel through a Parcel, and the read constructor
 * mirrors writeToParcel field by field.
 */
package com.alnevex.xxt.ruyue.viewmodel.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.alnevex.xxt.ruyue.data.api.bus.model.StationsModel;
import com.alnevex.xxt.ruyue.map.LocationHolder;
import com.alnevex.xxt.ruyue.viewmodel.bus.BusHeaderModel;
import com.alnevex.xxt.ruyue.viewmodel.subway.SubWayModel;
import com.alnevex.xxt.ruyue.viewmodel.subway.SubWayNearStationModel;
import com.alnevex.xxt.ruyue.viewmodel.waterbus.WaterBusModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

//Item项
public class ShakeSearchAdapterModel implements Parcelable {
    public String name;
    public int type; //1表示公交站台，2表示地铁站 3 表示码头
    public String id;
    /**
     * Whole metres from the current location at the time of building, used as the sort key within
     * a group.
     */
    public int distance;
    public String description;
    /**
     * buildItems never sets this, so built items start unchecked.
     */
    public boolean checked;
    public double lat;
    public double lon;

    /**
     * Returns a List<Object> that mixes headers and items, so a consumer must check each element's
     * class; groups appear in the order bus, subway, water bus, which differs from the order they
     * are built in.
     */
    public static List<Object> buildItems(ShakeSearchModel model) {
        List<Object> list = new ArrayList<>();

        // Any of these sources may be null, and a null group simply adds nothing.
        List<StationsModel> stringListPair = model.stations;
        List<WaterBusModel> waterbusList = model.waterBuses;

        SubWayModel subWayModel = model.subway;

        List<ShakeSearchAdapterModel> stationList = new ArrayList<>();
        List<ShakeSearchAdapterModel> waterBusList = new ArrayList<>();
        List<ShakeSearchAdapterModel> subwayList = new ArrayList<>();

        if (stringListPair != null) {
            for (int i = 0; i < stringListPair.size(); i++) {
                StationsModel busModel = stringListPair.get(i);
                ShakeSearchAdapterModel search = new ShakeSearchAdapterModel();
                search.type = 1;
                search.id = String.valueOf(busModel.getId());
                search.name = busModel.getName();
                // Straight-line distance in metres from the current location, truncated to int;
                // LocationHolder.getCurrentLocation() must be non-null here.
                search.distance = (int) AMapUtils.calculateLineDistance(
                        new LatLng(LocationHolder.getCurrentLocation().getLatitude(), LocationHolder.getCurrentLocation().getLongitude()),
                        new LatLng(Double.valueOf(busModel.getLatitude()), Double.valueOf(busModel.getLongitude()) ));
                // The description states how many routes pass the stop, using the value of
                // getCode().
                search.description = "途经" + busModel.getCode() + "条线路";
                // The stop's latitude and longitude go through Double.valueOf both for the
                // distance and for these stored fields.
                search.lat = Double.valueOf(busModel.getLatitude());
                search.lon = Double.valueOf(busModel.getLongitude());
                stationList.add(search);
            }
            // Ascending by distance, so the nearest stop comes first; e.g. distances 350, 80, 1200
            // become 80, 350, 1200.
            Collections.sort(stationList, (o1, o2) -> o1.distance - o2.distance);
        }

        // Piers need only a non-null list; an empty list leaves waterBusList empty, and its header
        // is then skipped below.
        if (waterbusList != null) {
            for (int i = 0; i < waterbusList.size(); i++) {
                WaterBusModel subwayStListModel = waterbusList.get(i);
                ShakeSearchAdapterModel search = new ShakeSearchAdapterModel();
                search.type = 3;
                search.id = String.valueOf(subwayStListModel.id);
                search.name = subwayStListModel.name;
                search.distance = (int) AMapUtils.calculateLineDistance(
                        new LatLng(LocationHolder.getCurrentLocation().getLatitude(), LocationHolder.getCurrentLocation().getLongitude()),
                        new LatLng(subwayStListModel.lat,subwayStListModel.lon) );
                // For piers the route count comes from the number field.
                search.description = "途经" + subwayStListModel.number + "条线路";
                search.lat = subwayStListModel.lat;
                search.lon = subwayStListModel.lon;
                waterBusList.add(search);
            }

            Collections.sort(waterBusList, (o1, o2) -> o1.distance - o2.distance);
        }

        // Unlike the other groups, the subway group also needs a non-null SubWayModel and a
        // non-empty nearStations list.
        if (subWayModel != null && subWayModel.nearStations != null && subWayModel.nearStations.size() > 0) {
            for (int i = 0; i < subWayModel.nearStations.size(); i++) {
                SubWayNearStationModel subwayStListModel = subWayModel.nearStations.get(i);
                ShakeSearchAdapterModel search = new ShakeSearchAdapterModel();
                search.type = 2;
                search.id = String.valueOf(subwayStListModel.id);
                search.name = subwayStListModel.name;
                search.distance = (int) AMapUtils.calculateLineDistance(
                        new LatLng(LocationHolder.getCurrentLocation().getLatitude(), LocationHolder.getCurrentLocation().getLongitude()),
                        new LatLng(subwayStListModel.lat,subwayStListModel.lon) );
                search.lat = subwayStListModel.lat;
                search.lon = subwayStListModel.lon;
                // Subway items show the station address instead of a route count.
                search.description = subwayStListModel.stationAddress;
                subwayList.add(search);
            }

            Collections.sort(subwayList, (o1, o2) -> o1.distance - o2.distance);
        }

        // The nearest distance of each group decides whether it is shown; -1 stands for an empty
        // group, which is left out together with its header.
        int stationDistance = stationList.size() <= 0 ? -1 : stationList.get(0).distance;
        int waterBusDistance = waterBusList.size() <= 0 ? -1 : waterBusList.get(0).distance;
        int subwayDistance = subwayList.size() <= 0 ? -1 : subwayList.get(0).distance;

        // When all three groups are empty, no header is added and the method returns an empty
        // list.
        if (stationDistance != -1 || waterBusDistance != -1 || subwayDistance != -1) {
            // Each shown group adds its header and then all its sorted items; e.g. two bus stops
            // and one pier give header, stop, stop, header, pier.
            if (stationDistance != -1) {
                BusHeaderModel stationHeader = new BusHeaderModel();
                stationHeader.title = "公交站台";
                list.add(stationHeader);
                list.addAll(stationList);
            }

            if (subwayDistance != -1) {
                BusHeaderModel subStationHeader = new BusHeaderModel();
                subStationHeader.title = "地铁站";
                list.add(subStationHeader);
                list.addAll(subwayList);
            }

            if (waterBusDistance != -1) {
                BusHeaderModel waterBusHeader = new BusHeaderModel();
                waterBusHeader.title = "水巴码头";
                list.add(waterBusHeader);
                list.addAll(waterBusList);
            }
        }


        return list;
    }

    /**
     * Fields start at Java defaults, so name, id and description stay null until buildItems or the
     * Parcel constructor assigns them.
     */
    public ShakeSearchAdapterModel() {
    }

    /**
     * Rebuilds items from a Parcel through the protected constructor.
     */
    public static final Creator<ShakeSearchAdapterModel> CREATOR = new Creator<ShakeSearchAdapterModel>() {
        @Override
        public ShakeSearchAdapterModel createFromParcel(Parcel in) {
            return new ShakeSearchAdapterModel(in);
        }

        @Override
        public ShakeSearchAdapterModel[] newArray(int size) {
            return new ShakeSearchAdapterModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * lat and lon are written last, after checked.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(id);
        dest.writeInt(type);
        dest.writeInt(distance);
        dest.writeString(description);
        // checked is stored as a byte, 1 for true and 0 for false, and the reader treats any
        // nonzero byte as true.
        dest.writeByte((byte) (checked ? 1 : 0));
        dest.writeDouble(lat);
        dest.writeDouble(lon);
    }

    /**
     * Read order must match writeToParcel: name, id, type, distance, description, checked, lat, lon.
     */
    protected ShakeSearchAdapterModel(Parcel in) {
        name = in.readString();
        id = in.readString();
        type = in.readInt();
        distance = in.readInt();
        description = in.readString();
        checked = in.readByte() != 0;
        lat = in.readDouble();
        lon = in.readDouble();
    }
}
