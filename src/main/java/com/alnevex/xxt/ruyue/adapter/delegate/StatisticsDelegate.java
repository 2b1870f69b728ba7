/*
 * Fills a RecyclerView row with one StatisticsModel entry: its date, its value followed by " km",
 * and its type, using a data-binding layout.
 */
package com.alnevex.xxt.ruyue.adapter.delegate;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.databinding.ItemStatisticsBinding;
import com.alnevex.xxt.ruyue.viewmodel.greentravel.StatisticsModel;

public class StatisticsDelegate extends BaseDelegate<StatisticsModel, StatisticsDelegate.RankingViewHolder> {
    public StatisticsDelegate(Context context, int layoutId) {
        super(context, layoutId);
    }

    @NonNull
    @Override
    protected Class<StatisticsModel> getModelClass() {
        return StatisticsModel.class;
    }

    @Override
    public void bindItem(StatisticsModel stat, int position, @NonNull RankingViewHolder holder) {
        holder.dateText.setText(stat.date);
        // String concatenation turns a value of 3.5 into "3.5 km".
        holder.distanceText.setText(stat.value + " km");
        holder.typeText.setText(stat.type);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Inflated against the parent with attachToRoot set to false, so the RecyclerView attaches
        // the row itself while the root still gets the parent's layout params.
        return new RankingViewHolder((ItemStatisticsBinding)
                DataBindingUtil.inflate(mLayoutInflater, R.layout.item_statistics, parent, false));
    }

    /**
     * Holds the three text views taken from the generated binding; the binding object itself is
     * not stored.
     */
    protected static final class RankingViewHolder extends RecyclerView.ViewHolder {
        private final TextView dateText, distanceText, typeText;

        public RankingViewHolder(ItemStatisticsBinding binding) {
            super(binding.getRoot());
            dateText = binding.tvDate;
            distanceText = binding.tvKm;
            typeText = binding.tvType;
        }
    }
}
