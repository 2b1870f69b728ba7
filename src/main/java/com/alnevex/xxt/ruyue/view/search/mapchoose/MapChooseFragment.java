/*
 * Lets the user pick a place by panning a map and choosing from a list of nearby addresses.
 * onActivityCreated sets up the map, a MapChoosePresenter and the result adapter, then either
 * starts the presenter or asks for location permission first. The presenter is the map's camera
 * listener from onStart and onResume until onPause. It calls back reverseGeocode, which looks up
 * the address on an io thread and fills the list on the main thread. Tapping a row animates the
 * camera to that row, which starts the same lookup cycle again.
 */
package com.alnevex.xxt.ruyue.view.search.mapchoose;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.CycleInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.alnevex.nutil.PermissionDispatcher.AppSettingsDialog;
import com.alnevex.nutil.PermissionDispatcher.PermissionDispatcher;
import com.alnevex.nutil.PermissionDispatcher.RequestCode;
import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.adapter.MapSearchResultAdapter;
import com.alnevex.xxt.ruyue.adapter.delegate.BaseDelegate;
import com.alnevex.xxt.ruyue.common.RxUtils;
import com.alnevex.xxt.ruyue.databinding.ChooseMapFragmentBinding;
import com.alnevex.xxt.ruyue.map.AMapBaseFragment;
import com.alnevex.xxt.ruyue.map.LocationHolder;
import com.alnevex.xxt.ruyue.map.LocationPermissions;
import com.alnevex.xxt.ruyue.viewmodel.search.LocationDetail;
import com.alnevex.xxt.ruyue.viewmodel.search.LocationInfo;
import com.alnevex.xxt.ruyue.widget.ConditionRecyclerView;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MapChooseFragment extends AMapBaseFragment implements MapChooseContract.View2, PermissionDispatcher.PermissionCallbacks {
    private AMap aMap;
    private MapChooseContract.Presenter presenter;
    private GeocodeSearch geocodeSearch;
    private MapView mapView;
    private LinearLayout resultContainer;
    private ConditionRecyclerView resultRecyclerView;
    private ImageView locateButton;
    private MapSearchResultAdapter resultAdapter;
    private Subscription disposable;
    private LatLonPoint currentPoint;
    private LinearLayoutManager layoutManager;
    private OrientationListener orientationListener;
    /**
     * Key in the activity's private preferences; while it is absent or true, the one-time location
     * permission request has not been made yet.
     */
    private final String askPermissionKey = "ask_for_permission";
    /**
     * Read from the arguments in onActivityCreated, then passed to the adapter and copied as
     * direction into every list row built in reverseGeocode.
     */
    private int startOrEnd = 0;

    /**
     * The direction goes into the arguments Bundle because Android restores arguments when it
     * recreates a fragment, and it calls only the empty constructor.
     */
    public static MapChooseFragment newInstance(int startOrEnd) {
        Bundle bundle = new Bundle();
        bundle.putInt("select_startorend", startOrEnd);
        MapChooseFragment fragment = new MapChooseFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private final Interpolator pulseInterpolator = new CycleInterpolator(1.0f);
    private final Interpolator linearInterpolator = new LinearInterpolator();


    public MapChooseFragment() {

    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the needed views are kept; the binding object itself is dropped when this method
        // returns.
        ChooseMapFragmentBinding binding =
                DataBindingUtil.inflate(inflater, R.layout.fragment_choose_map, container, false);
        mapView = binding.mapView;
        resultContainer = binding.nearResultLayout;
        resultRecyclerView = binding.recycleView;
        locateButton = binding.locationButton;
        return binding.getRoot();

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // MapView needs onCreate with the saved state before its map is used. setupMap must come
        // next because it assigns aMap, which restoreLocation and the callbacks below rely on.
        mapView.onCreate(savedInstanceState);
        startOrEnd = getArguments().getInt("select_startorend");
        setupMap(mapView);
        init();
        restoreLocation(savedInstanceState);
        // The presenter must exist before presenter.start below and before onStart registers it as
        // the map's camera listener.
        presenter = new MapChoosePresenter(this);
        layoutManager = new LinearLayoutManager(getContext());
        resultRecyclerView.setLayoutManager(layoutManager);

        // The list starts empty; rows appear only after a reverse geocode returns a formatted
        // address.
        resultAdapter = new MapSearchResultAdapter(getActivity(), locationItemCallback, poiItemCallback, startOrEnd);
        List<LocationInfo> locations = new ArrayList<>();
        resultAdapter.setItems(locations);
        resultRecyclerView.setAdapter(resultAdapter);

        // With permission already held, the presenter starts at once and centres the camera on the
        // current location.
        if (PermissionDispatcher.hasPermissions(getContext(), LocationPermissions.LOCATION_PERMISSIONS, LocationPermissions.FINE_LOCATION_OPS)) {
            presenter.start();
        } else {
            // Ask for the location permission only once; later launches go straight to the map
            if (activity.getPreferences(Context.MODE_PRIVATE).getBoolean(askPermissionKey, true)) {
                // The flag is cleared before the request is made, so the prompt is not shown
                // automatically again even if the user dismisses it.
                activity.getPreferences(Context.MODE_PRIVATE).edit().putBoolean(askPermissionKey, false).apply();
                // Request code 33 is the same value as the @RequestCode annotation on
                // moveToCurrentLocation; the outcome comes back through
                // onRequestPermissionsResult.
                PermissionDispatcher.requestPermissions(this, getString(R.string.tip_amap_permission), 33, LocationPermissions.LOCATION_PERMISSIONS);
            } else {
                presenter.start();
            }
        }

        // The locate button recentres the map when permission is held and otherwise asks again
        // with code 33; this request is not limited by the one-time preference flag.
        locateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PermissionDispatcher.hasPermissions(getContext(), LocationPermissions.LOCATION_PERMISSIONS, LocationPermissions.FINE_LOCATION_OPS)) {
                    moveToCurrentLocation();
                } else {
                    PermissionDispatcher.requestPermissions(getContext(), getContext().getString(R.string.tip_amap_permission), 33, LocationPermissions.LOCATION_PERMISSIONS);
                }
            }
        });



    }

    /**
     * The camera moves to the saved point at zoom 15 only when the saved state holds
     * "aMap_Location". That value is the presenter's corrected location rather than the raw camera
     * target. currentPoint is reset from LocationHolder on every call.
     */
    private void restoreLocation(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            LatLng latLng = savedInstanceState.getParcelable("aMap_Location");
            if (latLng != null) {
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15.0F));
            }
        }

        currentPoint = new LatLonPoint(LocationHolder.getCurrentLocation().getLatitude(), LocationHolder.getCurrentLocation().getLongitude());
    }

    private void init() {


    }

    /**
     * aMap is fetched from the MapView only on the first call, while the UI settings and a new
     * GeocodeSearch are applied on every call; reverseGeocode depends on the geocodeSearch set
     * here.
     */
    @Override
    protected void setupMap(MapView mapView) {
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        aMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
        aMap.getUiSettings().setZoomControlsEnabled(false);//设置缩放部件是否显示
        aMap.getUiSettings().setLogoPosition(2);
        geocodeSearch = new GeocodeSearch(getContext());

    }


    /**
     * A location is saved only after the presenter has seen at least one finished camera move,
     * because getLocation returns null before then.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (presenter.getLocation() != null) {
            outState.putParcelable("aMap_Location", presenter.getLocation());
        }
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }

        super.onSaveInstanceState(outState);
    }

    /**
     * The listener is set in onStart and again in onResume, and onPause clears it, so camera moves
     * while paused schedule no new lookup.
     */
    @Override
    public void onStart() {
        aMap.setOnCameraChangeListener(presenter);
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
        aMap.setOnCameraChangeListener(presenter);
        if (null != orientationListener) {
            orientationListener.register();
        }
    }

    @Override
    public void onDestroy() {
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
        aMap.setOnCameraChangeListener(null);

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionDispatcher.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Request code 2 is the one given to the AppSettingsDialog in showPermissionDialog, so
     * returning from the settings screen recentres the map at zoom 15.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2) {
            moveCameraToCurrent(aMap, 15.0F);
        }
    }

    @RequestCode(33)
    private void moveToCurrentLocation() {
        moveCameraToCurrent(aMap, 15.0F);
    }

    /**
     * Both row types animate the camera to the row's coordinates at zoom 15. When the animation
     * finishes, the presenter schedules a lookup for that spot, which rebuilds the list.
     */
    public BaseDelegate.OnItemClickListener<LocationInfo> locationItemCallback = new BaseDelegate.OnItemClickListener<LocationInfo>() {
        @Override
        public void onItemClick(View itemView, LocationInfo model, int position) {
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(model.lat, model.lon), 15.0F));
        }
    };
    public BaseDelegate.OnItemClickListener<LocationDetail> poiItemCallback = new BaseDelegate.OnItemClickListener<LocationDetail>() {
        @Override
        public void onItemClick(View itemView, LocationDetail model, int position) {
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(model.lat, model.lon), 15.0F));
        }
    };


    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {

    }

    /**
     * Every denial leads to a dialog that ends by starting the presenter or by recentring the map
     * through onActivityResult, so the picker stays usable without the permission.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        showPermissionDialog(list);
    }

    /**
     * On a permanent denial, a dialog leads to the app settings screen with request code 2, and
     * its cancel button starts the presenter. Otherwise a plain notice is shown whose only button
     * starts the presenter.
     */
    private void showPermissionDialog(List<String> list) {
        if (PermissionDispatcher.somePermissionPermanentlyDenied(this, list)) {
            new AppSettingsDialog
                    .Builder(this, getString(R.string.tip_permission_ask))
                    .setTitle(getString(R.string.tip_permission_setting))
                    .setPositiveButtonText(getString(R.string.tip_permission_open))
                    .setNegativeButton(getString(R.string.tip_permission_cancel), (dialog, which) ->
                            presenter.start())
                    .setRequestCode(2)
                    .build()
                    .show();
        } else {
            AlertDialog dialog = new AlertDialog.Builder(getContext())
                    .setMessage(getString(R.string.tip_permission_notic))
                    .setNeutralButton(getString(R.string.tip_permission_ok), (dialog1, which) ->
                            presenter.start()).create();
            // Blocking the back key and outside taps leaves the neutral button as the only way
            // out, so leaving this notice always goes through presenter.start.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    @Override
    public AMap getMap() {
        return aMap;
    }


    @Override
    public void reverseGeocode(LatLonPoint location) {
        resultRecyclerView.showProgress(true);
        // The query asks for results within a 200-metre radius of the point, using the coordinate
        // type "autonavi".
        RegeocodeQuery query = new RegeocodeQuery(location, 200, "autonavi");
        // disposable holds the latest subscription so that onDetach can cancel it. getFromLocation
        // blocks, so the work is subscribed on the io scheduler and observed on the main thread.
        disposable = Observable.create(new Observable.OnSubscribe<RegeocodeAddress>() {
            @Override
            public void call(Subscriber<? super RegeocodeAddress> subscriber) {
                RegeocodeAddress address = null;
                // On AMapException the address stays null, and null is still emitted; onNext
                // ignores it, so the list keeps its previous rows.
                try {
                    address = geocodeSearch.getFromLocation(query);
                } catch (AMapException e) {
                    e.printStackTrace();
                }
                subscriber.onNext(address);

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RegeocodeAddress>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(RegeocodeAddress result) {
                        // A result without a formatted address is dropped the same way as a failed
                        // lookup.
                        if (result != null && result.getFormatAddress() != null) {
                            resultRecyclerView.showProgress(true);
                            // The rows are the formatted address first, placed at the first POI
                            // (or at the looked-up point when there is none),
                            // then one detail row per POI. For example, 3 POIs give 4 rows.
                            List<Object> locations = new ArrayList<>();
                            LocationInfo locationInfo = new LocationInfo();
                            locationInfo.setLocation(result.getFormatAddress());
                            LatLonPoint firstPoint = result.getPois().isEmpty() ? location : result.getPois().get(0).getLatLonPoint();
                            locationInfo.lat = firstPoint.getLatitude();
                            locationInfo.lon = firstPoint.getLongitude();
                            locationInfo.direction = startOrEnd;
                            locations.add(locationInfo);
                            for (int i = 0; i < result.getPois().size(); i++) {
                                LocationDetail detail = new LocationDetail();
                                // Each detail row takes its title from the POI's toString, and its
                                // location text from the getCityName, getAdName and getSnippet
                                // strings joined with no separator.
                                detail.title = result.getPois().get(i).toString();
                                detail.lat = result.getPois().get(i).getLatLonPoint().getLatitude();
                                detail.lon = result.getPois().get(i).getLatLonPoint().getLongitude();
                                detail.location = result.getPois().get(i).getCityName() + result.getPois().get(i).getAdName() + result.getPois().get(i).getSnippet();
                                detail.direction = startOrEnd;
                                locations.add(detail);
                            }
                            // setItems replaces all rows, and notifyDataSetChanged redraws the
                            // whole list.
                            resultAdapter.setItems(locations);
                            resultAdapter.notifyDataSetChanged();
                        }
                    }
                });

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cancelling the last lookup stops its main-thread callback from touching the views of a
        // detached fragment.
        RxUtils.unsubscribe(disposable);
    }

}
