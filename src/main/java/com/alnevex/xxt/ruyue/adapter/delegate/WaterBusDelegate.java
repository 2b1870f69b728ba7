/*
 * Binds a water-bus departure into a row that shows a direction line, the route name and a time,
 * all read from WaterBusItemModel fields through a data-binding layout.
 */
package com.alnevex.xxt.ruyue.adapter.delegate;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.databinding.WaterBusBinding;
import com.alnevex.xxt.ruyue.viewmodel.waterbus.WaterBusItemModel;

public class WaterBusDelegate extends BaseDelegate<WaterBusItemModel, WaterBusDelegate.WaterBusViewHolder> {
    public WaterBusDelegate(Context context, int layoutId) {
        super(context, layoutId);
    }

    @NonNull
    @Override
    protected Class<WaterBusItemModel> getModelClass() {
        return WaterBusItemModel.class;
    }

    @Override
    public void bindItem(WaterBusItemModel waterBus, int position, @NonNull WaterBusViewHolder holder) {
        // The destination follows a fixed prefix, so an endName of X is shown as "开往：X".
        holder.directionText.setText("开往：" + waterBus.endName);
        holder.routeNameText.setText(waterBus.route_name);
        holder.timeText.setText(waterBus.time);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // The generated binding is cast to WaterBusBinding, and the holder keeps only its root and
        // three text views.
        WaterBusBinding binding = (WaterBusBinding)
                DataBindingUtil.inflate(mLayoutInflater, R.layout.item_waterbus, null, false);
        return new WaterBusViewHolder(binding);
    }

    /**
     * The fields are final and set once from the binding, so bindItem only writes text.
     */
    protected static final class WaterBusViewHolder extends RecyclerView.ViewHolder {
        private final TextView directionText, routeNameText, timeText;

        public WaterBusViewHolder(WaterBusBinding itemView) {
            super(itemView.getRoot());
            directionText = itemView.tvEndName;
            routeNameText = itemView.tvName;
            timeText = itemView.tvTime;
        }
    }
}
