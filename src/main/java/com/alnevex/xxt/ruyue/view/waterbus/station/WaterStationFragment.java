/*
 * Lists the routes that pass a water-bus station, with buttons for turn-by-turn navigation and an
 * H5 page. newInstance stores the id, name and coordinates as arguments. onCreateView builds the
 * list, wires the buttons and immediately calls loadPassRoutes with the stored id. loadPassRoutes
 * sends a pass-route query through the water bus API. showRoutes turns a successful response into
 * list rows, and an error switches the list to its offline view. The passRouteRequest field is
 * shared by these steps so that at most one request is active at a time.
 */
package com.alnevex.xxt.ruyue.view.waterbus.station;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.navi.model.NaviLatLng;
import com.alnevex.xxt.ruyue.App;
import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.adapter.WaterStationPassRouteAdapter;
import com.alnevex.xxt.ruyue.databinding.WaterStationFragmentBinding;
import com.alnevex.xxt.ruyue.common.RxUtils;
import com.alnevex.xxt.ruyue.data.preference.AppConfigManager;
import com.alnevex.xxt.ruyue.data.api.bus.model.AppConfigModel;
import com.alnevex.xxt.ruyue.data.api.ApiSubscriber;
import com.alnevex.xxt.ruyue.data.api.ApiResultTransformer;
import com.alnevex.xxt.ruyue.data.api.WaterBusApi;
import com.alnevex.xxt.ruyue.data.api.request.BaseRequest;
import com.alnevex.xxt.ruyue.data.api.resultData.BaseResponse;
import com.alnevex.xxt.ruyue.data.api.waterbus.request.GetPassRouteByIdQuery;
import com.alnevex.xxt.ruyue.data.api.waterbus.resultdata.GetPassRouteByIdResult;
import com.alnevex.xxt.ruyue.view.AmapNaviActivity;
import com.alnevex.xxt.ruyue.view.BaseFragment;
import com.alnevex.xxt.ruyue.view.Html5Activity;
import com.alnevex.xxt.ruyue.view.waterbus.routedetail.RouteDetailActivity;
import com.alnevex.xxt.ruyue.viewmodel.waterbus.WaterStationPassRouteModel;
import com.alnevex.xxt.ruyue.widget.ConditionRecyclerView;

import rx.Subscription;

import java.util.List;

public class WaterStationFragment extends BaseFragment {

    /**
     * The argument keys here must match the ones read in onCreateView and in the navigation click
     * handler.
     */
    public static WaterStationFragment newInstance(String stationId, String stationName, double stationLat, double stationLon) {
        WaterStationFragment fragment = new WaterStationFragment();
        Bundle bundle = new Bundle();
        bundle.putString("station_id", stationId);
        bundle.putDouble("station_lat", stationLat);
        bundle.putDouble("station_lon", stationLon);
        bundle.putString("station_name", stationName);
        fragment.setArguments(bundle);
        return fragment;
    }

    private ConditionRecyclerView passRouteList;
    private WaterBusApi apiService;
    private WaterStationPassRouteAdapter passRouteAdapter;
    /**
     * Holds the active route request. A null or unsubscribed value means none is running, which is
     * what loadPassRoutes checks before starting another.
     */
    private Subscription passRouteRequest;

    /**
     * The API is fetched from the application singleton at construction, so App must already be
     * set up before this fragment is created.
     */
    public WaterStationFragment() {
        super();
        apiService = App.getInstance().getApiProvider().getWaterBusApi();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WaterStationFragmentBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_water_station, container, false);
        passRouteList = binding.passRouteList;
        passRouteList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Tapping a row opens the route detail screen for that row's route id and direction.
        passRouteAdapter = new WaterStationPassRouteAdapter(activity, (v, model, adapterPosition) -> {
            RouteDetailActivity.start(getContext(), model.id, model.direction);
        });
        passRouteList.setAdapter(passRouteAdapter);
        binding.naviButton.setOnClickListener(v -> {
            // Navigation targets the station's stored coordinates, using 0 for a missing value.
            AmapNaviActivity.start(getContext(), new NaviLatLng(getArguments().getDouble("station_lat", 0), getArguments().getDouble("station_lon", 0)));
        });
        binding.h5Button.setOnClickListener(v -> {
            // Does nothing when no app configs have been loaded.
            List<AppConfigModel> configModels = AppConfigManager.getInstance().getAppConfigs();
            if (configModels == null || configModels.size() == 0) {
                return;
            }
            // Every config entry with this name starts one H5 page with a fixed title. When no
            // entry matches, the tap has no effect.
            for (AppConfigModel configModel : configModels) {
                if ("h5.zhujiangyou".equals(configModel.getName())) {
                    Html5Activity.start(getContext(), configModel.getUrl(), "珠江游");
                }
            }
        });
        // passRouteList and passRouteAdapter are assigned above, so they are ready before
        // loadPassRoutes uses them.
        loadPassRoutes(getArguments().getString("station_id"));
        return binding.getRoot();
    }

    private void loadPassRoutes(String stationId) {
        // Only start a new request when no earlier one is still running
        if (passRouteRequest == null || passRouteRequest.isUnsubscribed()) {
            // Shows the progress state on the list before the request is sent.
            passRouteList.showProgressIfEmpty();
            GetPassRouteByIdQuery getPassRouteByIdQuery = new GetPassRouteByIdQuery();
            getPassRouteByIdQuery.setStation_name_id(stationId);
            BaseRequest request = new BaseRequest<>(getPassRouteByIdQuery);
            request.setContext(getContext());

            // responseTransformer processes the API result and applySchedulers sets the threads.
            // After either success or error, doAfterTerminate passes the stored subscription to
            // RxUtils.unsubscribe, so the guard above lets the next call through.
            passRouteRequest = apiService.getPassRouteById(request).compose(ApiResultTransformer.responseTransformer())
                    .compose(RxUtils.applySchedulers())
                    .doAfterTerminate(() -> RxUtils.unsubscribe(passRouteRequest))
                    .subscribe(new ApiSubscriber<BaseResponse<GetPassRouteByIdResult>>() {
                        @Override
                        public void onValue(BaseResponse<GetPassRouteByIdResult> resultBaseResponse) {
                            showRoutes(resultBaseResponse);
                        }

                        public boolean isLoadingEnabled() {
                            return true;
                        }

                        @Override
                        public void onStart() {
                            // onStart runs inside subscribe(), before its return value is
                            // assigned. At this point passRouteRequest still holds the previous
                            // subscription, and that earlier subscription is the one released
                            // here.
                            RxUtils.unsubscribe(passRouteRequest);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // On failure the stack trace is printed and the list shows its offline
                            // view. No retry is made.
                            e.printStackTrace();
                            passRouteList.showOffNetwork();
                        }
                    });
        }
    }

    /**
     * Reads the response data and its station routes directly. It replaces all adapter items with
     * the converted models and redraws the whole list.
     */
    private void showRoutes(BaseResponse<GetPassRouteByIdResult> response) {
        passRouteAdapter.setItems(WaterStationPassRouteModel.fromStationRoutes(response.getData().getStationRoutes()));
        passRouteAdapter.notifyDataSetChanged();
    }
}
