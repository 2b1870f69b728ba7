/*
 * Binds one bus route's arrival status into a RecyclerView row that shows the route name, its end
 * station, a minute figure and a remaining-station line. bindItem first writes default values into
 * every field and then lets minStationNum pick one of three outcomes. A positive count becomes a
 * distance phrase with the number in red, -1 marks a bus that has not yet departed, and any other
 * value marks it as arrived. The view holder resolves its six text views once per inflated row, so
 * binding only sets text.
 */
package com.alnevex.xxt.ruyue.adapter.delegate;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.App;
import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.viewmodel.searchstation.StationMsgModel;

public class StationMsgDelegate extends BaseDelegate<StationMsgModel, StationMsgDelegate.SearchStationViewHolder> {
    /**
     * Kept so onCreateViewHolder can get a LayoutInflater from the activity.
     */
    private Activity activity;

    public StationMsgDelegate(Activity activity, int id) {
        super(activity, id);
        this.activity = activity;
    }

    @NonNull
    @Override
    protected Class<StationMsgModel> getModelClass() {
        return StationMsgModel.class;
    }

    @Override
    public void bindItem(StationMsgModel data, int position, @NonNull SearchStationViewHolder holder) {
        // The type icon is a string resource drawn in the app-wide icon typeface, so both the text
        // and the typeface must be applied to the same view.
        Typeface iconfont = App.getInstance().getIconTypeface();

        holder.typeIconText.setText(R.string.luxian);
        holder.typeIconText.setTypeface(iconfont);
        holder.busNameText.setText(data.route_name);
        holder.endStationText.setText(data.endStation);
        // The unit and minute texts are reset on every bind because the -1 branch below clears or
        // replaces them, and a recycled holder would otherwise keep that state.
        holder.minuteUnitText.setText("分");
        // Shows maxStationNum when it is positive and "0" otherwise; the branches below may
        // overwrite this.
        holder.remainMinutesText.setText(data.maxStationNum > 0 ? String.valueOf(data.maxStationNum) : "0");
        if (data.minStationNum > 0) {
            // For minStationNum 3 the text is "距离本站3站" (length 6), so the span runs from 4 to 5
            // and covers just "3". For 12 it runs from 4 to 6 and covers "12". The 4-character
            // prefix fixes the start index.
            String remainStationContent = "距离本站" + data.minStationNum + "站";
            SpannableString spannableString = new SpannableString(remainStationContent);
            // highlight only the station count between the prefix and the trailing unit
            spannableString.setSpan(
                    new ForegroundColorSpan(Color.RED),
                    4,
                    remainStationContent.length() - 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            holder.remainStationText.setText(spannableString);
        } else if (data.minStationNum == -1) {
            holder.remainMinutesText.setText("--");
            holder.minuteUnitText.setText("");
            holder.remainStationText.setText("尚未发车");
        } else {
            holder.remainMinutesText.setText("0");
            holder.remainStationText.setText("已进站");
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new SearchStationViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_station_msg, null));
    }

    /**
     * Looks up each TextView by id once, when the row is created; bindItem relies on all six ids
     * existing in item_station_msg.
     */
    protected static final class SearchStationViewHolder extends RecyclerView.ViewHolder {
        private TextView typeIconText,
                busNameText,
                endStationText,
                remainMinutesText,
                minuteUnitText,
                remainStationText;

        public SearchStationViewHolder(View itemView) {
            super(itemView);
            typeIconText = (TextView) itemView.findViewById(R.id.type_ico);
            busNameText = (TextView) itemView.findViewById(R.id.bus_name);
            endStationText = (TextView) itemView.findViewById(R.id.endstation);
            remainMinutesText = (TextView) itemView.findViewById(R.id.time);
            minuteUnitText = (TextView) itemView.findViewById(R.id.fen);
            remainStationText = (TextView) itemView.findViewById(R.id.remain_station);
        }
    }
}
