/*
 * Binds a list of BusLineInfo stations to one item layout, choosing a row variant from each
 * station's getPosition value (1, −1 or other), and tracks a single selected station. Tapping a
 * row clears the old selection and its upper neighbour, marks the new row 1 and the row above it
 * −1, and sends payload notifications. Those notifications take the partial bind path, which
 * refreshes only the status views. Icon and ring-alert taps are forwarded to optional listeners.
 * setStations must be called before the adapter is used, because getItemCount reads the list.
 */
package com.alnevex.xxt.ruyue.widget.realBus;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.common.AppLog;
import com.alnevex.xxt.ruyue.data.api.bus.model.StationBusModel;
import com.alnevex.xxt.ruyue.databinding.ItemRealbusBinding;
import com.alnevex.xxt.ruyue.viewmodel.bus.BusLineInfo;

import java.util.ArrayList;
import java.util.List;

public class RealBusAdapter extends RecyclerView.Adapter<RealBusAdapter.RealBusViewHolder> {
    private List<BusLineInfo> stations;
    private LayoutInflater mLayoutInflater;
    private BusLineInfo selectedStation;

    private ItemSelectListener itemSelectListener;
    private StationListener stationListener;
    private RingAlertListener ringAlertListener;

    public RealBusAdapter(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
        // Stable ids are simply positions (see getItemId).
        setHasStableIds(true);
    }

    public void setStationListener(StationListener stationListener) {
        this.stationListener = stationListener;
    }

    /**
     * @see ItemSelectListener
     */
    public void setItemSelectListener(ItemSelectListener itemSelectListener) {
        this.itemSelectListener = itemSelectListener;
    }

    public void setRingAlertListener(RingAlertListener ringAlertListener) {
        this.ringAlertListener = ringAlertListener;
    }

    @Override
    public RealBusViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemRealbusBinding stationBinding;
        // Types come from getItemViewType: 1 maps to setPosition(1), 2 maps to setPosition(−1)
        // with the footer shown, and any other type maps to setPosition(0).
        if (viewType == 1) {
            stationBinding = DataBindingUtil.inflate(mLayoutInflater, R.layout.item_realbus, parent, false);
            stationBinding.realBusView.setPosition(1);
        } else if (viewType == 2) {
            stationBinding = DataBindingUtil.inflate(mLayoutInflater, R.layout.item_realbus, parent, false);
            stationBinding.realBusView.setPosition(-1);
            stationBinding.footerView.setVisibility(View.VISIBLE);
        } else {
            stationBinding = DataBindingUtil.inflate(mLayoutInflater, R.layout.item_realbus, parent, false);
            stationBinding.realBusView.setPosition(0);
        }
        return new RealBusViewHolder(stationBinding);
    }

    @Override
    public void onBindViewHolder(RealBusViewHolder holder, int position) {
        // Reads the holder's adapter position rather than the parameter. The stored 1-based index
        // is parsed later to find the old selection's row; for example, row 4 stores "5".
        BusLineInfo busLine = getStation(holder.getAdapterPosition());
        busLine.setIndex(String.valueOf(holder.getAdapterPosition() + 1));
        holder.binding.setViewModel(busLine);
        holder.binding.executePendingBindings();

        // selectedStation is only learned once a selected station has been bound; the click
        // handler covers the case where it has not.
        if (busLine.isSelect()) {
            selectedStation = busLine;
        }

        // Each listener looks up the station again at click time, so it follows the row if its
        // position changed after binding.
        holder.binding.realBusView.setLeftBusIconClickListener(v -> {
            BusLineInfo info = getStation(holder.getAdapterPosition());
            if (stationListener != null) {
                stationListener.onLeftBusIconClick(info.getRunBuses());
            }
        });

        holder.binding.realBusView.setRingAlertClickListener(v -> {
            BusLineInfo info = getStation(holder.getAdapterPosition());
            if (ringAlertListener != null) {
                ringAlertListener.onRingAlertClick(info, holder.getAdapterPosition());
            }
        });

        holder.binding.realBusView.setLeftPassBusIconClickListener(v -> {
            BusLineInfo info = getStation(holder.getAdapterPosition());
            if (stationListener != null) {
                stationListener.onLeftPassBusIconClick(info.getPassBuses());
            }
        });

        holder.binding.getRoot().setOnClickListener(v -> {
            // Compared by reference, so tapping the row that is already selected does nothing.
            if (selectedStation != getStation(holder.getAdapterPosition())) {
                // Until the selected row has been bound, the old selection is looked up in the list.
                BusLineInfo oldSelected = getSelectedStation();
                // The scan runs only while no selection is known. It also stamps the found
                // station's index so its position can be parsed below.
                for (int i = 0; oldSelected == null && i < stations.size(); i++) {
                    if (stations.get(i).isSelect()) {
                        oldSelected = stations.get(i);
                        oldSelected.setIndex(String.valueOf(i + 1));
                    }
                }
                int oldSelectPosition = -1;
                if (oldSelected != null) {
                    oldSelected.setSelect(0);
                    // Converts back to a 0-based row; for example, index "5" gives row 4. If no
                    // selection exists, the position stays −1 and both old-row updates are
                    // skipped.
                    oldSelectPosition = Integer.valueOf(oldSelected.getIndex()) - 1;
                }
                int oldSelectPositionUp = oldSelectPosition - 1;
                int currentSelectPosition = holder.getAdapterPosition();
                int currentSelectPositionUp = currentSelectPosition - 1;
                BusLineInfo currentSelectInfo = getStation(currentSelectPosition);
                selectedStation = currentSelectInfo;

                // Example: old selection at row 4, tap on row 7. Rows 3 and 4 are set to 0, row 6
                // to −1 and row 7 to 1. Rows 3, 6, 4 and 7 are notified with non-empty payloads.
                if (oldSelectPositionUp >= 0) {
                    getStation(oldSelectPositionUp).setSelect(0);
                    notifyItemChanged(oldSelectPositionUp, 0);
                }

                if (currentSelectPositionUp >= 0) {
                    getStation(currentSelectPositionUp).setSelect(-1);
                    notifyItemChanged(currentSelectPositionUp, -1);
                }

                currentSelectInfo.setSelect(1);
                if (oldSelectPosition >= 0) {
                    notifyItemChanged(oldSelectPosition, 0);
                }
                // A non-null payload sends this row through the partial bind below, not a full
                // rebind.
                notifyItemChanged(currentSelectPosition, 1);

                AppLog.debugTagged("RealBusModel", "刷新点:" + oldSelectPositionUp + " 刷新点:" + currentSelectPositionUp + " 刷新点:" + currentSelectPosition + " 刷新点:" + oldSelectPosition);
                AppLog.debugTagged("RealBusFragment", "OnClick");
                if (itemSelectListener != null) {
                    itemSelectListener.onItemSelected(currentSelectInfo, currentSelectPosition);
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(RealBusViewHolder holder, int position, List<Object> payloads) {
        // With no payload, a full bind happens and the click listeners are reattached.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // 局部刷新，只更新状态相关的视图
            BusLineInfo info = holder.binding.getViewModel();
            holder.binding.realBusView.setSelect(info.getSelect());

            holder.binding.realBusView.setLeftStationIconDrawable(BusLineInfo.busIconRes(info.getRunBusKind(), info.isSelect()));
            holder.binding.realBusView.setLeftPassStationIconDrawable(BusLineInfo.busIconRes(info.getPassBusKind(), false));
            holder.binding.realBusView.setNearBusItems(info.getStatusTexts(), info.getTimeTexts(), info.getCountList());
            holder.binding.realBusView.setRunBusCount(info.getRunBusCount());
            holder.binding.realBusView.setRunBusPassCount(info.getRunBusPassCount());
            // Ring-alert state is taken from getExtraInfo.
            holder.binding.realBusView.setRingAlertEnalbe(info.getExtraInfo());
            AppLog.debugTagged("onBindViewHolder", "特定刷新" + (payloads.size() > 0 ? payloads.get(0) : ""));
        }
    }

    @Override
    public void onViewDetachedFromWindow(RealBusViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Reapplies the row variant from the station's getPosition, using the same mapping as
        // onCreateViewHolder.
        if (holder.binding.getViewModel().getPosition() == 0) {
            holder.binding.realBusView.setPosition(0);
        } else if (holder.binding.getViewModel().getPosition() == 1) {
            holder.binding.realBusView.setPosition(1);
        } else {
            holder.binding.realBusView.setPosition(-1);
            holder.binding.footerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Any getPosition other than −1 or 1 falls to type 3.
        int viewType = 3;
        switch (getStation(position).getPosition()) {
            case -1:
                viewType = 2;
                break;
            case 1:
                viewType = 1;
                break;
        }
        return viewType;
    }

    @Override
    public int getItemCount() {
        return stations.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, which matches the stable-ids setting.
        return position;
    }

    public final void setStations(List<BusLineInfo> stations) {
        this.stations = stations;
    }

    public final BusLineInfo getSelectedStation() {
        return selectedStation;
    }

    public final List<BusLineInfo> getStations() {
        return stations;
    }

    final BusLineInfo getStation(int position) {
        return stations.get(position);
    }

    protected static final class RealBusViewHolder extends RecyclerView.ViewHolder {

        private ItemRealbusBinding binding;

        public RealBusViewHolder(final ItemRealbusBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface ItemSelectListener {
        void onItemSelected(BusLineInfo selectedStation, int selectIndex);
    }

    public interface StationListener {
        void onLeftBusIconClick(ArrayList<StationBusModel> buses);

        void onLeftPassBusIconClick(ArrayList<StationBusModel> buses);
    }

    public interface RingAlertListener {
        void onRingAlertClick(BusLineInfo stationInfo, int index);
    }
}
