/*
 * Binds one bus line in a station query result. It shows the line name, its end and next stations,
 * and the minutes until arrival. A status line depends on how many stops away the bus is. The last
 * row gets a rounded bottom and no divider.
 */
package com.alnevex.xxt.ruyue.view.adapter.delegate;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.App;
import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.viewmodel.bus.BusRouteViewModel;

public class QueryBusRoutesDelegate extends BaseDelegate<BusRouteViewModel, QueryBusRoutesDelegate
        .QueryBusRoutesViewHolder> {
    private Activity activity;

    public QueryBusRoutesDelegate(Activity activity, int layoutId) {
        super(activity, layoutId);
        this.activity = activity;
    }

    @Override
    public void bindViewHolder(BusRouteViewModel model, int position, @NonNull QueryBusRoutesViewHolder holder) {
        holder.endStationView.setText(model.endStationName);
        holder.nameView.setText(model.lineName);
        // Zero or negative times are shown as 0; a negative stopsAway later replaces this with --.
        holder.timeView.setText(model.time > 0 ? String.valueOf(model.time) : "0");
        holder.upLabelView.setText(model.upStationName);
        Typeface typeface = App.getInstance().getIconTypeface();
        holder.typeIconView.setTypeface(typeface);
        if (model.stopsAway > 0) {
            // With stopsAway 3 the text is 距离本站3站, length 6, so the span runs from 4 to 5 and
            // colours just the 3. With 12 it runs from 4 to 6 and colours the 12.
            String target = "距离本站" + model.stopsAway + "站";
            SpannableString spannableString = new SpannableString(target);
            // Highlight the stop count between the prefix and the trailing character
            spannableString.setSpan(new ForegroundColorSpan(Color.RED), 4, target.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.numberView.setText(spannableString);
        } else if (model.stopsAway == 0) {
            holder.numberView.setText("已进站");
        } else {
            holder.numberView.setText("尚未发车");
            holder.timeView.setText("--");
        }
        // Both branches set the background and the divider, so a recycled row never keeps the
        // other state.
        if (model.isLastItem) {
            holder.view.setBackgroundResource(R.drawable.shape_corners_buttom);
            holder.lineView.setVisibility(View.GONE);
        } else {
            holder.view.setBackgroundColor(Color.parseColor("#ffffff"));
            holder.lineView.setVisibility(View.VISIBLE);
        }
    }

    @NonNull
    @Override
    protected Class<BusRouteViewModel> getModelClass() {
        return BusRouteViewModel.class;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return new QueryBusRoutesViewHolder(mLayoutInflater.inflate(R.layout.item_query_busroutes, parent, false));
    }

    protected static final class QueryBusRoutesViewHolder extends RecyclerView.ViewHolder {
        private final View view;
        private final TextView endStationView;
        private final TextView nameView;
        private final TextView upLabelView;
        private final TextView numberView;
        private final TextView timeView;
        private final TextView typeIconView;
        private final View lineView;

        public QueryBusRoutesViewHolder(View view) {
            super(view);
            // Holds the inner content view, not the root, so background changes apply only to that
            // child.
            this.view = view.findViewById(R.id.content);
            endStationView = (TextView) view.findViewById(R.id.item_query_tv_end);
            nameView = (TextView) view.findViewById(R.id.item_query_tv_name);
            upLabelView = (TextView) view.findViewById(R.id.item_query_tv_up);
            numberView = (TextView) view.findViewById(R.id.item_query_tv_number);
            timeView = (TextView) view.findViewById(R.id.item_query_tv_time);
            typeIconView = (TextView) view.findViewById(R.id.type);
            lineView = (View) view.findViewById(R.id.item_query_line);
        }
    }


}
