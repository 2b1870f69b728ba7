/*
 * Shows the stations of one bus route, in one of two directions, for the user to pick as an alert
 * stop. In onActivityCreated it builds a StationSelectPresenter, which at once pushes route name
 * and destination back through showRouteInfo, then loads stations on every onStart and hands them
 * to showStations. A row tap moves the single selection. It then either passes station, direction
 * and 1-based order to an AlertSettingFragment already in the activity and pops back, or opens a
 * new one. The list survives recreation as JSON in the saved state.
 */
package com.alnevex.xxt.ruyue.view.alert.stationselect;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.alnevex.xxt.ruyue.App;
import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.adapter.AlertStationSelectAdapter;
import com.alnevex.xxt.ruyue.databinding.FragmentStationSelectBinding;
import com.alnevex.xxt.ruyue.view.BaseFragment;
import com.alnevex.xxt.ruyue.view.alert.AlertSettingFragment;
import com.alnevex.xxt.ruyue.viewmodel.alert.AlertStationModel;
import com.alnevex.xxt.ruyue.widget.ConditionRecyclerView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Usage：选择预警站点
 */
public class StationSelectFragment extends BaseFragment implements AlertStationContract.View2 {
    public static final String TAG = StationSelectFragment.class.getName();
    /**
     * Bundle key under which onSaveInstanceState stores the station list as JSON and
     * onActivityCreated reads it back.
     */
    private final String flagDataKey = "flag_data";
    private ConditionRecyclerView stationList;
    private TextView routeNameText;
    private TextView switchDirectionButton;
    private TextView directionText;
    private AlertStationSelectAdapter adapter;
    private AlertStationContract.Presenter presenter;
    /**
     * Set by showRouteInfo while the presenter is being constructed; the tap handler copies it
     * onto the chosen station.
     */
    private String route_id;//路线id
    private String route_name;//路线名称

    //for change selected styling effect
    private int mPosition = 0;

    /**
     * Packs route id, route name, destination ("end") and direction code into the arguments that
     * StationSelectPresenter reads in its constructor; with no station_id, no row is preselected.
     */
    public static StationSelectFragment newInstance(String route_id, String name, String end, String direction) {
        StationSelectFragment fragment = new StationSelectFragment();

        Bundle bundle = new Bundle();
        bundle.putString("route_id", route_id);
        bundle.putString("name", name);
        bundle.putString("end", end);
        bundle.putString("direction", direction);

        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * Same as newInstance, plus station_id, whose matching station the presenter marks selected once the
     * list loads.
     */
    public static StationSelectFragment newInstanceWithStation(String route_id, String name, String end, String direction,String station_id) {
        StationSelectFragment fragment = new StationSelectFragment();

        Bundle bundle = new Bundle();
        bundle.putString("route_id", route_id);
        bundle.putString("name", name);
        bundle.putString("end", end);
        bundle.putString("direction", direction);
        bundle.putString("station_id", station_id);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the layout and keeps the four views; they must exist before onActivityCreated,
        // because the presenter constructor there writes to routeNameText and directionText.
        FragmentStationSelectBinding binding = (FragmentStationSelectBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_station_select, container, false);
        routeNameText = binding.nameTextView;
        directionText = binding.descriptionTextView;
        switchDirectionButton = binding.firstTextView;
        stationList = binding.conditionList;
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // onHiddenChanged repeats this call, so the subtitle comes back when the fragment is shown
        // again.
        setSubtitle("请选择站点", 2);

        //create presenter
        presenter = new StationSelectPresenter(this);
        //create adapter
        adapter = new AlertStationSelectAdapter(activity, (view, data, position) -> {
            //取消上一个
            int prePosition = mPosition;
            ((AlertStationModel) adapter.getItems().get(prePosition)).setSelect(false);
            //设置选中
            data.setSelect(true);
            // Only the tapped item gets the route id, so the model handed to the settings screen
            // carries it.
            data.setRoute_id(route_id);//设置路线id
            //adapter操作
            adapter.notifyItemChanged(prePosition);
            // Both rows are refreshed so the old one loses and the new one gains the selected
            // styling; tapping the same row twice hits that row in both calls, and it stays
            // selected.
            adapter.notifyItemChanged(position);
            //记录当前选择
            mPosition = position;
            // Looks up a settings screen already in the activity by its class-name tag to choose
            // between updating it and opening a new one.
            AlertSettingFragment fragment = (AlertSettingFragment) activity.
                    findFragmentByTag(AlertSettingFragment.class.getName());
            if (fragment != null) {
                fragment.getPresenter().setStationInfo(data.getStation_name(), data.getStation_id());
                fragment.getPresenter().setDirection(data.getDirection());
                // Order is 1-based: tapping the third row (position 2) sends 3.
                fragment.getPresenter().setStationOrder(position + 1);
                // Returns to the settings screen that was just updated.
                activity.popBackStack();
            } else {
                AlertSettingFragment alertSettingFragment =
                        AlertSettingFragment.newInstance(AlertStationModel.bulidAlertAlertModel(data), -1);
                // No settings screen yet: builds one from the tapped station with -1 as second
                // argument, hides this fragment and adds the new one under its tag.
                activity.hideAndAddFragment(alertSettingFragment, StationSelectFragment.this, AlertSettingFragment.FRAGMENT_TAG);
            }
        });
        switchDirectionButton.setOnClickListener(v -> {presenter.onChangeDirection();});

        //数据恢复
        if (savedInstanceState != null && !TextUtils.isEmpty(savedInstanceState.getString(flagDataKey))) {
            // Restores the list written by onSaveInstanceState; if parsing fails, the stack trace
            // is printed and the empty list is used.
            List<AlertStationModel> modelList = new ArrayList<>();
            try {
                modelList = App.getObjectMapper().readValue(savedInstanceState.getString(flagDataKey),
                        new TypeReference<List<AlertStationModel>>() {});
            } catch (IOException e) {
                e.printStackTrace();
            }
            adapter.setItems(modelList);
        } else adapter.setItems(new ArrayList<>());

        //create list
        stationList.setLayoutManager(new LinearLayoutManager(getContext()));
        stationList.setAdapter(adapter);
        switchDirectionButton.setOnClickListener(v -> presenter.onChangeDirection());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Starts a station load each time the fragment starts; the presenter skips it while a
        // previous request is still running.
        presenter.start();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) setSubtitle("请选择站点", 2);
    }

    @Override
    public void onDetach() {
        // Stopping the presenter cancels any running station request.
        super.onDetach();
        //stop presenter
        presenter.stop();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // An empty list writes nothing, so after recreation the restore branch finds no key and
        // starts from an empty list.
        if (adapter.getItems().size() != 0) {
            try {
                outState.putString(flagDataKey, App.getObjectMapper()
                        .writeValueAsString(adapter.getItems()));
            } catch (JsonProcessingException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showStations(List<AlertStationModel> stations, String endStation) {
        // The presenter supplies the destination label: the last station's name, or the "end"
        // argument when the list is empty.
        directionText.setText("开往:"+endStation);
        // A new list resets the tap bookkeeping to row 0, so the next tap clears row 0's selection
        // flag before setting its own.
        mPosition = 0;
        adapter.setItems(stations);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showStationsError(Throwable throwable) {
        showError(throwable);
    }

    @Override
    public void showLoading() {
        stationList.showProgressIfEmpty();
    }

    @Override
    public void hideLoading() {
        stationList.hideProgress();
    }

    @Override
    public void showRouteInfo(String route_name, String descripton, String route_id) {
        // Called from the presenter's constructor before any stations load.
        routeNameText.setText(route_name);
        this.route_name = route_name;
        this.route_id = route_id;
        directionText.setText("开往:"+descripton);
    }

}
