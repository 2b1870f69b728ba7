/*
 * Shows a route's list of schedules and opens a detail screen for a tapped entry. onCreateView
 * binds the layout and attaches a SchedulingAdapter to the RecyclerView. onActivityCreated runs
 * after it, then creates and starts the presenter, which pushes rows through showSchedules and
 * header text through showRouteInfo. Row clicks come back through the delegate field to
 * onItemClick.
 */
package com.alnevex.xxt.ruyue.view.scheduling;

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
import com.alnevex.xxt.ruyue.databinding.FragmentSchedulingBinding;
import com.alnevex.xxt.ruyue.data.api.bus.model.StationBusModel;
import com.alnevex.xxt.ruyue.view.BaseFragment;
import com.alnevex.xxt.ruyue.view.adapter.SchedulingAdapter;
import com.alnevex.xxt.ruyue.view.adapter.delegate.BaseDelegate;
import com.alnevex.xxt.ruyue.view.schedulingdetail.SchedulingDetailActivity;
import com.alnevex.xxt.ruyue.viewmodel.scheduling.SchedulingModel;

import java.util.ArrayList;
import java.util.List;

public class SchedulingFragment extends BaseFragment implements RechargeContract.PageView {

    private ViewStubProxy binding;

    private RecyclerView recyclerView;

    private SchedulingAdapter adapter;

    private RechargeContract.PagePresenter presenter;

    private TextView titleView, subtitleView;

    /**
     * This method reference is handed to the adapter, so every row click lands in onItemClick with
     * the row's model and position.
     */
    BaseDelegate.OnItemClickListener<SchedulingModel>
            delegate = this::onItemClick;

    /**
     * Android re-creates fragments through this no-argument constructor, so values travel in the
     * arguments bundle built by newInstance, not through constructor parameters.
     */
    public SchedulingFragment() {
    }


    /**
     * Stores the four values under the same keys that SchedulingActivity uses for its intent
     * extras.
     */
    public static SchedulingFragment newInstance(String title, String start, String end,
            ArrayList<StationBusModel> arrayList) {
        SchedulingFragment fragment = new SchedulingFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("start", start);
        bundle.putString("end", end);
        bundle.putParcelableArrayList("model", arrayList);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The local binding shadows the field of the same name; the field receives only the
        // included layout's ViewStubProxy.
        FragmentSchedulingBinding binding =
                DataBindingUtil.inflate(inflater, R.layout.fragment_scheduling, container, false);
        recyclerView = binding.recyclerView;
        this.binding = binding.includedLayout;
        subtitleView = binding.subtitleView;
        titleView = binding.titleView;
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new SchedulingAdapter(activity, delegate);
        recyclerView.setAdapter(adapter);

        return binding.getRoot();
    }

    /**
     * Passes carName, busId and subId in the order SchedulingDetailActivity.start expects;
     * swapping the two ids would hand the detail page mismatched values.
     */
    void onItemClick(View view, SchedulingModel titleTextModel, int position) {
        SchedulingDetailActivity.start(activity, titleTextModel.carName, titleTextModel.busId,
                titleTextModel.subId);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter is made here, after onCreateView has set up the adapter and text views, so
        // its callbacks find them ready.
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
    public void showSchedules(List<SchedulingModel> schedulingModels) {
        // Hands the whole list to the adapter and redraws every row, since no item-level change is
        // reported.
        adapter.setItems(schedulingModels);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showRouteInfo(String title, String subTitle, String url) {
        // The title goes to the toolbar subtitle, subTitle goes to subtitleView and url goes to
        // titleView, so callers must pass them in that order.
        setSubtitle(title, 2);
        subtitleView.setText(subTitle);
        titleView.setText(url);
        setToolbarColor(getResources().getColor(R.color.background_white));
        setToolbarOffset(2, 2);
    }
}
