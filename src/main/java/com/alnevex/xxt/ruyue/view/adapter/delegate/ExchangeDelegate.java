/*
 * Binds transfer rows that show a start stop and a goal stop from a TransferItem. The holder looks
 * up its views once when the row is created. bind fills the two stop texts and sets goText's
 * typeface to an icon font loaded from the app assets.
 */
package com.alnevex.xxt.ruyue.view.adapter.delegate;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.viewmodel.bus.TransferItem;

/**
 * 换乘起止站列表项
 */
public class ExchangeDelegate extends BaseItemDelegate<TransferItem, ExchangeDelegate.ExchangeViewHolder> {

    /**
     * Kept as an Activity so that bind can reach its assets for the icon font.
     */
    private Activity activity;

    public ExchangeDelegate(Activity context, int layoutResId) {
        super(context, layoutResId);
        this.activity = context;
    }

    @Override
    @NonNull
    protected Class<TransferItem> getModelClass() {
        return TransferItem.class;
    }

    @Override
    public void bind(TransferItem model, int position, @NonNull ExchangeViewHolder holder) {
        holder.startText.setText(model.start);
        holder.goalText.setText(model.goal);
        // goText shows its characters as glyphs from this icon font rather than as ordinary
        // letters.
        Typeface typeface = Typeface.createFromAsset(activity.getAssets(), "iconfont/iconfont.ttf");
        holder.goText.setTypeface(typeface);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        // The row is inflated against the parent with attachToRoot false. It gets the parent's
        // layout params, and RecyclerView does the attaching itself.
        return new ExchangeViewHolder(mLayoutInflater.inflate(R.layout.item_exchange, parent, false));
    }

    protected static final class ExchangeViewHolder extends RecyclerView.ViewHolder {
        private final View progressBar;
        private final TextView startText;
        private final TextView goalText;
        private final TextView goText;

        public ExchangeViewHolder(View itemView) {
            super(itemView);

            progressBar = itemView.findViewById(R.id.progress_bar);
            startText = (TextView) itemView.findViewById(R.id.transfer_tv_start);
            goalText = (TextView) itemView.findViewById(R.id.tv_goal);
            goText = (TextView) itemView.findViewById(R.id.tv_go);
        }
    }
}
