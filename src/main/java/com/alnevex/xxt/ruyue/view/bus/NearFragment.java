/*
 * Shows nearby bus stations both as map markers and as a list in a bottom sheet laid over the map.
 * A presenter created in onActivityCreated sends results back through showNearStations,
 * showLocation, showLoading and showError, and it hears camera changes from onStart until onPause.
 * Location permission is checked before the presenter starts, and the denial dialogs start it
 * anyway. Tapping a marker or a list row opens the station detail screen, and a button slides the
 * sheet down by the list's height or back up.
 */
package com.alnevex.xxt.ruyue.view.bus;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.alnevex.nutil.PermissionDispatcher.AppSettingsDialog;
import com.alnevex.nutil.PermissionDispatcher.PermissionDispatcher;
import com.alnevex.nutil.PermissionDispatcher.RequestCode;
import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.adapter.NearStationAdapter;
import com.alnevex.xxt.ruyue.adapter.delegate.BaseDelegate;
import com.alnevex.xxt.ruyue.common.AppLog;
import com.alnevex.xxt.ruyue.databinding.FragmentNearBinding;
import com.alnevex.xxt.ruyue.map.AMapBaseFragment;
import com.alnevex.xxt.ruyue.map.LocationPermissions;
import com.alnevex.xxt.ruyue.view.stationmsg.StationMsgActivity;
import com.alnevex.xxt.ruyue.viewmodel.bus.ClearHistoryItem;
import com.alnevex.xxt.ruyue.viewmodel.bus.NearStationModel;
import com.alnevex.xxt.ruyue.widget.ConditionRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class NearFragment extends AMapBaseFragment
        implements PermissionDispatcher.PermissionCallbacks, NearStationContract.View2 {

    /**
     * Key in the activity's private preferences; absent or true means the location prompt has not
     * been shown yet, and it is set to false when that first request is made.
     */
    private final String askPermissionKey = "ask_for_permission";

    /**
     * Created in onActivityCreated; onSaveInstanceState, onStart and onDestroy call it without
     * null checks, so they rely on that having run.
     */
    private NearStationContract.Presenter locationPresenter;

    /**
     * Markers from the last showNearStations call, one per station, kept so the next call can
     * remove them before adding new ones.
     */
    private ArrayList<Marker> stationMarkers = new ArrayList<>();

    private BottomSheetBehavior sheetBehavior;
    private ConditionRecyclerView stationList;
    private RelativeLayout bottomSheet;
    private NearStationAdapter stationAdapter;
    private TextView tipText;
    private ImageView fullscreenButton;
    private ImageView locateButton;
    private MapView mapView;
    /**
     * Y of the last ACTION_DOWN on the tip text, compared with the ACTION_UP position to tell
     * which way the finger moved.
     */
    private float touchStartY;
    /**
     * The range circle drawn by showLocation, kept so each new location replaces the old circle
     * instead of stacking another.
     */
    private Circle radiusCircle;
    private boolean unusedFlag = false;

    /**
     * True after the sheet has been slid down by the list height; it flips only when the slide
     * animation ends and decides which way the next button press moves the sheet.
     */
    private boolean isFullscreen = false;

    public static NearFragment newInstance() {
        return new NearFragment();
    }

    /**
     * List row clicks open the station detail screen with that row's station id and name.
     */
    private BaseDelegate.OnItemClickListener<NearStationModel> stationClickListener = (v, item, position) ->
            StationMsgActivity.launch(activity, item.stationId, item.stationName);

    /**
     * Every marker carries its NearStationModel as its object (set in showNearStations), so the
     * cast yields the tapped station.
     */
    private AMap.OnMarkerClickListener markerClickListener = marker -> {
        AppLog.debugTagged("NearFragment", "onMarkerClick");
        NearStationModel model = (NearStationModel) marker.getObject();
        StationMsgActivity.launch(activity, model.stationId, model.stationName);
        return false;
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only views are captured here; map setup and listeners wait for onActivityCreated, which
        // needs the saved map state and the window metrics.
        FragmentNearBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_near, container, false);

        stationList = binding.locationList;
        mapView = binding.map;
        bottomSheet = binding.listLayout;
        fullscreenButton = binding.stretchIcon;
        locateButton = binding.locationIcon;
        tipText = binding.tipText;

        return binding.getRoot();
    }

    private void initListeners() {
        // Registered again at the end of every showNearStations call.
        aMap.setOnMarkerClickListener(markerClickListener);

        /*底部布局*/
        tipText.setOnTouchListener((v, event) -> {
            // ACTION_DOWN records the start; on ACTION_UP a finger that ended at or above its
            // start collapses the sheet to its peek height, e.g. down at 300 and up at 120 gives
            // dY 180. Returning true consumes every event, so the text keeps receiving the rest of
            // the gesture.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    touchStartY = event.getY();
                    break;
                }

                case MotionEvent.ACTION_UP: {
                    float endY = event.getY();
                    float dY = touchStartY - endY;
                    if (dY >= 0) {
                        //上滑
                        sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    }
                    break;
                }
            }

            return true;
        });

        sheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {

            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

                AppLog.debugTagged("onSlide", slideOffset + "");
                // slideOffset is 0 at the collapsed height and falls toward -1 as the sheet hides;
                // the tip text fades in only past -0.6, with alpha equal to the distance, so -0.8
                // gives 0.8, and stays invisible otherwise.
                if (slideOffset < -0.6) {
                    tipText.setAlpha(Math.abs(slideOffset));
                } else {
                    tipText.setAlpha(0);
                }

                // This int overload of ImageView.setAlpha takes 0 to 255, so the locate button is
                // fully drawn only while the sheet sits exactly at its collapsed height and is
                // invisible in any other position.
                if (slideOffset == 0.0f) {
                    locateButton.setAlpha(255);
                } else {
                    locateButton.setAlpha(0);
                }
            }
        });
        // When not fullscreen the sheet slides down by the list's current height, and when
        // fullscreen it slides back up by the same amount; the height is read at click time.
        fullscreenButton.setOnClickListener(view -> {
            if (isFullscreen) {
                slideView(bottomSheet, -stationList.getHeight());
            } else {
                slideView(bottomSheet, stationList.getHeight());
            }

        });

        // With location permission the camera moves to the user; without it the same request as on
        // first launch is made, under code 33.
        locateButton.setOnClickListener((view1 -> {
            if (PermissionDispatcher.hasPermissions(getContext(),
                    LocationPermissions.LOCATION_PERMISSIONS,
                    LocationPermissions.FINE_LOCATION_OPS)) {
                locateUser();
            } else {
                PermissionDispatcher.requestPermissions(this,
                        getString(R.string.tip_amap_permission),
                        33,
                        LocationPermissions.LOCATION_PERMISSIONS);
            }
        }));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        /*初始化地图*/
        mapView.onCreate(savedInstanceState);

        /*获取屏幕尺寸*/
        DisplayMetrics dm = new DisplayMetrics();
        // Screen height in pixels sets both sheet sizes below.
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        /*底部布局*/
        sheetBehavior = BottomSheetBehavior.from(bottomSheet);
        // The collapsed sheet shows 40% of the screen height; on a 2000 px tall screen that is 800
        // px.
        sheetBehavior.setPeekHeight((int)(dm.heightPixels * 0.4));

        // mapView.onCreate has already run before setupMap gets the view, and initListeners
        // installs its callback on sheetBehavior, so sheetBehavior has to be assigned above first.
        setupMap(mapView);
        initListeners();

        // Recenters on the location saved by onSaveInstanceState, if there is one.
        restoreMapState(savedInstanceState);

        /*底部布局*/
        ViewGroup.LayoutParams bottomParams = bottomSheet.getLayoutParams();
        // The whole sheet is 80% of the screen height, twice its peek height; 1600 px on a 2000 px
        // screen.
        bottomParams.height = (int) (dm.heightPixels * 0.8);
        bottomSheet.setLayoutParams(bottomParams);

        /*底部列表*/
        locationPresenter = new NearStationPresenter(this);
        stationList.setLayoutManager(new LinearLayoutManager(activity));
        stationAdapter = new NearStationAdapter(activity, stationClickListener);
        stationList.setAdapter(stationAdapter);

        // The list's empty view, when present, gets a message for when no station is nearby.
        View empty = stationList.getEmptyView();
        if (empty != null) {
            TextView emptyTxt = empty.findViewById(R.id.tip_empty_txt);
            emptyTxt.setText("您这地方太偏僻了，附近暂无公交站点哦:(");
        }

        // Without permission the prompt appears only while the stored flag is unset or true; later
        // launches start the presenter without asking again.
        if (PermissionDispatcher.hasPermissions(getContext(),
                LocationPermissions.LOCATION_PERMISSIONS,
                LocationPermissions.FINE_LOCATION_OPS)) {
            locationPresenter.start();
        } else {
            boolean isFirstIn = activity.getPreferences(Context.MODE_PRIVATE).getBoolean(askPermissionKey, true);
            if (isFirstIn) {
                // Stored before the request is shown, so the flag is false even if no result ever
                // comes back.
                activity.getPreferences(Context.MODE_PRIVATE).edit().putBoolean(askPermissionKey, false).apply();
                // This branch does not start the presenter; after a denial, the dialogs in
                // showPermissionRationale start it.
                PermissionDispatcher.requestPermissions(this,
                        getString(R.string.tip_amap_permission),
                        33,
                        LocationPermissions.LOCATION_PERMISSIONS);
            } else {
                locationPresenter.start();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // PermissionDispatcher turns the raw results into calls to onPermissionsGranted or
        // onPermissionsDenied on this fragment.
        PermissionDispatcher.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Any denial, whether from first launch or from the locate button, ends in one of the two
        // dialogs below.
        showPermissionRationale(perms);
    }

    private void showPermissionRationale(List<String> perms) {
        // Permanently denied permissions can only be turned on in system settings, so that case
        // gets a settings dialog; its request code 2 is matched in onActivityResult, which
        // recenters the camera on return.
        if (PermissionDispatcher.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this, getString(R.string.tip_permission_ask))
                    .setTitle(getString(R.string.tip_permission_setting))
                    .setPositiveButtonText(getString(R.string.tip_permission_open))
                    .setNegativeButton(getString(R.string.tip_permission_cancel),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    locationPresenter.start();
                                }
                            })
                    .setRequestCode(2)
                    .build()
                    .show();
        } else {
            // Otherwise the dialog cannot be dismissed by back or by outside taps; its single
            // button is the only way out, and it starts the presenter.
            AlertDialog dialog = new AlertDialog.Builder(getContext())
                    .setMessage(getString(R.string.tip_permission_notic))
                    .setNeutralButton(getString(R.string.tip_permission_ok),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    locationPresenter.start();
                                }
                            })
                    .create();
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    private void restoreMapState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Key shared with onSaveInstanceState; zoom 15 matches the zoom used when moving to
            // the user.
            LatLng latLng = savedInstanceState.getParcelable("aMap_Location");
            if (latLng != null) {
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only a known location is saved, so after a save with no fix restoreMapState finds
        // nothing and leaves the camera alone.
        if (locationPresenter.getLocation() != null) {
            outState.putParcelable("aMap_Location", locationPresenter.getLocation());
        }

        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        // Set in onStart and again in onResume, and cleared in onPause, so the presenter hears
        // camera moves only while the fragment is in the foreground.
        aMap.setOnCameraChangeListener(locationPresenter);
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
        aMap.setOnCameraChangeListener(locationPresenter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
        locationPresenter.stop();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
        aMap.setOnCameraChangeListener(null);
    }

    @Override
    public void showNearStations(List<NearStationModel> stationsList) {
        // The adapter is emptied before the new list is built, then filled once and fully redrawn.
        stationAdapter.setItems(new ArrayList<>());
        List<Object> items = new ArrayList<>();
        items.addAll(stationsList);

        // A non-empty result gets a ClearHistoryItem with an empty title as its final row; an
        // empty result adds no rows at all.
        if (stationsList.size() > 0) {
            ClearHistoryItem history = new ClearHistoryItem();
            history.title = "";
            items.add(history);
        }
        stationAdapter.setItems(items);
        stationAdapter.notifyDataSetChanged();
        // Example: 3 stations make the tip report 3 nearby stops, and zero gives the no-stop
        // message.
        if(stationsList!=null&&stationsList.size()>0){
            tipText.setText("发现您附近共有"+stationsList.size()+"个站台");
        }else
            tipText.setText("附近暂无站台");
        // Old markers are removed from the map and forgotten before new ones are added, so markers
        // never pile up between calls.
        for (Marker marker1 : stationMarkers) {
            marker1.remove();
        }
        stationMarkers.clear();

        for (NearStationModel model : stationsList) {
            // Coordinates arrive as strings; Double.valueOf throws NumberFormatException for a
            // value that is not a number.
            LatLng latLng =
                    new LatLng(Double.valueOf(model.latitude), Double.valueOf(model.longitude));
            // Each marker is centered on its point and drawn from a freshly inflated marker layout
            // showing the station name, so each call inflates one layout per station.
            Marker marker = aMap.addMarker(new MarkerOptions()
                    .anchor(0.5f, 0.5f)
                    .position(latLng)
                    .draggable(false)
                    .icon(BitmapDescriptorFactory.fromBitmap(
                            createMarkerBitmap(
                                    LayoutInflater.from(activity).inflate(R.layout.marker_map, null),
                                    model.stationName)
                    ))
            );
            // The model rides on the marker so markerClickListener can open the right station; the
            // info window is switched off.
            marker.setObject(model);
            marker.setInfoWindowEnable(false);
            stationMarkers.add(marker);
        }
        aMap.setOnMarkerClickListener(markerClickListener);
    }

    /**
     * Renders a detached view, with its title set to the given text, into a bitmap used as a
     * marker icon; a null view throws IllegalArgumentException.
     */
    public final Bitmap createMarkerBitmap(View view, String str) {
        if (null == view) {
            throw new IllegalArgumentException("parameter can't be null.");
        }

        TextView textView = (TextView) view.findViewById(R.id.marker_tv_title);
        textView.setText(str);

        // A freshly inflated view has no size; measuring it with no limits and laying it out at
        // its measured size gives it one, without which the drawing cache would have nothing to
        // draw.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        // The returned bitmap is the view's own drawing cache, built from the layout above.
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();

        return bitmap;
    }

    @Override
    public void showError(Throwable error) {
        // Empties the list and calls aMap.clear, which removes every overlay from the map, markers
        // and the range circle included.
        super.showError(error);
        stationAdapter.setItems(new ArrayList<>());
        stationAdapter.notifyDataSetChanged();
        aMap.clear();
    }

    @Override
    public AMap getMap() {
        return aMap;
    }

    @Override
    public void showLoading() {
        stationList.showProgressIfEmpty();
    }

    @Override
    public void showLoadFailed() {
        stationList.showOffNetwork();
    }

    @Override
    public void showLocation(LatLng location) {
        if (radiusCircle != null) {
            radiusCircle.remove();
        }

        // A circle of 500 m around the user, with a mostly opaque blue outline (alpha 180 of 255)
        // and a nearly transparent fill (alpha 20).
        CircleOptions options = new CircleOptions()
                .center(location)
                .radius(500)
                .strokeColor(Color.argb(180, 69, 139, 255))
                .fillColor(Color.argb(20, 144, 202, 249))
                .strokeWidth(4);
        radiusCircle = aMap.addCircle(options);
    }

    /**
     * 滑动地图资源上方View到相对偏移量的位置
     */
    private void slideView(final View view, final int height) {
        // Moves only on the Y axis, from 0 to height pixels; a positive height moves the view down
        // and a negative one moves it up.
        TranslateAnimation translateAnimation =
                new TranslateAnimation(0, 0, 0, height);
        translateAnimation.setInterpolator(new LinearInterpolator());

        translateAnimation.setDuration(200);
        // fillAfter keeps the view drawn at the end point until onAnimationEnd clears the
        // animation and shifts the real Y by the same amount, so the view does not jump back and
        // its touch area follows it.
        translateAnimation.setFillAfter(true);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.clearAnimation();
                view.setY(height + view.getY());
                // The flag and the button icon flip together once the move is committed, so the
                // next click goes the other way.
                if (isFullscreen) {
                    fullscreenButton.setImageResource(R.drawable.btm_fullsreen);
                    isFullscreen = false;
                } else {
                    fullscreenButton.setImageResource(R.drawable.btm_exitfullsreen);
                    isFullscreen = true;
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(translateAnimation);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 2 comes from the settings dialog in showPermissionRationale; on return from
        // settings the camera moves to the user at zoom 15.
        if (requestCode == 2) {
            moveCameraToCurrent(aMap, 15);
        }
    }

    /**
     * Carries the same code, 33, as both permission requests in this class.
     */
    @RequestCode(33)
    private void locateUser() {
        moveCameraToCurrent(aMap, 15);
    }
}
