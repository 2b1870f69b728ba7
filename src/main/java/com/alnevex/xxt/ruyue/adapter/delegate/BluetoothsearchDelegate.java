/*
 * Binds BluetoothsearchModel results into search rows that show either a route or a station.
 * onCreateViewHolder inflates item_bluetoothsearch via data binding and keeps the label,
 * description and name views. bindItem logs each bind, picks the label string resource and the
 * description text from model.type, and then writes the name. The stored context is used only to
 * resolve those label strings.
 */
package com.alnevex.xxt.ruyue.adapter.delegate;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.common.AppLog;
import com.alnevex.xxt.ruyue.databinding.BluetoothSearchItemBinding;
import com.alnevex.xxt.ruyue.viewmodel.search.BluetoothsearchModel;

public class BluetoothsearchDelegate extends BaseDelegate<BluetoothsearchModel, BluetoothsearchDelegate.BluetoothsearchViewHolder> {
    private Context mContext;

    public BluetoothsearchDelegate(Context context, int viewType) {
        super(context, viewType);
        mContext = context;

    }

    @NonNull
    @Override
    protected Class<BluetoothsearchModel> getModelClass() {
        return BluetoothsearchModel.class;
    }

    @Override
    public void bindItem(BluetoothsearchModel model, int position, @NonNull BluetoothsearchViewHolder holder) {
        // Position and name are concatenated with no separator, so position 3 with the name
        // "Xinhua" logs "BluetoothSearch刷新:3Xinhua".
        AppLog.debug("BluetoothSearch刷新:"+position+model .name);
        // Type 2 is the route case: the description shows the last station after "开往:" and the
        // label uses R.string.luxian. Every other type, including 0 or 1, takes the station branch
        // below.
        if(model.type==2){
            holder.detailText.setText("开往:" + model.lastStationName);
            holder.typeText.setText(mContext.getResources().getString(R.string.luxian));
        }else{
            // A distance (route count) of "12" reads "途经:12路公交车路线".
            holder.detailText.setText("途经:" + model.distance + "路公交车路线");
            holder.typeText.setText(mContext.getResources().getString(R.string.zhandian));
        }

        holder.nameText.setText(model.name);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        BluetoothSearchItemBinding binding = DataBindingUtil.inflate(mLayoutInflater, R.layout.item_bluetoothsearch, null, false);
        return new BluetoothsearchViewHolder(binding);
    }

    protected final static class BluetoothsearchViewHolder extends RecyclerView.ViewHolder {

        private final TextView typeText;
        private final TextView detailText;
        private final TextView nameText;

        public BluetoothsearchViewHolder(BluetoothSearchItemBinding binding) {
            super(binding.getRoot());
            typeText = binding.tvItemLabel;
            detailText = binding.tvDescription;
            nameText = binding.tvItemName;
        }
    }
}
