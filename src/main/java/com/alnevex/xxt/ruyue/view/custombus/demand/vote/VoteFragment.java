/*
 * Shows the vote form for one demand, with a time field and a vote button that both route to
 * VotePresenter. The demand arrives in the arguments under demand_result and is passed to submit
 * on every tap. start fills in the current time, and onDestroyView stops any running submission.
 */
package com.alnevex.xxt.ruyue.view.custombus.demand.vote;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.common.UiUtils;
import com.alnevex.xxt.ruyue.data.api.ruyuebus.resultdata.GetDemandDetailResult;
import com.alnevex.xxt.ruyue.databinding.VoteBinding;
import com.alnevex.xxt.ruyue.view.BaseFragment;

import java.util.Date;

public class VoteFragment extends BaseFragment implements VoteContract.VoteViewContract {

    private VoteBinding binding;
    private GetDemandDetailResult result;
    private VotePresenter presenter;

    /**
     * The demand travels in the arguments, so it is available again if the system recreates the
     * fragment.
     */
    public static VoteFragment newInstance(GetDemandDetailResult result) {
        Bundle args = new Bundle();
        args.putParcelable("demand_result", result);
        VoteFragment fragment = new VoteFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Read here, after onCreateView has set binding, because the listeners below need both the
        // binding and the demand.
        result = getArguments().getParcelable("demand_result");
        presenter = new VotePresenter(this);

        binding.btnVote.setOnClickListener(v -> presenter.submit(result));
        binding.tvTime.setOnClickListener(v -> presenter.showTimePicker());
        presenter.start();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_vote, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Stopping before the view is torn down unsubscribes a pending vote, so its callbacks are
        // not delivered to a destroyed view.
        presenter.stop();
        super.onDestroyView();
    }

    @Override
    public void showTime(Date time) {
        // Only hour and minute are shown, matching the HH:mm value the presenter sends.
        binding.tvTime.setText(UiUtils.formatDate(time, "HH:mm"));
    }
}
