/*
 * Binds one bus or metro leg of a route plan into a list row and lets the user swap that leg for
 * another line. bindViewHolder fills the row's texts from a PlanBusViewModel, builds one child row
 * per passed stop in a collapsible list, and wires the expand toggle and the change-line button.
 * The change-line button opens a bottom sheet whose SelectAdapter reports the tapped line through
 * OnLineSelectListener into the selectedLine field. Confirming copies that line into the model and
 * reports the row's position through OnLineChangeListener. Plan item clicks reach
 * OnPlanItemClickListener through notifyItemClick.
 */
package com.alnevex.xxt.ruyue.view.adapter.delegate;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.services.busline.BusStationItem;
import com.amap.api.services.route.RouteBusLineItem;
import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.databinding.DialogBusSelectBinding;
import com.alnevex.xxt.ruyue.util.DateUtil;
import com.alnevex.xxt.ruyue.viewmodel.plan.PlanBusViewModel;

import java.util.ArrayList;
import java.util.List;

public class PlanBusDelegate extends BaseDelegate<PlanBusViewModel, PlanBusDelegate.PlanBusViewHolder> {
    private Activity activity;
    /**
     * Line tapped in the open change-line dialog. It is null until a row is tapped and is reset
     * each time a dialog opens, so a pick from an earlier dialog is never applied.
     */
    private RouteBusLineItem selectedLine;
    /**
     * Both listeners may be null; each call site checks before invoking.
     */
    private OnLineChangeListener lineChangeListener;
    private OnPlanItemClickListener itemClickListener;

    public PlanBusDelegate(Activity activity, int layoutId,OnLineChangeListener lineChangeListener, OnPlanItemClickListener callbacks) {
        super(activity, layoutId);
        this.activity = activity;
        this.lineChangeListener = lineChangeListener;
        this.itemClickListener = callbacks;
    }

    @NonNull
    @Override
    protected Class<PlanBusViewModel> getModelClass() {
        return PlanBusViewModel.class;
    }

    @Override
    public void bindViewHolder(final PlanBusViewModel model, int position, @NonNull final PlanBusViewHolder holder) {
        holder.startPointView.setText(DateUtil.formatLineName(model.getBusLineName()));
        holder.startStationLabel.setText(model.getStartPointName());
        holder.startStationName.setText(model.getDepartureBusStation().getBusStationName());
        holder.endStationName.setText(model.getArrivalBusStation().getBusStationName());
        // The stop count is wrapped in fixed text, so a count of 5 gives 途径5站.
        holder.passStationCountView.setText("途径" + model.getPassStationNum() + "站");
        // Picks the metro label when the transport type equals 地铁 and the bus label for any other
        // value.
        holder.exchangeLabel.setText(model.getTransportType().equals("地铁") ? (activity.getResources().getString(R.string.exchange_metro)) : (activity.getResources().getString(R.string.exchange_bus)));

        List<BusStationItem> passStationNames = model.getPassStations();
        // Rows are rebuilt only when the stop count differs from the current child count, so
        // binding the same model again does not add duplicate rows. Otherwise the existing rows
        // get the current stop names.
        if (passStationNames.size() != holder.passStationList.getChildCount()) {
            holder.passStationList.removeAllViews();
            for (int i = 0; i < passStationNames.size(); i++) {
                addPassStationView(activity, holder.passStationList, passStationNames.get(i).getBusStationName());
            }
        } else {
            for (int i = 0; i < passStationNames.size(); i++) {
                ((TextView) holder.passStationList.getChildAt(i).findViewById(R.id.item_plan_bus_station_name)).setText(passStationNames.get(i).getBusStationName());
            }
        }
        // Set again on every bind so that a recycled holder's icon acts on the model now shown,
        // not the one it held before.
        holder.changeBusIcon.setOnClickListener(PlanBusClickFactory.createClickListener(this, model));

        // Toggles the passed-stop list. Hiding it shows the pullup string on the icon and showing
        // it shows the pulldown string. The open or closed state lives only in the views.
        holder.switchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (holder.passStationList.getVisibility() == View.VISIBLE) {
                    holder.passStationList.setVisibility(View.GONE);
                    holder.expandIcon.setText(activity.getResources().getString(R.string.pullup));
                } else {
                    holder.passStationList.setVisibility(View.VISIBLE);
                    holder.expandIcon.setText(activity.getResources().getString(R.string.pulldown));
                }
            }
        });

        // With zero or one line option there is nothing to switch to, so the button is hidden and
        // gets no listener. With 3 options it is shown.
        if (model.getBusLineItems().size() <= 1) {
            holder.changeBusButton.setVisibility(View.GONE);
        } else {
            holder.changeBusButton.setVisibility(View.VISIBLE);
            holder.changeBusButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A new dialog and adapter are built on every tap, so each sheet starts with
                    // no row highlighted.
                    final BottomSheetDialog dialog = new BottomSheetDialog(activity);
                    View dialogSheet = LayoutInflater.from(activity).inflate(R.layout.dialog_bus_select, null);
                    // A selection belongs to the dialog it was made in
                    selectedLine = null;

                    TextView confirmView = (TextView) dialogSheet.findViewById
                            (R.id.tv_confirm);
                    TextView cancelView = (TextView) dialogSheet.findViewById
                            (R.id.tv_cancel);

                    RecyclerView listView =
                            (RecyclerView) dialogSheet.findViewById
                                    (R.id.recycle);
                    listView.setLayoutManager(new LinearLayoutManager(activity));
                    // The adapter only records the tapped line here; the model is changed only
                    // when confirm is pressed.
                    SelectAdapter adapter = new SelectAdapter(model.getBusLineItems(), activity, new OnLineSelectListener() {
                        @Override
                        public void onLineSelected(RouteBusLineItem lineItem) {
                            selectedLine = lineItem;
                        }
                    });
                    listView.setAdapter(adapter);

                    cancelView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    confirmView.setOnClickListener(new View.OnClickListener() {
                                                       @Override
                                                       public void onClick(View view) {
                                                           // Confirming without tapping a line closes the sheet
                                                           // and leaves the model unchanged.
                                                           if (selectedLine == null) {
                                                               dialog.dismiss();
                                                               return;
                                                           }
                                                           // Copies the stations, stop count, stop list and
                                                           // name of the chosen line into the model, and
                                                           // derives the line type from that name.
                                                           model.setDepartureBusStation(selectedLine.getDepartureBusStation());
                                                           model.setArrivalBusStation(selectedLine.getArrivalBusStation());
                                                           model.setPassStationNum(selectedLine.getPassStationNum());
                                                           model.setPassStations(selectedLine.getPassStations());
                                                           model.setBusLineName(selectedLine.getBusLineName());
                                                           model.setBusLineType(DateUtil.extractLineType(selectedLine.getBusLineName()));

                                                           if (lineChangeListener != null) {
                                                               // Passes the holder's current adapter position, read
                                                               // at confirm time, so the listener gets the row's
                                                               // position even if it has moved since binding.
                                                               lineChangeListener.onLineChanged(holder.getAdapterPosition());
                                                           }
                                                           dialog.dismiss();
                                                       }
                                                   }
                    );
                    dialog.setContentView(dialogSheet);
                    // Runs after setContentView, which places the layout inside the design
                    // library's bottom-sheet container. That container is made transparent so only
                    // the inflated layout's own background shows.
                    dialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(R.color.transparent);
                    dialog.show();
                }
            });
        }
    }

    /**
     * Forwards a plan item click to the constructor's listener. The view argument is unused, and
     * nothing happens when no listener was given.
     */
    void notifyItemClick(PlanBusViewModel model, View view) {
        if (itemClickListener != null) {
            itemClickListener.onPlanItemClick(model);
        }
    }

    /**
     * Appends one stop row to the list. The name goes into the TextView that bindViewHolder later
     * looks up by the same id when it reuses rows. Inflating with a null parent drops the row
     * root's XML layout params, so addView gives it the parent's defaults.
     */
    private void addPassStationView(Context context, ViewGroup parent, String passStationName) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_plan_bus_item, null);
        TextView stationName = (TextView) view.findViewById(R.id.item_plan_bus_station_name);
        stationName.setText(passStationName);
        parent.addView(view);
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        // Inflates through data binding but keeps only the root; the holder finds its views by id.
        return new PlanBusViewHolder(DataBindingUtil.inflate(mLayoutInflater, R.layout.item_plan_bus, parent, false).getRoot());
    }


    /**
     * Looks up each row's views once, when the row is inflated, so binds don't search the view
     * tree again.
     */
    protected static final class PlanBusViewHolder extends RecyclerView.ViewHolder {
        private final TextView startPointView;
        private final TextView startStationLabel;
        private final TextView startStationName;
        private final TextView endStationName;
        private final LinearLayout switchButton;
        private final LinearLayout passStationList;
        private final TextView passStationCountView;
        private final LinearLayout changeBusButton;
        private final TextView expandIcon;
        private final TextView exchangeLabel;
        private final TextView changeBusIcon;

        public PlanBusViewHolder(View view) {
            super(view);
            startPointView = (TextView) view.findViewById(R.id.item_plan_bus_tv_startpoint);
            startStationLabel = (TextView) view.findViewById(R.id.item_plan_bus_tv_startstation);
            startStationName = (TextView) view.findViewById(R.id.item_plan_bus_start_station_name);
            endStationName = (TextView) view.findViewById(R.id.item_plan_bus_end_station_name);
            switchButton = (LinearLayout) view.findViewById(R.id.item_plan_bus_liner_switch);
            passStationList = (LinearLayout) view.findViewById(R.id.item_plan_bus_line_busstationlist);
            passStationCountView = (TextView) view.findViewById(R.id.item_plan_bus_pass_station_number);
            changeBusButton = (LinearLayout) view.findViewById(R.id.btn_change_bus);
            expandIcon = (TextView) view.findViewById(R.id.item_plan_bus_tv_ico);
            exchangeLabel = (TextView) view.findViewById(R.id.tv_icon);
            changeBusIcon = (TextView) view.findViewById(R.id.item_plan_bus_tv_ico2);
        }
    }

    /**
     * Single-choice list of line options shown in the change-line sheet. selectedPosition is the
     * highlighted row and -1 means none.
     */
    protected static final class SelectAdapter extends RecyclerView.Adapter {
        private List<RouteBusLineItem> lines = new ArrayList<>();
        private Context context;
        private OnLineSelectListener listener;
        private int selectedPosition = -1;

        public SelectAdapter(List<RouteBusLineItem> lines, Context context, OnLineSelectListener listener) {
            this.lines = lines;
            this.context = context;
            this.listener = listener;
        }

        /**
         * Wraps the item layout's binding so the holder reads its views from the binding's fields.
         */
        public SelectBusViewHolder createSelectViewHolder(ViewGroup parent,
                                                          int viewType) {
            final DialogBusSelectBinding binding = (DialogBusSelectBinding) DataBindingUtil.inflate
                    (LayoutInflater.from(context), R.layout.item_dialog_bus_select, parent, false);
            return new SelectBusViewHolder(binding);
        }

        /**
         * Highlights a row only when its position equals selectedPosition, so rows rebound after a
         * new pick lose the old highlight.
         */
        public void bindItem(final SelectBusViewHolder holder, int position) {
            holder.busNameView.setText(DateUtil.formatLineName(lines.get(position).getBusLineName()));
            holder.busNameView.setSelected(position == selectedPosition);
            holder.selectedIndicator.setVisibility(position == selectedPosition ? View.VISIBLE : View.GONE);
            holder.itemView.setOnClickListener(SelectBusClickFactory.createClickListener(SelectAdapter.this, holder));
        }

        /**
         * Suppose row 2 is highlighted and row 0 is tapped. notifyItemChanged(2) only schedules a
         * rebind, and selectedPosition becomes 0 before it runs, so row 2 is redrawn plain. Row 0
         * is highlighted directly, without waiting for a rebind.
         */
        void onItemClick(SelectBusViewHolder holder, View view) {
            if (selectedPosition >= 0) {
                notifyItemChanged(selectedPosition);
            }
            holder.busNameView.setSelected(true);
            holder.selectedIndicator.setVisibility(View.VISIBLE);
            selectedPosition = holder.getAdapterPosition();
            if (listener != null) {
                listener.onLineSelected(lines.get(holder.getAdapterPosition()));
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((SelectBusViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final SelectBusViewHolder selectViewHolder = createSelectViewHolder(parent, viewType);
            return selectViewHolder;
        }

        @Override
        public int getItemCount() {
            return lines.size();
        }

        protected final class SelectBusViewHolder extends RecyclerView.ViewHolder {
            private final TextView busNameView;
            private final View selectedIndicator;
            private final RelativeLayout itemLayout;

            public SelectBusViewHolder(DialogBusSelectBinding bindingView) {
                super(bindingView.getRoot());
                busNameView = bindingView.busNameView;
                selectedIndicator = bindingView.selectedIndicator;
                itemLayout = bindingView.itemLayout;
            }
        }
    }

    /**
     * Receives the line tapped in the sheet.
     */
    public interface OnLineSelectListener {
        void onLineSelected(RouteBusLineItem lineItem);
    }

    public interface OnPlanItemClickListener {
        void onPlanItemClick(PlanBusViewModel item);
    }

    /**
     * Receives the adapter position of a row whose model now holds a different line.
     */
    public interface OnLineChangeListener {
        void onLineChanged(int position);
    }

}
