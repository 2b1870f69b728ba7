/*
 * Displays a single timetable. The model from the arguments supplies the list rows and the
 * direction shown in the header. Views are bound in onCreateView and filled in onActivityCreated,
 * which runs afterwards, so the fields are set before they are used.
 */
package com.alnevex.xxt.ruyue.view.waterbus.timetable;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.adapter.WaterBusTimeTableAdapter;
import com.alnevex.xxt.ruyue.databinding.TimeTableFragmentBinding;
import com.alnevex.xxt.ruyue.view.BaseFragment;
import com.alnevex.xxt.ruyue.viewmodel.waterbus.TimeTableModel;
import com.alnevex.xxt.ruyue.widget.ConditionRecyclerView;

public class TimeTableFragment extends BaseFragment {

    /**
     * The model is stored under the same key that onActivityCreated reads.
     */
    public static TimeTableFragment newInstance(TimeTableModel model) {
        TimeTableFragment fragment = new TimeTableFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("timetable_model", model);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The header text view and the list. Both are assigned in onCreateView and are null until
     * then.
     */
    private TextView directionText;
    private ConditionRecyclerView timeTableList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TimeTableFragmentBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_time_table, container, false);
        directionText = binding.tvName;
        timeTableList = binding.timeTableList;
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Requires the model argument set by newInstance, because its items and title are read
        // directly.
        TimeTableModel model = getArguments().getParcelable("timetable_model");
        timeTableList.setLayoutManager(new LinearLayoutManager(getContext()));
        WaterBusTimeTableAdapter adapter = new WaterBusTimeTableAdapter(activity, null);
        timeTableList.setAdapter(adapter);
        // Setting the items and then calling notifyDataSetChanged makes the list draw the rows at
        // once.
        adapter.setItems(model.items);
        adapter.notifyDataSetChanged();
        // The header is a fixed label followed by the model's title.
        directionText.setText("开往：" + model.title);
    }
}
