/*
 * Shows WaterStationPassRouteModel rows in an adapter that mixes item types. onCreateViewHolder
 * inflates item_water_station_pass_route through data binding, and the holder keeps references to
 * the bound text views. bindItem then only copies the model's name and endName strings into them.
 */
package com.alnevex.xxt.ruyue.adapter.delegate;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.databinding.WaterStationPassRouteBinding;
import com.alnevex.xxt.ruyue.viewmodel.waterbus.WaterStationPassRouteModel;

public class WaterStationPassRouteDelegate extends BaseDelegate<WaterStationPassRouteModel,WaterStationPassRouteDelegate.SearchStationViewHolder> {
    /**
     * Kept alongside the context passed to the base constructor, which builds the shared inflater
     * from it.
     */
    private Activity activity;

    public WaterStationPassRouteDelegate(Activity activity, int viewType) {
        super(activity,viewType);
        this.activity=activity;
    }

    @NonNull
    @Override
    protected Class<WaterStationPassRouteModel> getModelClass() {
        return WaterStationPassRouteModel.class;
    }

    @Override
    public void bindItem(WaterStationPassRouteModel waterStationPassRouteModel, int i, @NonNull SearchStationViewHolder searchStationViewHolder) {
        // The endName value goes into the view field named stationCodeText, which the holder
        // wires to the tvEndStation view.
        searchStationViewHolder.stationCodeText.setText(waterStationPassRouteModel.endName);
        // name lands in tvBusName through nameText.
        searchStationViewHolder.nameText.setText(waterStationPassRouteModel.name);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        WaterStationPassRouteBinding binding = DataBindingUtil.inflate(mLayoutInflater, R.layout.item_water_station_pass_route, null, false);
        // The holder reads its views from the binding once here, so later binds do no view
        // lookups.
        return new SearchStationViewHolder(binding);
    }

    /**
     * Nested and protected so it can serve as this delegate's R type argument; its three fields
     * map to tvBusName, tvEndStation and tvTime.
     */
    protected static final class SearchStationViewHolder extends RecyclerView.ViewHolder {
        private final TextView nameText;
        private final TextView stationCodeText;
        private final TextView extraText;

        public SearchStationViewHolder(WaterStationPassRouteBinding binding) {
            super(binding.getRoot());
            this.nameText = binding.tvBusName;
            this.stationCodeText = binding.tvEndStation;
            this.extraText = binding.tvTime;

        }
    }
}
