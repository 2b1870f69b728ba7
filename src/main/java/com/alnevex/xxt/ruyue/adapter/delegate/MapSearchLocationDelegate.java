/*
 * Lists LocationInfo results from map point picking, each with a location text and a button that
 * sets the place as the start or the end. A direction value of 123 selects the start wording and
 * the start_latlng extra, and any other value selects the end ones. Tapping the button packs the
 * location text and a LatLng built from lat and lon into an Intent. It then sets that Intent as
 * the hosting activity's result with code 100 and finishes the activity.
 */
package com.alnevex.xxt.ruyue.adapter.delegate;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.viewmodel.search.LocationInfo;

/**
 * 地图选点结果，点击按钮将位置作为起点或终点返回
 */
public class MapSearchLocationDelegate extends BaseDelegate<LocationInfo, MapSearchLocationDelegate.SearchViewHolder> {

    private Activity activity;
    private int mode;

    public MapSearchLocationDelegate(Activity activity, int layoutId, int mode) {
        super(activity, layoutId);
        this.activity = activity;
        this.mode = mode;
    }

    @NonNull
    @Override
    protected Class<LocationInfo> getModelClass() {
        return LocationInfo.class;
    }

    @Override
    public void bindItem(LocationInfo model, int position, @NonNull SearchViewHolder holder) {
        holder.locationView.setText(model.location);
        // For direction 123 the button reads 设为起点, and for any other value, such as 0, it reads
        // 设为终点.
        holder.chooseButton.setText(model.direction == 123 ? "设为起点" : "设为终点");
        holder.chooseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures the model of this bind. A new listener replaces the old
                // one on every bind, so a reused row sends the location it shows at that moment.
                Intent intent = new Intent();
                intent.putExtra("map_choose_result", model.location);
                intent.putExtra(model.direction == 123 ? "start_latlng" : "end_latlng", new LatLng(model.lat, model.lon));
                activity.setResult(100, intent);
                activity.finish();
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new SearchViewHolder(DataBindingUtil.inflate(LayoutInflater.from(activity),
                R.layout.item_mapsearch_location, parent, false).getRoot());
    }

    protected final class SearchViewHolder extends RecyclerView.ViewHolder {

        private TextView nameView;
        private TextView distanceView;
        private TextView locationView;
        private Button chooseButton;

        public SearchViewHolder(View view) {
            super(view);
            nameView = (TextView) view.findViewById(R.id.mapsearch_tv_name);
            distanceView = (TextView) view.findViewById(R.id.mapsearch_tv_distance);
            locationView = (TextView) view.findViewById(R.id.mapsearch_tv_location);
            chooseButton = (Button) view.findViewById(R.id.btn_submit);
        }
    }
}
