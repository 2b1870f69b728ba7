/*
 * Shows the bus route plans in a list with four strategy tabs and acts as the view for
 * TranslatePresenterImpl. newInstance packs the search inputs into arguments. onActivityCreated
 * builds the presenter and adapter, wires each tab to show the loading dialog and request that
 * tab, then calls start. Results come back through showPlans, which marks the selected tab and
 * replaces the list, while showMessage and showPlanSearchError report problems; all three dismiss
 * the loading dialog. Tapping a plan forwards it to the presenter's openPlan.
 */
package com.alnevex.xxt.ruyue.view.translate;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.adapter.TranslateResulAdapter;
import com.alnevex.xxt.ruyue.adapter.delegate.BaseDelegate;
import com.alnevex.xxt.ruyue.common.UiUtils;
import com.alnevex.xxt.ruyue.databinding.TranslateResultBinding;
import com.alnevex.xxt.ruyue.view.BaseFragment;
import com.alnevex.xxt.ruyue.viewmodel.bus.TranslateResultModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 线路结果页
 */

public class TranslateResultFragment extends BaseFragment implements TranslateContract.TranslateView {
    /**
     * Bound in onCreateView and null before it runs.
     */
    private RecyclerView recyclerView;

    /**
     * Tab labels in order 1 to 4, matching the presenter's loadTab1 to loadTab4 and the tab index
     * passed to showPlans.
     */
    private TextView tab1View;
    private TextView tab2View;
    private TextView tab3View;
    private TextView tab4View;

    /**
     * Assigned in onActivityCreated after the tab listeners are set; the listeners read it only
     * when clicked.
     */
    private AlertDialog loadingDialog;

    private TranslateContract.TranslatePresenter presenter;

    private TranslateResulAdapter adapter = null;

    /**
     * planList may be null, in which case no plans appear until a tab is chosen.
     */
    public static TranslateResultFragment newInstance(ArrayList<TranslateResultModel> planList,
            String start, String end, LatLng startLatLng, LatLng endLatLng) {
        TranslateResultFragment fragment = new TranslateResultFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("translation_data", planList);
        bundle.putString("translation_start", start);
        bundle.putString("translation_end", end);
        bundle.putParcelable("translation_start_latlon", startLatLng);
        bundle.putParcelable("translation_end_latlon", endLatLng);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // Direct references to the four tabs and the list are kept, so the binding object itself
        // is not stored.
        TranslateResultBinding binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_translateresult, container, false);
        this.tab1View = binding.tvLessTime;
        this.tab2View = binding.tvLessWalk;
        this.tab3View = binding.tvLessExchange;
        this.tab4View = binding.tvNoMetro;
        this.recyclerView = binding.lvRoute;
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter = new TranslatePresenterImpl(this);
        // The adapter starts with an empty list, so the RecyclerView has an adapter before any
        // result arrives.
        adapter = new TranslateResulAdapter(activity, itemListener);
        adapter.setItems(new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        // Each tab click shows the loading dialog first. Every reply path (showPlans, showMessage,
        // showPlanSearchError) dismisses it, including the cached case where showPlans runs
        // synchronously inside the click.
        tab1View.setOnClickListener(v -> {
            loadingDialog.show();
            presenter.loadTab1();
        });
        tab2View.setOnClickListener(v -> {
            loadingDialog.show();
            presenter.loadTab2();
        });
        tab3View.setOnClickListener(v -> {
            loadingDialog.show();
            presenter.loadTab3();
        });
        tab4View.setOnClickListener(v -> {
            loadingDialog.show();
            presenter.loadTab4();
        });
        // Created before start, because start may call showPlans, which dismisses it.
        loadingDialog = UiUtils.showDefaultLoadingDialog(getContext(), false);
        presenter.start();
        // With no plans passed in, start shows no list, so showPlans never runs here and the
        // dialog is dismissed directly.
        if (getArguments().getParcelableArrayList("translation_data") == null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Item taps go to the presenter, which opens the plan detail screen.
     */
    private BaseDelegate.OnItemClickListener<TranslateResultModel> itemListener =
            new BaseDelegate.OnItemClickListener<TranslateResultModel>() {
                @Override
                public void onItemClick(View v, TranslateResultModel plan, int position) {
                    presenter.openPlan(plan);
                }
            };

    @Override
    public void showHeader(SpannableStringBuilder title) {
        // The header is placed in the toolbar subtitle on a white toolbar.
        setSubtitle(title, 2);
        setToolbarColor(getResources().getColor(R.color.background_white));
        setToolbarOffset(2, 3);
    }

    @Override
    public void showPlanSearchError(Throwable throwable) {
        showError(throwable);
        loadingDialog.dismiss();
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
        loadingDialog.dismiss();
    }

    @Override
    public void onDestroy() {
        presenter.stop();
        super.onDestroy();
    }

    @Override
    public void showPlans(int tabIndex, List<TranslateResultModel> planList) {

        // Exactly one tab is marked selected for indexes 1 to 4; any other index leaves the
        // selection as it was but still replaces the list.
        if (tabIndex == 1) {
            tab1View.setSelected(true);
            tab2View.setSelected(false);
            tab3View.setSelected(false);
            tab4View.setSelected(false);
        } else if (tabIndex == 2) {
            tab1View.setSelected(false);
            tab2View.setSelected(true);
            tab3View.setSelected(false);
            tab4View.setSelected(false);
        } else if (tabIndex == 3) {
            tab1View.setSelected(false);
            tab2View.setSelected(false);
            tab3View.setSelected(true);
            tab4View.setSelected(false);
        } else if (tabIndex == 4) {
            tab1View.setSelected(false);
            tab2View.setSelected(false);
            tab3View.setSelected(false);
            tab4View.setSelected(true);
        }
        // The adapter's items are replaced as a whole, so each tab switch redraws the full list.
        adapter.setItems(planList);
        adapter.notifyDataSetChanged();
        loadingDialog.dismiss();
    }
}
