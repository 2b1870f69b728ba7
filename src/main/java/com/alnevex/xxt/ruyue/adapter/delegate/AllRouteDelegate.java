/*
 * Shows AllRouteItemModel entries as water route rows. onCreateViewHolder inflates
 * item_water_route into a WaterRouteBinding, the holder keeps its name and end-pier TextViews, and
 * bindItem fills them from the model's public fields.
 */
package com.alnevex.xxt.ruyue.adapter.delegate;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.databinding.WaterRouteBinding;
import com.alnevex.xxt.ruyue.viewmodel.waterbus.AllRouteItemModel;

public class AllRouteDelegate extends BaseDelegate<AllRouteItemModel, AllRouteDelegate.WaterBusViewHolder> {
    public AllRouteDelegate(Context context, int viewType) {
        super(context, viewType);
    }

    @NonNull
    @Override
    protected Class<AllRouteItemModel> getModelClass() {
        return AllRouteItemModel.class;
    }

    @Override
    public void bindItem(AllRouteItemModel model, int position, @NonNull WaterBusViewHolder holder) {
        // The end pier follows the fixed label "开往：", so an endPier of "North Pier" yields
        // "开往：North Pier".
        holder.directionText.setText("开往：" + model.endPier);
        holder.nameText.setText(model.name);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        WaterRouteBinding binding = DataBindingUtil.inflate(mLayoutInflater, R.layout.item_water_route, null, false);
        return new WaterBusViewHolder(binding);
    }

    protected final static class WaterBusViewHolder extends RecyclerView.ViewHolder {
        private final TextView nameText;
        private final TextView directionText;

        /**
         * The binding fields are read once here, so each later bindItem call only sets text and
         * does no view lookup.
         */
        public WaterBusViewHolder(WaterRouteBinding binding) {
            super(binding.getRoot());
            directionText = binding.tvEndName;
            nameText = binding.tvName;
        }
    }
}
