/*
 * Lists the signed-in user's own demands in a recycler view, and lets each row be opened in the
 * vote detail screen or cancelled. MyDemandPresenter, created in onActivityCreated, does the
 * network work and calls back into showLoading, showDemands, onLoadFailed and removeDemandItem,
 * each of which changes the adapter or the recycler's empty and progress states. When no ruyuebus
 * uid is stored, the fragment first fetches it with loadUserId and only then loads. The same check
 * runs again whenever the fragment is shown after being hidden.
 */
package com.alnevex.xxt.ruyue.view.custombus.demand.mydemand;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.adapter.MyDemandAdapter;
import com.alnevex.xxt.ruyue.adapter.delegate.BaseDelegate;
import com.alnevex.xxt.ruyue.databinding.FragmentDemandMyBinding;
import com.alnevex.xxt.ruyue.data.api.ruyuebus.resultdata.GetMyDemandResult;
import com.alnevex.xxt.ruyue.login.data.prefs.LoginManager;
import com.alnevex.xxt.ruyue.view.custombus.CustomBaseFragment;
import com.alnevex.xxt.ruyue.view.custombus.demand.votedetail.VoteDetailActivity;
import com.alnevex.xxt.ruyue.viewmodel.custombus.HotDemandModel;

import java.util.ArrayList;
import java.util.List;

public class MyDemandFragment extends CustomBaseFragment implements MyDemandContract.MyDemandViewContract {

    private FragmentDemandMyBinding binding;
    private MyDemandAdapter adapter;
    private List<HotDemandModel> demands;
    private MyDemandPresenter presenter;

    /**
     * Attaches an empty arguments bundle; nothing in this class reads it.
     */
    public static MyDemandFragment newInstance() {
        Bundle args = new Bundle();
        MyDemandFragment fragment = new MyDemandFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with attachToRoot false because the fragment manager attaches the returned root
        // itself; binding must be set here because onActivityCreated, which runs later, uses
        // binding.recycleMyDemand.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_demand_my, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The presenter and adapter are built here, after onCreateView, so both exist before any
        // load result or row tap can reach them.
        presenter = new MyDemandPresenter(this);
        demands = new ArrayList<>();
        // Row clicks open the vote detail screen for the demand's did with the flag true; the
        // second callback cancels that demand and passes its position so the presenter can remove
        // the same row on success.
        adapter = new MyDemandAdapter(getContext(), new BaseDelegate.OnItemClickListener<GetMyDemandResult>() {
            @Override
            public void onItemClick(View itemView, GetMyDemandResult item, int position) {
                VoteDetailActivity.startWithOptions(getContext(), item.did, true);
            }
        }, (position, item) -> presenter.cancelDemand(position, item.did, item.time));
        // Starts with an empty list so the recycler shows its empty view until showDemands swaps
        // in the loaded data.
        adapter.setItems(demands);

        binding.recycleMyDemand.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recycleMyDemand.setAdapter(adapter);

        // The empty view comes from the recycler widget; its tip text is set only if that view
        // holds a tip_empty_txt TextView.
        TextView emptyTv = (TextView)
                binding.recycleMyDemand.getEmptyView().findViewById(R.id.tip_empty_txt);
        if (emptyTv != null) {
            emptyTv.setText(getString(R.string.tip_empty));
        }
        adapter.notifyDataSetChanged();

        // The presenter builds its query from the stored uid, so when none is stored it is fetched
        // first; if fetching fails, the list is shown empty and no load is made.
        if (TextUtils.isEmpty(LoginManager.getInstance().getRuyuebusUid())) {
            loadUserId(new LoadCallback() {
                @Override
                public void onSuccess() {
                    presenter.loadDemands();
                }

                @Override
                public void fail() {
                    binding.recycleMyDemand.showEmpty();
                }
            });
        } else {
            // Loads once at start when the uid is already stored. A second call made while this
            // load is running is dropped by the presenter.
            presenter.start();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads on becoming visible only while the uid is still missing; with a stored uid,
        // showing the fragment again does not refresh the list.
        if (!hidden && TextUtils.isEmpty(LoginManager.getInstance().getRuyuebusUid())) {
            loadUserId(new LoadCallback() {
                @Override
                public void onSuccess() {
                    presenter.loadDemands();
                }

                @Override
                public void fail() {
                    binding.recycleMyDemand.showEmpty();
                }
            });
        }
    }

    @Override
    public void showDemands(List<GetMyDemandResult> data) {
        // Replaces the adapter's list with the response list rather than appending to it, so each
        // load shows only what the server returned.
        adapter.setItems(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadFailed() {
        binding.recycleMyDemand.showEmpty();
    }

    @Override
    public void showLoading() {
        // Shows progress only while the list is empty, so a reload over existing rows keeps them
        // on screen.
        binding.recycleMyDemand.showProgressIfEmpty();
    }

    @Override
    public void removeDemandItem(int pos) {
        // pos is the adapter position captured when cancel was tapped; removing it from the
        // adapter's current list and notifying just that row lets the recycler animate the removal
        // instead of rebinding every row.
        adapter.getItems().remove(pos);
        adapter.notifyItemRemoved(pos);
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 11 is handled, and it shows a toast saying whether the user is now
        // logged in.
        if (requestCode == 11) {
            if (LoginManager.getInstance().isLoggedIn()) {
                showToast("已登录");
            } else {
                showToast("请登录后投票");
            }
        }
    }
}
