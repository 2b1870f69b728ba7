/*
 * Binds one middle stop of a water-bus route into a row with a connecting line, the station name,
 * number and time, and two indicators read from StopTimeInfoAlt. stopIndex and sequence each
 * control an arrow icon, visible above 0, and a count label ending in "艘", visible only above 1.
 * The line is drawn with road_background_green, while the end and start delegates use color_green
 * with otherwise matching binding logic.
 */
package com.alnevex.xxt.ruyue.adapter.delegate;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.App;
import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.databinding.WaterBusRouteMidBinding;
import com.alnevex.xxt.ruyue.viewmodel.waterbus.StopTimeInfoAlt;
import com.alnevex.xxt.ruyue.widget.CenterLineDrawable;

public class WaterBusRouteMidDelegate extends BaseDelegate<StopTimeInfoAlt, WaterBusRouteMidDelegate.WaterBusViewHolder> {
    public WaterBusRouteMidDelegate(Context context, int layoutId) {
        super(context, layoutId);
    }

    @NonNull
    @Override
    protected Class<StopTimeInfoAlt> getModelClass() {
        return StopTimeInfoAlt.class;
    }

    @Override
    public void bindItem(StopTimeInfoAlt stopTimeInfo, int position, @NonNull WaterBusViewHolder holder) {
        // Software rendering is set before the CenterLineDrawable is attached, and both steps
        // repeat on every bind, so no row reuses an older drawable.
        holder.lineView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        holder.lineView.setBackgroundDrawable(
                new CenterLineDrawable(
                        ContextCompat.getColor(App.getInstance(), R.color.road_background_green)));

        holder.stationNameText.setText(stopTimeInfo.station_name);
        holder.stationNumberText.setText(stopTimeInfo.number);
        holder.timeText.setText(stopTimeInfo.time);
        // Hidden views use INVISIBLE, so they keep their layout space. For sequence 2 the down
        // icon and a label "2艘" both show; for sequence 1 only the icon shows; for 0 neither does.
        holder.upArrowIcon.setVisibility(stopTimeInfo.stopIndex > 0 ? View.VISIBLE : View.INVISIBLE);
        holder.downArrowIcon.setVisibility(stopTimeInfo.sequence > 0 ? View.VISIBLE : View.INVISIBLE);
        holder.firstBusCountText.setVisibility(stopTimeInfo.stopIndex > 1 ? View.VISIBLE : View.INVISIBLE);
        holder.secondBusCountText.setVisibility(stopTimeInfo.sequence > 1 ? View.VISIBLE : View.INVISIBLE);
        // Labels get their text regardless of visibility, so toggling a label visible never
        // exposes a stale count.
        holder.firstBusCountText.setText(stopTimeInfo.stopIndex + "艘");
        holder.secondBusCountText.setText(stopTimeInfo.sequence + "艘");
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        WaterBusRouteMidBinding binding = (WaterBusRouteMidBinding)
                DataBindingUtil.inflate(mLayoutInflater, R.layout.item_water_bus_route_mid, null, false);
        return new WaterBusViewHolder(binding);
    }

    /**
     * Binds the line view, two icons and five text views once from the generated binding; each
     * bind only updates them.
     */
    protected static final class WaterBusViewHolder extends RecyclerView.ViewHolder {
        private final View lineView;
        private final ImageView upArrowIcon, downArrowIcon;
        private final TextView stationNameText, stationNumberText, timeText,
                firstBusCountText, secondBusCountText;

        public WaterBusViewHolder(WaterBusRouteMidBinding itemView) {
            super(itemView.getRoot());
            lineView = itemView.viewLine;
            upArrowIcon = itemView.ivStationIco;
            downArrowIcon = itemView.ivStationPass;
            stationNameText = itemView.tvName;
            stationNumberText = itemView.tvNumber;
            timeText = itemView.tvTime;
            firstBusCountText = itemView.tvStationIco;
            secondBusCountText = itemView.tvStationPass;
        }
    }
}
