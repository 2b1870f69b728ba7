/*
 * Shows scan results as one list, with a header before the station group and another before the
 * bus group, and a result count in a custom title. It creates the presenter once the activity
 * exists and passes list clicks to it or to other screens. It then draws whatever lists the
 * presenter sends through the View2 methods. Whenever the list is non-empty, its first item is a
 * header, and the loading methods depend on this when they toggle that header's highlight.
 */
package com.alnevex.xxt.ruyue.view.search.bluetoothsearch;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.services.busline.BusLineItem;
import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.adapter.BluetoothsearchAdapter;
import com.alnevex.xxt.ruyue.common.UiUtils;
import com.alnevex.xxt.ruyue.databinding.BluetoothSearchFragmentBinding;
import com.alnevex.xxt.ruyue.databinding.SearchTitleBinding;
import com.alnevex.xxt.ruyue.databinding.ToolbarMenuBinding;
import com.alnevex.xxt.ruyue.view.BaseFragment;
import com.alnevex.xxt.ruyue.view.navigation.NavigationActivity;
import com.alnevex.xxt.ruyue.view.stationmsg.StationMsgActivity;
import com.alnevex.xxt.ruyue.viewmodel.bus.BusHeaderModel;
import com.alnevex.xxt.ruyue.viewmodel.navigation.NavigationModel;
import com.alnevex.xxt.ruyue.viewmodel.search.BluetoothsearchModel;
import com.alnevex.xxt.ruyue.widget.ConditionRecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BluetoothsearchFragment extends BaseFragment implements BluetoothsearchContract.View2 {
    private ConditionRecyclerView recyclerView;
    private TextView countText;
    private BluetoothsearchAdapter adapter;
    private BluetoothsearchContract.Presenter presenter;
    /**
     * Loading dialog shown while a picked bus line is looked up. It is created on each type-2
     * click and cancelled when a result or failure arrives, or on detach.
     */
    private AlertDialog dialog;

    public BluetoothsearchFragment() {
    }

    /**
     * data1 holds stations and data2 holds buses. The keys match the ones presenter.start reads
     * through getArguments.
     */
    public static BluetoothsearchFragment newInstance(ArrayList<BluetoothsearchModel> data1, ArrayList<BluetoothsearchModel> data2,int type) {
        BluetoothsearchFragment fragment = new BluetoothsearchFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("data_bus", data2);
        args.putParcelableArrayList("data_station", data1);
        args.putInt("data_type",type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so that onCreateOptionsMenu is called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.station_menu, menu);
        MenuItem item = menu.findItem(R.id.menu_station_collect);
        // Replaces the action view of the collect item with a text button that reads close and
        // finishes the screen.
        ToolbarMenuBinding binding = (ToolbarMenuBinding) DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.toolbar_menu, null, false);
        binding.getRoot().setOnClickListener(v -> this.finish());
        binding.actionView.setText(activity.getResources().getString(R.string.close));
        binding.actionView.setTextSize(26);
        binding.actionView.setTextColor(getResources().getColor(R.color.black));
        MenuItemCompat.setActionView(item, binding.getRoot());
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        BluetoothSearchFragmentBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_bluetoothsearch, container, false);
        recyclerView = binding.recycleView;
        // The title is inflated without a parent because it is handed to setCustomViewTitle.
        // countText is kept so the result methods can update it.
        SearchTitleBinding titleBinding = DataBindingUtil.inflate(inflater, R.layout.view_search_title, null, false);
        titleBinding.titleText.setText("扫描结果");
        countText = titleBinding.countText;
        setCustomViewTitle(titleBinding.getRoot());
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter is created here because its start needs the fragment's arguments and
        // context.
        presenter = new BluetoothsearchPresenter(this);
        adapter = new BluetoothsearchAdapter(activity, (itemView, item, position) -> {
            // Type 3 items open the station screen. Type 2 items start a bus line lookup. Other
            // types do nothing.
            if (item.type == 3) {
                StationMsgActivity.launch(getContext(), item.id, item.name);
                finish();
            }else if (item.type == 2){
                // The dialog is cancellable, and cancelling it calls cancelLineQuery so a late
                // result is not delivered.
                dialog = UiUtils.showDefaultLoadingDialog(getContext(),true);
                dialog.setOnCancelListener(dia->{
                    presenter.cancelLineQuery();
                });
                presenter.onItemSelected(item);
            }
        });
        TextView emptyTxt = (TextView) recyclerView.getEmptyView().findViewById(R.id.tip_empty_txt);
        if (emptyTxt != null) {
            emptyTxt.setText(getString(R.string.tip_no_near_bus));
        }
        // Must run after the adapter is built, because start calls showResults, which uses the
        // adapter.
        presenter.start();
    }

    @Override
    public void showLoading() {
        // The cast holds because buildAdapterItems always puts a header first in a non-empty list.
        if (adapter.getItems().size() != 0) {
            BusHeaderModel model1 = (BusHeaderModel) adapter.getItems().get(0);
            model1.highlighted = true;
            adapter.notifyItemChanged(0);
        }
    }

    @Override
    public void hideLoading() {
        BusHeaderModel model = (BusHeaderModel) adapter.getItems().get(0);
        model.highlighted = false;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showResults(List<BluetoothsearchModel> stationData, List<BluetoothsearchModel> busData) {
        int data_1Count = stationData.size();
        int data_2Count = busData.size();
        // For example, 2 stations and 3 buses show "5个结果".
        countText.setText(data_1Count + data_2Count + "个结果");
        adapter.setItems(buildAdapterItems(stationData, busData));
        // This is the only place the adapter and layout manager are attached to the list.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void appendResults(List<BluetoothsearchModel> data_stationData, List<BluetoothsearchModel> data_busData) {
        // The list is rebuilt from the given lists alone, so earlier items are replaced. The count
        // subtracts the single header: a header plus 3 buses gives 4 items and "3个结果".
        adapter.setItems(buildAdapterItems(data_stationData, data_busData));
        countText.setText(adapter.getItems().size() - 1 + "个结果");
        BusHeaderModel model = (BusHeaderModel) adapter.getItems().get(0);
        model.highlighted = false;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void clearResults() {
        // Removes every model and keeps only the headers, so the count becomes zero.
        List<Object> results = adapter.getItems();
        Iterator<Object> it = results.iterator();
        while (it.hasNext()) {
            Object item = it.next();
            if (item instanceof BluetoothsearchModel) {
                it.remove();
            }
        }
        adapter.setItems(results);
        countText.setText(0 + "个结果");
        if (adapter.getItems().size() != 0) {
            BusHeaderModel model = (BusHeaderModel) adapter.getItems().get(0);
            model.highlighted = false;
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showRouteNotFound() {
        // The dialog was created by the type-2 click that started this lookup.
        dialog.cancel();
        showToast("无法找到相关公交地图");
    }

    @Override
    public void showBluetoothDisabled() {
    }

    @Override
    public void onLineFound(BusLineItem busLineItem, BluetoothsearchModel selectedModel) {
        dialog.cancel();
        // The navigation screen gets the found line together with the picked model.
        NavigationActivity.launch(getContext(), busLineItem, NavigationModel.fromBluetoothSearch(selectedModel));
        finish();
    }


    /**
     * Stations come first, and each non-empty list gets its own header. For example, 2 stations
     * and 3 buses give 7 items: header, 2 stations, header, 3 buses. Null or empty lists add
     * nothing, so both empty gives an empty list.
     */
    private List<Object> buildAdapterItems(List<BluetoothsearchModel> data_1, List<BluetoothsearchModel> data_2) {
        List<Object> results = new ArrayList<>();
        if (data_1 != null && data_1.size() != 0) {
            BusHeaderModel header = new BusHeaderModel();
            header.title = "公交站";
            header.highlighted = false;
            results.add(header);
            results.addAll(data_1);
        }

        if (data_2 != null && data_2.size() != 0) {
            BusHeaderModel header = new BusHeaderModel();
            header.title = "公交车";
            header.highlighted = false;
            results.add(header);
            results.addAll(data_2);
        }
        return results;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cancelling the dialog and stopping the presenter ends polling and scanning, so no
        // callbacks reach the fragment after detach.
        if (dialog != null) dialog.cancel();
        presenter.stop();
    }
}
