/*
 * Fills a RecyclerView row for a WaterMarkerDataModel with a line number, a name and a time.
 * onCreateViewHolder inflates item_main_marker_water through data binding, and the holder caches
 * three TextViews from the binding. Each time the row is bound, bindItem writes model.lineNo,
 * model.name and model.time into them. getModelClass names the model type this delegate handles.
 */
package com.alnevex.xxt.ruyue.adapter.delegate;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.databinding.ItemMainMarkerWaterBinding;
import com.alnevex.xxt.ruyue.viewmodel.main.WaterMarkerDataModel;

public class MainMarkerWaterMsgDelegate extends BaseDelegate<WaterMarkerDataModel, MainMarkerWaterMsgDelegate.SearchStationViewHolder> {


    private Activity activity;

    public MainMarkerWaterMsgDelegate(Activity activity, int layoutId) {
        super(activity, layoutId);
        this.activity = activity;
    }

    @NonNull
    @Override
    protected Class<WaterMarkerDataModel> getModelClass() {
        return WaterMarkerDataModel.class;
    }

    @Override
    public void bindItem(WaterMarkerDataModel model, int position, @NonNull SearchStationViewHolder holder) {

        // All three values are set as text as they are, without any formatting or checks here.
        holder.codeView.setText(model.lineNo);
        holder.nameView.setText(model.name);
        holder.timeView.setText(model.time);

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        ItemMainMarkerWaterBinding binding = (ItemMainMarkerWaterBinding) DataBindingUtil.inflate(mLayoutInflater,
                R.layout.item_main_marker_water, parent, false);
        return new SearchStationViewHolder(binding);
    }

    protected static final class SearchStationViewHolder extends RecyclerView.ViewHolder {


        private final TextView nameView;
        private final TextView codeView;
        private final TextView timeView;

        public SearchStationViewHolder(ItemMainMarkerWaterBinding binding) {
            super(binding.getRoot());

            nameView = binding.busName;
            // In this layout the endstation view holds the line number, not an end station, and
            // timeTv holds the time.
            codeView = binding.endstation;
            timeView = binding.timeTv;
        }
    }
}
