/*
 * Binds the title row of the shake search list: it shows BusHeaderModel.title and a progress view
 * that is visible only while the model is highlighted. The row layout is inflated against parent
 * without attaching.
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
 * 摇一摇 标题
 */
public class ShakeSearchTitleDelegate extends BaseDelegate<BusHeaderModel,ShakeSearchTitleDelegate.TitleViewHolder>{

    private Activity activity;

    public ShakeSearchTitleDelegate(Activity activity, int layoutId) {
        super(activity, layoutId);
        this.activity = activity;
    }

    @NonNull
    @Override
    protected Class<BusHeaderModel> getModelClass() {
        return BusHeaderModel.class;
    }

    @Override
    public void bindItem(BusHeaderModel item, int position, @NonNull TitleViewHolder holder) {
        holder.titleText.setText(item.title); // 标题
        // GONE removes the indicator from layout when the model is not highlighted; both states
        // are set so a recycled holder is reset.
        holder.progressView.setVisibility(item.highlighted?View.VISIBLE:View.GONE); // loading
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {

        return new TitleViewHolder(
                mLayoutInflater.inflate(R.layout.item_bluetoolth_title,
                parent,false)
        );
    }

    protected static final class TitleViewHolder extends RecyclerView.ViewHolder{

        private final TextView titleText;
        /**
         * Kept as a plain View because only its visibility is changed.
         */
        private final View progressView;

        public TitleViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.item_tv_title);
            progressView = itemView.findViewById(R.id.progress);
        }
    }
}
