/*
 * Binds TripRecord items as transfer rows. onCreateViewHolder inflates item_exchange against the
 * parent without attaching it, and the holder looks up the progress, start, goal and go views by
 * id once. bindItem writes the route name and station name. It then sets the go view's typeface to
 * an icon font read from the app assets.
 */
package com.alnevex.xxt.ruyue.adapter.delegate;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.viewmodel.bus.TripRecord;

public class ExchangeDelegate extends BaseDelegate<TripRecord, ExchangeDelegate.ExchangeViewHolder> {


    private Activity activity;

    public ExchangeDelegate(Activity context, int viewType) {
        super(context, viewType);
        activity = context;
    }

    @NonNull
    @Override
    protected Class<TripRecord> getModelClass() {
        return TripRecord.class;
    }

    @Override
    public void bindItem(TripRecord model, int position, @NonNull ExchangeViewHolder holder) {
        holder.startText.setText(model.routeName);
        holder.goalText.setText(model.stationName);
        // The font is read from the Activity's assets at iconfont/iconfont.ttf on each bind, so
        // that path must exist in the packaged assets.
        Typeface iconfont = Typeface.createFromAsset(activity.getAssets(), "iconfont/iconfont.ttf");
        holder.goIconText.setTypeface(iconfont);

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ExchangeViewHolder(mLayoutInflater.inflate(R.layout.item_exchange, parent, false));
    }

    protected final static class ExchangeViewHolder extends RecyclerView.ViewHolder {
        private final TextView startText;
        private final TextView goalText;
        private final TextView goIconText;
        private final View progressBar;

        public ExchangeViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progress_bar);
            startText = (TextView) itemView.findViewById(R.id.transfer_tv_start);
            goalText = (TextView) itemView.findViewById(R.id.tv_goal);
            goIconText = (TextView) itemView.findViewById(R.id.tv_go);
        }
    }
}
