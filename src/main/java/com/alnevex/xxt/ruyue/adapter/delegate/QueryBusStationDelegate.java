/*
 * Binds a CollectionViewModel to one station row of the real-time bus list, showing the station
 * name and a line built from stationCode as the routes passing it. isLast decides whether the row
 * gets the rounded bottom background with no divider, or a white background with the divider
 * shown. The holder supplies the views, looked up once per row.
 */
package com.alnevex.xxt.ruyue.adapter.delegate;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.viewmodel.bus.CollectionViewModel;

/**
 * 实时公交—站点
 */
public class QueryBusStationDelegate extends BaseDelegate<CollectionViewModel, QueryBusStationDelegate.QueryBusStationViewHolder> {

    private Activity activity;

    public QueryBusStationDelegate(Activity context, int viewType) {
        super(context,viewType);
        activity=context;
    }

    @NonNull
    @Override
    protected Class<CollectionViewModel> getModelClass() {
        return CollectionViewModel.class;
    }

    @Override
    public void bindItem(CollectionViewModel dataModel, int position, @NonNull QueryBusStationViewHolder viewHolder) {
        viewHolder.nameText.setText(dataModel.stationName);
        // stationCode is placed inside the phrase as it is, so "12" reads 途经12路公交车路线.
        viewHolder.numberText.setText("途经"+dataModel.stationCode+"路公交车路线");
        // Each branch sets both background and divider, so a recycled row loses whatever state its
        // previous position left.
        if(dataModel.isLast){
            viewHolder.view.setBackgroundResource(R.drawable.shape_corners_buttom);
            viewHolder.lineView.setVisibility(View.GONE);
        }else {
            viewHolder.view.setBackgroundColor(Color.parseColor("#ffffff"));
            viewHolder.lineView.setVisibility(View.VISIBLE);
        }

    }


    @Override @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        QueryBusStationViewHolder viewHolder = new QueryBusStationViewHolder(DataBindingUtil.inflate(mLayoutInflater, R.layout.item_query_busstation, parent, false).getRoot());

        return viewHolder;
    }


    /**
     * The views are looked up by id once when the row is created; bindItem only writes to them.
     */
    protected static final class QueryBusStationViewHolder extends RecyclerView.ViewHolder {

        private final View view;
        @NonNull private final TextView nameText;
        @NonNull private final TextView numberText;
        @NonNull private final TextView typeText;
        private final View lineView;

        public QueryBusStationViewHolder(View itemView) {
            super(itemView);
            view=itemView.findViewById(R.id.content);
            nameText     = itemView.findViewById(R.id.item_busstation_tv_name);
            numberText     = itemView.findViewById(R.id.item_busstation_tv_number);
            typeText   = itemView.findViewById(R.id.type);
            lineView   = itemView.findViewById(R.id.item_busstation_line);


        }
    }

}
