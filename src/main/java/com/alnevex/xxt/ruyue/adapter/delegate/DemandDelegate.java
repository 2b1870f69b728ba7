/*
 * Binds HotDemandModel items as popular demand rows. onCreateViewHolder inflates item_demand
 * against the parent via data binding, and the holder keeps four TextViews. bindItem fills them
 * with the model's up and down values, a head count, and the station text.
 */
package com.alnevex.xxt.ruyue.adapter.delegate;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.databinding.ItemDemandBinding;
import com.alnevex.xxt.ruyue.viewmodel.custombus.HotDemandModel;

public class DemandDelegate extends BaseDelegate<HotDemandModel, DemandDelegate.DemandViewHolder> {
    private Context mContext;

    public DemandDelegate(Context context, int viewType) {
        super(context, viewType);
        mContext = context;
    }

    @NonNull
    @Override
    protected Class<HotDemandModel> getModelClass() {
        return HotDemandModel.class;
    }

    @Override
    public void bindItem(HotDemandModel model, int position, @NonNull DemandViewHolder holder) {
        holder.startText.setText(model.up);
        holder.endText.setText(model.down);
        // The count gets the "人" suffix, so 15 shows as "15人". The station text follows the "途径: "
        // prefix.
        holder.countText.setText(model.count + "人");
        holder.routeText.setText("途径: " + model.stationText);
    }

    /**
     * Keeps the binding from the most recent onCreateViewHolder call, and each new holder replaces
     * it. bindItem works through the holder's own views instead.
     */
    private ItemDemandBinding binding;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        binding = DataBindingUtil.inflate(mLayoutInflater, R.layout.item_demand, parent, false);
        return new DemandViewHolder(binding);
    }

    protected final static class DemandViewHolder extends RecyclerView.ViewHolder {

        private TextView startText;
        private TextView endText;
        private TextView countText;
        private TextView routeText;

        public DemandViewHolder(ItemDemandBinding binding) {
            super(binding.getRoot());
            startText = binding.tvUp;
            endText = binding.tvDown;
            countText = binding.tvCount;
            routeText = binding.tvStations;
        }
    }
}
