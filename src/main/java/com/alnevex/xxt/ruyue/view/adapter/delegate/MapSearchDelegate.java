/*
 * Binds map search history rows from SearchHistoryItem. The row is inflated through data binding
 * using the stored Activity. The holder finds the name, distance and location texts once, and bind
 * copies the three values in.
 */
package com.alnevex.xxt.ruyue.view.adapter.delegate;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.viewmodel.search.SearchHistoryItem;

/**
 * 地图搜索历史列表项
 */
public class MapSearchDelegate extends BaseItemDelegate<SearchHistoryItem, MapSearchDelegate.SearchViewHolder> {

    /**
     * Used as the inflater's context in createViewHolder.
     */
    private Activity activity;

    public MapSearchDelegate(Activity context, int layoutResId) {
        super(context, layoutResId);
        this.activity = context;
    }

    @Override
    @NonNull
    protected Class<SearchHistoryItem> getModelClass() {
        return SearchHistoryItem.class;
    }

    @Override
    public void bind(SearchHistoryItem model, int position, @NonNull SearchViewHolder holder) {
        holder.locationText.setText(model.location);
        // String.valueOf turns the distance into text, because setText given an int looks it up as
        // a string resource id. A distance of 350 shows as "350", with no unit added.
        holder.distanceText.setText(String.valueOf(model.distance));
        holder.nameText.setText(model.name);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        // The row is inflated with the parent for its layout params but is not attached, and only
        // the binding's root view is kept.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                R.layout.item_mapsearch_history, parent, false);

        return new SearchViewHolder(binding.getRoot());
    }

    protected static final class SearchViewHolder extends RecyclerView.ViewHolder {
        private TextView nameText;
        private TextView distanceText;
        private TextView locationText;

        public SearchViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.mapsearch_tv_name);
            distanceText = (TextView) itemView.findViewById(R.id.mapsearch_tv_distance);
            locationText = (TextView) itemView.findViewById(R.id.mapsearch_tv_location);
        }
    }
}
