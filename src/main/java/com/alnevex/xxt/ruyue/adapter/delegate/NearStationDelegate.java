/*
 * Renders nearby bus stations as rows with the station name, a sequence number and the distance in
 * metres. The first row is marked with a badge, and the icon view gets a font loaded from the
 * app's assets.
 */
package com.alnevex.xxt.ruyue.adapter.delegate;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.viewmodel.bus.NearStationModel;

public class NearStationDelegate extends BaseDelegate<NearStationModel, NearStationDelegate.ExchangeViewHolder> {


    private Activity activity;

    public NearStationDelegate(Activity context, int layout) {
        super(context, layout);
        this.activity = context;

    }

    @NonNull
    @Override
    protected Class<NearStationModel> getModelClass() {
        return NearStationModel.class;
    }

    @Override
    public void bindItem(NearStationModel item, int position, @NonNull ExchangeViewHolder holder) {

        holder.nameText.setText(item.stationName);
        // Sequence becomes text by concatenation, and distance gets an "m" suffix, so 350 shows as
        // "350m".
        holder.numberText.setText(item.sequence + "");
        holder.distanceText.setText(item.distance + "m");

        // Only position 0 shows the badge. The else branch hides it so a recycled holder moved to
        // another position does not keep it.
        if (position == 0) {
            holder.closerBadge.setVisibility(View.VISIBLE);
        } else {
            holder.closerBadge.setVisibility(View.GONE);
        }
        // The typeface is read from assets/iconfont/iconfont.ttf on every bind and applied to the
        // icon view.
        Typeface typefaceStar = Typeface.createFromAsset(activity.getAssets(), "iconfont/iconfont.ttf");
        holder.iconText.setTypeface(typefaceStar);
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        View view = mLayoutInflater.inflate(R.layout.item_bus_near, viewGroup, false);
        return new ExchangeViewHolder(view);
    }

    /**
     * Holds the five row views, found by id once at creation, so binding does no lookups.
     */
    protected final static class ExchangeViewHolder extends RecyclerView.ViewHolder {

        private final TextView numberText;
        private final TextView distanceText;
        private final TextView nameText;
        private final TextView closerBadge;
        private final TextView iconText;

        public ExchangeViewHolder(View itemView) {
            super(itemView);
            numberText = (TextView) itemView.findViewById(R.id.item_bus_near_number);
            distanceText = (TextView) itemView.findViewById(R.id.item_bus_near_distance);
            nameText = (TextView) itemView.findViewById(R.id.item_bus_near_name);
            closerBadge = (TextView) itemView.findViewById(R.id.item_bus_near_closeer);
            iconText = (TextView) itemView.findViewById(R.id.item_bus_near_icon);

        }
    }
}
