/*
 * Collects a custom bus demand: boarding and alighting points chosen in DemandChooseMapActivity,
 * and a departure time shown as "HH:mm" in tvTime. Map results come back through onActivityResult
 * into the name, point and station-id fields. submit validates those fields and the time text,
 * builds a SetDemandInfoQuery and passes it to DiyDemandPresenter. The same presenter also opens
 * the time picker and calls setTime back.
 */
package com.alnevex.xxt.ruyue.view.custombus.demand.diydemand;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.common.UiUtils;
import com.alnevex.xxt.ruyue.data.api.ruyuebus.request.SetDemandInfoQuery;
import com.alnevex.xxt.ruyue.databinding.FragmentDemandDiyBinding;
import com.alnevex.xxt.ruyue.login.data.prefs.LoginManager;
import com.alnevex.xxt.ruyue.view.BaseFragment;
import com.alnevex.xxt.ruyue.view.custombus.demand.demand_choose_map.DemandChooseMapActivity;

import java.util.Date;

/**
 * 定制公交：发起定制
 */

public class DiyDemandFragment extends BaseFragment implements DiyDemandContract.View2 {

    /**
     * Aliases of binding.tvStart and binding.tvEnd, set in onCreateView.
     */
    private TextView startNameView;
    private TextView endNameView;
    
    /**
     * Set only by onActivityResult; each stays null until the matching point is chosen.
     */
    private String startName;
    private String endName;
    private LatLng startPoint;
    private LatLng endPoint;
    private String startStationId;
    private String endStationId;

    private FragmentDemandDiyBinding binding;

    private DiyDemandPresenter presenter;

    public static DiyDemandFragment newInstance() {
        Bundle args = new Bundle();
        DiyDemandFragment fragment = new DiyDemandFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_demand_diy, container, false);
        startNameView = binding.tvStart;
        endNameView = binding.tvEnd;
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Hands the submit subscription to RxUtils.unsubscribe before the view goes away.
        presenter.stop();
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter = new DiyDemandPresenter(this);

        binding.btnSubmit.setOnClickListener(view -> submit());
        // Request codes 22 and 33 are the ones onActivityResult dispatches on for the boarding and
        // alighting point.
        binding.layoutStart.setOnClickListener(view ->
                DemandChooseMapActivity.start(this, 22, 22));
        binding.layoutEnd.setOnClickListener(view ->
                DemandChooseMapActivity.start(this, 33, 33));
        binding.layoutTime.setOnClickListener(view -> {
            presenter.showTimePicker();

        });

        // Prefills the current time, for example 08:05, so tvTime is never empty when the form
        // opens.
        setTime(new Date());
    }

    @Override
    public void setTime(Date date) {
        binding.tvTime.setText(UiUtils.formatDate(date, "HH:mm"));
    }

    public void submit() {
        String time = binding.tvTime.getText().toString();

        // Checks run in order and stop at the first failure: boarding name, alighting name, time
        // text, then equal names. "请选择" counts as unset, and the names, not the station ids, are
        // compared.
        if ("请选择".equals(startName) || startName == null) {
            showToast("请选择上车站点");
        } else if ("请选择".equals(endName) || endName == null) {
            showToast("请选择下车站点");
        } else if (TextUtils.isEmpty(time)) {
            showToast("请选择时间");
        } else if (startName.equals(endName)) {
            showToast("起点与终点一致");
        } else if (!TextUtils.isEmpty(time)
                && startPoint != null
                && endPoint != null
                && !TextUtils.isEmpty(startStationId)
                && !TextUtils.isEmpty(endStationId)
                && !TextUtils.isEmpty(startName)
                && !TextUtils.isEmpty(endName)) {

            // A request is built only when both points and both station ids are also present;
            // otherwise no toast is shown and nothing is sent.
            SetDemandInfoQuery query = new SetDemandInfoQuery();
            query.uid = LoginManager.getInstance().getRuyuebusUid();
            query.stid = startStationId;
            query.etid = endStationId;
            query.stn = startName;
            query.etn = endName;
            // The straight-line distance between the two picked points, converted to text with
            // String.valueOf.
            query.dis = String.valueOf(AMapUtils.calculateLineDistance(startPoint, endPoint));
            // The time is the "HH:mm" text currently in tvTime, either the prefilled value or the
            // picked one.
            query.s_time = time;

            presenter.submitDemand(query);

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 22:
                // Any result carrying a non-empty name extra is taken; missing lat or lon extras
                // default to 0.0, and station_id may be null.
                if (data != null && !TextUtils.isEmpty(data.getStringExtra("name"))) {
                    startNameView.setText(data.getStringExtra("name"));
                    startName = data.getStringExtra("name");
                    startPoint = new LatLng(data.getDoubleExtra("lat", 0D), data.getDoubleExtra("lon", 0D));
                    startStationId = data.getStringExtra("station_id");
                }

                break;

            case 33:
                if (data != null && !TextUtils.isEmpty(data.getStringExtra("name"))) {

                    endNameView.setText(data.getStringExtra("name"));
                    endName = data.getStringExtra("name");
                    endPoint = new LatLng(data.getDoubleExtra("lat", 0D), data.getDoubleExtra("lon", 0D));
                    endStationId = data.getStringExtra("station_id");
                }
                break;
        }
    }

}
