package com.alnevex.xxt.ruyue.view.realbus;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.busline.BusLineItem;
import com.amap.api.services.core.LatLonPoint;
import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.common.CollectionManager;
import com.alnevex.xxt.ruyue.common.RxUtils;
import com.alnevex.xxt.ruyue.data.api.ApiException;
import com.alnevex.xxt.ruyue.data.api.bus.model.StationBusModel;
import com.alnevex.xxt.ruyue.data.preference.AlertCacheHolder;
import com.alnevex.xxt.ruyue.data.preference.AppConfigManager;
import com.alnevex.xxt.ruyue.databinding.FragmentRealBusBinding;
import com.alnevex.xxt.ruyue.login.view.LoginActivity;
import com.alnevex.xxt.ruyue.map.AMapBaseFragment;
import com.alnevex.xxt.ruyue.view.navigation.NavigationActivity;
import com.alnevex.xxt.ruyue.view.realbus.scheduling.SchedulingActivity;
import com.alnevex.xxt.ruyue.view.search.bluetoothsearch.BluetoothsearchActivity;
import com.alnevex.xxt.ruyue.viewmodel.bus.BusLineInfo;
import com.alnevex.xxt.ruyue.viewmodel.navigation.NavigationModel;
import com.alnevex.xxt.ruyue.viewmodel.search.BluetoothsearchModel;
import com.alnevex.xxt.ruyue.widget.realBus.RealBusAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Subscription;

/**
 * One bus line in real time: the map with the line and its buses, the stations in order with the
 * wait times of the chosen station, direction switch, collection and wait alerts. The work is done
 * by RealBusPresenter; the arguments are the RealBusActivity extras.
 */
public class RealBusFragment extends AMapBaseFragment implements RealBusContract.View2 {

    public static final String TAG = RealBusFragment.class.getName();

    private FragmentRealBusBinding binding;
    private RealBusPresenter presenter;
    private RealBusAdapter adapter;
    private Subscription refreshSubscription;

    private final List<Marker> busMarkers = new ArrayList<>();
    private Polyline linePolyline;
    private BusLineItem busLineItem;

    private String lineName;
    private String startName;
    private String endName;

    public static RealBusFragment newInstance(String lineId, String lineName, String from, String to, String direction) {
        RealBusFragment fragment = new RealBusFragment();
        Bundle args = new Bundle();
        args.putString(RealBusContract.KEY_LINE_ID, lineId);
        args.putString(RealBusContract.KEY_LINE_NAME, lineName);
        args.putString(RealBusContract.KEY_LINE_FROM, from);
        args.putString(RealBusContract.KEY_LINE_TO, to);
        args.putString(RealBusContract.KEY_LINE_DIRECTION, direction);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as newInstance; the line opens on the given station.
     */
    public static RealBusFragment newInstanceWithStation(String lineId, String lineName, String from, String to, String direction,
                                                         String stationId, String stationName) {
        RealBusFragment fragment = newInstance(lineId, lineName, from, to, direction);
        fragment.getArguments().putString(RealBusContract.KEY_STATION_ID, stationId);
        fragment.getArguments().putString(RealBusContract.KEY_STATION_NAME, stationName);
        return fragment;
    }

    public RealBusPresenter getPresenter() {
        return presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_real_bus, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        binding.mapView.onCreate(savedInstanceState);
        setupMap(binding.mapView);
        showMyLocation();

        lineName = getArguments().getString(RealBusContract.KEY_LINE_NAME);
        startName = getArguments().getString(RealBusContract.KEY_LINE_FROM);
        endName = getArguments().getString(RealBusContract.KEY_LINE_TO);

        adapter = new RealBusAdapter(activity);
        adapter.setStations(new ArrayList<>());
        // A tapped station becomes the chosen one and its wait times are fetched.
        adapter.setItemSelectListener((station, index) -> presenter.showBusLine(station.getStation_id(), index, station, true));
        adapter.setStationListener(new RealBusAdapter.StationListener() {
            @Override
            public void onLeftBusIconClick(ArrayList<StationBusModel> buses) {
                SchedulingActivity.launch(activity, lineName, startName, endName, buses);
            }

            @Override
            public void onLeftPassBusIconClick(ArrayList<StationBusModel> buses) {
                SchedulingActivity.launch(activity, lineName, startName, endName, buses);
            }
        });
        // The station's extra info holds the id of the user's wait alert there, "0" when none.
        adapter.setRingAlertListener((station, index) -> {
            if (station.getExtraInfo() == null || "0".equals(station.getExtraInfo())) {
                presenter.showStationTip(station.getStation_id(), index);
            } else {
                presenter.setBusPosition(station.getExtraInfo(), index);
            }
        });
        binding.stationList.setLayoutManager(new LinearLayoutManager(activity));
        binding.stationList.setAdapter(adapter);
        binding.stationList.showProgressIfEmpty();

        binding.switchDirectionButton.setOnClickListener(v -> presenter.setCollapsed(true));
        binding.refreshButton.setOnClickListener(v -> presenter.setRefreshing(true));
        binding.collectButton.setOnClickListener(v -> toggleCollect());

        presenter = new RealBusPresenter(this);
        presenter.start();
        presenter.setRefreshing(true);
        // Shaking the phone looks for the bus the user is on (or opens the running trip guide).
        presenter.clearMarkers();
        updateStatusIcon();

        // The refresh setting is the interval in milliseconds; -1 (or never set) refreshes by hand.
        int interval = AppConfigManager.getInstance().getRealbusReflash();
        if (interval > 0) {
            refreshSubscription = rx.Observable.interval(interval, interval, TimeUnit.MILLISECONDS)
                    .observeOn(RxUtils.mainThread())
                    .subscribe(tick -> presenter.setRefreshing(true));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (binding != null) {
            binding.mapView.onSaveInstanceState(outState);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        RxUtils.unsubscribe(refreshSubscription);
        if (presenter != null) {
            presenter.stop();
        }
        if (binding != null) {
            binding.mapView.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * Shows the trip guide entry while the cached navigation is still running, hides it otherwise.
     */
    public void updateStatusIcon() {
        if (presenter.isFollowing()) {
            showNavigation(AlertCacheHolder.getInstance().getNavigation());
        } else {
            hideNavigation();
        }
    }

    private void toggleCollect() {
        try {
            int collectionId = CollectionManager.getInstance().findRouteCollectionId(getContext(),
                    getArguments().getString(RealBusContract.KEY_LINE_ID), presenter.getCurrentStationName());
            if (collectionId < 0) {
                presenter.addRouteCollection(lineName);
            } else {
                presenter.cancelRouteCollection(1, collectionId);
            }
        } catch (ApiException e) {
            LoginActivity.start(getContext());
        }
    }

    private void showCollected(boolean collected) {
        binding.collectButton.setText(collected ? R.string.shoucan2 : R.string.shoucan);
        binding.collectButton.setTextColor(getResources().getColor(collected ? R.color.color_green : R.color.txt_gray_color));
    }

    private void updateCollectState() {
        try {
            showCollected(CollectionManager.getInstance().findRouteCollectionId(getContext(),
                    getArguments().getString(RealBusContract.KEY_LINE_ID), presenter.getCurrentStationName()) >= 0);
        } catch (ApiException e) {
            showCollected(false);
        }
    }

    private void removeBusMarkers() {
        for (Marker marker : busMarkers) {
            marker.remove();
        }
        busMarkers.clear();
    }

    @Override
    public void showBusLineInfo(String from, String to, String name, String lineId) {
        setSubtitle(name, 2);
        binding.directionText.setText(from + " → " + to);
    }

    @Override
    public void showBusLineList(List<BusLineInfo> stations, String from, String to, String firstBusTime,
                                String lastBusTime, String direction) {
        startName = from;
        endName = to;
        binding.directionText.setText(from + " → " + to);
        binding.busTimeText.setText(firstBusTime + " - " + lastBusTime);
        adapter.setStations(stations);
        adapter.notifyDataSetChanged();
        binding.stationList.hideProgress();
        updateCollectState();
    }

    @Override
    public void showBusStation(BusLineInfo station, int index) {
        adapter.notifyItemChanged(index, 1);
        binding.stationList.scrollToIndex(index);
    }

    @Override
    public void showErrorCode(int index, String alertId) {
        // The wait alert was added; its id marks the station until it is cancelled.
        adapter.getStations().get(index).setExtraInfo(alertId);
        adapter.notifyItemChanged(index, 1);
        showToast("已设置候车提醒");
    }

    @Override
    public void setStationIndex(int index) {
        // The wait alert was cancelled.
        adapter.getStations().get(index).setExtraInfo("0");
        adapter.notifyItemChanged(index, 0);
        showToast("已取消候车提醒");
    }

    @Override
    public void showRealtimeError(Throwable throwable) {
        showError(throwable);
    }

    @Override
    public void showFailure(Throwable throwable) {
        binding.stationList.hideProgress();
        if (adapter.getItemCount() == 0) {
            binding.stationList.showOffNetwork();
        }
        showError(throwable);
    }

    @Override
    public void showLineError(Throwable throwable) {
        showError(throwable);
    }

    @Override
    public void showStationError(Throwable throwable) {
        showError(throwable);
    }

    @Override
    public void hideProgress() {
        binding.stationList.hideProgress();
    }

    @Override
    public void showEmpty() {
        // Alerts, collections and the bus search need a user.
        showToast("请先登录");
        LoginActivity.start(getContext());
    }

    @Override
    public void startTracking() {
        showCollected(true);
        showToast("收藏线路成功");
    }

    @Override
    public void stopTracking() {
        showCollected(false);
        showToast("取消收藏成功");
    }

    @Override
    public void showTitle(String title) {
        showToast(title);
    }

    @Override
    public void showStationList() {
        // No Bluetooth scan could start, so the line's own list stays the answer.
        showToast(getString(R.string.tip_bluetooth_search_fail));
    }

    @Override
    public void showRunBusInfo() {
        moveToCurrentBus();
    }

    @Override
    public void showBluetoothDevices(ArrayList<BluetoothsearchModel> stations, ArrayList<BluetoothsearchModel> buses) {
        BluetoothsearchActivity.start(getContext(), stations, buses, 0);
    }

    @Override
    public void showNavigation(NavigationModel navigationModel) {
        binding.navigationButton.setVisibility(View.VISIBLE);
        binding.navigationButton.setOnClickListener(v -> NavigationActivity.launch(getContext(), busLineItem, navigationModel));
    }

    @Override
    public void hideNavigation() {
        binding.navigationButton.setVisibility(View.GONE);
    }

    @Override
    public void showBusLineItem(BusLineItem item) {
        busLineItem = item;
        if (linePolyline != null) {
            linePolyline.remove();
        }
        PolylineOptions options = new PolylineOptions().width(12).color(Color.parseColor("#4aa8f2"));
        LatLngBounds.Builder bounds = LatLngBounds.builder();
        for (LatLonPoint point : item.getDirectionsCoordinates()) {
            LatLng latLng = new LatLng(point.getLatitude(), point.getLongitude());
            options.add(latLng);
            bounds.include(latLng);
        }
        linePolyline = aMap.addPolyline(options);
        if (!item.getDirectionsCoordinates().isEmpty()) {
            aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 50));
        }
    }

    @Override
    public void showMarkers(ArrayList<MarkerOptions> busMarkerOptions) {
        removeBusMarkers();
        // The map answers null, not an empty list, when there is nothing to add (no bus running).
        if (!busMarkerOptions.isEmpty()) {
            busMarkers.addAll(aMap.addMarkers(busMarkerOptions, false));
        }
    }

    @Override
    public void refreshMarkers() {
        presenter.showStationMarkers();
    }

    @Override
    public void resetMap() {
        removeBusMarkers();
    }

    @Override
    public void moveToCurrentBus() {
        if (!busMarkers.isEmpty()) {
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(busMarkers.get(0).getPosition(), 15));
        }
    }
}
