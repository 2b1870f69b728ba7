/*
 * Shows one scrolling list that mixes nearby stations and routes, both taken from the arguments
 * that newInstance writes. onCreateView only inflates the layout and keeps the RecyclerView.
 * onActivityCreated then attaches the layout manager and adapter and fills the list. A tap on a
 * station opens StationMsgActivity with its id and name, and a tap on a route opens
 * RealBusActivity for that line and direction.
 */
package com.alnevex.xxt.ruyue.view.near;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.adapter.NearStationAndRouteAdapter;
import com.alnevex.xxt.ruyue.adapter.delegate.BaseDelegate;
import com.alnevex.xxt.ruyue.databinding.FragmentNearStationBinding;
import com.alnevex.xxt.ruyue.view.BaseFragment;
import com.alnevex.xxt.ruyue.view.realbus.RealBusActivity;
import com.alnevex.xxt.ruyue.view.stationmsg.StationMsgActivity;
import com.alnevex.xxt.ruyue.viewmodel.bus.NearStationModel;
import com.alnevex.xxt.ruyue.viewmodel.searchstation.StationMsgModel;
import com.alnevex.xxt.ruyue.widget.ConditionRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 近边站点列表界面
 */
public class NearStationFragment extends BaseFragment {
    private ConditionRecyclerView stationRecycler;
    private LinearLayoutManager layoutManager;
    private NearStationAndRouteAdapter adapter;

    /**
     * Backing list handed to the adapter. It holds NearStationModel and StationMsgModel entries
     * together, so it is typed as Object.
     */
    private List<Object> items = new ArrayList<>();

    /**
     * The argument keys must match the getParcelableArrayList reads in onActivityCreated. Null
     * lists are stored as they are and skipped later.
     */
    public static NearStationFragment newInstance(ArrayList<NearStationModel> data, ArrayList<StationMsgModel> data2) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("station_data",data);
        args.putParcelableArrayList("route_data",data2);

        NearStationFragment fragment = new NearStationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentNearStationBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_near_station, container, false);
        stationRecycler = binding.recycleView;

        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        layoutManager = new LinearLayoutManager(getContext());
        stationRecycler.setLayoutManager(layoutManager);

        // Field initialisers run at construction, before this method, so both listeners are
        // non-null when passed here.
        adapter = new NearStationAndRouteAdapter(getActivity(), stationListener, routeListener);

        // Stations are appended first, then routes. With 3 stations and 2 routes, positions 0 to 2
        // are stations and 3 to 4 are routes. A null or empty list adds nothing.
        List<NearStationModel> dataList = getArguments().getParcelableArrayList("station_data");
        if(dataList!=null&&dataList.size()!=0){
            items.addAll(dataList);
        }

        List<StationMsgModel> dataList2 = getArguments().getParcelableArrayList("route_data");
        if(dataList2!=null&&dataList2.size()!=0){
            items.addAll(dataList2);
        }

        adapter.setItems(items);
        stationRecycler.setAdapter(adapter);

        // Refreshes after the list is set, so the adapter draws the items added above.
        adapter.notifyDataSetChanged();

    }

    private BaseDelegate.OnItemClickListener<NearStationModel> stationListener = new BaseDelegate.OnItemClickListener<NearStationModel>() {
        @Override
        public void onItemClick(View v, NearStationModel data, int position) {
            // Null data is ignored instead of opening a station screen with no station.
            if(data!=null){
                StationMsgActivity.launch(activity, data.stationId, data.stationName);
            }
        }
    };

    public BaseDelegate.OnItemClickListener<StationMsgModel> routeListener = new BaseDelegate.OnItemClickListener<StationMsgModel>() {

        @Override
        public void onItemClick(View view, StationMsgModel data, int position) {
            if(data!=null){
                // The route's own direction value is passed unchanged to the real-time bus screen.
                RealBusActivity.startWithLine(activity,data.route_id,data.route_name,data.startStation,data.endStation,data.direction);
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
