/*
 * Renders one transit plan per row from a TranslateResultModel. bind joins the route names into a
 * title, separated by the R.string.to text drawn in the app's icon typeface, and fills the time,
 * the price with a "元" suffix, and the walking distance. appendWithTypeface appends a piece of
 * text and spans only that piece with the typeface, so route names keep the view's normal font.
 */
package com.alnevex.xxt.ruyue.view.adapter.delegate;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.App;
import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.viewmodel.bus.TranslateResultModel;
import com.alnevex.xxt.ruyue.widget.CustomTypefaceSpan;

public class TranslateResulDelegate extends BaseDelegate<TranslateResultModel, TranslateResulDelegate.MoreRouteViewHolder> {

    private Activity mActivity;

    public TranslateResulDelegate(Activity activity, int viewType) {
        super(activity, viewType);
        this.mActivity = activity;
    }

    @NonNull
    @Override
    protected Class<TranslateResultModel> getDataClass() {
        return TranslateResultModel.class;
    }

    @Override
    public void bind(TranslateResultModel model, int position, @NonNull MoreRouteViewHolder viewHolder) {
        SpannableStringBuilder titleBuilder = new SpannableStringBuilder();
        for (String route : model.routes) {
            // An empty builder marks the first route, which gets no separator, so routes ["1",
            // "K2"] give "1", the separator, then "K2". An empty first route leaves the builder
            // empty, so the next route is also treated as first. An empty routes list gives an
            // empty title.
            if (titleBuilder.length() == 0) {
                titleBuilder.append(route);
            } else {
                appendWithTypeface(titleBuilder, mActivity.getString(R.string.to), App.getInstance().getIconTypeface());
                titleBuilder.append(route);
            }
        }
        viewHolder.titleView.setText(titleBuilder);
        viewHolder.timeView.setText(model.time);
        viewHolder.priceView.setText(model.price + "元");
        viewHolder.walkDistanceView.setText(model.walkDistance);
    }

    private SpannableStringBuilder appendWithTypeface(SpannableStringBuilder builder, String text, Typeface typeface) {
        builder.append(text);
        // The span runs from builder.length() − text.length() to builder.length(), which is
        // exactly the text just appended. Appending a one-character separator to "1" gives length
        // 2 and a span over index 1.
        builder.setSpan(new CustomTypefaceSpan("", typeface), builder.length() - text.length(), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Inflates against the parent without attaching, so the row gets layout params from the
        // parent.
        return new MoreRouteViewHolder(mLayoutInflater.inflate(
                R.layout.item_translate_result,
                parent,
                false));
    }

    protected static final class MoreRouteViewHolder extends RecyclerView.ViewHolder {


        private TextView titleView;
        private TextView timeView;
        private TextView priceView;
        private TextView walkDistanceView;

        public MoreRouteViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            timeView = (TextView) itemView.findViewById(R.id.tv_time);
            priceView = (TextView) itemView.findViewById(R.id.tv_price);
            walkDistanceView = (TextView) itemView.findViewById(R.id.tv_walk_distance);
        }
    }
}
