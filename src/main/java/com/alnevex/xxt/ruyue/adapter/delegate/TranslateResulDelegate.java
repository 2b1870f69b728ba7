/*
 * Renders one route result row whose title joins its station names with a separator drawn in the
 * app's icon font. bindItem builds that title in a SpannableStringBuilder, then sets the time, the
 * price with a "元" suffix, and the line name. appendStyledText is the helper that adds a typeface
 * span over exactly the text it appends.
 */
package com.alnevex.xxt.ruyue.adapter.delegate;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.App;
import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.viewmodel.bus.TranslateResultModel;
import com.alnevex.xxt.ruyue.widget.CustomTypefaceSpan;

public class TranslateResulDelegate extends BaseDelegate<TranslateResultModel, TranslateResulDelegate.MoreRouteViewHolder> {

    /**
     * Needed to resolve the R.string.to separator while titles are built.
     */
    private Activity activity;

    public TranslateResulDelegate(Activity activity, int layoutId) {
        super(activity, layoutId);
        this.activity = activity;
    }

    @NonNull
    @Override
    protected Class<TranslateResultModel> getModelClass() {
        return TranslateResultModel.class;
    }

    @Override
    public void bindItem(TranslateResultModel bus, int position, @NonNull MoreRouteViewHolder holder) {
        SpannableStringBuilder titleSpan = new SpannableStringBuilder();

        // For names A, B and C the title becomes A, separator, B, separator, C. The builder's
        // length decides whether a separator comes first, so no separator precedes the first name,
        // and an empty list leaves the title blank.
        for (String name : bus.stationNames) {
            if (titleSpan.length() == 0) {
                titleSpan.append(name);
            } else {
                appendStyledText(titleSpan, activity.getString(R.string.to), App.getInstance().getIconTypeface());
                titleSpan.append(name);
            }
        }

        holder.titleText.setText(titleSpan);
        holder.timeText.setText(bus.time);
        // A price of 12 is shown as "12元".
        holder.priceText.setText(bus.price + "元");
        holder.walkDistanceText.setText(bus.lineName);
    }

    /**
     * After the append, the span starts at builder.length() - content.length(), so it covers only
     * the new text. For a builder of length 5 and a 1-character separator it spans 5 to 6. The
     * same builder is returned.
     */
    private SpannableStringBuilder appendStyledText(SpannableStringBuilder builder,
                                                    String content, Typeface typeface) {
        builder.append(content);
        builder.setSpan(new CustomTypefaceSpan("", typeface),
                builder.length() - content.length(),
                builder.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return builder;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new MoreRouteViewHolder(mLayoutInflater.inflate(R.layout.item_translate_result, parent, false));
    }

    /**
     * Looks up the four text views by id once per inflated row; bindItem fills tv_walk_distance
     * with the line name.
     */
    protected static final class MoreRouteViewHolder extends RecyclerView.ViewHolder {

        private TextView titleText, timeText, priceText, walkDistanceText;

        public MoreRouteViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.tv_title);
            timeText = (TextView) itemView.findViewById(R.id.tv_time);
            priceText = (TextView) itemView.findViewById(R.id.tv_price);
            walkDistanceText = (TextView) itemView.findViewById(R.id.tv_walk_distance);
        }
    }
}
