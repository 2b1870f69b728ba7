/*
 * Binds nearby-station rows from NearStationItem, showing the name, a number and the distance in
 * metres. The nearest label depends only on the adapter position: row 0 shows it and every other
 * row hides it. The label therefore follows whatever item is placed first. The icon text is given
 * the asset icon font on each bind.
 */
package com.alnevex.xxt.ruyue.view.adapter.delegate;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.viewmodel.bus.NearStationItem;

/**
 * 附近站点列表项，第一项标为最近
 */
public class NearStationDelegate extends BaseItemDelegate<NearStationItem, NearStationDelegate.ExchangeViewHolder> {

    private Activity activity;

    public NearStationDelegate(Activity context, int layoutResId) {
        super(context, layoutResId);
        this.activity = context;
    }

    @Override
    @NonNull
    protected Class<NearStationItem> getModelClass() {
        return NearStationItem.class;
    }

    @Override
    public void bind(NearStationItem model, int position, @NonNull ExchangeViewHolder holder) {
        holder.nameText.setText(model.name);
        // Concatenating with "" makes a String, so setText is not handed an int that it would
        // treat as a resource id. A number of 7 shows as "7".
        holder.numberText.setText("" + model.number);
        // A distance of 120 reads "120m".
        holder.distanceText.setText(model.distance + "m");
        // Both branches set the visibility because the holder is reused. Without the else branch,
        // a recycled row would keep the label shown.
        if (position == 0) {
            holder.closerView.setVisibility(View.VISIBLE);
        } else {
            holder.closerView.setVisibility(View.GONE);
        }

        Typeface typeface = Typeface.createFromAsset(activity.getAssets(), "iconfont/iconfont.ttf");
        holder.iconText.setTypeface(typeface);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return new ExchangeViewHolder(mLayoutInflater.inflate(R.layout.item_bus_near, parent, false));
    }

    protected static final class ExchangeViewHolder extends RecyclerView.ViewHolder {
        private final TextView nameText;
        private final TextView numberText;
        private final TextView distanceText;
        private final TextView closerView;
        private final TextView iconText;

        public ExchangeViewHolder(View itemView) {
            super(itemView);

            numberText = (TextView) itemView.findViewById(R.id.item_bus_near_number);
            distanceText = (TextView) itemView.findViewById(R.id.item_bus_near_distance);
            nameText = (TextView) itemView.findViewById(R.id.item_bus_near_name);
            closerView = (TextView) itemView.findViewById(R.id.item_bus_near_closeer);
            iconText = (TextView) itemView.findViewById(R.id.item_bus_near_icon);
        }
    }
}
