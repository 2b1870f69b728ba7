/*
 * Binds a RouteViewModel to one row of a real-time bus list: end station, route name, line code, a
 * fixed cancel-favourite label, and the arrival state. The model's rank picks the state text
 * (stops away, already at the stop, or not yet departed) and whether the time shows in minutes.
 * isLast picks the row's bottom shape and hides the divider. Spans colour the stop count and
 * shrink the minutes unit.
 */
package com.alnevex.xxt.ruyue.adapter.delegate;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.viewmodel.bus.RouteViewModel;

/**
 * 实时公交—路线
 */
public class QueryBusRoutesDelegate extends BaseDelegate<RouteViewModel, QueryBusRoutesDelegate.QueryBusRoutesViewHolder> {

    private Activity activity;

    public QueryBusRoutesDelegate(Activity context, int viewType) {
        super(context,viewType);
        activity=context;
    }

    @NonNull
    @Override
    protected Class<RouteViewModel> getModelClass() {
        return RouteViewModel.class;
    }

    @Override
    public void bindItem(RouteViewModel dataModel, int position, @NonNull QueryBusRoutesViewHolder viewHolder) {
        viewHolder.endText.setText(dataModel.endStation);
        viewHolder.nameText.setText(dataModel.routeName);
        viewHolder.upText.setText(dataModel.lineCode);
        viewHolder.removeText.setText("取消收藏");
        // The time followed by 分钟 is built before the rank check but is only used in the first two
        // branches; the -1 branch shows "--" instead.
        String str=dataModel.time+"分钟";
        SpannableString spanString = new SpannableString(str);

        if(dataModel.rank>0){
            String str2="距离本站"+dataModel.rank+"站";
            SpannableString spanString2 = new SpannableString(str2);
            ForegroundColorSpan span2 = new ForegroundColorSpan(Color.RED);
            // "距离本站" is four characters, so the span runs from index 4 to one before the end and
            // colours just the count red: rank 3 gives "距离本站3站", length 6, so indices 4 to 5 cover
            // "3".
            spanString2.setSpan(span2, 4, str2.length()-1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            viewHolder.numberText.setText(spanString2);
            AbsoluteSizeSpan span = new AbsoluteSizeSpan(12, true);//dp
            // The size span starts after the digits of time and runs to the end, so only the unit
            // is drawn at 12dp: time 5 gives "5分钟", and the span from 1 to 3 covers "分钟".
            spanString.setSpan(span, String.valueOf(dataModel.time).length(),  str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.timeText.setText(spanString);
        }else if(dataModel.rank==0){
            // Rank 0 keeps the same minutes layout as a positive rank but replaces the stop count
            // with the arrived text.
            viewHolder.numberText.setText("已进站");
            AbsoluteSizeSpan span = new AbsoluteSizeSpan(12, true);//dp
            spanString.setSpan(span, String.valueOf(dataModel.time).length(),  str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.timeText.setText(spanString);

        }else if(dataModel.rank==-1){
            viewHolder.numberText.setText("尚未发车");
            viewHolder.timeText.setText("--");
        }
        // Both branches set the background and the divider visibility, so a recycled row that was
        // last in one position does not keep the rounded bottom in another.
        if(dataModel.isLast){
            viewHolder.view.setBackgroundResource(R.drawable.shape_corners_buttom);
            viewHolder.lineView.setVisibility(View.GONE);
        }else {
            viewHolder.view.setBackgroundColor(Color.parseColor("#ffffff"));
            viewHolder.lineView.setVisibility(View.VISIBLE);
        }

    }


    @Override @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Only the root of the data-binding inflation is kept; the holder finds views by id.
        QueryBusRoutesViewHolder viewHolder = new QueryBusRoutesViewHolder(DataBindingUtil.inflate(mLayoutInflater, R.layout.item_query_busroutes, parent, false).getRoot());

        return viewHolder;
    }


    protected static final class QueryBusRoutesViewHolder extends RecyclerView.ViewHolder {

        private final View view;
        @NonNull private final TextView endText;
        @NonNull private final TextView upText;
        @NonNull private final TextView nameText;
        @NonNull private final TextView numberText;
        @NonNull private final TextView timeText;
        @NonNull private final TextView typeText;
        @NonNull private final TextView removeText;
        private final View lineView;

        public QueryBusRoutesViewHolder(View itemView) {
            super(itemView);
            view=itemView.findViewById(R.id.content);
            endText     = itemView.findViewById(R.id.item_query_tv_end);
            nameText     = itemView.findViewById(R.id.item_query_tv_name);
            upText     = itemView.findViewById(R.id.item_query_tv_up);

            numberText     = itemView.findViewById(R.id.item_query_tv_number);
            timeText     = itemView.findViewById(R.id.item_query_tv_time);
            typeText   = itemView.findViewById(R.id.type);
            lineView   = itemView.findViewById(R.id.item_query_line);
            removeText   = itemView.findViewById(R.id.tv_remove_txt);


        }
    }

}
