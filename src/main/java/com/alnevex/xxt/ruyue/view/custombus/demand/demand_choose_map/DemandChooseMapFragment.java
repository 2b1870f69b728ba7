/*
 * Map screen for picking a station. The presenter listens to camera moves, and once the map
 * settles it has this view fetch nearby stations and draw a 500 m circle around the map centre.
 * Each station becomes a marker drawn from an inflated layout. Tapping a marker returns that
 * station to the host activity and closes it. The fragment forwards lifecycle calls to the
 * MapView, attaches the camera listener only while resumed, and asks for location permission
 * automatically only once.
 */
package com.alnevex.xxt.ruyue.view.custombus.demand.demand_choose_map;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.amap.api.services.core.LatLonPoint;
import com.alnevex.nutil.PermissionDispatcher.AppSettingsDialog;
import com.alnevex.nutil.PermissionDispatcher.PermissionDispatcher;
import com.alnevex.nutil.PermissionDispatcher.RequestCode;
import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.data.api.ruyuebus.model.NearStation;
import com.alnevex.xxt.ruyue.databinding.FragmentDemandChooseMapBinding;
import com.alnevex.xxt.ruyue.map.AMapBaseFragment;
import com.alnevex.xxt.ruyue.map.LocationHolder;
import com.alnevex.xxt.ruyue.map.LocationPermissions;

import java.util.ArrayList;
import java.util.List;

public class DemandChooseMapFragment extends AMapBaseFragment
      implements
      PermissionDispatcher.PermissionCallbacks,
      DemandChooseMapContracts.DemandChooseMapView {


   private FragmentDemandChooseMapBinding binding;
   /**
    * Preference flag that starts true and is set false on the first automatic request, so the
    * startup prompt is shown once per activity preference store.
    */
   private final String askPermissionKey = "ask_for_permission";
   private AMap aMap;
   private int selectType = 0;
   private DemandChooseMapPresenter presenter;
   private MapView mapView;
   /**
    * Markers currently on the map, kept so the next showStations can remove them first.
    */
   private ArrayList<Marker> markers = new ArrayList<>();
   /**
    * The one radius circle on the map, replaced on each drawCircle.
    */
   private Circle circle;

   private LatLonPoint lastPoint;

   /**
    * Stores the select type under the same key the activity uses for its extra.
    */
   public static DemandChooseMapFragment newInstance(int extraMapType) {
      Bundle args = new Bundle();
      args.putInt("select_startorend", extraMapType);
      DemandChooseMapFragment fragment = new DemandChooseMapFragment();
      fragment.setArguments(args);
      return fragment;
   }

   @Nullable
   @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
      binding = DataBindingUtil.inflate(inflater, R.layout.fragment_demand_choose_map, container, false);
      mapView = binding.mapView;
      return binding.getRoot();
   }

   @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      // Order matters: mapView.onCreate must run before setupMap obtains aMap, and restoreLocation
      // and presenter.start both use aMap.
      presenter = new DemandChooseMapPresenter(this);
      mapView.onCreate(savedInstanceState);
      selectType = getArguments().getInt("select_startorend");
      setupMap(mapView);
      initDefaults();
      restoreLocation(savedInstanceState);

      // With permission granted the presenter starts at once. On the first run without it, the
      // fragment requests permission and start happens later through the denial dialogs. On later
      // runs without permission it starts anyway.
      if (PermissionDispatcher.hasPermissions(getContext(), LocationPermissions.LOCATION_PERMISSIONS, LocationPermissions.FINE_LOCATION_OPS)) {
         presenter.start();
      } else if (activity.getPreferences(Context.MODE_PRIVATE).getBoolean(askPermissionKey, true)) {
         // The flag is written before the request so that re-entering this method does not prompt
         // again.
         activity.getPreferences(Context.MODE_PRIVATE).edit().putBoolean(askPermissionKey, false).apply();
         PermissionDispatcher.requestPermissions(this, getString(R.string.tip_amap_permission),
               33, LocationPermissions.LOCATION_PERMISSIONS);
      } else {
         presenter.start();
      }
      binding.busMapLocation.setOnClickListener(
            new View.OnClickListener() {
               @Override public void onClick(View v) {
                  if (PermissionDispatcher.hasPermissions(getContext(), LocationPermissions.LOCATION_PERMISSIONS, LocationPermissions.FINE_LOCATION_OPS)) {
                     moveToMyLocation();
                  } else {

                     // The button requests permission on each tap while it is missing, independent
                     // of the startup flag, using the same code 33.
                     PermissionDispatcher.requestPermissions(getContext(),
                           getContext().getString(R.string.tip_amap_permission),
                           33, LocationPermissions.LOCATION_PERMISSIONS);
                  }
               }
            }
      );
      aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
         @Override public boolean onMarkerClick(Marker marker) {
            // 站点信息
            NearStation station = (NearStation) marker.getObject();
            Intent intent = new Intent();
            // The result code equals the select type, 22 or 33, with the same four extras and the
            // station id as a string. Any other type sets no result but still finishes.
            if (getArguments().getInt("select_startorend") == 22) {
               intent.putExtra("name",marker.getTitle());
               intent.putExtra("station_id",String.valueOf(station.getSid()));
               intent.putExtra("lat",marker.getPosition().latitude);
               intent.putExtra("lon",marker.getPosition().longitude);
               activity.setResult(22,intent);
            }
            if (getArguments().getInt("select_startorend") == 33) {
               intent.putExtra("station_id",String.valueOf(station.getSid()));
               intent.putExtra("name",marker.getTitle());
               intent.putExtra("lat",marker.getPosition().latitude);
               intent.putExtra("lon",marker.getPosition().longitude);
               getActivity().setResult(33,intent);
            }
            finish();
            // Returning true tells AMap the click is handled, so its default marker handling does
            // not run.
            return true;
         }
      });
   }

   private void restoreLocation(Bundle savedInstanceState) {
      if (savedInstanceState != null) {
         LatLng location = savedInstanceState.getParcelable("aMap_Location");
         // Restores the saved centre written by onSaveInstanceState at zoom 15.
         if (location != null) aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 15));
      }
      lastPoint = new LatLonPoint(LocationHolder.getCurrentLocation().getLatitude(), LocationHolder.getCurrentLocation().getLongitude());
   }



   private void initDefaults() {

   }

   @Override protected void setupMap(MapView mapView) {
      // The map is fetched only once; later calls only reapply the UI settings.
      if (aMap == null) {
         aMap = mapView.getMap();
      }
      // The built-in location button is turned off; busMapLocation serves that role.
      aMap.getUiSettings().setMyLocationButtonEnabled(false);
      aMap.getUiSettings().setZoomControlsEnabled(false);
      aMap.getUiSettings().setLogoPosition(2);
   }

   @Override public void onSaveInstanceState(Bundle outState) {
      // The presenter's location stays null until the first camera move finishes, and then nothing
      // is saved.
      if (presenter.getLocation() != null) {
         outState.putParcelable("aMap_Location", presenter.getLocation());
      }
      if (mapView != null) mapView.onSaveInstanceState(outState);
      super.onSaveInstanceState(outState);
   }

   @Override public void onStart() {
      // The camera listener is attached in both onStart and onResume and cleared in onPause, so
      // the presenter gets no camera events while the fragment is paused.
      aMap.setOnCameraChangeListener(presenter);
      super.onStart();
   }

   @Override public void onResume() {
      super.onResume();
      mapView.onResume();
      aMap.setOnCameraChangeListener(presenter);
   }

   @Override public void onDestroy() {
      super.onDestroy();
      if (mapView != null) mapView.onDestroy();
      presenter.stop();

   }

   @Override public void onPause() {
      super.onPause();
      mapView.onPause();
      aMap.setOnCameraChangeListener(null);
   }

   @Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      PermissionDispatcher.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
   }

   @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Request code 2 is the one given to AppSettingsDialog, so returning from the settings
      // screen recentres the camera.
      if (requestCode == 2) {
         moveCameraToCurrent(aMap, 15.0F);
      }
   }

   @RequestCode(33)
   private void moveToMyLocation() {
      moveCameraToCurrent(aMap, 15.0F);
   }

   @Override public void onPermissionsGranted(int requestCode, List<String> perms) {

   }

   @Override public void onPermissionsDenied(int requestCode, List<String> perms) {
      showPermissionRationale(perms);
   }


   /**
    * Both branches let the presenter start: a permanent denial offers the system settings, whose
    * cancel button starts it, and any other denial shows a dialog that cannot be dismissed and
    * whose only button starts it.
    */
   private void showPermissionRationale(List<String> perms) {
      if (PermissionDispatcher.somePermissionPermanentlyDenied(this, perms)) {
         new AppSettingsDialog
               .Builder(this, getString(R.string.tip_permission_ask))
               .setTitle(getString(R.string.tip_permission_setting))
               .setPositiveButtonText(getString(R.string.tip_permission_open))
               .setNegativeButton(getString(R.string.tip_permission_cancel), (dialog, which) -> presenter.start())
               .setRequestCode(2)
               .build()
               .show();
      } else {
         AlertDialog dialog = new AlertDialog.Builder(getContext())
               .setMessage(getString(R.string.tip_permission_notic))
               .setNeutralButton(getString(R.string.tip_permission_ok), (inner, which) -> {
                  presenter.start();
               }).create();
         dialog.setCancelable(false);
         dialog.setCanceledOnTouchOutside(false);
         dialog.show();
      }
   }

   @Override public AMap getMap() {
      return aMap;
   }

   @Override public void fetchStations(LatLonPoint latLonPoint) {
      presenter.loadNearStations(latLonPoint);
   }

   /**
    * The previous circle is removed first so only one shows. AMap takes the radius in metres,
    * giving a 500 m ring.
    */
   @Override public void drawCircle(LatLng location) {
      if(circle!= null ){
         circle.remove();
      }
      circle = aMap.addCircle(new CircleOptions()
            .center(location)
            .radius(500).strokeColor(Color.argb(180, 69, 139, 255))
            .fillColor(Color.argb(20, 144, 202, 249))
            .strokeWidth(4));
   }
   /**
    * Old markers are removed before the new ones are added. Coordinates arrive as strings, and a
    * value that does not parse makes Double.valueOf throw NumberFormatException. A null list
    * throws on iteration.
    */
   @Override public void showStations(List<NearStation> stationList) {

      for (Marker marker : markers) {
         marker.remove();
      }
      markers.clear();
      for (NearStation stationListResult : stationList) {
         LatLng position = new LatLng(Double.valueOf(stationListResult.getMlat()),
               Double.valueOf(stationListResult.getMlng()));
         Marker marker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f)
               .position(position)
               .draggable(false)
               .title(stationListResult.getSname())
               .icon(BitmapDescriptorFactory
                     .fromBitmap(createMarkerBitmap(LayoutInflater.from(activity).inflate(R.layout.marker_map_ruyuebus, null), stationListResult.getSname()))));
         marker.setObject(stationListResult);
         marker.setInfoWindowEnable(true);
         markers.add(marker);
      }
   }

   /**
    * Measuring with 0 for both specs means UNSPECIFIED, so the view takes its natural size for the
    * text. It is then laid out at that size and rendered into its drawing cache, which becomes the
    * bitmap. A null view throws IllegalArgumentException.
    */
   public final Bitmap createMarkerBitmap(View view, String content) {
      if (view == null) throw new IllegalArgumentException("parameter can't be null.");

      TextView tv_title = view.findViewById(R.id.marker_tv_title);
      tv_title.setText(content);
      view.measure(0, 0);
      view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
      view.setDrawingCacheEnabled(true);
      view.buildDrawingCache();
      Bitmap bitmap = view.getDrawingCache();
      return bitmap;
   }

}
