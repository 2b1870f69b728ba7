/*
 * Shows the buses that run between two stations, with the start and end names in a header.
 * newInstance stores the launch values as fragment arguments; onCreateView binds the layout and
 * attaches a SchedulingAdapter, then onActivityCreated creates the presenter and calls start,
 * which reads the arguments back and calls showHeader and then showSchedules. The presenter starts
 * only after onCreateView, so the adapter and text views exist by the time it calls back. Tapping
 * a row opens SchedulingDetailActivity for that bus.
 */
package com.alnevex.xxt.ruyue.view.realbus.scheduling;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewStubProxy;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.adapter.SchedulingAdapter;
import com.alnevex.xxt.ruyue.adapter.delegate.BaseDelegate;
import com.alnevex.xxt.ruyue.databinding.FragmentSchedulingBinding;
import com.alnevex.xxt.ruyue.data.api.bus.model.StationBusModel;
import com.alnevex.xxt.ruyue.view.BaseFragment;
import com.alnevex.xxt.ruyue.view.realbus.schedulingdetail.SchedulingDetailActivity;
import com.alnevex.xxt.ruyue.viewmodel.bus.BusLineInfo;
import com.alnevex.xxt.ruyue.viewmodel.station.StationBusViewModel;

import java.util.ArrayList;
import java.util.List;

public class SchedulingFragment extends BaseFragment implements SchedulingContract.SchedulingView {

    private ViewStubProxy loadingView;

    private RecyclerView recyclerView;
    private SchedulingAdapter adapter;

    private SchedulingContract.SchedulingPresenter presenter;
    private TextView startTextView;
    private TextView endTextView;

    public SchedulingFragment() {
    }

    /**
     * These argument keys must match the ones SchedulingPresenterImpl.start reads through
     * getArguments.
     */
    public static SchedulingFragment newInstance(String carNum, String start, String end,
                                                 ArrayList<StationBusModel> models) {
        SchedulingFragment fragment = new SchedulingFragment();
        Bundle args = new Bundle();
        args.putString("title", carNum);
        args.putString("start", start);
        args.putString("end", end);
        args.putParcelableArrayList("model", models);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentSchedulingBinding binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_scheduling, container, false);
        recyclerView = binding.schedulingRecycle;
        loadingView = binding.tipEmptyFrame;
        startTextView = binding.tvStart;
        endTextView = binding.tvEnd;
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The click listener is a field initialiser, so it is already set when the fragment is
        // constructed and is never null here.
        adapter = new SchedulingAdapter(activity, itemClickListener);
        recyclerView.setAdapter(adapter);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A new presenter is built each time the activity is created, so after a recreation the
        // header and list are rebuilt from the same arguments rather than from saved state.
        presenter = new SchedulingPresenterImpl(this);
        presenter.start();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void showSchedules(List<StationBusViewModel> models) {
        final List<StationBusViewModel> viewModels = models;
        // The adapter's items are replaced as a whole and the full list is redrawn; no per-item
        // change is computed.
        adapter.setItems(viewModels);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showHeader(String title, String start, String end) {
        // The bus number passed as title becomes the toolbar subtitle.
        setSubtitle(title, 2);
        startTextView.setText(start);
        endTextView.setText(end);
        setToolbarColor(getResources().getColor(R.color.background_white));
        setToolbarOffset(2, 3);
    }

    BaseDelegate.OnItemClickListener<StationBusViewModel> itemClickListener = new BaseDelegate.OnItemClickListener<StationBusViewModel>() {
        @Override
        public void onItemClick(View v, StationBusViewModel model, int position) {
            // The bus number serves as both the display name and the bus id, and the station id is
            // passed as the sub-route id the detail screen expects. busType is a string parsed
            // with Integer.valueOf, so a null or non-numeric value throws NumberFormatException,
            // which nothing here catches.
            SchedulingDetailActivity.launch(activity, model.busNo, model.busNo,
                    model.stationId, BusLineInfo.busKindOf(Integer.valueOf(model.busType)));
        }
    };
}
