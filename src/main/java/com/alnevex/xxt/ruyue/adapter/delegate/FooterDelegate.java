/*
 * Binds ClearHistoryItem entries into a footer row of a RecyclerView list through the BaseDelegate
 * contract. getModelClass names the model type the delegate takes, onCreateViewHolder inflates
 * item_footer and caches its title and divider views, and bindItem copies the title in. When the
 * title is null or empty, the divider line is set to GONE.
 */
package com.alnevex.xxt.ruyue.adapter.delegate;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.viewmodel.bus.ClearHistoryItem;

/**
 * 列表页脚标题，标题为空时隐藏分隔线
 */
public class FooterDelegate extends BaseDelegate<ClearHistoryItem, FooterDelegate.FooterViewHolder> {

    private Activity activity;

    public FooterDelegate(Activity activity, int layoutId) {
        super(activity, layoutId);
        this.activity = activity;
    }

    @NonNull
    @Override
    protected Class<ClearHistoryItem> getModelClass() {
        return ClearHistoryItem.class;
    }

    @Override
    public void bindItem(ClearHistoryItem model, int position, @NonNull FooterViewHolder holder) {
        holder.titleView.setText(model.title);
        // TextUtils.isEmpty treats both null and "" as empty, so either one hides the divider.
        if (TextUtils.isEmpty(model.title)) holder.lineView.setVisibility(View.GONE);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new FooterViewHolder(mLayoutInflater.inflate(R.layout.item_footer, parent, false));
    }

    protected static final class FooterViewHolder extends RecyclerView.ViewHolder {

        private final TextView titleView;
        private final View lineView;

        public FooterViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.footer_tv_title);
            lineView = itemView.findViewById(R.id.footer_line);
        }
    }
}
