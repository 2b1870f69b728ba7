/*
 * Lists the tickets of one order and lets the user choose tickets to refund. The Order argument
 * supplies the ticket list, which TicketListAdapter renders; in "order_refund" mode each row gets
 * a checkbox and the refund panels are shown. Checkbox taps and the select-all row lead to
 * updateSelection, which copies the chosen positions into the fragment's own set and recomputes
 * the refund total from the tickets' price strings. For orders where isyhp is true, a single pick
 * opens a dialog that allows only all or none. The refund button turns the selection into a
 * RefundModel for RefundRequestActivity.
 */
package com.alnevex.xxt.ruyue.view.custombus.ticket;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alnevex.nutil.base.listener.DialogButtonListener;
import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.data.api.ruyuebus.model.Order;
import com.alnevex.xxt.ruyue.data.api.ruyuebus.model.Tklist;
import com.alnevex.xxt.ruyue.databinding.FragmentOrderDetailBinding;
import com.alnevex.xxt.ruyue.databinding.ItemOrderBinding;
import com.alnevex.xxt.ruyue.view.BaseFragment;
import com.alnevex.xxt.ruyue.widget.dialog.DoubleButtonDialog;
import com.alnevex.nutil.base.FilterListAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class OrderDetailFragment extends BaseFragment implements DemandDatesContract.View2 {
    private DemandDatesPresenter presenter;
    private FragmentOrderDetailBinding binding;

    private String orderType;
    private Order order;
    private TicketListAdapter adapter;
    /**
     * The same list the adapter shows; every position in selectedPositions is an index into it.
     */
    private List<Tklist> tickets;
    /**
     * The sum of the selected tickets' prices; setTotalPrice sets it together with the refund
     * money label.
     */
    private double totalPrice;
    /**
     * The fragment's copy of the selection. The adapter keeps a separate set, and this one changes
     * only through updateSelection.
     */
    private HashSet<Integer> selectedPositions = new HashSet<>();
    private boolean allSelected = false;

    public static OrderDetailFragment newInstance(String type, Order order) {
        OrderDetailFragment fragment = new OrderDetailFragment();
        Bundle arguments = new Bundle();
        arguments.putString("type", type);
        arguments.putString("type", type);
        arguments.putParcelable("order", order);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_order_detail, null, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getArguments() != null) {
            Bundle arguments = getArguments();
            // order, orderType and tickets are set only when arguments exist; setTickets and the
            // listeners read all three later.
            order = arguments.getParcelable("order");
            orderType = arguments.getString("type");
            tickets = order.getTklist();
        }

        presenter = new DemandDatesPresenter(this);
        // initList must run before initListeners, because initListeners calls setListener on the
        // adapter that initList creates.
        initList();
        initListeners();

        presenter.start();
    }

    private void initList() {

        // 退款
        if ("order_refund".equals(orderType)) {
            binding.lnyRefund.setVisibility(View.VISIBLE);
            binding.lnyRefundResult.setVisibility(View.VISIBLE);
            adapter = new TicketListAdapter(binding.lvOrders, getContext(), true);
        } else {
            binding.lnyRefund.setVisibility(View.GONE);
            binding.lnyRefundResult.setVisibility(View.GONE);
            adapter = new TicketListAdapter(binding.lvOrders, getContext(), false);
        }
        binding.lvOrders.setAdapter(adapter);
        // Runs after setAdapter, because setTickets passes the list to the adapter.
        setTickets(tickets);
    }

    private void initListeners() {
        binding.tvRefund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing selected, the tap only shows a toast asking the user to choose
                // tickets.
                if (selectedPositions == null || selectedPositions.isEmpty()) {
                    showToast("请选择车票");
                    return;
                }

                RefundRequestFragment.RefundModel model = new RefundRequestFragment.RefundModel();
                model.orderId = order.getOid();
                model.price = String.format("%.2f", totalPrice);
                model.ticketCount = selectedPositions.size() + "";
                // The route text is split on the enumeration comma; busName takes the first piece
                // and startStation the last.
                String[] ticketPassStations = order.getRdc().trim().split("、");
                model.busName = ticketPassStations[0];
                model.startStation = ticketPassStations[ticketPassStations.length - 1];

                StringBuffer stringBuffer = new StringBuffer();
                String[] times = new String[selectedPositions.size()];
                int i = 0;
                Tklist ticket = null;
                // Ticket oids are joined with commas and the datetimes are collected in the same
                // order, which is the HashSet's iteration order rather than list order. For
                // example, positions 0 and 2 with oids a and c give "a,c".
                for (Integer position : selectedPositions) {
                    ticket = tickets.get(position);
                    stringBuffer.append(ticket.getOid());
                    times[i] = tickets.get(position).getDatetime();
                    i++;
                    // i is incremented before the check, so the comma is left out only after the
                    // final element.
                    stringBuffer.append(i == selectedPositions.size() ? "" : ",");
                }

                model.ticketId = stringBuffer.toString();
                model.time = presenter.formatDays(times);

                RefundRequestActivity.start(getActivity(), model);
            }
        });
        binding.lnySelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row toggles its own selected state; the button label shows the adapter count
                // when on and 0 when off.
                v.setSelected(!v.isSelected());
                binding.tvRefund.setText(v.isSelected() ? "退票" + "(" + adapter.getCount() + ")"
                        : "退票(0)");
                // For other orders, setAllSelected reports back through onSelectionChanged, which
                // reaches updateSelection. For isyhp orders the adapter stays silent, so the block
                // below builds the full or empty set itself.
                adapter.setAllSelected(v.isSelected(), order.isyhp());

                // 是否优惠票
                if (order.isyhp()) {
                    // This local set shadows the field; updateSelection copies it into the field.
                    HashSet<Integer> selectedPositions = new HashSet<>();

                    if (v.isSelected()) {
                        for (int i = 0; i < adapter.getCount(); i++) {
                            selectedPositions.add(i);
                        }
                    }
                    updateSelection(selectedPositions);
                }
            }
        });
        adapter.setListener(new TicketListAdapter.TicketActionListener() {
            @Override
            public void onSelectionChanged(HashSet<Integer> selectedPositions) {
                // For isyhp orders any single checkbox change opens the warning dialog instead of
                // updating the selection, which leaves the user only all or none.
                if (order.isyhp()) {
                    showRefundWarning();
                } else {
                    updateSelection(selectedPositions);
                }
            }

            @Override
            public void onTicketClick(int position, Tklist ticket) {
                // Status 0 opens the paid-ticket screen. An order id is passed only in refund mode
                // for an order where isyhp is false; otherwise it is null. Any other status opens
                // the detail screen with a one-ticket list.
                if (ticket.getTkstatus() == 0) {
                    String orderId = null;
                    if (orderType.equals("order_refund")) {
                        // 可以退票, 且不是优惠票
                        if (!order.isyhp()) {
                            orderId = order.getOid();
                        }
                    }
                    TicketPaidActivity.start(getActivity(), orderId, ticket.getOid());
                } else {
                    ArrayList<Tklist> list = new ArrayList<Tklist>(1);
                    list.add(ticket);
                    TicketDetailActivity.start(getActivity(), list, order.getRdc().trim());
                }
            }
        });
    }

    public void setTickets(List<Tklist> tickets) {
        // In "order_unrefund" mode each ticket gets an equal share of the order price and the
        // order's route text: a price of 30 over tkc 4 gives 7.5, stored as "7.50". Other modes
        // keep the prices the tickets already carry.
        if (orderType.equals("order_unrefund")) {
            float price = Float.valueOf(order.getPrc()) / Integer.valueOf(order.getTkc());

            for (Tklist ticket : tickets) {
                ticket.setPrc(String.format("%.2f", price));
                ticket.setDes(order.getRdc().trim());
            }
        }

        this.tickets = tickets;
        adapter.setData(this.tickets);
    }

    public void setTotalPrice(double price) {
        binding.tvRefundMoney.setText("¥ " + String.format("%.2f", price));
        totalPrice = price;
    }

    private void showRefundWarning() {
        // Both buttons pass the isyhp flag to setAllSelected, which for these orders does not call
        // onSelectionChanged, so this dialog does not reopen. Confirm selects every row and cancel
        // clears both selections.
        DoubleButtonDialog.getInstance().show("温馨提示", "享受优惠的车票，不支持单张退款。请您选择全部车票进行退款。",
                new String[]{"不退了", "确定"},
                new DialogButtonListener() {
                    @Override
                    public void onConfirm() { // 确定
                        HashSet<Integer> selectedPositions = new HashSet<>();
                        binding.lnySelectAll.setSelected(true);
                        adapter.setAllSelected(binding.lnySelectAll.isSelected(), order.isyhp());
                        binding.tvRefund.setText("退票(" + adapter.getCount() + ")");

                        for (int i = 0; i < adapter.getCount(); i++) {
                            selectedPositions.add(i);
                        }

                        updateSelection(selectedPositions);
                    }

                    @Override
                    public void onCancel() { // 不退了
                        HashSet<Integer> selectedPositions = new HashSet<>(0);
                        binding.lnySelectAll.setSelected(false);
                        adapter.setAllSelected(binding.lnySelectAll.isSelected(), order.isyhp());
                        binding.tvRefund.setText("退票(0)");

                        updateSelection(selectedPositions);
                    }
                }, getActivity());
    }

    /**
     * Copies instead of keeping the reference, because callers pass either a throwaway local set
     * or the adapter's own live set.
     */
    private void updateSelection(HashSet<Integer> selectedPositions) {
        this.selectedPositions.clear();
        this.selectedPositions.addAll(selectedPositions);

        // The select-all icon is lit only when the selection size equals the row count; an empty
        // list with no selection also matches (0 == 0).
        binding.ivSelectAll.setSelected(selectedPositions.size() == adapter.getCount());
        binding.tvRefund.setText("退票(" + selectedPositions.size() + ")");

        double price = 0;
        // Each price string is parsed as a float and summed: two tickets at "7.50" give 15.0,
        // shown as "¥ 15.00".
        for (Integer position : selectedPositions) {
            Tklist ticket = tickets.get(position);
            float amount = Float.valueOf(ticket.getPrc());
            price += amount;
        }

        setTotalPrice(price);
    }

    /**
     * Renders Tklist rows from item_order and keeps the checkbox selection as a set of row
     * positions. It reports selection changes and row taps through TicketActionListener. matches
     * always returns false, and onItemClick leads to bindTicket, which does nothing.
     */
    public static class TicketListAdapter extends FilterListAdapter<Tklist> {
        private Context context2;
        private boolean showCheckbox;
        private TicketActionListener listener;
        private HashSet<Integer> selectedPositions = new HashSet<>();

        public TicketListAdapter(ListView listView, Context context, boolean showCheckbox) {
            super(listView, context);
            context2 = context;
            this.showCheckbox = showCheckbox;
        }

        @Override
        public boolean matches(Tklist item, Object constraint) {
            return false;
        }

        @Override
        public View getItemView(int position, View convertView, ViewGroup parent, Context context, Tklist item) {
            return getTicketView(position, convertView, parent, context, item);
        }

        @Override
        protected void onItemClick(Tklist item, int position, View convertView) {
            bindTicket(item, position, convertView);
        }

        /**
         * Reuses the binding stored on a recycled row, or inflates a new one. Every visibility,
         * state and listener is set again on each call, because recycled rows carry the previous
         * ticket's values.
         */
        public View getTicketView(int position, View convertView, ViewGroup parent, Context context, Tklist ticket) {
            ItemOrderBinding binding;
            if (convertView == null) {
                binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_order, null, false);
            } else {
                binding = (ItemOrderBinding) DataBindingUtil.getBinding(convertView);
            }

            // The ticket's des text is split on the enumeration comma; the first piece is shown as
            // origin and the last as destination.
            String[] ticketPassStations = ticket.getDes().trim().split("、");
            binding.tvOrigin.setText(ticketPassStations[0]);
            binding.tvDestination.setText(ticketPassStations[ticketPassStations.length - 1]);

            binding.tvOrderTime.setText(ticket.getDate());
            binding.ivOrderStatus.setVisibility(View.GONE);
            binding.lnyOrderMoney.setBackgroundResource(R.drawable.order_bg_green);


            // 0: 已支付|待出行  1: 已出行  2: 退款中  3: 已退款
            if (ticket.getTkstatus() != 0) {
                binding.ivOrderStatus.setImageResource(ticket.getTkstatus() == 1 ? R.drawable.order_used :
                        ticket.getTkstatus() == 2 ? R.drawable.order_refunding : R.drawable.order_refunded);
                binding.ivOrderStatus.setVisibility(View.VISIBLE);
                binding.lnyOrderMoney.setBackgroundResource(R.drawable.order_bg_gray);
            }

            // The tick is set from selectedPositions by position, so a recycled view does not keep
            // the previous row's tick.
            binding.ivSelectStatus.setVisibility(View.GONE);
            if (showCheckbox) {
                binding.ivSelectStatus.setVisibility(View.VISIBLE);
                binding.ivSelectStatus.setSelected(selectedPositions.contains(position));
            }

            binding.ivSelectStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tap flips the view's state and mirrors it into the set before notifying;
                    // the listener receives the adapter's live set, not a copy.
                    v.setSelected(!v.isSelected());
                    if (v.isSelected()) {
                        selectedPositions.add(position);
                    } else {
                        selectedPositions.remove(position);
                    }

                    if (TicketListAdapter.this.listener != null) {
                        TicketListAdapter.this.listener.onSelectionChanged(selectedPositions);
                    }
                }
            });
            binding.lnyTicket.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TicketListAdapter.this.listener != null) {
                        listener.onTicketClick(position, ticket);
                    }
                }
            });
            return binding.getRoot();
        }

        protected void bindTicket(Tklist item, int position, View convertView) {
            //no operate
        }

        public void setListener(TicketActionListener listener) {
            this.listener = listener;
        }

        /**
         * Selecting adds every index from 0 to getCount() - 1, and deselecting clears the set. A
         * true yhOrder suppresses the callback, so the caller updates its own selection.
         */
        public void setAllSelected(boolean isSelected, boolean yhOrder) {
            if (!isSelected) {
                selectedPositions.clear();
            } else {
                for (int i = 0; i < getCount(); i++) {
                    selectedPositions.add(i);
                }
            }
            notifyDataSetChanged();

            if (listener != null && !yhOrder) {
                listener.onSelectionChanged(selectedPositions);
            }
        }

        public interface TicketActionListener {
            void onSelectionChanged(HashSet<Integer> selectedPositions);

            void onTicketClick(int position, Tklist ticket);
        }
    }
}
