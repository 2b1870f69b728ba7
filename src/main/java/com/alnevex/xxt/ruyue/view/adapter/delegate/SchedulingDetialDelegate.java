/*
 * Lists the stops of one scheduled run, one SchedulingDetailModel per row, showing each stop's
 * name and a status built from its minutes value and row position. Row 0 shows the "预计发车" text
 * with the minutes in blue. Later rows parse minutes and show "已过站" for a negative value, "已进站"
 * for zero, or a countdown for a positive value. In the countdown, the leading number and unit are
 * drawn in orange-red (246, 111, 64).
 */
package com.alnevex.xxt.ruyue.view.adapter.delegate;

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
import com.alnevex.xxt.ruyue.viewmodel.schedulingdetail.SchedulingDetailModel;

public class SchedulingDetialDelegate extends BaseDelegate<SchedulingDetailModel, SchedulingDetialDelegate.SchedulingDetialViewHolder> {

    protected final LayoutInflater mLayoutInflater;
    private Activity mActivity;

    public SchedulingDetialDelegate(Activity activity, int viewType) {
        super(activity, viewType);
        mActivity = activity;
        this.mLayoutInflater = LayoutInflater.from(activity);
    }

    @NonNull
    @Override
    protected Class<SchedulingDetailModel> getDataClass() {
        return SchedulingDetailModel.class;
    }

    @Override
    public void bind(SchedulingDetailModel model, int position, @NonNull SchedulingDetialViewHolder viewHolder) {
        viewHolder.nameView.setText(model.name);
        // Only position 0 gets the blue departure text, whatever its minutes value.
        if (position == 0) {
            viewHolder.statusView.setText("预计发车" + model.minutes);
            viewHolder.statusView.setTextColor(mActivity.getResources().getColor(R.color.text_color_blue));
        } else {
            // The color is reset on every later row, because a recycled holder may still carry the
            // blue color from row 0.
            viewHolder.statusView.setTextColor(mActivity.getResources().getColor(R.color.tips_black_color));
            // minutes is parsed here and again below. A non-numeric value makes Integer.valueOf
            // throw NumberFormatException.
            if (Integer.valueOf(model.minutes) < 0) {
                viewHolder.statusView.setText("已过站");
            } else if (Integer.valueOf(model.minutes) == 0) {
                viewHolder.statusView.setText("已进站");
            } else {
                String str = model.minutes + "分钟后到达此站";
                SpannableString spannableString = new SpannableString(str);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.argb(255, 246, 111, 64));
                // The span covers the digits plus the following "分钟". For 5 minutes, "5分钟后到达此站" is
                // colored at indices 0 to 2. For 12 minutes, "12分钟…" is colored at indices 0 to 3.
                if (Integer.valueOf(model.minutes) >= 10) {
                    spannableString.setSpan(colorSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    spannableString.setSpan(colorSpan, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                viewHolder.statusView.setText(spannableString);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Inflated with no parent, and only the binding's root view is kept for the holder.
        return new SchedulingDetialViewHolder(
                DataBindingUtil.inflate(mLayoutInflater,
                        R.layout.item_schedulingdetail, null, false).getRoot());
    }


    protected static final class SchedulingDetialViewHolder extends RecyclerView.ViewHolder {

        private TextView nameView;
        private TextView statusView;

        public SchedulingDetialViewHolder(View itemView) {
            super(itemView);
            nameView = ((TextView) itemView.findViewById(R.id.item_schedulingdetail_name));
            statusView = ((TextView) itemView.findViewById(R.id.item_schedulingdetail_status));
        }
    }
}
