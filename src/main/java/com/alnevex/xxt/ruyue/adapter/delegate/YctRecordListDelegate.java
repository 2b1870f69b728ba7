/*
 * Shows HistoryOrderMapper records as rows of amount, order number and time, inflating
 * item_yct_record through data binding and keeping the bound text views in the holder.
 */
package com.alnevex.xxt.ruyue.adapter.delegate;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.databinding.YctRecordBinding2;
import com.alnevex.xxt.ruyue.viewmodel.order.HistoryOrderMapper;

public class YctRecordListDelegate extends BaseDelegate<HistoryOrderMapper, YctRecordListDelegate.ViewHolder> {
    public YctRecordListDelegate(Activity activity, int viewType) {
        super(activity, viewType);
    }

    @NonNull
    @Override
    protected Class<HistoryOrderMapper> getModelClass() {
        return HistoryOrderMapper.class;
    }

    @Override
    public void bindItem(HistoryOrderMapper historyOrderMapper, int i, @NonNull ViewHolder h) {

        // Built by string concatenation with a fixed plus sign and yuan suffix: an amount of 5
        // shows as "+5元".
        h.amountText.setText("+" + historyOrderMapper.amount + "元");
        // The order id follows the fixed label, so an id of 1001 shows as "订单号: 1001".
        h.orderNoText.setText("订单号: " + historyOrderMapper.orderId);
        // time is shown exactly as stored, with no formatting here.
        h.timeText.setText(historyOrderMapper.time);

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        YctRecordBinding2 binding = DataBindingUtil.inflate(mLayoutInflater
                , R.layout.item_yct_record, parent, false);
        // The holder takes the binding itself and copies out its three text views.
        return new YctRecordListDelegate.ViewHolder(binding);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView amountText;
        private final TextView orderNoText;
        private final TextView timeText;

        public ViewHolder(YctRecordBinding2 binding) {
            super(binding.getRoot());
            this.amountText = binding.tvMoney;
            this.orderNoText = binding.tvOrder;
            this.timeText = binding.tvTime;

        }
    }
}
