/*
 * Renders a TitleModel as a category subtitle row inside a RecyclerView list. onCreateViewHolder
 * inflates item_main_title against the parent without attaching it, and the holder looks up its
 * single title TextView once. On each bind, bindItem sets that view's text from model.title.
 */
package com.alnevex.xxt.ruyue.adapter.delegate;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.viewmodel.bus.TitleModel;

/**
 * 列表中的分类小标题
 */
public class MainFunctionTitleDelegate extends BaseDelegate<TitleModel, MainFunctionTitleDelegate.TitleViewHolder> {

    private Activity activity;

    public MainFunctionTitleDelegate(Activity activity, int layoutId) {
        super(activity, layoutId);
        this.activity = activity;
    }

    @NonNull
    @Override
    protected Class<TitleModel> getModelClass() {
        return TitleModel.class;
    }

    @Override
    public void bindItem(TitleModel model, int position, @NonNull TitleViewHolder holder) {
        holder.titleView.setText(model.title);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Passing the parent with attachToParent false lets the layout's own layout params apply,
        // while RecyclerView keeps control of attaching the row.
        return new TitleViewHolder(mLayoutInflater.inflate(R.layout.item_main_title, parent, false));
    }

    protected static final class TitleViewHolder extends RecyclerView.ViewHolder {

        private final TextView titleView;

        public TitleViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.item_tv_title);
        }
    }
}
