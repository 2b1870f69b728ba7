/*
 * Shows the results carried by a ShakeSearchModel as a vertical list and opens a detail screen
 * when a row is tapped. newInstance stores the model in the arguments, onCreateView only binds the
 * RecyclerView, and onActivityCreated builds the adapter rows from the model via
 * ShakeSearchAdapterModel.buildItems and routes clicks by item type.
 */
package com.alnevex.xxt.ruyue.view.search.shakesearch;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.adapter.ShakeSearchAdapter;
import com.alnevex.xxt.ruyue.databinding.FragmentShakeSearchBinding;
import com.alnevex.xxt.ruyue.view.BaseFragment;
import com.alnevex.xxt.ruyue.view.stationmsg.StationMsgActivity;
import com.alnevex.xxt.ruyue.view.subway.SubWayActivity;
import com.alnevex.xxt.ruyue.view.waterbus.WaterBusActivity;
import com.alnevex.xxt.ruyue.viewmodel.search.ShakeSearchAdapterModel;
import com.alnevex.xxt.ruyue.viewmodel.search.ShakeSearchModel;
import com.alnevex.xxt.ruyue.viewmodel.waterbus.WaterBusModel;
import com.alnevex.xxt.ruyue.widget.ConditionRecyclerView;

/**
 * 摇一摇搜索结果列表fragment
 */
public class ShakeSearchFragment extends BaseFragment {
    private ConditionRecyclerView conditionList;
    private ShakeSearchAdapter adapter;
    private ShakeSearchModel searchModel;

    public static ShakeSearchFragment newInstance(ShakeSearchModel model) {
        ShakeSearchFragment fragment = new ShakeSearchFragment();
        Bundle args = new Bundle();
        args.putParcelable("model", model);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentShakeSearchBinding binding = DataBindingUtil
                .inflate(inflater, R.layout.fragment_shake_search, container, false);
        conditionList = binding.recyclerView;
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The click handler reads searchModel only when a row is tapped, which is after it is
        // assigned below, so creating the adapter first works. Type 1 opens station info by id and
        // name, 3 opens the water bus page built from the item, 2 opens the subway page from the
        // whole model's subway field, and any other type does nothing.
        adapter = new ShakeSearchAdapter(activity, (view, item, position) -> {
            // 跳转到相应的结果
            if (item.type == 1) {
                // 跳转到站点信息页
                StationMsgActivity.launch(getContext(), item.id, item.name);
            }
            if (item.type == 3) {
                // 跳转到水上巴士页
                WaterBusActivity.start(getContext(), WaterBusModel.fromShakeSearch(item));
            }
            if (item.type == 2) {
                // 跳转地铁页
                SubWayActivity.start(getContext(), searchModel.subway);
            }
        });

        // The key must match the one newInstance writes.
        searchModel = getArguments().getParcelable("model");
        adapter.setItems(ShakeSearchAdapterModel.buildItems(searchModel));

        conditionList.setLayoutManager(new LinearLayoutManager(getContext()));
        conditionList.setAdapter(adapter);
        // Items were set before the adapter was attached; this refresh makes the list draw them.
        adapter.notifyDataSetChanged();
    }

}
