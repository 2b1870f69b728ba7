/*
 * Shows map search results as rows with a title, location text and a button that returns the
 * chosen place to the calling activity. bindItem fills the row and attaches the click handler. The
 * handler packs the title and coordinates into an Intent, sets a result code on the hosting
 * Activity and finishes it, so the screen that started this activity receives the choice.
 */
package com.alnevex.xxt.ruyue.adapter.delegate;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.viewmodel.search.LocationDetail;

public class MapSearchResultDelegate extends BaseDelegate<LocationDetail, MapSearchResultDelegate.SearchViewHolder> {


    private Activity activity;
    private int index;

    public MapSearchResultDelegate(Activity context, int layout, int index) {
        super(context, layout);
        this.activity = context;
        this.index = index;

    }

    @NonNull
    @Override
    protected Class<LocationDetail> getModelClass() {
        return LocationDetail.class;
    }

    @Override
    public void bindItem(final LocationDetail item, final int position, @NonNull SearchViewHolder holder) {

        holder.locationText.setText(item.location);
        // Direction 123 gets the start label ("设为起点") and every other value gets the end label;
        // the click handler below uses the same 123 test.
        holder.submitButton.setText(item.direction == 123 ? "设为起点" : "设为终点");
        holder.nameText.setText(item.title);
        holder.submitButton.setOnClickListener(view -> {
            Intent searchIntent = new Intent();
            // For 123 the result carries the title and "start_latlng" with code 2. For 124 it
            // carries the title and "end_latlng" with code 3, so the caller tells the two apart by
            // the result code and the extra's key.
            if (item.direction == 123) {
                searchIntent.putExtra("map_choose_result", item.title);
                searchIntent.putExtra("start_latlng", new LatLng(item.lat, item.lon));
                activity.setResult(2, searchIntent);
            }
            if (item.direction == 124) {
                searchIntent.putExtra("map_choose_result", item.title);
                searchIntent.putExtra("end_latlng", new LatLng(item.lat, item.lon));
                activity.setResult(3, searchIntent);
            }
            // finish runs after setResult, so the result set above is the one delivered.
            activity.finish();
        });

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        // Inflates through data binding, but the holder uses only the root view and looks up its
        // children by id.
        final ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.item_mapsearch_result, viewGroup, false);
        return new SearchViewHolder(binding.getRoot());
    }


    protected final class SearchViewHolder extends RecyclerView.ViewHolder {

        private TextView nameText;
        private TextView distanceText;
        private TextView locationText;
        private Button submitButton;


        public SearchViewHolder(View itemView) {
            super(itemView);
            this.nameText = (TextView) itemView.findViewById(R.id.mapsearch_tv_name);
            this.distanceText = (TextView) itemView.findViewById(R.id.mapsearch_tv_distance);
            this.locationText = (TextView) itemView.findViewById(R.id.mapsearch_tv_location);
            this.submitButton = (Button) itemView.findViewById(R.id.btn_submit);

        }
    }
}
