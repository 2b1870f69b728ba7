/*
 * Binds station-choice list rows. Each AlertStationModel fills a row with its name and number,
 * shows the BRT and metro tags only when the station has them, and marks the selected station with
 * a dot and the row's selected state. createViewHolder inflates the row through data binding. The
 * holder looks up each view once, so bind only assigns values on the reused views.
 */
package com.alnevex.xxt.ruyue.view.adapter.delegate;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.viewmodel.alert.AlertStationModel;

/**
 * 站点选择列表项
 */
public class AlertStationDelegate extends BaseItemDelegate<AlertStationModel, AlertStationDelegate.AlertStationViewHolder> {

    public AlertStationDelegate(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    /**
     * Reports AlertStationModel as the model type this delegate binds.
     */
    @Override
    @NonNull
    protected Class<AlertStationModel> getModelClass() {
        return AlertStationModel.class;
    }

    @Override
    public void bind(AlertStationModel model, int position, @NonNull AlertStationViewHolder holder) {
        // The tags use GONE, so a missing BRT or metro tag takes no space in the row.
        holder.brtText.setVisibility(model.isHad_brt() ? View.VISIBLE : View.GONE);
        holder.metroText.setVisibility(model.isHad_metro() ? View.VISIBLE : View.GONE);
        holder.nameText.setText(model.getStation_name());
        holder.numberText.setText(model.getNumber());
        // The dot uses INVISIBLE rather than GONE, so it keeps its space and the text does not
        // shift when the selection changes. The next line applies the same selection to the root
        // view's selected state.
        holder.dotView.setVisibility(model.isSelect() ? View.VISIBLE : View.INVISIBLE);
        holder.rootView.setSelected(model.isSelect());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        // The row is inflated through data binding, but only the binding's root view is kept. The
        // holder then finds its views by id rather than through the binding.
        ViewDataBinding binding = DataBindingUtil.inflate(mLayoutInflater, R.layout.item_station_select, null, false);
        return new AlertStationViewHolder(binding.getRoot());
    }

    protected static final class AlertStationViewHolder extends RecyclerView.ViewHolder {
        private final View rootView;
        private final View dotView;
        private final TextView brtText;
        private final TextView metroText;
        private final TextView nameText;
        private final TextView numberText;

        public AlertStationViewHolder(View itemView) {
            super(itemView);

            rootView = itemView.getRootView();
            dotView = itemView.findViewById(R.id.select_view_dot);
            brtText = (TextView) itemView.findViewById(R.id.select_tv_brt);
            metroText = (TextView) itemView.findViewById(R.id.select_tv_metro);
            nameText = (TextView) itemView.findViewById(R.id.select_tv_name);
            numberText = (TextView) itemView.findViewById(R.id.select_tv_number);
        }
    }
}
