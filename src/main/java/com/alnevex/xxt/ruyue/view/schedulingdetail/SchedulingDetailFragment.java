/*
 * Lists the stops of one bus under a header showing its car name. The arguments bundle from
 * newInstance supplies the car name when the view is built. onActivityCreated then sets up the
 * toolbar and starts SchedulingDetailPresenterImpl, which delivers rows through showSchedules to a
 * SchedulingDetialAdapter inside a ConditionRecyclerView.
 */
package com.alnevex.xxt.ruyue.view.schedulingdetail;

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
import com.alnevex.xxt.ruyue.databinding.FragmentSchedulingDetailBinding;
import com.alnevex.xxt.ruyue.view.BaseFragment;
import com.alnevex.xxt.ruyue.view.adapter.SchedulingDetialAdapter;
import com.alnevex.xxt.ruyue.view.adapter.delegate.BaseDelegate;
import com.alnevex.xxt.ruyue.viewmodel.schedulingdetail.SchedulingDetailModel;
import com.alnevex.xxt.ruyue.widget.ConditionRecyclerView;

import java.util.List;

public class SchedulingDetailFragment extends BaseFragment
        implements RechargeContract.PageView {

    private ImageView iconView;
    private ConditionRecyclerView recyclerView;
    private TextView carNameView;

    private SchedulingDetialAdapter adapter;

    private SchedulingDetailPresenterImpl presenter;

    // Item clicks are ignored on this page
    BaseDelegate.OnItemClickListener<SchedulingDetailModel>
            delegate = (view, model, position) -> {
            };

    /**
     * Android needs this constructor to re-create the fragment; data arrives only through the
     * arguments bundle.
     */
    public SchedulingDetailFragment() {
    }


    /**
     * The keys busid, subid and carname match the activity's intent extras; siteId is stored under
     * subid.
     */
    public static SchedulingDetailFragment newInstance(String carName, String siteId,
            String busId) {
        SchedulingDetailFragment fragment = new SchedulingDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("busid", busId);
        bundle.putString("subid", siteId);
        bundle.putString("carname", carName);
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

        FragmentSchedulingDetailBinding binding =
                DataBindingUtil.inflate(inflater, R.layout.fragment_scheduling_detail, container, false);
        carNameView = binding.carNameView;
        iconView = binding.iconView;
        recyclerView = binding.recyclerView;
        // Relies on the fragment having been made by newInstance; without arguments, getArguments
        // returns null and this line throws.
        carNameView.setText(getArguments().getString("carname"));
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new SchedulingDetialAdapter(activity, delegate);
        recyclerView.setAdapter(adapter);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the adapter exists before the presenter can call
        // showSchedules. The toolbar subtitle, colour and offset are set before start, so the
        // header is in place before any data arrives.
        presenter = new SchedulingDetailPresenterImpl(this);
        setSubtitle("停靠站点详情", 2);
        setToolbarColor(getResources().getColor(R.color.background_white));
        setToolbarOffset(2, 2);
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
    public void showSchedules(List<SchedulingDetailModel> schedulingModels) {
        // Hands over the whole list and redraws all rows, since no item-level change is reported.
        adapter.setItems(schedulingModels);
        adapter.notifyDataSetChanged();

    }

    @Override
    public void showError(Throwable e) {

    }
}
