/*
 * Shows a station list for the vote-to-open screen. It inflates fragment_demand_open through data
 * binding, then, once the activity exists, creates a StationListPresenter and starts it. The
 * presenter calls showStations straight back, and the stations are fed into a
 * TicketDetailFragment.StationAdapter bound to the list view.
 */
package com.alnevex.xxt.ruyue.view.custombus.demand.demand_vote_open;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.databinding.FragmentDemandOpenBinding;
import com.alnevex.xxt.ruyue.data.api.ruyuebus.resultdata.GetRouteUpStaionResult;
import com.alnevex.xxt.ruyue.view.BaseFragment;
import com.alnevex.xxt.ruyue.view.custombus.ticket.TicketDetailFragment;

import java.util.List;

public class DemandVoteOpenFragment extends BaseFragment implements DemandVoteOpenContract.View2 {

    private FragmentDemandOpenBinding binding;

    private StationListPresenter presenter;

    public static DemandVoteOpenFragment newInstance() {
        Bundle args = new Bundle();
        DemandVoteOpenFragment fragment = new DemandVoteOpenFragment();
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
        // Must follow onCreateView, because start() calls showStations synchronously and that
        // reads binding.
        presenter = new StationListPresenter(this);
        presenter.start();
    }

    @Override
    public void showStations(List<GetRouteUpStaionResult> stations) {
        // A new adapter is built on each call and not kept in a field; it gets binding.lvStations,
        // the context and the TYPE_CUSTOM select mode, then the list.
        TicketDetailFragment.StationAdapter adapter = new TicketDetailFragment.StationAdapter(binding.lvStations, getContext(), TicketDetailFragment.StationAdapter.SelectMode.TYPE_CUSTOM);
        adapter.setData(stations);
    }
}
