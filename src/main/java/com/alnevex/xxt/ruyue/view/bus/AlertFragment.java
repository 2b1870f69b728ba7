/*
 * Shows the user's alerts as a list and connects an AlertPresenter to the RecyclerView through the
 * AlertView callbacks. The presenter is created and started once the host activity exists. It is
 * asked to reload on every resume and whenever the fragment is unhidden, and it is stopped in
 * onDestroy. Row clicks open the alert editor and the trailing add row opens search, while switch
 * toggles go straight to the presenter. A login prompt inflated from a ViewStub replaces the list
 * when the presenter asks for it.
 */
package com.alnevex.xxt.ruyue.view.bus;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.App;
import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.adapter.RemindAdapter;
import com.alnevex.xxt.ruyue.adapter.delegate.BaseDelegate;
import com.alnevex.xxt.ruyue.adapter.delegate.RemindDelegate;
import com.alnevex.xxt.ruyue.databinding.RemindBinding;
import com.alnevex.xxt.ruyue.login.view.LoginActivity;
import com.alnevex.xxt.ruyue.view.BaseFragment;
import com.alnevex.xxt.ruyue.view.alert.AlertSettingActivity;
import com.alnevex.xxt.ruyue.view.search.SearchActivity;
import com.alnevex.xxt.ruyue.viewmodel.bus.AlertModel;
import com.alnevex.xxt.ruyue.viewmodel.bus.ClearHistoryItem;
import com.alnevex.xxt.ruyue.widget.ConditionRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 提醒列表
 */
public class AlertFragment extends BaseFragment implements AlertContract.AlertView {

    private ConditionRecyclerView recyclerView;

    private RemindAdapter adapter;

    private ViewStub emptyViewStub;

    private View emptyView;

    private AlertContract.AlertPresenter presenter;

    /**
     * Passes each switch flip to the presenter with its row position; the list itself is not
     * changed here.
     */
    private RemindDelegate.OnSwitchChangeListener remindListener = new RemindDelegate.OnSwitchChangeListener() {
        @Override
        public void onSwitchChanged(boolean on, AlertModel alert, int pos) {
            presenter.updateAlert(on, alert, pos);
        }
    };

    //编辑提醒
    private BaseDelegate.OnItemClickListener<AlertModel> itemClickListener = new BaseDelegate.OnItemClickListener<AlertModel>() {
        @Override
        public void onItemClick(View childView, AlertModel data, int pos) {
            // Request code 11 is shared with the login prompt; onActivityResult tells them apart
            // only by result code 66 and the update_position extra.
            AlertSettingActivity.startForUpdate(AlertFragment.this, data, pos, 11);
        }
    };

    //添加提醒
    private BaseDelegate.OnItemClickListener<ClearHistoryItem> addClickListener = new BaseDelegate.OnItemClickListener<ClearHistoryItem>() {
        @Override
        public void onItemClick(View childView, ClearHistoryItem data, int pos) {
            // Same search entry (type 3) as the footer shown for an empty list in showAlerts.
            SearchActivity.startWithType(getContext(), 3);
        }
    };

    public static AlertFragment newInstance() {
        return new AlertFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RemindBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_remind, container, false);
        recyclerView = binding.remindRecycler;
        emptyViewStub = binding.tipLoginStub.getViewStub();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new RemindAdapter(activity, itemClickListener, addClickListener, remindListener);
        recyclerView.setAdapter(adapter);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onCreateView has already run by now, so recyclerView and adapter exist before start can
        // call back into this view.
        presenter = new AlertPresenter(this);
        presenter.start();

    }

    @Override
    public void onDestroy() {
        presenter.stop();
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // BusActivity switches tabs with show/hide, which does not resume the fragment, so
            // reloading here keeps the list current when its tab comes back.
            presenter.loadAlerts(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.loadAlerts(true);
    }

    @Override
    public void showAlerts(List<AlertModel> alerts) {
        // A login prompt left over from showLoginPrompt is hidden before the list is shown again.
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        // With no alerts the adapter is emptied, and the recycler's own empty view supplies the
        // add footer. Its label gets the app icon typeface, and its click opens the same search as
        // addClickListener.
        if (alerts.size() == 0) {
            adapter.setItems(alerts);
            adapter.notifyDataSetChanged();
            recyclerView.setVisibility(View.VISIBLE);
            View footerView = recyclerView.getEmptyView();
            TextView tv = (TextView) footerView.findViewById(R.id.remind_footer_add);
            RelativeLayout footer = (RelativeLayout) footerView.findViewById(R.id.footer);
            footer.setOnClickListener(v -> SearchActivity.startWithType(getContext(), 3));

            if (tv != null) {
                Typeface typeFace = App.getInstance().getIconTypeface();
                tv.setTypeface(typeFace);
            }
        } else {
            // Otherwise the add row goes after all alerts. For three alerts the adapter holds four
            // items, and positions 0 to 2 match the alert list seen by the edit and switch
            // listeners.
            List<Object> items = new ArrayList<>();
            ClearHistoryItem addItem = new ClearHistoryItem();
            addItem.title = "添加提醒";
            items.addAll(alerts);
            items.add(addItem);
            adapter.setItems(items);
            adapter.notifyDataSetChanged();
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void removeAlertAt(int pos) {

    }

    @Override
    public void showLoading() {
        recyclerView.showProgressIfEmpty();
    }

    @Override
    public void hideLoading() {
        recyclerView.hideProgress();
    }

    @Override
    public void showEmptyState() {
        recyclerView.hideProgress();
    }

    @Override
    public void showLoadError(Throwable t) {
        // Clears stale rows so a failed reload does not leave the previous alerts on screen.
        adapter.setItems(new ArrayList<>());
        adapter.notifyDataSetChanged();
        showError(t);
    }

    @Override
    public void showAlertError(Throwable t, int pos) {
        showError(t);
    }

    @Override
    public void showLoginPrompt() {
        if (emptyView == null) {
            // A ViewStub can be inflated only once, so the inflated view is cached in emptyView
            // and reused by later prompts.
            emptyView = emptyViewStub.inflate();
            TextView tvLogin = (TextView) (emptyView.findViewById(R.id.tip_tv_login));
            tvLogin.setOnClickListener(v -> LoginActivity.startForResult(this, 11));
        }
        recyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 66 with a non-negative update_position redraws that single row; a missing
        // extra gives -1 and is skipped. After returning, onResume also reloads the whole list.
        if (requestCode == 11 && resultCode == 66) {
            int pos = data.getIntExtra("update_position", -1);
            if (pos >= 0) {
                adapter.notifyItemChanged(pos);
            }
        }
    }
}
