/*
 * Shows, for one station, one StationMsgModel per row: route name, end station, minutes until
 * arrival and stations remaining. bind writes default values for the icon, names, time and unit,
 * then overrides them according to remainStations. A positive count is shown with the number in
 * red, -1 means "尚未发车", and any other value means "已进站". The icon typeface comes from the App
 * singleton rather than being loaded on each bind.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.App;
import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.viewmodel.station.StationMsgModel;

public class StationMsgDelegate extends BaseDelegate<StationMsgModel, StationMsgDelegate.SearchStationViewHolder> {
    private Activity mActivity;

    public StationMsgDelegate(Activity activity, int viewType) {
        super(activity, viewType);
        mActivity = activity;
    }

    @NonNull
    @Override
    protected Class<StationMsgModel> getDataClass() {
        return StationMsgModel.class;
    }

    @Override
    public void bind(StationMsgModel model, int position, @NonNull SearchStationViewHolder viewHolder) {
        Typeface typeface = App.getInstance().getIconTypeface();
        viewHolder.typeIconView.setText(R.string.luxian);
        viewHolder.typeIconView.setTypeface(typeface);
        viewHolder.busNameView.setText(model.route_name);
        viewHolder.endStationView.setText(model.endStation);
        // The unit and minutes are written on every bind because the -1 branch blanks them.
        // Without this reset, a recycled holder would keep "--" and an empty unit.
        viewHolder.fenView.setText("分");
        // Minutes of 0 or below are shown as "0".
        viewHolder.timeView.setText(model.minutes > 0 ? String.valueOf(model.minutes) : "0");
        if (model.remainStations > 0) {
            String str = "距离本站" + model.remainStations + "站";
            SpannableString spannableString = new SpannableString(str);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.argb(255, 255, 0, 0));
            // The span starts after the four-character prefix "距离本站" and ends before the final
            // "站", so it covers only the digits. For 12 stations, "距离本站12站" has length 7 and
            // indices 4 to 5 are colored red.
            spannableString.setSpan(colorSpan, 4,
                    str.length() - 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.remainStationView.setText(spannableString);
        } else if (model.remainStations == -1) {
            viewHolder.timeView.setText("--");
            viewHolder.fenView.setText("");
            viewHolder.remainStationView.setText("尚未发车");
        } else {
            viewHolder.timeView.setText("0");
            viewHolder.remainStationView.setText("已进站");
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Inflated with no parent root.
        return new SearchStationViewHolder(LayoutInflater.from(mActivity).
                inflate(R.layout.item_station_msg,
                        null));
    }

    protected static final class SearchStationViewHolder extends RecyclerView.ViewHolder {

        private TextView typeIconView;
        private TextView busNameView;
        private TextView endStationView;
        private TextView timeView;
        private TextView fenView;
        private TextView remainStationView;

        public SearchStationViewHolder(View itemView) {
            super(itemView);
            typeIconView = ((TextView) itemView.findViewById(R.id.type_ico));
            busNameView = ((TextView) itemView.findViewById(R.id.bus_name));
            endStationView = ((TextView) itemView.findViewById(R.id.endstation));
            timeView = ((TextView) itemView.findViewById(R.id.time));
            fenView = ((TextView) itemView.findViewById(R.id.fen));
            remainStationView = ((TextView) itemView.findViewById(R.id.remain_station));

        }
    }
}
