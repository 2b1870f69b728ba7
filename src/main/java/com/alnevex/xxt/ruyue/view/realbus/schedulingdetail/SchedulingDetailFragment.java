/*
 * Shows the stations one bus stops at on a sub-route, with the bus name and an icon chosen by bus
 * type. newInstance stores the ids, name and type as arguments; onCreateView binds the layout,
 * sets the name and attaches the adapter, and onActivityCreated sets up the toolbar and icon and
 * then starts a presenter that fetches the dispatch data and calls back showDetails or
 * showDispatchError. The presenter starts last, so the adapter and views already exist when a
 * result arrives.
 */
package com.alnevex.xxt.ruyue.view.realbus.schedulingdetail;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.adapter.SchedulingDetialAdapter;
import com.alnevex.xxt.ruyue.adapter.delegate.BaseDelegate;
import com.alnevex.xxt.ruyue.databinding.FragmentSchedulingDetailBinding;
import com.alnevex.xxt.ruyue.view.BaseFragment;
import com.alnevex.xxt.ruyue.viewmodel.bus.BusLineInfo;
import com.alnevex.xxt.ruyue.viewmodel.station2.StationItem;
import com.alnevex.xxt.ruyue.widget.ConditionRecyclerView;

import java.util.List;

public class SchedulingDetailFragment extends BaseFragment implements SchedulingDetailContract.SchedulingDetailView {
    private TextView carNameTextView;
    private ImageView imageView;
    private ConditionRecyclerView recyclerView;
    private SchedulingDetailPresenterImpl presenter;
    private SchedulingDetialAdapter adapter;

    public SchedulingDetailFragment() {
    }

    public static SchedulingDetailFragment newInstance(String carNum,
                                                       String subId,
                                                       String busId,
                                                       int type) {
        SchedulingDetailFragment fragment = new SchedulingDetailFragment();
        // These keys must match the ones read in onCreateView, onActivityCreated and
        // SchedulingDetailPresenterImpl.start.
        Bundle list = new Bundle();
        list.putString("busid", busId);
        list.putString("subid", subId);
        list.putString("carname", carNum);
        list.putInt("type", type);
        fragment.setArguments(list);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentSchedulingDetailBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_scheduling_detail, container, false);
        carNameTextView = binding.detailName;
        imageView = binding.ivIcon;
        recyclerView = binding.detailList;
        // The name comes straight from the arguments, so it is visible before any data loads.
        carNameTextView.setText(getArguments().getString("carname"));
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new SchedulingDetialAdapter(activity, itemClickListener);
        recyclerView.setAdapter(adapter);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A fresh presenter, and with it a fresh request, is made each time the activity is
        // created.
        presenter = new SchedulingDetailPresenterImpl(this);
        setSubtitle("停靠站点详情", 2);
        final int type = getArguments().getInt("type", 0);

        // The type argument, 0 if absent, selects the icon resource.
        imageView.setImageResource(BusLineInfo.busIconRes(type, false));
        setToolbarColor(getResources().getColor(R.color.background_white));
        setToolbarOffset(2, 3);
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
    public void showDetails(List<StationItem> stationItems) {
        // Replaces the whole item list and redraws; an empty list clears every row.
        adapter.setItems(stationItems);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showDispatchError(Throwable throwable) {
        // Hands the error to BaseFragment.showError; the adapter is left untouched, so any rows
        // already shown stay on screen.
        showError(throwable);
    }

    BaseDelegate.OnItemClickListener<StationItem> itemClickListener = new BaseDelegate.OnItemClickListener<StationItem>() {
        @Override
        public void onItemClick(View v, StationItem busModel, int position) {

        }
    };
}
