/*
 * Binds RecentItem search results into map search rows with a name, a subtitle and an accuracy
 * value, and colors the first match of the search key inside the name. bindItem always sets the
 * plain name first. When both the name and the key are non-empty and the key occurs in the name,
 * it replaces that text with a copy colored by a span. onCreateViewHolder inflates
 * item_mapsearch_history with the activity's inflater, and the holder finds its TextViews by id.
 */
package com.alnevex.xxt.ruyue.adapter.delegate;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.viewmodel.search.RecentItem;

/**
 * 地图搜索结果，名称中与关键字匹配的部分高亮显示
 */
public class MapSearchDelegate extends BaseDelegate<RecentItem, MapSearchDelegate.SearchViewHolder> {

    private Activity activity;

    public MapSearchDelegate(Activity activity, int layoutId) {
        super(activity, layoutId);
        this.activity = activity;
    }

    @NonNull
    @Override
    protected Class<RecentItem> getModelClass() {
        return RecentItem.class;
    }

    @Override
    public void bindItem(RecentItem model, int position, @NonNull SearchViewHolder holder) {
        holder.locationView.setText(model.subtitle);
        // accuracy is converted with String.valueOf and shown without adding a unit.
        holder.distanceView.setText(String.valueOf(model.accuracy));
        holder.nameView.setText(model.name);

        if (!(model.name == null || "".equals(model.name)) &&
                !(model.key == null || "".equals(model.key))) {
            // indexOf finds only the first occurrence. For the name "Tianhe Road" and the key
            // "he", index is 4 and the span runs from 4 up to 6, which colors characters 4 and 5.
            // A key that is not found gives -1, which the check below rejects, so the plain name
            // stays.
            int index = model.name.indexOf(model.key);
            if (index < model.name.length() && index >= 0) {
                SpannableString spannableString = new SpannableString(model.name);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(activity.getResources().getColor(R.color.blue_300));
                spannableString.setSpan(colorSpan, index, index + model.key.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.nameView.setText(spannableString);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new SearchViewHolder(DataBindingUtil.inflate(LayoutInflater.from(activity),
                R.layout.item_mapsearch_history, parent, false).getRoot());
    }

    protected static final class SearchViewHolder extends RecyclerView.ViewHolder {

        private TextView nameView;
        private TextView distanceView;
        private TextView locationView;

        public SearchViewHolder(View view) {
            super(view);
            nameView = (TextView) view.findViewById(R.id.mapsearch_tv_name);
            distanceView = (TextView) view.findViewById(R.id.mapsearch_tv_distance);
            locationView = (TextView) view.findViewById(R.id.mapsearch_tv_location);
        }
    }
}
