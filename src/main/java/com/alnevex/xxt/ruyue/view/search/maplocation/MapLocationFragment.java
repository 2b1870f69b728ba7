/*
 * Provides a map screen that combines keyword search, search history and nearby-station lookup
 * around the map centre, inside a host activity. onActivityCreated wires up the map, the list
 * adapter, the listeners and the presenter, then opens in the search mode through setState(1).
 * Typed keywords arrive through search(), and the presenter answers through the show and hide
 * callbacks, which fill ComplexSearchAdapter. Tapping a result either opens another screen or pins
 * a place on the map, hides the sheet and binds the route and transfer buttons to that place. A
 * separate mode shows a centre pin, follows the device location and asks the presenter for nearby
 * results 500 ms after each camera stop; any further camera movement cancels that pending request.
 */
package com.alnevex.xxt.ruyue.view.search.maplocation;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.alnevex.nutil.PermissionDispatcher.AppSettingsDialog;
import com.alnevex.nutil.PermissionDispatcher.PermissionDispatcher;
import com.alnevex.nutil.PermissionDispatcher.RequestCode;
import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.adapter.ComplexSearchAdapter;
import com.alnevex.xxt.ruyue.adapter.delegate.BaseDelegate;
import com.alnevex.xxt.ruyue.common.AppLog;
import com.alnevex.xxt.ruyue.databinding.MapLocationBinding;
import com.alnevex.xxt.ruyue.data.api.ApiException;
import com.alnevex.xxt.ruyue.data.api.bus.model.AppConfigModel;
import com.alnevex.xxt.ruyue.data.preference.AppConfigManager;
import com.alnevex.xxt.ruyue.map.AMapBaseFragment;
import com.alnevex.xxt.ruyue.map.CoordinateConverter;
import com.alnevex.xxt.ruyue.map.LocationCorrector;
import com.alnevex.xxt.ruyue.map.LocationHolder;
import com.alnevex.xxt.ruyue.map.LocationPermissions;
import com.alnevex.xxt.ruyue.view.Html5Activity;
import com.alnevex.xxt.ruyue.view.search.SearchContract.SearchHost;
import com.alnevex.xxt.ruyue.view.search.SearchContract.SearchPageView;
import com.alnevex.xxt.ruyue.view.near.NearStationActivity;
import com.alnevex.xxt.ruyue.view.alert.AlertSettingActivity;
import com.alnevex.xxt.ruyue.view.realbus.RealBusActivity;
import com.alnevex.xxt.ruyue.view.search.SearchActivity;
import com.alnevex.xxt.ruyue.view.stationmsg.StationMsgActivity;
import com.alnevex.xxt.ruyue.view.waterbus.routedetail.RouteDetailActivity;
import com.alnevex.xxt.ruyue.viewmodel.bus.ClearHistoryItem;
import com.alnevex.xxt.ruyue.viewmodel.bus.NearStationModel;
import com.alnevex.xxt.ruyue.viewmodel.search.ComplexSearchModel;
import com.alnevex.xxt.ruyue.widget.ConditionRecyclerView;
import com.alnevex.xxt.ruyue.widget.behavior.SearchBarBehavior;

import rx.Subscription;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MapLocationFragment extends AMapBaseFragment implements PermissionDispatcher.PermissionCallbacks,
        SearchPageView, SearchContract.SearchView {

    /**
     * Used only as the tag for the coordinate debug logs in requestNearbyStations.
     */
    private final String TAG = MapLocationFragment.class.getName();
    private SearchBarBehavior searchBarBehavior;
    /**
     * Key in the activity's private preferences. An absent key reads as true, and it is set to
     * false the first time the permission prompt is shown.
     */
    private final String permissionPrefKey = "ask_for_permission";
    /**
     * Holds the delayed nearby search from requestNearbyStations. onCameraChange unsubscribes it,
     * so only the search queued after the last camera stop runs.
     */
    private Subscription cameraSubscription;
    /**
     * Non-null and still subscribed while a location fix is being delayed and checked; setState(2)
     * uses this to drop overlapping location callbacks.
     */
    private Subscription locationSubscription;

    private LinearLayout bottomSheet;
    private ConditionRecyclerView resultList;
    private ImageView centerPin;
    private TextView headerText;
    private LinearLayout routeLayout;
    private LinearLayout myPositionLayout;
    private LinearLayout ticketLayout;

    private TextView infoText;
    private TextView nameText;
    private TextView addressText;
    private TextView typeTitle;
    private TextView typeAction;
    private TextView descriptionText;

    private MapView mapView;
    private MapLocationBinding binding;

    private ComplexSearchAdapter adapter = null;

    /**
     * The single search marker; showMarker removes the previous one before adding a new one.
     */
    private Marker marker;
    /**
     * Mode set by setState. 1 is the expanded search list, 2 is the draggable sheet with a centre
     * pin and location-driven nearby search, and 3 is the hidden sheet with a pinned place. It
     * stays 0 until initSearchBar runs.
     */
    private int searchState;
    private SearchContract.SearchPresenter presenter;

    public static MapLocationFragment newInstance() {
        return new MapLocationFragment();
    }

    /**
     * onActivityCreated reads this text back and hands it to the host as its keyword; null or
     * empty text is ignored there.
     */
    public static MapLocationFragment newInstanceWithVoice(@Nullable String voice){
        MapLocationFragment fragment = new MapLocationFragment();
        Bundle args = new Bundle();
        args.putString("voice_text", voice);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each view field below is taken from the binding here and used later without null checks,
        // so onActivityCreated and the state methods depend on this having run.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.fragment_map_location, container, false);
        mapView = binding.mapView;
        bottomSheet = binding.mapLocationLayout;
        resultList = binding.busRecyclerView;
        centerPin = binding.positionImage;
        headerText = binding.searchDistanceText;
        routeLayout = binding.lineFunctionLeftLayout;
        myPositionLayout = binding.lineFunctionRightLayout;
        ticketLayout = binding.functionMidLayout;

        nameText = binding.tipNameText;
        // addressText is bound to this view and later shows the model's distanceText.
        addressText = binding.tipKmText;
        descriptionText = binding.tipDesText;
        typeTitle = binding.locationText;
        typeAction = binding.functionMidNameText;
        infoText = binding.functionLeftNameText;
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // MapView needs its own onCreate before the map is set up below. The resume, pause, save
        // and destroy overrides further down forward the lifecycle to it in the same way.
        mapView.onCreate(savedInstanceState);
        presenter = new SearchPresenterImpl(this);

        //设置bottom sheet 的 peek height 为屏幕高度的40%
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Example: a display 1920 pixels high gives a peek height of 768 pixels; the int cast
        // drops any fraction.
        BottomSheetBehavior.from(bottomSheet).setPeekHeight((int) (dm.heightPixels * 0.4));

        setupMap(mapView);
        showMyLocation();
        setMyLocationType(5);
        resultList.setLayoutManager(new LinearLayoutManager(activity));
        // itemDelegate and historyDelegate are field initializers, so both exist before they are
        // passed to the adapter here.
        adapter = new ComplexSearchAdapter(activity, itemDelegate, historyDelegate);
        resultList.setAdapter(adapter);
        setupListeners();
        // initSearchBar calls setState(1), which may call presenter.loadHistory, so the presenter
        // has to be created first, as it is above.
        initSearchBar();

        // restoreLatLng takes longitude first and latitude second. The stored current location is
        // converted, and the camera opens on it at zoom 15 before any fresh fix arrives.
        LatLng latLng =  CoordinateConverter.restoreLatLng(LocationHolder.getCurrentLocation().getLongitude(),
                LocationHolder.getCurrentLocation().getLatitude());
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));

        // This runs after setState(1), so the history check there saw the host keyword as it was
        // before this voice text was set.
        if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("voice_text"))
                && activity instanceof SearchHost){
            ((SearchHost)activity).setKeyword(getArguments().getString("voice_text"));
        }

        // With location permission already granted the presenter starts at once; otherwise the
        // stored preference decides whether to prompt.
        if (PermissionDispatcher.hasPermissions(getContext(), LocationPermissions.LOCATION_PERMISSIONS, LocationPermissions.FINE_LOCATION_OPS)) {
            presenter.start();
        } else {
            //检测是否是第一次问权限 第一次才问 再次提醒需要用户手动开启
            if (activity.getPreferences(Context.MODE_PRIVATE).getBoolean(permissionPrefKey, true)) {
                activity.getPreferences(Context.MODE_PRIVATE).edit().putBoolean(permissionPrefKey, false).apply();
                // Request code 33 matches the @RequestCode(33) annotation on moveToMyLocation; the
                // location button uses the same code.
                PermissionDispatcher.requestPermissions(this, getString(R.string.tip_amap_permission), 33, LocationPermissions.LOCATION_PERMISSIONS);
            } else {
                presenter.start();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // When the fragment becomes visible again while in mode 1, the host's search field is made
        // editable again.
        if (searchState == 1 && activity instanceof SearchHost){
            ((SearchHost)activity).setEditable(true);
        }
    }

    /**
     * Fills the three info texts, then acts on searchModel.type. Types 0, 1, 3 and 5 open another
     * screen or call a presenter action, and type 7 only moves the camera. Types 2, 4, 6 and 8 pin
     * the place, bind the route and transfer buttons to it and switch to mode 3. Any other type
     * only updates the texts.
     */
    private void showSearchModel(final ComplexSearchModel searchModel) {
        nameText.setText(searchModel.name);
        descriptionText.setText(searchModel.description);
        addressText.setText(searchModel.distanceText);
        switch (searchModel.type) {
            case 0:
                // Opened from the alert list (search type 3), a line starts a new alert for it.
                if (activity.getIntent().getIntExtra(SearchActivity.EXTRA_TYPE, 1) == 3) {
                    AlertSettingActivity.startForCreate(activity, searchModel.id, searchModel.name, searchModel.endStation, searchModel.tag);
                } else {
                    RealBusActivity.startWithLine(activity, searchModel.id, searchModel.name,searchModel.startStation,searchModel.endStation, searchModel.tag);
                }
                break;
            case 1:
                StationMsgActivity.launch(activity, searchModel.id, searchModel.name);
                break;
            case 2:
                // Type 2 uses lat and lon as given, while types 4, 6, 7 and 8 pass them through
                // restoreLatLng first.
                final LatLng position = new LatLng(searchModel.lat, searchModel.lon);
                setState(3);
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(position, 15));
                showMarker(position);
                if (activity instanceof SearchHost){
                    ((SearchHost) activity).setEditable(false);
                    ((SearchHost) activity).clearKeyword();
                }
                // The route button converts the place with offsetLatLng (longitude first) before
                // asking the presenter for stations near it.
                routeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LatLng latLng = CoordinateConverter.offsetLatLng(searchModel.lon, searchModel.lat);
                        presenter.loadNearStations(latLng);
                    }
                });
                myPositionLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Transfer runs from the stored current location, labelled with the
                        // my_position string, to the pinned place.
                        presenter.openTransfer(new LatLng(LocationHolder.getCurrentLocation().getLatitude(),
                                LocationHolder.getCurrentLocation().getLongitude()),
                                getString(R.string.my_position), position, searchModel.name);
                    }
                });
                break;
            case 3:
                RouteDetailActivity.start(getContext(), searchModel.id, searchModel.tag);
            break;
            case 4:
                // Type 4 hides ticketLayout. Types 2 and 6 do not touch ticketLayout, typeTitle or
                // typeAction, so those keep whatever an earlier type 4 or 8 selection set.
                final LatLng circular = CoordinateConverter.restoreLatLng(searchModel.lon, searchModel.lat);
                ticketLayout.setVisibility(View.GONE);
                typeTitle.setText(getResources().getString(R.string.boat));
                typeAction.setText("购买船票");
                routeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Here the raw lat and lon go to loadNearStations, not the restored point
                        // used for the marker; types 6 and 8 do the same.
                        presenter.loadNearStations(new LatLng(searchModel.lat,searchModel.lon));
                    }
                });
                myPositionLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.openTransfer(new LatLng(LocationHolder.getCurrentLocation().getLatitude(),
                                        LocationHolder.getCurrentLocation().getLongitude()),
                                       getString(R.string.my_position),circular, searchModel.name);
                    }
                });

                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(circular, 15));
                showMarker(circular);
                setState(3);
                if (activity instanceof SearchHost){
                    ((SearchHost) activity).setEditable(false);
                    ((SearchHost) activity).clearKeyword();
                }
                break;
            case 5:
                presenter.openSubway(searchModel.id);
                break;
            case 6:
                final LatLng searchCommuterStation = CoordinateConverter.restoreLatLng(searchModel.lon, searchModel.lat);
                routeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.loadNearStations(new LatLng(searchModel.lat,searchModel.lon));
                    }
                });
                myPositionLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.openTransfer(new LatLng(LocationHolder.getCurrentLocation().getLatitude(),
                                        LocationHolder.getCurrentLocation().getLongitude()),
                                        getString(R.string.my_position), searchCommuterStation, searchModel.name);
                    }
                });

                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(searchCommuterStation, 15));
                showMarker(searchCommuterStation);
                setState(3);
                if (activity instanceof SearchHost){
                    ((SearchHost) activity).setEditable(false);
                    ((SearchHost) activity).clearKeyword();
                }
                break;
            case 8:
                final LatLng bustLatLng = CoordinateConverter.restoreLatLng(searchModel.lon, searchModel.lat);
                ticketLayout.setVisibility(View.VISIBLE);
                typeTitle.setText(getResources().getString(R.string.bust));
                typeAction.setText("购买客票");
                // The listener is attached again on every type 8 selection and replaces the
                // previous one.
                ticketLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Returns when the config list is null or empty. Otherwise every entry
                        // named h5.kepiao opens an Html5Activity with its URL, so several matching
                        // entries would each open a page.
                        List<AppConfigModel> appConfigModelList = AppConfigManager.getInstance().getAppConfigs();
                        if (appConfigModelList == null || appConfigModelList.size() == 0) return;
                        for (AppConfigModel appConfigModel : appConfigModelList) {
                            if ("h5.kepiao".equals(appConfigModel.getName())) {
                                Html5Activity.start(getContext(), appConfigModel.getUrl(), "汽车票");
                            }
                        }
                    }
                });
                routeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.loadNearStations(new LatLng(searchModel.lat,searchModel.lon));
                    }
                });
                myPositionLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.openTransfer(new LatLng(LocationHolder.getCurrentLocation().getLatitude(),
                                        LocationHolder.getCurrentLocation().getLongitude()),
                                        getString(R.string.my_position), bustLatLng, searchModel.name);
                    }
                });

                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(bustLatLng, 15));
                showMarker(bustLatLng);
                setState(3);
                if (activity instanceof SearchHost){
                    ((SearchHost) activity).setEditable(false);
                    ((SearchHost) activity).clearKeyword();
                }
                break;
            case 7:
                // Type 7 only moves the camera; the marker, the mode and the button listeners stay
                // as they were.
                final LatLng boat = CoordinateConverter.restoreLatLng(searchModel.lon, searchModel.lat);
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(boat, 15));
                break;
            default:
                break;
        }
    }

    /**
     * Keeps at most one marker on the map. The old one is removed first, then a centre-anchored,
     * non-draggable pin is added with its info window turned off.
     */
    private void showMarker(LatLng position) {
        if (marker != null) marker.remove();

        marker = aMap.addMarker(new
                MarkerOptions()
                .anchor(0.5f, 0.5f)
                .position(position)
                .draggable(false)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_search_location))
        );
        marker.setInfoWindowEnable(false);
    }

    /**
     * Only clicks made in mode 1 stamp the model with the current time in milliseconds and save it
     * to history. Every click then goes on to showSearchModel.
     */
    public BaseDelegate.OnItemClickListener<ComplexSearchModel>
            itemDelegate = new BaseDelegate.OnItemClickListener<ComplexSearchModel>() {
        @Override
        public void onItemClick(View view, ComplexSearchModel model, int position) {
            if (searchState == 1) {
                model.time = System.currentTimeMillis();
                presenter.saveHistory(model);
            }
            showSearchModel(model);
        }
    };

    /**
     * Clears the stored history through the presenter, then redraws with an empty list, which
     * empties the adapter and hides the header.
     */
    public BaseDelegate.OnItemClickListener<ClearHistoryItem>
            historyDelegate = new BaseDelegate.OnItemClickListener<ClearHistoryItem>() {
        @Override
        public void onItemClick(View view, ClearHistoryItem model, int position) {
            presenter.clearHistory();
            showHistory(new ArrayList<ComplexSearchModel>());
        }
    };

    /**
     * Switching from mode 2 or 3 into search stops any running presenter search and removes the
     * pinned marker before entering mode 1. A click while already in mode 1 does nothing.
     */
    @Override
    public void onSearchClick() {
        if (searchState != 1) {
            presenter.stopSearch();
            if (marker != null){
                marker.remove();
            }
            setState(1);
        }
    }

    /**
     * Each case sets the sheet's draggability, the centre pin's visibility, the sheet position and
     * the host's editability, then records the mode. Any value other than 1, 2 or 3 changes
     * nothing.
     */
    private void setState(int state) {
        switch (state) {
            case 1: {
                searchBarBehavior.setDraggable(false);
                centerPin.setVisibility(View.GONE);
                searchBarBehavior.expandSheet();
                if (activity instanceof SearchHost) {
                    ((SearchHost) activity).setEditable(true);
                }
                // History is loaded only when the host's keyword is empty, so entering search with
                // text already typed keeps the current list.
                if (activity instanceof SearchHost && TextUtils.isEmpty(((SearchHost) activity).getKeyword())) {
                    presenter.loadHistory();
                }
                this.searchState = state;
            }
            break;

            case 2: {
                searchBarBehavior.setDraggable(true);
                centerPin.setVisibility(View.VISIBLE);
                searchBarBehavior.collapseSheet();
                if (activity instanceof SearchHost) {
                    ((SearchHost) activity).setEditable(false);
                    ((SearchHost) activity).clearKeyword();
                }
                // Mode 2 starts with an empty list that shows progress until the nearby search
                // fills it.
                headerText.setVisibility(View.GONE);
                adapter.getItems().clear();
                adapter.notifyDataSetChanged();
                resultList.showProgressIfEmpty();
                requestLocation(locationCorrector -> {
                    AppLog.debug("定位回调");
                    // In the AMap location result, error code 0 marks a successful fix.
                    if (locationCorrector.getAMapLocation().getErrorCode() == 0) {
                        // A new subscription is built only when there is none yet or isUnsubscribed() reports
                        // true. Other location callbacks in the meantime are dropped.
                        if (locationSubscription == null || locationSubscription.isUnsubscribed()) {
                            // The fix is re-emitted after 100 ms and then compared with the camera
                            // target before deciding how the nearby search starts.
                            locationSubscription = rx.Observable.create((rx.Observable.OnSubscribe<LocationCorrector>) emitter -> {
                                emitter.onNext(locationCorrector);
                                emitter.onCompleted();
                            }).delay(100, TimeUnit.MILLISECONDS)
                                    .subscribe(new rx.functions.Action1<LocationCorrector>() {
                                        @Override
                                        public void call(LocationCorrector locationCorrector) {
                                            LatLng location = new LatLng(locationCorrector.getAMapLocation().getLatitude(),
                                                    locationCorrector.getAMapLocation().getLongitude());
                                            // Example: a fix 2 m from the camera target queues the
                                            // nearby search directly. A fix 50 m away animates the
                                            // camera there instead, and onCameraChangeFinish
                                            // queues the search when the camera stops.
                                            float distance = AMapUtils.calculateLineDistance(location,
                                                    new LatLng(aMap.getCameraPosition().target.latitude, aMap.getCameraPosition().target.longitude));
                                            AppLog.debug(distance + ":距离");
                                            // The camera already sits on the location, so no camera callback will search
                                            if (distance < 3) {
                                                requestNearbyStations(
                                                        new LatLonPoint(location.latitude, location.longitude));
                                            } else {
                                                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(location, 15));
                                            }
                                        }
                                    }, AppLog::logThrowable, () -> locationSubscription.unsubscribe());
                        }
                    } else {
                        // After a failed fix the camera falls back to the stored location, and
                        // showSearchError ends host loading with false and shows the list's empty
                        // state.
                        LatLng latLng =  CoordinateConverter.restoreLatLng(LocationHolder.getCurrentLocation().getLongitude(),
                                LocationHolder.getCurrentLocation().getLatitude());
                        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
                        showSearchError(new ApiException(getContext().getResources().getString(R.string.tip_get_location_fail)));
                    }
                });
                this.searchState = state;
            }
            break;

            case 3: {
                searchBarBehavior.setDraggable(false);
                centerPin.setVisibility(View.GONE);
                searchBarBehavior.hideSheet();
                if (activity instanceof SearchHost) {
                    ((SearchHost) activity).setEditable(false);
                }
                this.searchState = state;
            }
            break;
        }
    }

    private void setupListeners() {
        // The location button moves to the current position when permission is held. Otherwise it
        // asks again with request code 33, whatever the first-launch preference says.
        binding.locationImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PermissionDispatcher.hasPermissions(getContext(), LocationPermissions.LOCATION_PERMISSIONS, LocationPermissions.FINE_LOCATION_OPS)) {
                    moveToMyLocation();
                } else {
                    PermissionDispatcher.requestPermissions(MapLocationFragment.this, getString(R.string.tip_amap_permission), 33, LocationPermissions.LOCATION_PERMISSIONS);
                }
            }
        });

        // Any touch on the result list hides the soft keyboard; returning false still lets the
        // list handle the touch itself.
        resultList.setOnTouchListener((v, event) -> {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context
                    .INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(activity.getWindow().getDecorView()
                        .getWindowToken(), 0);
            }
            return false;
        });

        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                // Any camera movement cancels a nearby search still waiting in its delay, so
                // dragging the map several times leads to at most one search, for the place where
                // it last stops.
                if (cameraSubscription != null) {
                    cameraSubscription.unsubscribe();
                    AppLog.debug("结束发送");
                }
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // A camera stop starts a nearby search only in mode 2, or in the initial 0 before
                // setState has first run.
                if (searchState != 1 && searchState != 3) {
                    AppLog.debug("镜头回调");
                    LatLonPoint offset = new LatLonPoint(cameraPosition.target.latitude,
                            cameraPosition.target.longitude);
                    requestNearbyStations(offset);
                }
            }
        });
    }

    /**
     * Converts the point with LocationCorrector.fromLatLonPoint, waits 500 ms, switches to the
     * main thread and hands the result to presenter.searchNearby. The subscription is stored so
     * onCameraChange can cancel it; a previous one in the field is overwritten here, not
     * unsubscribed.
     */
    private void requestNearbyStations(LatLonPoint offset){
        cameraSubscription = rx.Observable.create((rx.Observable.OnSubscribe<Object>) emitter -> {
                    AppLog.debugTagged(TAG, "移动地图结束后经纬: " + offset.getLatitude() + "," + offset.getLongitude());
                    LocationCorrector correctedLocation = LocationCorrector.fromLatLonPoint(offset);
                    AppLog.debugTagged(TAG, "偏移后经纬: "
                            + correctedLocation.getLatitude() + "," + correctedLocation.getLongitude());
                    emitter.onNext(correctedLocation);
                    emitter.onCompleted();
                }
        ).delay(500, TimeUnit.MILLISECONDS)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        handleCorrectedLocation((LocationCorrector) o);
                    }

                    public void handleCorrectedLocation(LocationCorrector correctedLocation) {
                        presenter.searchNearby(correctedLocation);
                    }
                }, AppLog::logThrowable);
    }

    /**
     * The behavior must be looked up before setState, which uses it in every case; the fragment
     * then opens in mode 1.
     */
    private void initSearchBar() {
        searchBarBehavior = SearchBarBehavior.getFromView(bottomSheet);
        setState(1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // forward results to PermissionDispatcher
        PermissionDispatcher.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * A grant triggers no action here.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Every denial leads to one of the two dialogs in showPermissionDialog, and both lead to
        // presenter.start.
        showPermissionDialog(perms);
    }

    /**
     * This is the method annotated with request code 33, the code used by both permission
     * requests; it moves the camera to the current position at zoom 15.
     */
    @RequestCode(33)
    private void moveToMyLocation() {
        moveCameraToCurrent(aMap, 15);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from the app settings screen opened by the permission dialog
        if (requestCode == 2) {
            moveCameraToCurrent(aMap, 15);
        }
    }

    /**
     * If a permission is permanently denied, a settings dialog is shown with request code 2, which
     * onActivityResult checks, and its cancel button starts the presenter. Otherwise a dialog that
     * cannot be cancelled or closed by an outside touch offers one button, which also starts the
     * presenter.
     */
    private void showPermissionDialog(List<String> perms) {
        if (PermissionDispatcher.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this, getString(R.string.tip_permission_ask))
                    .setTitle(getString(R.string.tip_permission_setting))
                    .setPositiveButtonText(getString(R.string.tip_permission_open))
                    .setNegativeButton(getString(R.string.tip_permission_cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            presenter.start();
                        }
                    })
                    .setRequestCode(2)
                    .build()
                    .show();
        } else {
            AlertDialog dialog = new AlertDialog.Builder(getContext())
                    .setMessage(getString(R.string.tip_permission_notic))
                    .setNeutralButton(getString(R.string.tip_permission_ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            presenter.start();
                        }
                    }).create();
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (mapView != null) {
            // The map state is written into outState before super saves the fragment state.
            mapView.onSaveInstanceState(outState);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onDestroy() {
        // mapView is null-checked here, but presenter.stop relies on onActivityCreated having
        // created the presenter.
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
        presenter.stop();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void showHistory(List<ComplexSearchModel> searchResults) {
        // Both the empty and the non-empty branch tell the host that loading has ended.
        if (activity instanceof SearchHost){
            ((SearchHost)activity).stopLoading(true);
        }
        // An empty list clears the adapter and hides both the empty view and the header. Otherwise
        // a ClearHistoryItem is appended as the last row, and the header shows the history title.
        if (searchResults.size() == 0) {
            adapter.setItems(new ArrayList<>());
            adapter.notifyDataSetChanged();
            resultList.hideEmpty();
            headerText.setVisibility(View.GONE);
        } else {
            List<Object> items = new ArrayList<>();
            items.addAll(searchResults);
            ClearHistoryItem item = new ClearHistoryItem();
            item.title = "清空搜索历史";
            items.add(item);
            adapter.setItems(items);
            adapter.notifyDataSetChanged();
            headerText.setVisibility(View.VISIBLE);
            headerText.setText("历史搜索");
        }
    }

    @Override
    public void showSearchResults(List<ComplexSearchModel> searchResults) {
        if (activity instanceof SearchHost){
            ((SearchHost)activity).stopLoading(true);
        }
        // The incoming list replaces the adapter's items, including any history rows and the clear
        // item.
        adapter.setItems(searchResults);
        adapter.notifyDataSetChanged();
        // The header text is set only in mode 1; in other modes the header keeps its current
        // state, which setState(2) set to hidden.
        if (searchState == 1){
            headerText.setVisibility(View.VISIBLE);
            headerText.setText("搜索结果");
        }
    }

    @Override
    public void showLoading() {
        resultList.showProgress(true);
    }

    @Override
    public void hideLoading() {
        resultList.hideProgress();
        if (activity instanceof SearchHost){
            ((SearchHost)activity).stopLoading(true);
        }
    }

    @Override
    public void showSearchError(Throwable error) {
        // stopLoading receives false here, whereas the success callbacks pass true.
        if (activity instanceof SearchHost){
            ((SearchHost)activity).stopLoading(false);
        }
        showError(error);
        resultList.showEmpty();
    }

    @Override
    public void hideProgress() {
        // Switches the result list to its off-network view and ends host loading with true.
        resultList.showOffNetwork();
        if (activity instanceof SearchHost){
            ((SearchHost)activity).stopLoading(true);
        }
    }

    @Override
    public void showNearStations(List<NearStationModel> data) {
        // data is cast to a raw ArrayList, so the presenter must pass an ArrayList instance or a
        // ClassCastException follows.
        NearStationActivity.start(getContext(), (ArrayList) data, null);
    }

    @Override
    public void showNearStationError(Throwable error) {
        showError(error);
    }

    @Override
    public void finishHost() {
        // finish comes from the base fragment; the presenter calls this to close the host.
        finish();
    }

    @Override
    public void search(String key) {
        // Keyword searches are ignored in mode 2. key must be non-null, and an empty key loads
        // history instead of searching by name.
        if (searchState != 2) {
            if (activity instanceof SearchHost){
                ((SearchHost)activity).startLoading();
            }
            if (!key.isEmpty()) {
                presenter.searchByName(key);
            } else {
                presenter.loadHistory();
            }
        }
    }
}
