/*
 * Binds footer rows. createViewHolder inflates item_footer, the holder finds the title text once,
 * and bind copies the BusFooterItem title into it.
 */
package com.alnevex.xxt.ruyue.view.adapter.delegate;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.viewmodel.bus.BusFooterItem;

/**
 * 底部注释数据
 */
public class FooterDelegate extends BaseItemDelegate<BusFooterItem, FooterDelegate.FooterViewHolder> {

    private Activity activity;

    public FooterDelegate(Activity context, int layoutResId) {
        super(context, layoutResId);
        this.activity = context;
    }

    @Override
    @NonNull
    protected Class<BusFooterItem> getModelClass() {
        return BusFooterItem.class;
    }

    @Override
    public void bind(BusFooterItem model, int position, @NonNull FooterViewHolder holder) {
        // Only the title is set, so bind changes nothing else on a reused footer row.
        holder.titleText.setText(model.title);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        // The row is inflated with the parent for its layout params but is not attached, since
        // RecyclerView attaches rows itself.
        return new FooterViewHolder(mLayoutInflater.inflate(R.layout.item_footer, parent, false));
    }

    protected static final class FooterViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleText;

        public FooterViewHolder(View itemView) {
            super(itemView);

            titleText = (TextView) itemView.findViewById(R.id.footer_tv_title);
        }
    }
}
