/*
 * Binds BusMarkerDataModel entries into bus arrival rows: a route name, an end station, a minutes
 * figure with its unit, and a state line. bindItem first fills every view with default values. One
 * of three branches, chosen by stopCount, then overwrites the distance, unit and state views, so
 * the order of these writes matters. onCreateViewHolder inflates item_main_marker_station with
 * data binding, and the holder maps the binding's fields to its five TextViews.
 */
package com.alnevex.xxt.ruyue.adapter.delegate;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.databinding.ItemMainMarkerStationBinding;
import com.alnevex.xxt.ruyue.viewmodel.main.BusMarkerDataModel;

public class MainMarkerStationMsgDelegate extends BaseDelegate<BusMarkerDataModel, MainMarkerStationMsgDelegate.SearchStationViewHolder> {

    private Activity activity;

    public MainMarkerStationMsgDelegate(Activity activity, int layoutId) {
        super(activity, layoutId);
        this.activity = activity;
    }

    @NonNull
    @Override
    protected Class<BusMarkerDataModel> getModelClass() {
        return BusMarkerDataModel.class;
    }

    @Override
    public void bindItem(BusMarkerDataModel model, int position, @NonNull SearchStationViewHolder holder) {
        holder.nameView.setText(model.name);
        holder.subtitleView.setText(model.endStation);
        // The unit is set on every bind, so a reused row that was last bound to the
        // not-yet-departed case, which blanks the unit, gets it back.
        holder.unitView.setText("分");
        // Non-positive sortOrder (minutes) shows as "0"; the branches below may overwrite this value.
        holder.distanceView.setText(model.sortOrder > 0 ? String.valueOf(model.sortOrder) : "0");
        // stopCount over 0 means on the way, -1 means not yet departed, and any other value
        // (0 or another negative) means arrived.
        if (model.stopCount > 0) {
            // 站数部分标红
            String content = "距离本站" + model.stopCount + "站";
            SpannableString spannableString = new SpannableString(content);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.RED);
            // The span starts after the 4-character prefix and stops before the trailing "站". For
            // stopCount 3, content is "距离本站3站" (length 6), so characters 4 to 5 are red,
            // which is just "3".
            spannableString.setSpan(colorSpan, 4, content.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.stateView.setText(spannableString);
        } else if (model.stopCount == -1) {
            //返回尚未发车
            holder.distanceView.setText("--");
            holder.unitView.setText("");
            holder.stateView.setText("尚未发车");
        } else {
            //返回已进站
            holder.distanceView.setText("0");
            holder.stateView.setText("已进站");
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new SearchStationViewHolder((ItemMainMarkerStationBinding) DataBindingUtil.inflate(mLayoutInflater,
                R.layout.item_main_marker_station, parent, false));
    }

    protected static final class SearchStationViewHolder extends RecyclerView.ViewHolder {

        private TextView nameView;
        private TextView subtitleView;
        private TextView distanceView;
        private TextView unitView;
        private TextView stateView;

        /**
         * The binding field names differ from the holder fields: time feeds the minutes value, fen
         * the unit and remainStation the state text.
         */
        public SearchStationViewHolder(ItemMainMarkerStationBinding binding) {
            super(binding.getRoot());

            nameView = binding.busName;
            subtitleView = binding.endStation;
            distanceView = binding.time;
            unitView = binding.fen;
            stateView = binding.remainStation;
        }
    }
}
