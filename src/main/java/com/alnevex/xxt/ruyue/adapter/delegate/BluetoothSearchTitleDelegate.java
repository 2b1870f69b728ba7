/*
 * Binds a BusHeaderModel as a section title row in a Bluetooth search list. onCreateViewHolder
 * inflates item_bluetoolth_title against the RecyclerView parent without attaching it. bindItem
 * sets the title and shows the progress view only while the model is highlighted.
 */
package com.alnevex.xxt.ruyue.adapter.delegate;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.viewmodel.bus.BusHeaderModel;

public class BluetoothSearchTitleDelegate extends BaseDelegate<BusHeaderModel, BluetoothSearchTitleDelegate.TitleViewHolder> {
    private Activity activity;
    public BluetoothSearchTitleDelegate(Activity context, int viewType) {
        super(context, viewType);
        this.activity = context;
    }

    @NonNull
    @Override
    protected Class<BusHeaderModel> getModelClass() {
        return BusHeaderModel.class;
    }

    @Override
    public void bindItem(BusHeaderModel model, int position, @NonNull TitleViewHolder holder) {
        holder.titleText.setText(model.title);
        // The highlighted flag drives the progress view, which is GONE when the flag is false so
        // the row takes no extra space. It is reset on each bind because holders are reused.
        holder.progressView.setVisibility(model.highlighted ? View.VISIBLE : View.GONE);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new TitleViewHolder(mLayoutInflater.inflate(R.layout.item_bluetoolth_title, parent, false));
    }

    protected final static class TitleViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleText;
        private final View progressView;
        public TitleViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.item_tv_title);
            progressView = itemView.findViewById(R.id.progress);
        }
    }
}
