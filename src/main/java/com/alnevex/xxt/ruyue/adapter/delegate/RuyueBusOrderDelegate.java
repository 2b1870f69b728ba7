/*
 * Binds bus order rows: each Order fills the generated ItemRuyueBusOrderBinding with the order id,
 * ticket count, a route string split into two ends, the price and a status label.
 * onCreateViewHolder inflates the binding and hands it to BusTicketViewHolder, whose getBinding
 * lets bindItem reach the views. The status label is chosen from three fields: os, the order's st,
 * and the st of the first ticket in bktklist.
 */
package com.alnevex.xxt.ruyue.adapter.delegate;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.databinding.ItemRuyueBusOrderBinding;
import com.alnevex.xxt.ruyue.data.api.ruyuebus.model.Order;

public class RuyueBusOrderDelegate extends BaseDelegate<Order, RuyueBusOrderDelegate.BusTicketViewHolder> {

    private Context mContext;
    private ItemRuyueBusOrderBinding binding;

    public RuyueBusOrderDelegate(Context act, int layoutId){

        super(act, layoutId);

        mContext = act;

    }

    @NonNull
    @Override
    protected Class<Order> getModelClass() {
        return Order.class;
    }

    @Override
    public void bindItem(final Order item, int position, @NonNull BusTicketViewHolder holder) {

        ItemRuyueBusOrderBinding binding = holder.getBinding();

        binding.oidText.setText(item.getOid());
        // Ticket count with the unit 张, e.g. 2 gives "2张".
        binding.tickNumText.setText(item.getTkc() + "张");
        binding.upStationText.setText(item.getTm());

        // rdc is trimmed and split on the Chinese enumeration comma: "A、B、C" puts A in
        // orderTimeText and C in downStationText, and text without that comma puts the same string
        // in both.
        String rdcStr[] = item.getRdc().trim().split("、");
        binding.orderTimeText.setText(rdcStr[0]);
        binding.downStationText.setText(rdcStr[rdcStr.length - 1]);
        binding.priceText.setText("¥" + item.getPrc());

        // os 0 shows unpaid (red "待支付") whatever st holds; the refund branches are reached only
        // when os is not 0.
        if (item.getOs() == 0) {
            binding.stateText.setText("待支付");
            binding.stateText.setTextColor(ContextCompat.getColor(mContext, R.color.red));
        } else {
            if (item.getSt().equals("2")) {
                // Only the first ticket decides the refund label, so bktklist must be non-empty
                // whenever st is "2": ticket st "2" shows refund in progress in red, "3" or "4"
                // shows refunded in gray, and any other value shows in progress in red.
                if (item.getBktklist().get(0).getSt().equals("2")) {
                    binding.stateText.setText("退款中");
                    binding.stateText.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                } else if (item.getBktklist().get(0).getSt().equals("4") || item.getBktklist().get(0).getSt().equals("3")) {
                    binding.stateText.setText("已退款");
                    binding.stateText.setTextColor(ContextCompat.getColor(mContext, R.color.txt_gray_color));
                } else {
                    binding.stateText.setText("退款中");
                    binding.stateText.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                }
            } else {
                // On a paid order, any st other than "2" shows as paid, in gray.
                binding.stateText.setText("已支付");
                binding.stateText.setTextColor(ContextCompat.getColor(mContext, R.color.txt_gray_color));
            }
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {

        // Inflated against parent without attaching, so the layout params from the row's XML are
        // kept.
        binding = DataBindingUtil.inflate(mLayoutInflater,
                R.layout.item_ruyuebusorder,parent,false);

        return new BusTicketViewHolder(binding);

    }



    /** 如约巴士选项卡 */
    protected static final class BusTicketViewHolder extends RecyclerView.ViewHolder {

        private TextView timeText;
        /**
         * Held so that bindItem can set views without findViewById; timeText points at the same
         * view as binding.upStationText.
         */
        private ItemRuyueBusOrderBinding binding;

        public BusTicketViewHolder(ItemRuyueBusOrderBinding itembinding) {

            super(itembinding.getRoot());

            this.binding = itembinding;
            timeText = itembinding.upStationText;

        }

        public ItemRuyueBusOrderBinding getBinding(){
            return binding;
        }

    }

}
