/*
 * Renders the footer row of the alert list for a BusFooterItem. onCreateViewHolder inflates
 * item_remind_footer, and bind ignores the model. bind only applies the icon font, loaded from the
 * app's assets, to the footer's text view.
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
import com.alnevex.xxt.ruyue.viewmodel.bus.BusFooterItem;

public class RemindFooterDelegate extends BaseDelegate<BusFooterItem, RemindFooterDelegate.FooterViewHolder> {
    private Activity mActivity;

    public RemindFooterDelegate(Activity activity, int viewType) {
        super(activity, viewType);
        mActivity = activity;
    }

    @NonNull
    @Override
    protected Class<BusFooterItem> getDataClass() {
        return BusFooterItem.class;
    }

    @Override
    public void bind(BusFooterItem model, int position, @NonNull FooterViewHolder viewHolder) {
        // The font file assets/iconfont/iconfont.ttf is read again on every bind of the footer.
        Typeface typeface = Typeface.createFromAsset(mActivity.getAssets(), "iconfont/iconfont.ttf");
        viewHolder.titleView.setTypeface(typeface);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new FooterViewHolder(mLayoutInflater.inflate(
                R.layout.item_remind_footer,
                parent,
                false
        ));
    }

    protected static final class FooterViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleView;

        public FooterViewHolder(View itemView) {
            super(itemView);
            // The view with id remind_footer_add is the one that receives the icon font.
            titleView = (TextView) itemView.findViewById(R.id.remind_footer_add);
        }
    }
}
