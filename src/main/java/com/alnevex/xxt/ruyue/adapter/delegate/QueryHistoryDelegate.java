/*
 * Binds a StationViewModel from search history to one row that is either a route or a station.
 * Type 0 labels the row with the luxian string and shows 开往 plus code; any other type uses the
 * zhandian string and shows the routes-through text built from sortOrder. isLast then sets the
 * rounded bottom or the white background with its divider, as in the other bus rows.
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
import com.alnevex.xxt.ruyue.viewmodel.bus.StationViewModel;

/**
 * 实时公交—搜索历史记录
 */
public class QueryHistoryDelegate extends BaseDelegate<StationViewModel, QueryHistoryDelegate.QueryHistoryViewHolder> {

    private Activity activity;

    public QueryHistoryDelegate(Activity context, int viewType) {
        super(context,viewType);
        activity=context;
    }

    @NonNull
    @Override
    protected Class<StationViewModel> getModelClass() {
        return StationViewModel.class;
    }

    @Override
    public void bindItem(StationViewModel dataModel, int position, @NonNull QueryHistoryViewHolder viewHolder) {
        viewHolder.nameText.setText(dataModel.name);
        // Only 0 counts as a route; every other value, including negatives, falls to the station
        // branch.
        if(dataModel.type==0){
            viewHolder.typeText.setText(activity.getResources().getString(R.string.luxian));
            viewHolder.routeText.setText("开往"+dataModel.code);
        }else {
            viewHolder.typeText.setText(activity.getResources().getString(R.string.zhandian));
            // For a station the number comes from sortOrder, not code: sortOrder 5 gives
            // 途经5路公交车路线.
            viewHolder.routeText.setText("途经"+dataModel.sortOrder+"路公交车路线");
        }
        // Both branches reset background and divider together, so recycled rows show the right
        // edge for their new position.
        if(dataModel.isLast){
            viewHolder.view.setBackgroundResource(R.drawable.shape_corners_buttom);
            viewHolder.lineView.setVisibility(View.GONE);
        }else {
            viewHolder.view.setBackgroundColor(Color.parseColor("#ffffff"));
            viewHolder.lineView.setVisibility(View.VISIBLE);
        }


    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        QueryHistoryViewHolder viewHolder = new QueryHistoryViewHolder(DataBindingUtil.inflate(mLayoutInflater, R.layout.item_query_history, parent, false).getRoot());

        return viewHolder;
    }


    /**
     * Holds the name, route text, type label and divider, looked up once per inflated row.
     */
    protected static final class QueryHistoryViewHolder extends RecyclerView.ViewHolder {

        private final View view;
        @NonNull private final TextView nameText;
        @NonNull private final TextView routeText;
        @NonNull private final TextView typeText;
        private final View lineView;

        public QueryHistoryViewHolder(View itemView) {
            super(itemView);
            view=itemView.findViewById(R.id.content);
            nameText     = itemView.findViewById(R.id.item_busstation_tv_name);
            routeText     = itemView.findViewById(R.id.item_busstation_tv_txt);
            typeText   = itemView.findViewById(R.id.type);
            lineView   = itemView.findViewById(R.id.item_busstation_line);


        }
    }

}
