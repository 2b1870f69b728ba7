/*
 * Shows one water-bus route in one direction: a bottom-sheet list of stops over an AMap map, a
 * header with the two ends and the first and last times, a collect menu item and a link to the
 * timetable. All data work goes through RouteDetailPresenter, which is created in
 * onActivityCreated with this fragment as its view and then started; results come back through the
 * RouteDetailContract.View methods. The sheet state drives the map: collapsing it asks for the
 * route map, and expanding it asks for fresh ships. routeId and routeName only arrive in
 * showRouteInfo, and the collect lookup depends on them.
 */
package com.alnevex.xxt.ruyue.view.waterbus.routedetail;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.adapter.WaterBusRouteAdapter;
import com.alnevex.xxt.ruyue.common.CollectionManager;
import com.alnevex.xxt.ruyue.data.api.ApiException;
import com.alnevex.xxt.ruyue.databinding.FragmentRouteDetailBinding;
import com.alnevex.xxt.ruyue.login.view.LoginActivity;
import com.alnevex.xxt.ruyue.map.AMapBaseFragment;
import com.alnevex.xxt.ruyue.map.CoordinateConverter;
import com.alnevex.xxt.ruyue.view.waterbus.timetable.TimeTableActivity;
import com.alnevex.xxt.ruyue.viewmodel.waterbus.TimeTableModel;
import com.alnevex.xxt.ruyue.viewmodel.waterbus.WaterRouteMapModel;
import com.alnevex.xxt.ruyue.viewmodel.waterbus.WaterShipMapModel;

import java.util.List;

/**
 * 水巴线路详情页：站点列表、运行中的船、地图上的线路、换向、收藏与时刻表
 */
public class RouteDetailFragment extends AMapBaseFragment implements RouteDetailContract.View {

    /**
     * The argument keys match the ones RouteDetailActivity puts in its intent.
     */
    public static RouteDetailFragment newInstance(String routeId, String direction) {
        Bundle args = new Bundle();
        args.putString("routederail_id", routeId);
        args.putString("routederail_direction", direction);
        RouteDetailFragment fragment = new RouteDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private FragmentRouteDetailBinding binding;
    private RouteDetailContract.Presenter presenter;
    private WaterBusRouteAdapter adapter;
    private BottomSheetBehavior bottomSheetBehavior;
    private MenuItem collectMenuItem;
    /**
     * Null until showRouteInfo runs; findCollectionId then treats the route as not collected.
     */
    private String routeId;
    private String routeName;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the collect item is never inflated, and collectMenuItem stays null.
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_route_detail, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The map view gets onCreate before setupMap and before the presenter can draw on aMap.
        binding.mapView.onCreate(savedInstanceState);
        setupMap(binding.mapView);
        // The presenter exists before any listener below can call it, and start runs last, once
        // the adapter and sheet can take results.
        presenter = new RouteDetailPresenter(this);
        adapter = new WaterBusRouteAdapter(activity);
        binding.mainRecycler.setLayoutManager(new LinearLayoutManager(activity));
        binding.mainRecycler.setAdapter(adapter);
        // Re-centres on the user's own position at zoom 15, using the base class.
        binding.mapLocationImage.setOnClickListener(v -> moveCameraToCurrent(aMap, 15f));
        binding.timetableLayout.setOnClickListener(v -> presenter.showTimeTable());
        // 换向：收起列表时同时重画地图
        binding.footerText.setOnClickListener(v -> presenter.switchDirection(
                bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED));
        setupBottomSheet();
        presenter.start();
    }

    /**
     * The list sheet starts expanded; collapsing it shows the route on the map, expanding it
     * again refreshes the ship counts.
     */
    private void setupBottomSheet() {
        bottomSheetBehavior = BottomSheetBehavior.from(binding.routeLinerLayout);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        // Set by hand for the starting state, because the callback only runs on later state
        // changes.
        binding.relaTitleText.setText(getResources().getString(R.string.pullup));
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    binding.relaTitleText.setText(getResources().getString(R.string.pullup));
                    presenter.refreshShipMap();
                } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    binding.relaTitleText.setText(getResources().getString(R.string.pulldown));
                    presenter.loadRouteMap();
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.station_menu, menu);
        // Kept so updateCollectTitle can relabel the item later. It stays null until the menu is
        // created, which updateCollectTitle checks.
        collectMenuItem = menu.findItem(R.id.menu_station_collect);
        updateCollectTitle();
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_station_collect) {
            toggleCollect();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A negative id means the route in this direction is not collected yet.
     */
    private int findCollectionId() throws ApiException {
        // Before showRouteInfo has run, the route counts as not collected without asking
        // CollectionManager.
        if (routeId == null) {
            return -1;
        }
        // The lookup uses both route and direction, so each direction has its own collected state.
        // An ApiException passes to the caller.
        return CollectionManager.getInstance().findRouteCollectionId(getContext(), routeId, presenter.getDirection());
    }

    private void toggleCollect() {
        try {
            int collectionId = findCollectionId();
            if (collectionId < 0) {
                presenter.addCollection(routeName);
            } else {
                // Already collected: the presenter gets page 1 and the collection id.
                presenter.loadCollectionPage(1, collectionId);
            }
        } catch (ApiException ex) {
            // Any ApiException from the lookup is taken to mean the user must log in.
            navigateToLogin();
        }
    }

    private void updateCollectTitle() {
        if (collectMenuItem == null) {
            return;
        }
        boolean collected;
        try {
            // A failed lookup shows the item as not collected rather than keeping the old title.
            collected = findCollectionId() >= 0;
        } catch (ApiException ex) {
            collected = false;
        }
        collectMenuItem.setTitle(collected ? R.string.shoucan2 : R.string.shoucan);
    }

    @Override
    public void showLoading() {
        binding.mainRecycler.showProgressIfEmpty();
    }

    @Override
    public void showRouteInfo(String startPierName, String endPierName, String firstTime,
                              String lastTime, String routeName, String routeId) {
        // From here on collecting can work, which is why the menu title is refreshed at the end.
        this.routeId = routeId;
        this.routeName = routeName;
        setSubtitle(routeName, 2);
        binding.startTimeText.setText(firstTime);
        binding.endTimeText.setText(lastTime);
        binding.walkPriceText.setText(startPierName + getString(R.string.to) + endPierName);
        updateCollectTitle();
    }

    @Override
    public void onRoutesLoaded(List<Object> stationItems) {
        adapter.setItems(stationItems);
        adapter.notifyDataSetChanged();
        // An empty result shows the empty state; otherwise the progress is hidden so the rows
        // show.
        if (stationItems.size() == 0) {
            binding.mainRecycler.showEmpty();
        } else {
            binding.mainRecycler.hideProgress();
        }
    }

    @Override
    public void onRoutesFailed() {
        binding.mainRecycler.showOffNetwork();
    }

    @Override
    public void handleError(Throwable error) {
        showError(error);
    }

    @Override
    public void showRefreshing() {
        binding.mainRecycler.showProgressIfEmpty();
    }

    @Override
    public void onCollectSuccess() {
        showToast(getString(R.string.shoucan2));
        // Relabels the item by asking CollectionManager again, not by flipping a local flag.
        updateCollectTitle();
    }

    @Override
    public void onCancelCollectSuccess() {
        updateCollectTitle();
    }

    @Override
    public void navigateToLogin() {
        LoginActivity.start(getContext());
    }

    @Override
    public void showMapLoading() {
        // Only clears the map; nothing else marks that a map is loading.
        aMap.clear();
    }

    @Override
    public void onMapNotFound() {
        showToast("暂无线路地图");
    }

    @Override
    public void showRouteOnMap(List<WaterRouteMapModel> routeMaps, List<WaterShipMapModel> shipMaps) {
        // Redraws from scratch each time, which also removes ship markers from an earlier call.
        aMap.clear();
        PolylineOptions line = new PolylineOptions().width(12).color(Color.rgb(77, 178, 242));
        LatLngBounds.Builder bounds = LatLngBounds.builder();
        // Points are joined in list order into one polyline, and each also gets a station marker,
        // so the order of routeMaps decides the shape drawn.
        for (WaterRouteMapModel point : routeMaps) {
            LatLng latLng = toLatLng(point.lat, point.lng);
            // Unparseable points are skipped, so the line just joins the points on either side.
            if (latLng == null) {
                continue;
            }
            line.add(latLng);
            bounds.include(latLng);
            aMap.addMarker(new MarkerOptions().position(latLng).title(point.stationName)
                    .anchor(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_zhan)));
        }
        aMap.addPolyline(line);
        // Ships are optional; a null list draws only the route.
        if (shipMaps != null) {
            for (WaterShipMapModel ship : shipMaps) {
                LatLng latLng = toLatLng(ship.lat, ship.lng);
                if (latLng != null) {
                    aMap.addMarker(new MarkerOptions().position(latLng).title(ship.id)
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_bus)));
                }
            }
        }
        // With no valid point there are no bounds to fit, so the camera stays where it is. 80 is
        // the padding in pixels around the route.
        if (line.getPoints().size() > 0) {
            aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 80));
        }
    }

    /**
     * Coordinates arrive as text, offset as the server keeps them; a missing or malformed one gives null.
     */
    private LatLng toLatLng(String lat, String lng) {
        try {
            // Longitude goes first, then latitude, the order restoreLatLng takes them in; both
            // strings are parsed before the call, so one bad value drops the whole point.
            return CoordinateConverter.restoreLatLng(Double.parseDouble(lng), Double.parseDouble(lat));
        } catch (NullPointerException | NumberFormatException e) {
            return null;
        }
    }

    @Override
    public void openTimeTable(TimeTableModel model) {
        TimeTableActivity.start(getContext(), model);
    }

    @Override
    public void onResume() {
        binding.mapView.onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        binding.mapView.onPause();
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The state can be saved when no view exists, so the map is only touched when the binding
        // does.
        if (binding != null) {
            binding.mapView.onSaveInstanceState(outState);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        // The presenter is null if the fragment is destroyed before onActivityCreated runs.
        if (presenter != null) {
            presenter.onDestroy();
        }
        if (binding != null) {
            // The map is destroyed here in onDestroy, not in onDestroyView, and only if a view was
            // ever inflated.
            binding.mapView.onDestroy();
        }
        super.onDestroy();
    }
}
