/*
 * Binds the stop rows of a scheduling detail list: each StationItem shows its stop name and a
 * status line derived from item.status. Row 0 gets a green expected-departure text. Later rows
 * parse status as minutes and show passed, arrived, or a countdown whose number is highlighted in
 * orange.
 */
package com.alnevex.xxt.ruyue.adapter.delegate;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.viewmodel.station2.StationItem;

public class SchedulingDetialDelegate extends BaseDelegate<StationItem, SchedulingDetialDelegate.SchedulingDetialViewHolder> {

    private Activity activity;
    protected final LayoutInflater mLayoutInflater;

    public SchedulingDetialDelegate(Activity activity, int layoutId) {
        super(activity, layoutId);
        this.activity = activity;
        mLayoutInflater = LayoutInflater.from(activity);
    }

    @NonNull
    @Override
    protected Class<StationItem> getModelClass() {
        return StationItem.class;
    }

    @Override
    public void bindItem(StationItem item, int position, @NonNull SchedulingDetialViewHolder holder) {

        holder.nameText.setText(item.name);

        if (position==0){
            // At position 0, status is appended as text without parsing, so here it need not be
            // numeric.
            holder.statusText.setText("预计发车"+item.status);
            holder.statusText.setTextColor(activity.getResources().getColor(R.color.color_green));
        }else{
            // The color is set on every branch, so a recycled holder drops the green used for row
            // 0.
            holder.statusText.setTextColor(activity.getResources().getColor(R.color.txt_gray_color));
            // From row 1 on, status must parse as an integer: a negative value shows 已过站 (passed),
            // 0 shows 已进站 (arrived), and a positive value shows the minutes until arrival.
            if (Integer.valueOf(item.status)<0){
                holder.statusText.setText("已过站");
            }else if (Integer.valueOf(item.status)==0){
                holder.statusText.setText("已进站");
            }else{
                String statusStr = item.status +
                    "分钟后到达此站";

                SpannableString statusSpan = new SpannableString(statusStr);
                // Opaque orange, RGB 246, 111, 64.
                ForegroundColorSpan orangeSpan = new ForegroundColorSpan(Color.argb(255,246,111,64));
                // 两位数分钟时高亮范围多一位
                if (Integer.valueOf(item.status) >= 10) {
                    // End index 4 covers "12分钟" for status 12; the else branch's 3 covers "5分钟"
                    // for status 5.
                    statusSpan.setSpan(orangeSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    statusSpan.setSpan(orangeSpan, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                holder.statusText.setText(statusSpan);
            }
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new SchedulingDetialViewHolder(
            DataBindingUtil.inflate(mLayoutInflater,R.layout.item_schedulingdetail,
                null,false).getRoot()
        );
    }

    /** 选项卡 */
    protected static final class SchedulingDetialViewHolder extends RecyclerView.ViewHolder {

        private TextView nameText;
        private TextView statusText;

        public SchedulingDetialViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.item_schedulingdetail_name);
            statusText = (TextView) itemView.findViewById(R.id.item_schedulingdetail_status);
        }
    }

}
