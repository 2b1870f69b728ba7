/*
 * Binds the home screen's saved items, where each CollectItem is either a route or a station. bind
 * sets the type label's typeface to the app-wide icon font. It then picks the label string and the
 * description wording from the item's type, and fills in the name. The holder finds its three text
 * views once per row.
 */
package com.alnevex.xxt.ruyue.view.adapter.delegate;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.App;
import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.viewmodel.collect.CollectItem;

/**
 * 首页收藏的线路和站点
 */
public class MainDelegate extends BaseItemDelegate<CollectItem, MainDelegate.ExchangeViewHolder> {

    private Activity activity;

    public MainDelegate(Activity context, int layoutResId) {
        super(context, layoutResId);
        this.activity = context;
    }

    @Override
    @NonNull
    protected Class<CollectItem> getModelClass() {
        return CollectItem.class;
    }

    @Override
    public void bind(CollectItem model, int position, @NonNull ExchangeViewHolder holder) {
        // The icon font is taken from the App singleton instead of being loaded from assets here.
        Typeface typeface = App.getInstance().getIconTypeface();
        holder.typeText.setTypeface(typeface);
        // Only type 0 counts as a route, and any other value is treated as a station. For example,
        // a route with description "X" reads "开往:X", while a station with description "5" reads
        // "途径:5路公交车路线".
        if (model.type == 0) {
            holder.typeText.setText(activity.getResources().getString(R.string.luxian));
            holder.descriptionText.setText("开往:" + model.description);
        } else {
            holder.typeText.setText(activity.getResources().getString(R.string.zhandian));
            holder.descriptionText.setText("途径:" + model.description + "路公交车路线");
        }
        holder.nameText.setText(model.name);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return new ExchangeViewHolder(mLayoutInflater.inflate(R.layout.item_main_collect, parent, false));
    }

    protected static final class ExchangeViewHolder extends RecyclerView.ViewHolder {
        private TextView typeText;
        private TextView nameText;
        private TextView descriptionText;

        public ExchangeViewHolder(View itemView) {
            super(itemView);

            typeText = (TextView) itemView.findViewById(R.id.type);
            nameText = (TextView) itemView.findViewById(R.id.collect_item_name);
            descriptionText = (TextView) itemView.findViewById(R.id.collect_description);
        }
    }
}
