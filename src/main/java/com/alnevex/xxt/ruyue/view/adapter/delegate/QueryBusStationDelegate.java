/*
 * Binds one bus station in a query result, showing its name and how many bus lines pass through
 * it. The icon view is set to an icon font loaded from the app's assets. The last row gets a
 * rounded bottom and no divider.
 */
package com.alnevex.xxt.ruyue.view.adapter.delegate;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.viewmodel.bus.BusStationViewModel;

public class QueryBusStationDelegate extends BaseDelegate<BusStationViewModel, QueryBusStationDelegate
        .QueryBusStationViewHolder> {
    private Activity activity;

    public QueryBusStationDelegate(Activity activity, int layoutId) {
        super(activity, layoutId);
        this.activity = activity;
    }

    @Override
    public void bindViewHolder(BusStationViewModel model, int position, @NonNull QueryBusStationViewHolder holder) {
        holder.nameView.setText(model.stationName);
        // A routeCount of 4 shows 途径4路公交车路线.
        holder.numberView.setText("途径" + model.routeCount + "路公交车路线");
        // The font file is read from assets and a new Typeface is built on every bind.
        Typeface typeface = Typeface.createFromAsset(activity.getAssets(), "iconfont/iconfont.ttf");
        holder.typeView.setTypeface(typeface);
        // Setting both the background and the divider in each branch resets rows that were
        // recycled from the other state.
        if (model.isLastItem) {
            holder.view.setBackgroundResource(R.drawable.shape_corners_buttom);
            holder.lineView.setVisibility(View.GONE);
        } else {
            holder.view.setBackgroundColor(Color.parseColor("#ffffff"));
            holder.lineView.setVisibility(View.VISIBLE);
        }
    }

    @NonNull
    @Override
    protected Class<BusStationViewModel> getModelClass() {
        return BusStationViewModel.class;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return new QueryBusStationViewHolder(mLayoutInflater.inflate(R.layout.item_query_busstation, parent, false));
    }

    protected static final class QueryBusStationViewHolder extends RecyclerView.ViewHolder {
        private final View view;
        private final TextView nameView;
        private final TextView numberView;
        private final TextView typeView;
        private final View lineView;

        public QueryBusStationViewHolder(View view) {
            super(view);
            // Holds the inner content view, not the row root, so background changes apply only to
            // that child.
            this.view = view.findViewById(R.id.content);
            nameView = (TextView) view.findViewById(R.id.item_busstation_tv_name);
            numberView = (TextView) view.findViewById(R.id.item_busstation_tv_number);
            typeView = (TextView) view.findViewById(R.id.type);
            lineView = view.findViewById(R.id.item_busstation_line);
        }
    }

}
