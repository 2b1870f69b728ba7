/*
 * Binds a BusHeaderModel to a heading row in the real-time bus list, showing only its title. The
 * row is inflated with the plain layout inflater, and TitleViewHolder caches the one TextView so
 * each bind is a single setText.
 */
package com.alnevex.xxt.ruyue.adapter.delegate;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.viewmodel.bus.BusHeaderModel;

/**
 * 实时公交—标题分类
 */
public class QueryTitleDelegate extends BaseDelegate<BusHeaderModel, QueryTitleDelegate.TitleViewHolder> {

    private Activity activity;

    public QueryTitleDelegate(Activity context, int viewType) {
        super(context,viewType);
        activity=context;
    }

    @NonNull
    @Override
    protected Class<BusHeaderModel> getModelClass() {
        return BusHeaderModel.class;
    }

    @Override
    public void bindItem(BusHeaderModel dataModel, int position, @NonNull TitleViewHolder viewHolder) {
        // The title replaces whatever text a recycled heading row held; nothing else in the row
        // changes per item.
        viewHolder.titleText.setText(dataModel.title);

    }


    @Override @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        TitleViewHolder viewHolder = new TitleViewHolder(mLayoutInflater.inflate(R.layout.item_query_title, parent, false));

        return viewHolder;
    }


    /**
     * Looks up item_tv_title once at creation for reuse across binds.
     */
    protected static final class TitleViewHolder extends RecyclerView.ViewHolder {

        @NonNull private final TextView titleText;

        public TitleViewHolder(View itemView) {
            super(itemView);
            titleText     = itemView.findViewById(R.id.item_tv_title);
        }
    }

}
