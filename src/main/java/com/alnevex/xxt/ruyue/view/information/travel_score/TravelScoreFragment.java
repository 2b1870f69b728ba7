package com.alnevex.xxt.ruyue.view.information.travel_score;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.adapter.TravelScoreAdapter;
import com.alnevex.xxt.ruyue.data.api.bus.model.TravelScoreModel;
import com.alnevex.xxt.ruyue.databinding.TravelScoreBinding;
import com.alnevex.xxt.ruyue.view.BaseFragment;

import java.util.List;

/**
 * Travel points: the user's points on the dial and the list of point records, both loaded by the
 * presenter on every resume.
 */
public class TravelScoreFragment extends BaseFragment implements TravelScoreContract.TravelScoreView {

    private static final String ARG_TRAVEL_SCORE = "travel_score";

    private TravelScoreContract.TravelScorePresenter presenter;
    private TravelScoreBinding binding;
    private TravelScoreAdapter adapter;

    public static TravelScoreFragment newInstance(int travelScore) {
        TravelScoreFragment fragment = new TravelScoreFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_TRAVEL_SCORE, travelScore);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_travel_score, container, false);
        adapter = new TravelScoreAdapter(getContext());
        binding.rvTravelScore.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvTravelScore.setAdapter(adapter);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        binding.roundIndicatorView.setCurrentNumAnim(getArguments().getInt(ARG_TRAVEL_SCORE));
        presenter = new TravelScorePresenterImpl(this);
        presenter.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onPause() {
        presenter.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        presenter.stop();
        super.onDestroy();
    }

    @Override
    public void showLoading() {
        binding.rvTravelScore.showProgressIfEmpty();
    }

    @Override
    public void hideLoading() {
        binding.rvTravelScore.hideProgress();
    }

    @Override
    public void showError() {
        binding.rvTravelScore.showOffNetwork();
    }

    @Override
    public void showTravelScores(List<TravelScoreModel> data) {
        adapter.setModelList(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showUserScore(int dot) {
        binding.roundIndicatorView.setCurrentNumAnim(dot);
    }
}
