/*
 * Binds RouteModel items as custom bus ticket cards. onCreateViewHolder inflates item_ticket
 * against the parent via data binding, and the holder keeps six TextViews. bindItem formats the
 * price, travel time, distance and schedule from the model into those views.
 */
package com.alnevex.xxt.ruyue.adapter.delegate;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.databinding.ItemTicketBinding;
import com.alnevex.xxt.ruyue.viewmodel.custombus.RouteModel;

public class BusTicketDelegate extends BaseDelegate<RouteModel, BusTicketDelegate.BusTicketViewHolder> {

    private Context mContext;

    public BusTicketDelegate(Context context, int viewType) {
        super(context, viewType);
        mContext = context;
    }

    @NonNull
    @Override
    protected Class<RouteModel> getModelClass() {
        return RouteModel.class;
    }

    @Override
    public void bindItem(RouteModel model, int position, @NonNull BusTicketViewHolder holder) {
        // The start and end views receive routeStatus and resultInfo unchanged.
        holder.startText.setText(model.routeStatus);
        holder.endText.setText(model.resultInfo);
        // Worked values: price 3 gives " ¥3", totalTime 45 gives "约45分钟", and distance 12.5 gives
        // "12.5公里， ".
        holder.priceText.setText(" ¥" + model.price);
        holder.timeText.setText("约" + model.totalTime + "分钟");
        holder.distanceText.setText(model.distance + "公里， ");
        // Each comma becomes two spaces, so "07:30,08:00" shows as "07:30  08:00". proTimes must
        // not be null here.
        holder.stationsText.setText(model.proTimes.replace(",", "  "));
    }

    /**
     * Holds the binding from the latest onCreateViewHolder call. Each call replaces it, so it
     * refers only to the newest row.
     */
    private ItemTicketBinding binding;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        binding = DataBindingUtil.inflate(mLayoutInflater, R.layout.item_ticket, parent, false);
        return new BusTicketViewHolder(binding);
    }

    protected final static class BusTicketViewHolder extends RecyclerView.ViewHolder {

        private TextView startText;
        private TextView endText;
        private TextView priceText;
        private TextView timeText;
        private TextView distanceText;
        private TextView stationsText;
        public BusTicketViewHolder(ItemTicketBinding binding) {
            super(binding.getRoot());
            startText = binding.tvUpStation;
            endText = binding.tvDownStation;
            priceText = binding.tvPrice;
            timeText = binding.tvTime;
            distanceText = binding.tvDistance;
            stationsText = binding.tvSchedule;
        }
    }
}
