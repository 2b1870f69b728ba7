/*
 * Shows a SubwayMarkerDataModel in a RecyclerView row with a name and a description line.
 * onCreateViewHolder inflates item_main_marker_subway through data binding against the parent, and
 * the holder keeps the two bound TextViews. On every bind, bindItem copies model.name and
 * model.des into them. getModelClass reports the model type to BaseDelegate.
 */
package com.alnevex.xxt.ruyue.adapter.delegate;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.databinding.ItemMainMarkerSubwayBinding;
import com.alnevex.xxt.ruyue.viewmodel.main.SubwayMarkerDataModel;

public class MainMarkerSubwayMsgDelegate extends BaseDelegate<SubwayMarkerDataModel, MainMarkerSubwayMsgDelegate.SearchStationViewHolder> {


    private Activity activity;

    public MainMarkerSubwayMsgDelegate(Activity activity, int layoutId) {
        super(activity, layoutId);
        this.activity = activity;
    }

    @NonNull
    @Override
    protected Class<SubwayMarkerDataModel> getModelClass() {
        return SubwayMarkerDataModel.class;
    }

    @Override
    public void bindItem(SubwayMarkerDataModel model, int position, @NonNull SearchStationViewHolder holder) {

        holder.nameView.setText(model.name);
        holder.descriptionView.setText(model.des);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        ItemMainMarkerSubwayBinding binding = (ItemMainMarkerSubwayBinding) DataBindingUtil.inflate(mLayoutInflater,
                R.layout.item_main_marker_subway, parent, false);
        // The binding object is not kept past the holder's constructor; the holder holds only its
        // two TextViews.
        return new SearchStationViewHolder(binding);
    }

    protected static final class SearchStationViewHolder extends RecyclerView.ViewHolder {

        private final TextView nameView;
        private final TextView descriptionView;

        public SearchStationViewHolder(ItemMainMarkerSubwayBinding binding) {
            super(binding.getRoot());

            // The layout's busName view carries the subway name, and desTv carries the description
            // text.
            nameView = binding.busName;
            descriptionView = binding.desTv;
        }
    }
}
