/*
 * Shows the routes that serve one station, with a navigate button and a toolbar action that adds
 * the station to the user's collection or removes it. Once its activity exists, the fragment
 * builds a StationPresenterImpl, attaches an adapter holding an empty list, and starts the
 * presenter. The presenter reads the arguments set by newInstance and calls back through the
 * StationView methods. A route result triggers a second request for predicted times, and the
 * merged list then replaces the adapter items. Collect results restyle the action view reached
 * through collectMenuItem.
 */
package com.alnevex.xxt.ruyue.view.stationmsg;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.navi.model.NaviLatLng;
import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.adapter.SearchStationAdapter;
import com.alnevex.xxt.ruyue.adapter.delegate.BaseDelegate;
import com.alnevex.xxt.ruyue.common.CollectionManager;
import com.alnevex.xxt.ruyue.data.api.ApiException;
import com.alnevex.xxt.ruyue.databinding.FragmentSearchstationBinding;
import com.alnevex.xxt.ruyue.databinding.ToolbarMenuBinding;
import com.alnevex.xxt.ruyue.login.view.LoginActivity;
import com.alnevex.xxt.ruyue.view.AmapNaviActivity;
import com.alnevex.xxt.ruyue.view.BaseFragment;
import com.alnevex.xxt.ruyue.view.realbus.RealBusActivity;
import com.alnevex.xxt.ruyue.view.stationmsg.StationMsgContract.StationPresenter;
import com.alnevex.xxt.ruyue.view.stationmsg.StationMsgContract.StationView;
import com.alnevex.xxt.ruyue.viewmodel.searchstation.StationMsgModel;

import java.util.ArrayList;
import java.util.List;

public class StationMsgFragment extends BaseFragment implements StationView {
    /**
     * Set in onCreateOptionsMenu. The collect and uncollect success callbacks reach the action
     * view through this field, so they depend on the menu having been created.
     */
    private MenuItem collectMenuItem;
    private SearchStationAdapter adapter = null;
    private FragmentSearchstationBinding binding;
    private StationPresenter presenter;
    /**
     * Tapping a route row opens the real-time bus screen for that route, passing its id, name, end
     * stations and direction from the row's model.
     */
    public BaseDelegate.OnItemClickListener<StationMsgModel> itemClickDelegate = (view, model, position) -> {
        RealBusActivity.startWithLine(
                activity,
                model.route_id,
                model.route_name,
                model.startStation,
                model.endStation,
                model.direction);
    };

    /**
     * These argument keys are the ones that the presenter's start reads back.
     */
    public static StationMsgFragment newInstance(String station_id, String station_name) {
        StationMsgFragment fragment = new StationMsgFragment();
        Bundle bundle = new Bundle();
        bundle.putString("station_id", station_id);
        bundle.putString("station_name", station_name);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so that onCreateOptionsMenu runs and the collect action appears.
        setHasOptionsMenu(true);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_searchstation, container, false);
        return this.binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters here. The adapter is attached with an empty list before start, because
        // start asks for loading straight away and every later result is written into this
        // adapter.
        this.presenter = new StationPresenterImpl(this);
        this.binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        this.adapter = new SearchStationAdapter(activity, this.itemClickDelegate);
        this.binding.recyclerView.setAdapter(adapter);
        this.adapter.setItems(new ArrayList<>());
        this.presenter.start();
    }

    @Override
    public void onDestroy() {
        this.presenter.stop();
        super.onDestroy();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.station_menu, menu);
        MenuItem item = menu.findItem(R.id.menu_station_collect);
        // The collect item uses a custom action view whose click toggles collection. It starts in
        // the not-collected look and switches to the collected text and green colour when the
        // presenter reports the station as collected.
        ToolbarMenuBinding menuBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.toolbar_menu, null, false);
        menuBinding.getRoot().setOnClickListener(v -> {
            toggleCollect();
        });
        if (presenter.isCollected()){
            TextView view = menuBinding.actionView;
            view.setText(activity.getResources().getString(R.string.shoucan2));
            view.setTextColor(getResources().getColor(R.color.color_green));
        }
        MenuItemCompat.setActionView(item, menuBinding.getRoot());
        this.collectMenuItem = item;
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Asks CollectionManager where the station is among the saved stations. A negative result
     * means the station is not collected, so it is collected with the current row count as its
     * index. Otherwise the entry at the found value is removed. An ApiException from the lookup
     * sends the user to the login screen instead.
     */
    private void toggleCollect() {
        try {
            int collectIndex = CollectionManager.getInstance().findStationCollectionId(activity,
                    presenter.getStation_id(),
                    presenter.getStation_name());
            if (collectIndex < 0) {
                presenter.collectStation(adapter.getItemCount());
            } else {
                presenter.uncollectStation(collectIndex);
            }
        } catch (ApiException ex) {
            ex.printStackTrace();
            LoginActivity.start(getContext());
        }
    }

    @Override
    public void showStationRoutes(double latitude, double longitude, List<StationMsgModel> stationMsgModelList) {
        // Fills the list with the routes first, then asks for predicted times on that same list.
        // The nav button is bound here because the coordinates arrive only together with the
        // routes.
        this.adapter.setItems(stationMsgModelList);
        this.adapter.notifyDataSetChanged();
        this.presenter.loadPredictTimes(stationMsgModelList);
        this.binding.navButton.setOnClickListener(v -> {
            // Exactly 0 is the presenter's default when no coordinate data came back. For example,
            // a station whose coordinate list was empty shows a toast instead of starting
            // navigation.
            if (latitude != 0 && longitude != 0) {
                AmapNaviActivity.start(getContext(), new NaviLatLng(latitude, longitude));
            } else {
                showToast("暂无法导航");
            }
        });
    }

    @Override
    public void showPredictTimes(List<StationMsgModel> modelList) {
        // The merged list from the presenter replaces the route list that showStationRoutes set.
        this.adapter.setItems(modelList);
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void showTitle(String title) {
        setSubtitle(title, 2);
        setToolbarColor(getResources().getColor(R.color.background_white));
        setToolbarOffset(2, 3);
    }

    @Override
    public void onStationInfoError(Throwable error) {
        showError(error);
    }

    @Override
    public void onPredictTimeError(Throwable error) {
        showError(error);
    }

    @Override
    public void showEmpty() {
        binding.recyclerView.showEmpty();
    }

    @Override
    public void onCollectError(Throwable error) {
        showError(error);
    }

    @Override
    public void onCollectSuccess() {
        showToast("收藏站点成功");
        // Gives the action view the same collected text and green colour that onCreateOptionsMenu
        // sets for an already-collected station.
        TextView view = collectMenuItem.getActionView().findViewById(R.id.action_view);
        view.setText(activity.getResources().getString(R.string.shoucan2));
        view.setTextColor(getResources().getColor(R.color.color_green));
    }

    @Override
    public void onUncollectSuccess() {
        showToast("取消收藏成功");
        TextView textView = collectMenuItem.getActionView().findViewById(R.id.action_view);
        textView.setText(activity.getResources().getString(R.string.shoucan));
        textView.setTextColor(getResources().getColor(R.color.txt_gray_color));
    }

    @Override
    public void showLoading() {
        binding.recyclerView.showProgressIfEmpty();
    }

    @Override
    public void hideLoading() {
        binding.recyclerView.hideProgress();
    }
}
