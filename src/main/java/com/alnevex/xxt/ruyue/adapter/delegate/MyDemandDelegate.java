/*
 * Binds demand records to rows showing the stn and etn fields and the account count, and forwards
 * taps on the row's action view to a listener given at construction. The holder takes its views
 * straight from the generated ItemDemandMyBinding, so binding does no lookups by id.
 */
package com.alnevex.xxt.ruyue.adapter.delegate;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.databinding.ItemDemandMyBinding;
import com.alnevex.xxt.ruyue.data.api.ruyuebus.resultdata.GetMyDemandResult;

public class MyDemandDelegate extends BaseDelegate<GetMyDemandResult, MyDemandDelegate.MyDemandViewHolder> {


    private Context mContext;

    private ItemDemandMyBinding binding;
    private OnItemClickListener itemClickListener2;
    public MyDemandDelegate(Context context, int layout, OnItemClickListener listener) {
        super(context, layout);
        this.mContext = context;
        this.itemClickListener2 = listener;

    }

    @NonNull
    @Override
    protected Class<GetMyDemandResult> getModelClass() {
        return GetMyDemandResult.class;
    }

    @Override
    public void bindItem(final GetMyDemandResult item, final int position, @NonNull MyDemandViewHolder holder) {

        holder.nameText.setText(item.stn);
        holder.timeText.setText(item.etn);
        // Appending "" turns account into a String, so setText shows its value as text and never
        // reads a number as a resource id.
        holder.accountText.setText(item.account + "");

        // A new listener is made on each bind and captures this row's position and item. With a
        // null listener the tap does nothing.
        holder.actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (itemClickListener2 != null) {
                    itemClickListener2.onItemClick(position, item);
                }
            }
        });
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        // The binding field is replaced each time a holder is created. Each holder keeps the views
        // of the binding it was built from.
        binding = (ItemDemandMyBinding) DataBindingUtil.inflate(mLayoutInflater, R.layout.item_demand_my, viewGroup, false);
        return new MyDemandViewHolder(binding);
    }

    protected final static class MyDemandViewHolder extends RecyclerView.ViewHolder {

        private TextView nameText;
        private TextView timeText;
        private TextView accountText;
        private TextView actionView;

        public MyDemandViewHolder(ItemDemandMyBinding binding) {
            super(binding.getRoot());
            this.nameText = binding.tvUp;
            this.timeText = binding.tvDown;
            this.accountText = binding.tvDemandCount;
            this.actionView = binding.tvCancel;

        }
    }

    /**
     * Implemented by the host to react to the action view; it receives the bound position and the
     * demand record.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, GetMyDemandResult model);
    }

}
