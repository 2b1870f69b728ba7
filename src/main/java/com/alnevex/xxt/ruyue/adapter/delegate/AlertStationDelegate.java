/*
 * Renders AlertStationModel items as selectable station rows. onCreateViewHolder inflates
 * item_station_select, and the holder looks up its six views by id once. bindItem shows or
 * collapses the BRT and metro tags and writes the station name and number. It marks the selected
 * row with a dot and with the selected state on the row's root view.
 */
package com.alnevex.xxt.ruyue.adapter.delegate;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.viewmodel.alert.AlertStationModel;

public class AlertStationDelegate extends BaseDelegate<AlertStationModel, AlertStationDelegate.AlertStationViewHolder> {
    public AlertStationDelegate(Context context, int viewType) {
        super(context, viewType);
    }

    @NonNull
    @Override
    protected Class<AlertStationModel> getModelClass() {
        return AlertStationModel.class;
    }

    @Override
    public void bindItem(AlertStationModel model, int position, @NonNull AlertStationViewHolder holder) {
        // GONE collapses a missing tag so the remaining views close the gap. A station with metro
        // but no BRT shows only the metro tag.
        holder.brtText.setVisibility(model.isHad_brt() ? View.VISIBLE : View.GONE);
        holder.metroText.setVisibility(model.isHad_metro() ? View.VISIBLE : View.GONE);
        holder.nameText.setText(model.getStation_name());
        holder.numberText.setText(model.getNumber());
        // The dot uses INVISIBLE rather than GONE, so it keeps its space and the neighbouring text
        // does not shift when the selection changes.
        holder.selectDot.setVisibility(model.isSelect() ? View.VISIBLE : View.INVISIBLE);
        holder.rootView.setSelected(model.isSelect());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new AlertStationViewHolder(DataBindingUtil.inflate(mLayoutInflater, R.layout.item_station_select, null, false).getRoot());
    }

    protected final static class AlertStationViewHolder extends RecyclerView.ViewHolder {
        private final TextView brtText;
        private final TextView metroText;
        private final TextView nameText;
        private final TextView numberText;
        private final View selectDot;
        private final View rootView;
        public AlertStationViewHolder(View itemView) {
            super(itemView);
            // This is read in the constructor, before the row is attached to any parent, and
            // inflate was given a null parent. So getRootView resolves to the item view itself.
            rootView = itemView.getRootView();
            selectDot = itemView.findViewById(R.id.select_view_dot);
            brtText = (TextView) itemView.findViewById(R.id.select_tv_brt);
            metroText = (TextView) itemView.findViewById(R.id.select_tv_metro);
            nameText = (TextView) itemView.findViewById(R.id.select_tv_name);
            numberText = (TextView) itemView.findViewById(R.id.select_tv_number);
        }
    }
}
