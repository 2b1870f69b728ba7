/*
 * Renders a title row in a RecyclerView list from TitleModel items: onCreateViewHolder inflates
 * item_query_title into a TitleViewHolder, and bind copies the model's title into that holder's
 * single text view.
 */
package com.alnevex.xxt.ruyue.view.adapter.delegate;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.viewmodel.bus.TitleModel;

public class QueryTitleDelegate extends BaseDelegate<TitleModel, QueryTitleDelegate.TitleViewHolder> {
    private Activity mActivity;

    public QueryTitleDelegate(Activity activity, int viewType) {
        super(activity, viewType);
        mActivity = activity;
    }

    @NonNull
    @Override
    protected Class<TitleModel> getDataClass() {
        return TitleModel.class;
    }

    @Override
    public void bind(TitleModel model, int position, @NonNull TitleViewHolder viewHolder) {
        viewHolder.titleView.setText(model.title);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Inflating against the parent with attachToRoot false gives the row layout params from
        // the parent. The RecyclerView still attaches the row itself.
        return new TitleViewHolder(mLayoutInflater.inflate(
                R.layout.item_query_title,
                parent,
                false
        ));
    }

    protected static final class TitleViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleView;

        public TitleViewHolder(View itemView) {
            super(itemView);
            // The text view is looked up once per holder, so each bind only has to set the text.
            titleView = (TextView) itemView.findViewById(R.id.item_tv_title);
        }
    }
}
