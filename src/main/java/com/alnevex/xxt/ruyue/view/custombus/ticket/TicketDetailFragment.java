/*
 * Shows a list of tickets and the route stops they belong to. onActivityCreated reads the tickets
 * and a station string from the arguments. updateStatus then picks a status label from the first
 * ticket and calls showTickets, which fills in car, times, driver, count and total price.
 * showTickets also splits the station string into a station list for StationAdapter. The adapter
 * draws each station as a row of a vertical route, marks the first and last stops, and applies
 * extra styling or click handling chosen by its SelectMode.
 */
package com.alnevex.xxt.ruyue.view.custombus.ticket;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alnevex.nutil.base.FilterListAdapter;
import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.data.api.ruyuebus.model.Tklist;
import com.alnevex.xxt.ruyue.data.api.ruyuebus.resultdata.GetRouteUpStaionResult;
import com.alnevex.xxt.ruyue.databinding.FragmentTicketDetailBinding;
import com.alnevex.xxt.ruyue.databinding.ItemRouteStationBinding;
import com.alnevex.xxt.ruyue.view.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class TicketDetailFragment extends BaseFragment implements TicketViewContract.View2 {

    /**
     * TicketDetailActivity uses the same literal strings for its intent extras.
     */
    public static final String KEY_TICKETS = "ticket_list";
    public static final String KEY_STATIONS = "stations";

    private FragmentTicketDetailBinding binding;
    private TicketViewPresenter presenter;
    private List<Tklist> ticketList;
    private String stations;

    public static TicketDetailFragment newInstance(ArrayList<Tklist> tickets , String stations){
        TicketDetailFragment fragment = new TicketDetailFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelableArrayList(KEY_TICKETS, tickets);
        arguments.putString(KEY_STATIONS , stations);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_ticket_detail, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        presenter = new TicketViewPresenter(this);

        // Both arguments must be present. updateStatus and showTickets index the list at 0 and
        // call split on stations, so an empty list or a missing station string fails there.
        ticketList = getArguments().getParcelableArrayList(KEY_TICKETS);
        stations = getArguments().getString(KEY_STATIONS);

        updateStatus();
        setupListeners();

        presenter.start();
    }

    private void updateStatus(){
        // Only the first ticket decides the status, and tkstatus 1 wins over st with a grey "已使用".
        // Otherwise st "2" gives "退款中", st "3" or "4" gives "已退款", and any other st also gives
        // "退款中", all in orange. A null st fails on equals.
        if(ticketList.get(0).getTkstatus() == 1){
            binding.ticketStateTextView.setText("已使用");
            binding.choosePlaceLayout.setBackgroundResource(R.color.grey_600);
        }else if(ticketList.get(0).getSt().equals("2")){
            binding.ticketStateTextView.setText("退款中");
            binding.choosePlaceLayout.setBackgroundResource(R.color.orange_300);
        }else if(ticketList.get(0).getSt().equals("4") || ticketList.get(0).getSt().equals("3")){
            binding.ticketStateTextView.setText("已退款");
            binding.choosePlaceLayout.setBackgroundResource(R.color.orange_300);
        }else{
            binding.ticketStateTextView.setText("退款中");
            binding.choosePlaceLayout.setBackgroundResource(R.color.orange_300);
        }
        showTickets(ticketList);
    }

    private void setupListeners(){

    }

    public void showTickets(List<Tklist> ticketList) {
        binding.carNoTextView.setText(ticketList.get(0).getCar());
        StringBuffer stringBuffer = new StringBuffer();
        float payMoney = 0f;
        // Datetimes are joined with a newline between entries but none after the last. Each price
        // string is parsed with Float.valueOf, so a non-numeric price throws
        // NumberFormatException.
        for(int i = 0 ; i < ticketList.size() ; i++){
            stringBuffer.append(ticketList.get(i).getDatetime());
            if(i != ticketList.size() - 1){
                stringBuffer.append("\n");
            }
            payMoney += Float.valueOf(ticketList.get(i).getPrc());
        }
        binding.rideTimeTextView.setText(stringBuffer.toString());
        binding.driverTextView.setText(ticketList.get(0).getDri());
        binding.ticketNumTextView.setText(ticketList.size() + "张");
        // Two decimals are forced: prices "5.5" and "6" sum to 11.5 and show as "¥ 11.50". Car and
        // driver come from the first ticket only.
        String payString = String.format("%.2f", payMoney);
        binding.payMoneyTextView.setText("¥ " + payString);

        GetRouteUpStaionResult selected = null;
        // Stations are separated by "、" and each one gets its index as id, so "A、B、C" yields ids
        // "0", "1" and "2". A string with no separator becomes a single station.
        String[] aa = stations.split("、");
        List<GetRouteUpStaionResult> stationList = new ArrayList<>();
        for(int i = 0 ; i < aa.length ; i++){
            GetRouteUpStaionResult getRouteUpStaionResult = new GetRouteUpStaionResult(i + "" , aa[i]);
            stationList.add(getRouteUpStaionResult);
            // The boarding stop is matched by name against the first ticket. If names repeat, the
            // last match wins; if nothing matches, a station outside the list is used so no row is marked.
            if(getRouteUpStaionResult.getSnm().equals(ticketList.get(0).getSnm())){
                selected = getRouteUpStaionResult;
            }
        }
        if(selected == null){
            // The fallback id is one past the last index, for example "3" for three stations, and
            // it carries the first ticket's own station name.
            selected = new GetRouteUpStaionResult(aa.length + "" , ticketList.get(0).getSnm());
        }
        showStations(stationList , selected);
    }

    public void showStations(List<GetRouteUpStaionResult> stations, GetRouteUpStaionResult selectedStation) {

        // A new adapter is built on every call. TYPE_NO_SELECT marks only the given boarding stop
        // and sets no row click listeners.
        StationAdapter adapter = new StationAdapter(binding.routeListView , getContext(), StationAdapter.SelectMode.TYPE_NO_SELECT);
        // The selection must be set before setData, because TYPE_NO_SELECT rendering throws while
        // selectedStation is null.
        adapter.setSelectedStation(selectedStation);
        adapter.setData(stations);
    }

    public static class StationAdapter extends FilterListAdapter<GetRouteUpStaionResult> {

        private Context mContext;
        /**
         * In TYPE_CAN_SELECT, this is the binding of the row currently styled as selected, so a
         * tap can restyle that row before highlighting the new one.
         */
        private ItemRouteStationBinding itemBinding;
        private GetRouteUpStaionResult selectedStation;
        /**
         * -1 means no row has been chosen yet. The first bindSelectListener call sets it to 0.
         */
        private int selectedPosition = -1;
        private SelectMode mode;
        private OnStationClickListener listener;

        public interface OnStationClickListener {
            void onStationSelected(GetRouteUpStaionResult station);
        }

        /**
         * In TYPE_CAN_SELECT the user taps a boarding stop, and in TYPE_NO_SELECT the stop from
         * setSelectedStation is shown fixed. TYPE_CUSTOM gives the first and last rows start and
         * end badges.
         */
        public enum SelectMode {
            TYPE_CAN_SELECT,
            TYPE_NO_SELECT,
            TYPE_CUSTOM
        }

        public StationAdapter(ListView listView, Context context, SelectMode mode) {
            super(listView, context);
            mContext = context;
            this.mode = mode;
        }

        @Override
        public boolean matches(GetRouteUpStaionResult item, Object constraint) {
            return false;
        }

        /**
         * Row taps are not handled here. In TYPE_CAN_SELECT they go through the listener that
         * bindSelectListener puts on each row's rootLayout.
         */
        @Override
        protected void onItemClick(GetRouteUpStaionResult item, int position, View view) {

        }

        @Override
        public View getItemView(int position, View convertView, ViewGroup parent, Context context, GetRouteUpStaionResult item) {
            ItemRouteStationBinding itemBinding;
            // A recycled convertView is rebound instead of inflated, which is why resetItem runs
            // next. The row may still carry the badge, colors or hidden lines of the station it
            // showed before.
            if (convertView == null) {
                itemBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.item_route_station, null, false);
            } else {
                itemBinding = DataBindingUtil.bind(convertView);
            }

            resetItem(itemBinding);

            // Row 0 hides its upper line, and the last row hides its lower line and takes the grey
            // "下" badge. With a single station, both apply.
            if(position == 0){
                styleStart(itemBinding);
            }

            if (position == getData().size() - 1) {
                styleEnd(itemBinding);
            }

            // Mode styling comes after the start and end styling, so it can overwrite the end
            // badge. In TYPE_NO_SELECT a last row equal to the selected stop shows "上", and in
            // TYPE_CUSTOM the last row shows "终".
            switch (mode) {
                case TYPE_CAN_SELECT:
                    bindSelectListener(position, itemBinding, item);
                    break;
                case TYPE_NO_SELECT:
                    styleSelectable(position, itemBinding, item);
                    break;
                case TYPE_CUSTOM:
                    styleTerminal(position, itemBinding, item);
                    break;
            }

            itemBinding.stationText.setText(item.getSnm());

            return itemBinding.getRoot();
        }

        public void setSelectedStation(GetRouteUpStaionResult selectedStation) {
            this.selectedStation = selectedStation;
        }

        public void setOnStationClickListener(OnStationClickListener listener) {
            this.listener = listener;
        }

        /** 设置起始点 **/
        private void styleTerminal(int position, ItemRouteStationBinding itemBinding, GetRouteUpStaionResult item) {
            // With one row, position 0 is also the last, so the orange "终" replaces "起".
            if (position == 0) {
                itemBinding.noSelectView.setVisibility(View.GONE);
                itemBinding.selectedStationText.setVisibility(View.VISIBLE);
                itemBinding.selectedStationText.setText("起");
                itemBinding.selectedStationText.setBackgroundResource(R.drawable.shape_oval_green);
                itemBinding.stationText.setTextColor(ContextCompat.getColor(mContext, R.color.grey_900));
            }
            if (position == getCount() - 1) {
                itemBinding.noSelectView.setVisibility(View.GONE);
                itemBinding.selectedStationText.setVisibility(View.VISIBLE);
                itemBinding.selectedStationText.setText("终");
                itemBinding.selectedStationText.setBackgroundResource(R.drawable.shape_oval_orange);
                itemBinding.stationText.setTextColor(ContextCompat.getColor(mContext, R.color.grey_900));
            }
        }

        /** 设置选中项不可选 **/
        private void styleSelectable(int position, ItemRouteStationBinding itemBinding, GetRouteUpStaionResult item) {
            if (selectedStation == null) {
                throw new NullPointerException("请传入已选数据项");
            }
            if (selectedStation.equals(item)) {
                styleSelected(itemBinding);
            } else if (position != getData().size() - 1) {
                styleUnselected(itemBinding);
            }
        }

        /** 设置可选择，点击不同位置effect **/
        private void bindSelectListener(final int position, ItemRouteStationBinding itemBinding, final GetRouteUpStaionResult item) {
            // On the first call, position 0 becomes the selection and the binding passed in is
            // remembered as the highlighted row.
            if (selectedPosition == -1) {
                selectedPosition = 0;
                this.itemBinding = itemBinding;
            }
            if (position == selectedPosition) {
                styleSelected(itemBinding);
            }
            itemBinding.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps on the last row are ignored, so the drop-off stop cannot be chosen.
                    // position and item are captured at bind time, so a recycled row reports what
                    // it was last bound to.
                    if (position != getData().size() - 1) {
                        if (StationAdapter.this.itemBinding != null) {
                            styleUnselected(StationAdapter.this.itemBinding);
                        }

                        // The tapped view is bound and styled, and its position is stored so later
                        // rebinding highlights it again. Only then is the listener told, if one is
                        // set.
                        StationAdapter.this.itemBinding = DataBindingUtil.bind(v);
                        styleSelected(StationAdapter.this.itemBinding);
                        StationAdapter.this.selectedPosition = position;

                        if (listener != null) {
                            listener.onStationSelected(item);
                        }
                    }
                }
            });
        }

        private void styleSelected(ItemRouteStationBinding itemBinding) {
            itemBinding.noSelectView.setVisibility(View.GONE);
            itemBinding.selectedStationText.setVisibility(View.VISIBLE);
            itemBinding.selectedStationText.setText("上");
            itemBinding.selectedStationText.setBackgroundResource(R.drawable.shape_oval_green);
            itemBinding.stationText.setTextColor(ContextCompat.getColor(mContext, R.color.grey_900));
        }

        private void styleUnselected(ItemRouteStationBinding itemBinding) {
            itemBinding.noSelectView.setVisibility(View.VISIBLE);
            itemBinding.selectedStationText.setVisibility(View.GONE);
            itemBinding.stationText.setTextColor(ContextCompat.getColor(mContext, R.color.grey_500));
        }

        private void resetItem(ItemRouteStationBinding itemBinding) {
            itemBinding.lineUpView.setVisibility(View.VISIBLE);
            itemBinding.lineDownView.setVisibility(View.VISIBLE);
            itemBinding.noSelectView.setVisibility(View.VISIBLE);
            itemBinding.selectedStationText.setVisibility(View.GONE);
            itemBinding.stationText.setTextColor(ContextCompat.getColor(mContext, R.color.grey_500));
        }

        private void styleStart(ItemRouteStationBinding itemBinding) {
            resetItem(itemBinding);
            itemBinding.lineUpView.setVisibility(View.INVISIBLE);
        }

        private void styleEnd(ItemRouteStationBinding itemBinding) {
            itemBinding.lineDownView.setVisibility(View.INVISIBLE);
            itemBinding.noSelectView.setVisibility(View.GONE);
            itemBinding.selectedStationText.setVisibility(View.VISIBLE);
            itemBinding.selectedStationText.setText("下");
            itemBinding.selectedStationText.setBackgroundResource(R.drawable.shape_oval_gray);
            itemBinding.stationText.setTextColor(ContextCompat.getColor(mContext, R.color.grey_900));
        }
    }
}
