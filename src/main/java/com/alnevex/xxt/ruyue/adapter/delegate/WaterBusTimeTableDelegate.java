/*
 * Binds one stop of a water-bus timetable into a row with the stop name and a status line built
 * from the status string. The first row always reads as an expected departure. Later rows parse
 * status as an integer to choose between passed, arrived, and a minutes-to-arrival phrase with its
 * number highlighted. The delegate builds its own LayoutInflater from the activity for creating
 * rows.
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
import com.alnevex.xxt.ruyue.viewmodel.waterbus.TimeTableItemModel;

public class WaterBusTimeTableDelegate extends BaseDelegate<TimeTableItemModel, WaterBusTimeTableDelegate.SchedulingDetialViewHolder> {

    /**
     * Used to resolve color resources while binding.
     */
    private Activity activity;
    protected final LayoutInflater mLayoutInflater;

    public WaterBusTimeTableDelegate(Activity activity, int id) {
        super(activity, id);
        this.activity = activity;
        this.mLayoutInflater = LayoutInflater.from(activity);
    }

    @NonNull
    @Override
    protected Class<TimeTableItemModel> getModelClass() {
        return TimeTableItemModel.class;
    }

    @Override
    public void bindItem(TimeTableItemModel data, int position, @NonNull SchedulingDetialViewHolder holder) {
        holder.nameText.setText(data.name);

        // Position 0 does no parsing, so its status is shown unchanged after "预计发车".
        if (position == 0) {
            holder.statusText.setText("预计发车" + data.status);
            holder.statusText.setTextColor(activity.getResources().getColor(R.color.color_blue));
        }else {
            holder.statusText.setTextColor(activity.getResources().getColor(R.color.color_blue));
            // status must be a decimal integer string; any other text makes Integer.valueOf throw
            // NumberFormatException during binding.
            if (Integer.valueOf(data.status)<0) {
                holder.statusText.setText("已过站");
            }else if (Integer.valueOf(data.status)==0) {
                holder.statusText.setText("已进站");
            }else {
                // Status 5 gives "5分钟后到达此站", coloured from 0 to 3 ("5分钟"); status 12 gives
                // "12分钟后到达此站", coloured from 0 to 4 ("12分钟").
                String s = data.status + "分钟后到达此站";
                SpannableString spannableString = new SpannableString(s);
                ForegroundColorSpan blue = new ForegroundColorSpan(Color.argb(255,77, 178, 242));
                // highlight the minute count together with its unit
                if (Integer.valueOf(data.status) >= 10) {
                    spannableString.setSpan(blue, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }else {
                    spannableString.setSpan(blue, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                holder.statusText.setText(spannableString);
            }
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Only the binding's root is kept; the holder finds its two views by id.
        return new SchedulingDetialViewHolder(DataBindingUtil.inflate(mLayoutInflater,
                R.layout.item_water_time_table, null, false).getRoot());
    }

    /**
     * Holds the name and status views; bindItem writes the status into tv_time.
     */
    protected static final class SchedulingDetialViewHolder extends RecyclerView.ViewHolder {
        private TextView nameText, statusText;

        public SchedulingDetialViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            statusText = (TextView) itemView.findViewById(R.id.tv_time);
        }
    }
}
