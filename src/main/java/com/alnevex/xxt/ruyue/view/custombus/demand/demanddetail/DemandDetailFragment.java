/*
 * Lists hot custom-bus demands in a recycler view and lets the user open a demand's vote details
 * or start a new demand. onActivityCreated wires the adapter, the click handlers and the empty
 * text. From then on DemandDetailPresenter drives the data: each onResume asks it to load, and it
 * calls showLoading first and later showDemands or showLoadError on this fragment.
 */
package com.alnevex.xxt.ruyue.view.custombus.demand.demanddetail;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.adapter.DemandAdapter;
import com.alnevex.xxt.ruyue.adapter.delegate.BaseDelegate;
import com.alnevex.xxt.ruyue.common.AppLog;
import com.alnevex.xxt.ruyue.databinding.FragmentDemandDetailBinding;
import com.alnevex.xxt.ruyue.view.custombus.CustomBaseFragment;
import com.alnevex.xxt.ruyue.view.custombus.demand.diydemand.DiyDemandActivity;
import com.alnevex.xxt.ruyue.view.custombus.demand.votedetail.VoteDetailActivity;
import com.alnevex.xxt.ruyue.viewmodel.custombus.HotDemandModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 定制公交:热点需求列表页
 */

public class DemandDetailFragment extends CustomBaseFragment implements DemandDetailContract.View2 {

    private FragmentDemandDetailBinding binding;

    private DemandDetailPresenter presenter;
    private List<HotDemandModel> demands;
    private DemandAdapter adapter;

    public static DemandDetailFragment newInstance() {
        return new DemandDetailFragment();
    }

    /**
     * Stores the given area under the "area_id" argument key; newInstance creates the fragment
     * with no arguments at all.
     */
    public static DemandDetailFragment newInstanceForArea(String area) {
        Bundle bundle = new Bundle();
        bundle.putString("area_id", area);

        DemandDetailFragment demandDetailFragment = new DemandDetailFragment();
        demandDetailFragment.setArguments(bundle);
        return demandDetailFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_demand_detail, container, false);
        AppLog.debugTagged(DemandDetailFragment.class.getName(), "onCreateView");
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        AppLog.debugTagged(DemandDetailFragment.class.getName(), "onActivityCreated");
        demands = new ArrayList<>();
        presenter = new DemandDetailPresenter(this);
        // Tapping a row opens VoteDetailActivity for that demand's did; the position argument is
        // not used.
        adapter = new DemandAdapter(getContext(), new BaseDelegate.OnItemClickListener<HotDemandModel>() {
            @Override
            public void onItemClick(View v, HotDemandModel demand, int position) {
                //进入投票详情页
                VoteDetailActivity.startByDid(getContext(), demand.did);
            }
        });

        binding.btnDiy.setOnClickListener(view -> {
            // DiyDemandActivity opens only from the onSuccess() callback; fail() does nothing.
            loadUserId(new LoadCallback() {
                @Override
                public void onSuccess() {
                    DiyDemandActivity.start(getContext());
                }

                @Override
                public void fail() {

                }
            });
        });
        binding.recycleDemand.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recycleDemand.setAdapter(adapter);
        // Starts the adapter on an empty list, so the recycler view begins with no rows until
        // showDemands supplies items.
        adapter.setItems(demands);
        adapter.notifyDataSetChanged();
        // The empty view's text field is looked up by id and may be missing; the tip text is set
        // only when it is found.
        TextView emptyView = (TextView) binding.recycleDemand.getEmptyView().findViewById(R.id.tip_empty_txt);
        if (emptyView != null) {
            emptyView.setText(getString(R.string.tip_empty));
        }

        // start() is empty in DemandDetailPresenter; the first load comes from onResume, which
        // runs after this method.
        presenter.start();

    }

    @Override
    public void showDemands(List<HotDemandModel> demands) {
        // Replaces the adapter's items with the presenter's converted list and redraws every row.
        adapter.setItems(demands);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showLoadError(Throwable throwable) {
        showError(throwable);
        // Only this path calls hideProgress; showDemands does not.
        binding.recycleDemand.hideProgress();
    }

    @Override
    public void showLoading() {
        // Progress appears only while the list is empty, so a reload over existing rows does not
        // show it.
        binding.recycleDemand.showProgressIfEmpty();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Every resume, including a return from VoteDetailActivity or DiyDemandActivity, asks the
        // presenter to reload the list.
        presenter.loadHotDemands();
    }
}
