/*
 * Shows the metro lines through one station: each entry in model.titles gets a clickable tab label
 * and a pager page, and that page's stations come from model.itemListMap keyed by the title's
 * subtitle. Selecting a page, by swipe or by tab tap, recolours the tabs, clears the map and draws
 * that line from model.lineItemMap under the same subtitle key. The camera then moves to any
 * station flagged isFirstRun, and tapping a station in a list moves it there. The fragment
 * forwards its lifecycle calls to the map view.
 */
package com.alnevex.xxt.ruyue.view.subway;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.services.busline.BusLineItem;
import com.amap.api.maps.model.LatLng;
import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.adapter.SubWayAdapter;
import com.alnevex.xxt.ruyue.common.overlay.BusLineOverlay;
import com.alnevex.xxt.ruyue.databinding.FragmentSubWayBinding;
import com.alnevex.xxt.ruyue.map.AMapBaseFragment;
import com.alnevex.xxt.ruyue.viewmodel.subway.SubWayItemModel;
import com.alnevex.xxt.ruyue.viewmodel.subway.SubWayModel;
import com.alnevex.xxt.ruyue.viewmodel.subway.SubWayTitleModel;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab and one station list per line in the model; the selected line is drawn on the map and
 * the camera goes to its nearest station (flagged isFirstRun by the caller) or a tapped one.
 */
public class SubWayFragment extends AMapBaseFragment {
    private FragmentSubWayBinding binding;
    private SubWayModel model;
    /**
     * Tab labels in page order, so index i matches pager position i; showLine relies on this to
     * colour the selected tab.
     */
    private final List<TextView> tabs = new ArrayList<>();

    public static SubWayFragment newInstance(SubWayModel model) {
        SubWayFragment fragment = new SubWayFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("subway_model", model);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_sub_way, container, false);
        // The MapView must get onCreate with the saved state before setupMap uses it; the
        // overrides below forward the rest of the lifecycle.
        binding.mapView.onCreate(savedInstanceState);
        setupMap(binding.mapView);
        model = getArguments().getParcelable("subway_model");
        for (int i = 0; i < model.titles.size(); i++) {
            // Copied to an effectively final local so each click lambda captures its own tab's
            // index.
            final int page = i;
            TextView tab = new TextView(activity);
            tab.setText(model.titles.get(i).title);
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(v -> binding.viewPager.setCurrentItem(page));
            binding.tabLayout.addView(tab);
            tabs.add(tab);
        }
        // Pages are plain RecyclerViews built on demand. isViewFromObject can compare by identity
        // because instantiateItem returns the view itself as the page key.
        binding.viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return model.titles.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                RecyclerView list = new RecyclerView(activity);
                list.setLayoutManager(new LinearLayoutManager(activity));
                // Tapping a station only moves the camera; the line on the map stays as it is.
                SubWayAdapter adapter = new SubWayAdapter(activity, (v, item, pos) -> moveTo(item));
                // The adapter gets the model's own list, or a new empty one when this line has no
                // stations.
                adapter.setItems(stationsOf(model.titles.get(position)));
                list.setAdapter(adapter);
                container.addView(list);
                return list;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // A tab tap calls setCurrentItem, which lands here too when the page changes, so swipes
        // and taps share one path.
        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showLine(position);
            }
        });
        // ViewPager does not call onPageSelected for the initial page 0, so the first line is
        // drawn by hand. With no titles, nothing is drawn.
        if (model.titles.size() > 0) {
            showLine(0);
        }
        return binding.getRoot();
    }

    /**
     * A subtitle with no entry gives an empty list, so callers can loop without a null check.
     */
    private List<SubWayItemModel> stationsOf(SubWayTitleModel title) {
        List<SubWayItemModel> stations = model.itemListMap.get(title.subtitle);
        return stations == null ? new ArrayList<>() : stations;
    }

    private void showLine(int position) {
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setTextColor(i == position ? getResources().getColor(R.color.color_green) : Color.GRAY);
        }
        // Removes everything drawn so far, including the previous line, before the new one is
        // added.
        aMap.clear();
        // A line with no BusLineItem still recolours the tabs and moves the camera; only the
        // overlay is skipped.
        BusLineItem line = model.lineItemMap.get(model.titles.get(position).subtitle);
        if (line != null) {
            BusLineOverlay overlay = new BusLineOverlay(activity, aMap, line);
            overlay.addToMap();
            overlay.zoomToSpan();
        }
        // Every flagged station triggers a move, so with several flags each later call follows the
        // earlier ones.
        for (SubWayItemModel station : stationsOf(model.titles.get(position))) {
            if (station.isFirstRun) {
                moveTo(station);
            }
        }
    }

    private void moveTo(SubWayItemModel station) {
        // Stations without a location are ignored. Zoom 15 is fixed, whatever the zoom was before.
        if (station.location != null) {
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                    new LatLng(station.location.getLatitude(), station.location.getLongitude()), 15));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.mapView.onResume();
    }

    @Override
    public void onPause() {
        binding.mapView.onPause();
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        binding.mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        // The map is destroyed together with the view that onCreateView created it in.
        binding.mapView.onDestroy();
        super.onDestroyView();
    }
}
