/*
 * Shows an AMap map centred on the user's current location and opens a search screen when the
 * search field is tapped. The layout is inflated through data binding in onCreateView, but map
 * work waits for onActivityCreated. There the MapView first gets its own onCreate with the saved
 * state and is handed to setupMap, and only then does animateCamera use the aMap field.
 */
package com.alnevex.xxt.ruyue.view.custombus.demandmap;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.databinding.FragmentDemandMapBinding;
import com.alnevex.xxt.ruyue.map.AMapBaseFragment;
import com.alnevex.xxt.ruyue.map.LocationHolder;
import com.alnevex.xxt.ruyue.view.search.SearchActivity;

public class DemandMapFragment extends AMapBaseFragment {
    private FragmentDemandMapBinding binding;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_demand_map, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // MapView needs this lifecycle call, with the saved state, before any other use of the
        // map.
        binding.map.onCreate(savedInstanceState);
        setupMap(binding.map);
        // Zooms to level 15 at LocationHolder's location, reading it twice for latitude and
        // longitude, so a location must already be held when the activity is created.
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                new LatLng(LocationHolder.getCurrentLocation().getLatitude(), LocationHolder.getCurrentLocation().getLongitude())
                , 15.0F));

        binding.etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the search through this fragment rather than its activity, using request
                // code 123.
                SearchActivity.startForResult(DemandMapFragment.this, 123, 2, 2);
            }
        });
    }
}
