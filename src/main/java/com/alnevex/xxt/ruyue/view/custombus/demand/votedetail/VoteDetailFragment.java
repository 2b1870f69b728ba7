/*
 * onActivityCreated reads the did argument, hides the vote button for the user's own demand, and
 * sends two independent requests for the same did. One reply fills demand and the title; the other
 * fills the station list. Both go through ApiResultTransformer and RxUtils.applySchedulers and are
 * added to subscriptions. The replies may come in either order, and the vote button only acts once
 * demand is set.
 */
package com.alnevex.xxt.ruyue.view.custombus.demand.votedetail;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnevex.xxt.ruyue.App;
import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.common.RxUtils;
import com.alnevex.xxt.ruyue.data.api.ApiResultTransformer;
import com.alnevex.xxt.ruyue.data.api.ApiSubscriber;
import com.alnevex.xxt.ruyue.data.api.RuyueBusApi;
import com.alnevex.xxt.ruyue.data.api.request.BaseRequest;
import com.alnevex.xxt.ruyue.data.api.resultData.BaseResponse;
import com.alnevex.xxt.ruyue.data.api.ruyuebus.model.NearStation;
import com.alnevex.xxt.ruyue.data.api.ruyuebus.request.GetDemandDetailQuery;
import com.alnevex.xxt.ruyue.data.api.ruyuebus.request.GetDemandStationListQuery;
import com.alnevex.xxt.ruyue.data.api.ruyuebus.resultdata.GetDemandDetailResult;
import com.alnevex.xxt.ruyue.data.api.ruyuebus.resultdata.GetDemandStationListResult;
import com.alnevex.xxt.ruyue.data.api.ruyuebus.resultdata.GetRouteUpStaionResult;
import com.alnevex.xxt.ruyue.databinding.FragmentDemandOpenBinding;
import com.alnevex.xxt.ruyue.view.custombus.CustomBaseFragment;
import com.alnevex.xxt.ruyue.view.custombus.demand.vote.VoteActivity;
import com.alnevex.xxt.ruyue.view.custombus.ticket.TicketDetailFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads a demand (demandRouteDetail.do) and its stations (demandStnArray.do); the vote button
 * opens VoteActivity with the loaded demand.
 */
public class VoteDetailFragment extends CustomBaseFragment {

    private FragmentDemandOpenBinding binding;
    private RuyueBusApi api;
    /**
     * Null until the detail reply arrives; the vote click checks it before going on.
     */
    private GetDemandDetailResult demand;

    public static VoteDetailFragment newInstance(String did, boolean myDemand) {
        Bundle args = new Bundle();
        // did and the flag live in the arguments, so they are kept when the fragment is recreated.
        args.putString("did", did);
        args.putBoolean("my_demand", myDemand);
        VoteDetailFragment fragment = new VoteDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_demand_open, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        api = App.getInstance().getApiProvider().getRuyueBusApi();
        String did = getArguments().getString("did");
        // A true "my_demand" hides the button; a missing flag reads as false, so the button shows.
        binding.btnVote.setVisibility(getArguments().getBoolean("my_demand") ? View.GONE : View.VISIBLE);
        binding.btnVote.setOnClickListener(v -> {
            // A tap before the detail has loaded, or after it failed, does nothing.
            if (demand != null) {
                // The vote carries the bus user id, so it is fetched first, as for a DIY demand.
                loadUserId(new LoadCallback() {
                    @Override
                    public void onSuccess() {
                        // VoteActivity gets the demand object exactly as the detail request
                        // returned it.
                        VoteActivity.start(getContext(), demand);
                    }

                    @Override
                    public void fail() {
                    }
                });
            }
        });

        // The detail and station requests run in parallel; neither waits for the other.
        BaseRequest<GetDemandDetailQuery> detailRequest = new BaseRequest<>(new GetDemandDetailQuery(did));
        detailRequest.setContext(getContext());
        subscriptions.add(api.getDemandDetail(detailRequest)
                .compose(ApiResultTransformer.responseTransformer())
                .compose(RxUtils.applySchedulers())
                .subscribe(new ApiSubscriber<BaseResponse<GetDemandDetailResult>>() {
                    @Override
                    public void onValue(BaseResponse<GetDemandDetailResult> response) {
                        // A later reply replaces demand; the title joins getStn and getEtn with "
                        // - ", so "A" and "B" give "A - B".
                        demand = response.getData();
                        setTitle(demand.getStn() + " - " + demand.getEtn());
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Each request reports its own failure, so a failed detail still lets the
                        // station list load.
                        showError(e);
                    }
                }));

        BaseRequest<GetDemandStationListQuery> stationRequest = new BaseRequest<>(new GetDemandStationListQuery(did));
        stationRequest.setContext(getContext());
        subscriptions.add(api.getDemandStationList(stationRequest)
                .compose(ApiResultTransformer.responseTransformer())
                .compose(RxUtils.applySchedulers())
                .subscribe(new ApiSubscriber<BaseResponse<GetDemandStationListResult>>() {
                    @Override
                    public void onValue(BaseResponse<GetDemandStationListResult> response) {
                        // Each NearStation becomes a GetRouteUpStaionResult of its sid as text and
                        // its sname, in the reply's order; a sid of 12 becomes "12".
                        List<GetRouteUpStaionResult> stations = new ArrayList<>();
                        for (NearStation station : response.getData().getItems()) {
                            stations.add(new GetRouteUpStaionResult(String.valueOf(station.getSid()), station.getSname()));
                        }
                        // A new adapter is built on binding.lvStations for each reply and then
                        // filled with the converted list.
                        TicketDetailFragment.StationAdapter adapter = new TicketDetailFragment.StationAdapter(binding.lvStations,
                                getContext(), TicketDetailFragment.StationAdapter.SelectMode.TYPE_CUSTOM);
                        adapter.setData(stations);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        showError(e);
                    }
                }));
    }
}
