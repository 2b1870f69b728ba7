/*
 * Renders one bus or metro leg of a route plan per row and lets the user expand its pass stations,
 * open the leg, or swap it for another line. bindItem sizes the row, fills in the names, builds
 * the station list and wires three click handlers. The switch handler opens a bottom sheet whose
 * SelectAdapter reports the tapped line into the shared selectedLine field. Confirming copies that
 * line into the BusLegInfo and tells OnBusChangeListener which row changed, so the host can rebind
 * it.
 */
package com.alnevex.xxt.ruyue.adapter.delegate;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.services.busline.BusStationItem;
import com.amap.api.services.route.RouteBusLineItem;
import com.alnevex.xxt.ruyue.App;
import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.databinding.ItemDialogBusSelectBinding;
import com.alnevex.xxt.ruyue.databinding.ItemPlanBusBinding;
import com.alnevex.xxt.ruyue.common.UiUtils;
import com.alnevex.xxt.ruyue.viewmodel.plan.BusLegInfo;
import com.alnevex.xxt.ruyue.widget.CenterTextDrawable;

import java.util.ArrayList;
import java.util.List;

public class PlanBusDelegate extends BaseDelegate<BusLegInfo, PlanBusDelegate.PlanBusViewHolder> {


    private Activity activity;
    private OnBusChangeListener changeListener;
    private OnPlanClickListener planClickListener;
    /**
     * Shared by every row of this delegate. It is reset to null each time a switch dialog opens
     * and set by that dialog's list, so it only holds the pick from the dialog shown last.
     */
    private RouteBusLineItem selectedLine;

    public PlanBusDelegate(Activity context, int layout, OnBusChangeListener listener, OnPlanClickListener planClickListener) {
        super(context, layout);
        this.activity = context;
        this.changeListener = listener;
        this.planClickListener = planClickListener;
    }

    @NonNull
    @Override
    protected Class<BusLegInfo> getModelClass() {
        return BusLegInfo.class;
    }

    @Override
    public void bindItem(final BusLegInfo item, final int position, @NonNull final PlanBusViewHolder holder) {

        // Measures measureLayout with no size limit and copies its measured height to itemLayout,
        // so the row background (the CenterTextDrawable set below) covers the whole content. The
        // expand handler repeats this after showing or hiding the stations.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        holder.measureLayout.measure(w, h);
        ViewGroup.LayoutParams lp = holder.itemLayout.getLayoutParams();
        lp.height = holder.measureLayout.getMeasuredHeight();
        holder.itemLayout.setLayoutParams(lp);

        // The line name passes through UiUtils.stripTrailingBrackets. directionText shows
        // busLineId, which the confirm handler fills with UiUtils.extractTrailingBrackets of the
        // same name.
        holder.lineNameText.setText(UiUtils.stripTrailingBrackets(item.getBusLineName()));
        holder.directionText.setText(item.getBusLineId());

        // The leg's own station name is appended in brackets when it is non-empty, so "A" with "B"
        // gives "A(B)"; an empty value leaves "A".
        String startName = item.getDepartureBusStation().getBusStationName();
        if (!TextUtils.isEmpty(item.getDepartureStationName())) {
            startName = startName + "(" + item.getDepartureStationName() + ")";
        }

        String endname = item.getArrivalBusStation().getBusStationName();
        if (!TextUtils.isEmpty(item.getArrivalStationName())) {
            endname = endname + "(" + item.getArrivalStationName() + ")";
        }


        holder.startText.setText(startName);
        holder.endText.setText(endname);
        final CenterTextDrawable drawable = new CenterTextDrawable(activity.getResources().getColor(R.color.color_green), activity.getResources().getColor(R.color.color_green));
        // The baseline is dp2px of 12 plus half of tagLayout's measured height. If dp2px gives 36
        // and the tag measures 40px, the baseline is 36 + 40/2 = 56.
        drawable.setTextBaseline(UiUtils.dp2px(activity, 12.0F) + holder.tagLayout.getMeasuredHeight() / 2);
        drawable.setText(activity.getResources().getString(R.string.exchange_bus));
        holder.itemLayout.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        holder.itemLayout.setBackgroundDrawable(drawable);
        drawable.invalidateSelf();

        // The pass count and the expand label appear only when the leg passes at least one
        // station; zero clears the text and hides the label.
        if (item.getPassStationNum()>0) {
            holder.passCountText.setText("途经" +item.getPassStationNum()+ "站");
            holder.expandLabel.setVisibility(View.VISIBLE);
        } else {
            holder.passCountText.setText("");
            holder.expandLabel.setVisibility(View.GONE);
        }


        holder.typeIcon.setTypeface(App.getInstance().getIconTypeface());
        // getBusLineDesc must be non-null because equals is called on it. The description "地铁线路"
        // picks the metro icon string, and anything else picks the bus icon.
        holder.typeIcon.setText(item.getBusLineDesc().equals("地铁线路")?
                activity.getResources().getString(R.string.exchange_metro) : activity.getResources().getString(R.string.exchange_bus));

        List<BusStationItem> passStations = item.getPassStations();

        // The station list is cleared on every bind. Because the child count is then zero, the
        // loop adds one row per pass station whenever there are any, so a recycled holder never
        // keeps another leg's stations.
        holder.passStationsLayout.removeAllViews();
        if (passStations.size() != holder.passStationsLayout.getChildCount()) {
            for (int i = 0; i < passStations.size(); i++) {
                addStationView(activity, holder.passStationsLayout, passStations.get(i).getBusStationName());
            }
        }

        // Taps reach planClickListener only for legs whose description is not "地铁线路"; metro legs,
        // or a null listener, leave the tap unhandled.
        holder.clickArea.setOnClickListener(v -> {
            if (planClickListener != null) {
                if (!item.getBusLineDesc().equals("地铁线路")) {
                    planClickListener.onPlanClick(item);
                }
            }
        });

        holder.expandButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the station list: hiding it sets the pullup string on the label and
                // showing it sets pulldown. The row is then remeasured so its height and
                // background follow the new content.
                if (holder.passStationsLayout.getVisibility() == View.VISIBLE) {
                    holder.passStationsLayout.setVisibility(View.GONE);
                    holder.expandLabel.setText(activity.getResources().getString(R.string.pullup));
                } else {
                    holder.passStationsLayout.setVisibility(View.VISIBLE);
                    holder.expandLabel.setText(activity.getResources().getString(R.string.pulldown));
                }

                int w = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                holder.measureLayout.measure(w, h);
                ViewGroup.LayoutParams lp = holder.itemLayout.getLayoutParams();
                lp.height = holder.measureLayout.getMeasuredHeight();
                holder.itemLayout.setLayoutParams(lp);

            }
        });

        // The switch button appears only when the leg has two or more candidate lines; with one or
        // none there is nothing to swap to.
        if (item.getBusLineItems().size() <= 1) {
            holder.switchLayout.setVisibility(View.GONE);
        } else {
            holder.switchLayout.setVisibility(View.VISIBLE);
            holder.switchLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clearing the previous pick means that pressing confirm before tapping a line
                    // closes the dialog without changing the leg.
                    selectedLine = null;
                    final BottomSheetDialog dialog = new BottomSheetDialog(activity);
                    View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_bus_select, null);
                    TextView confirmButton = (TextView) contentView.findViewById(R.id.tv_confirm);
                    TextView cancelButton = (TextView) contentView.findViewById(R.id.tv_cancel);
                    RecyclerView recycleview = (RecyclerView) contentView.findViewById(R.id.recycle);
                    recycleview.setLayoutManager(new LinearLayoutManager(activity));
                    // The adapter gets the leg's own list of candidate lines and writes each
                    // tapped line into selectedLine.
                    recycleview.setAdapter(new SelectAdapter(item.getBusLineItems(), activity, new OnBusLineSelectListener() {
                        @Override
                        public void onBusLineSelected(RouteBusLineItem lineItem) {
                            selectedLine = lineItem;
                        }
                    }));
                    cancelButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    confirmButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // nothing picked yet: keep the current line
                            if (selectedLine == null) {
                                dialog.dismiss();
                                return;
                            }
                            // Overwrites the leg's stations, pass count, pass station list, name
                            // and busLineId with those of the chosen line. getBusLineItems is left
                            // unchanged, so the same candidates are offered next time.
                            item.setDepartureBusStation(selectedLine.getDepartureBusStation());
                            item.setArrivalBusStation(selectedLine.getArrivalBusStation());
                            item.setPassStationNum(selectedLine.getPassStationNum());
                            item.setPassStations(selectedLine.getPassStations());
                            item.setBusLineName(selectedLine.getBusLineName());
                            item.setBusLineId(UiUtils.extractTrailingBrackets(selectedLine.getBusLineName()));
                            if (changeListener != null) {
                                // getAdapterPosition is read at click time, so it gives the row's
                                // current position rather than the one it had when bound.
                                changeListener.onBusChanged(holder.getAdapterPosition());
                            }
                            dialog.dismiss();
                        }
                    });
                    dialog.setContentView(contentView);
                    // The sheet's design_bottom_sheet container gets a transparent background, so
                    // only the inflated content's own background shows.
                    View animView = dialog.getWindow().findViewById(R.id.design_bottom_sheet);
                    animView.setBackgroundResource(R.color.transparent);
                    dialog.show();


                }
            });
        }

    }

    /**
     * Inflates one station row with no parent and appends it to the given layout, which then
     * supplies its layout params.
     */
    private void addStationView(Context context, ViewGroup layout, String stationName) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.item_plan_bus_item, null);
        TextView tvStationName = (TextView) contentView.findViewById(R.id.item_plan_bus_station_name);
        tvStationName.setText(stationName);
        layout.addView(contentView);
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        final ItemPlanBusBinding binding = (ItemPlanBusBinding) DataBindingUtil.inflate(mLayoutInflater, R.layout.item_plan_bus, viewGroup, false);
        return new PlanBusViewHolder(binding);
    }

    /**
     * The public fields are the views this delegate measures, resizes or toggles: itemLayout,
     * measureLayout, tagLayout, passStationsLayout and expandLabel.
     */
    public static final class PlanBusViewHolder extends RecyclerView.ViewHolder {

        private final TextView lineNameText;
        private final TextView directionText;
        private final TextView startText;
        private final TextView endText;
        public final View itemLayout;
        public final LinearLayout measureLayout;
        private final LinearLayout expandButton;
        public final RelativeLayout tagLayout;
        public final LinearLayout passStationsLayout;
        public final TextView expandLabel;
        private final TextView passCountText;
        private final TextView typeIcon;
        private final TextView clickArea;
        private final LinearLayout switchLayout;

        public PlanBusViewHolder(ItemPlanBusBinding binding) {
            super(binding.getRoot());

            this.lineNameText = binding.tvStartPoint;
            this.directionText = binding.tvStartStation;
            this.startText = binding.tvStartStationName;
            this.endText = binding.tvEndStationName;
            this.itemLayout = binding.viewLine;
            this.measureLayout = binding.linearTable;
            this.expandButton = binding.linerSwitch;
            this.tagLayout = binding.relaTitle;
            this.passStationsLayout = binding.lineBusStationList;
            this.passCountText = binding.tvPassStationNumber;
            this.switchLayout = binding.btnChangeBus;
            this.expandLabel = binding.tvPlanTextA;
            this.typeIcon = binding.tvPlanTextD;
            this.clickArea = binding.tvPlanTextB;

        }
    }


    /**
     * A single-choice list of candidate lines for the switch dialog. selectedPosition stays -1
     * until a row is tapped and decides which row shows the selected state and check mark.
     */
    protected final static class SelectAdapter extends RecyclerView.Adapter {


        private List<RouteBusLineItem> lines = new ArrayList<>();

        private int selectedPosition = -1;
        private Context context;
        private OnBusLineSelectListener listener;

        public SelectAdapter(List<RouteBusLineItem> items, Context context, OnBusLineSelectListener lineSelectListener) {
            // The adapter keeps the caller's list itself rather than a copy, so rows show whatever
            // that list holds when they are bound.
            this.lines = items;
            this.context = context;
            this.listener = lineSelectListener;
        }

        public SelectBusViewHolder createSelectBusHolder(ViewGroup viewGroup, int viewType) {
            final ItemDialogBusSelectBinding binding = (ItemDialogBusSelectBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_dialog_bus_select, viewGroup, false);
            return new SelectBusViewHolder(binding);
        }

        public void bindSelectBusHolder(SelectBusViewHolder holder, final int position) {
            holder.nameText.setText(UiUtils.stripTrailingBrackets(lines.get(position).getBusLineName()));
            holder.nameText.setSelected(position == selectedPosition);
            holder.checkMark.setVisibility(position == selectedPosition ? View.VISIBLE : View.GONE);
            // A tap asks the previously selected row to rebind, marks this holder directly, then
            // records and reports its position. For example, tapping row 2 after row 0 rebinds row
            // 0 once selectedPosition is already 2, so row 0 loses its mark.
            holder.itemView.setOnClickListener(v -> {
                if (selectedPosition >= 0) {
                    notifyItemChanged(selectedPosition);
                }

                holder.nameText.setSelected(true);
                holder.checkMark.setVisibility(View.VISIBLE);
                // getAdapterPosition is used rather than the bound position, so the reported line
                // matches the row as it stands when tapped.
                selectedPosition = holder.getAdapterPosition();
                if (listener != null) {
                    listener.onBusLineSelected(lines.get(holder.getAdapterPosition()));
                }
            });

        }


        @Override
        public int getItemCount() {
            return lines.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindSelectBusHolder((SelectBusViewHolder) holder, position);

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createSelectBusHolder(parent, viewType);
        }


        public final class SelectBusViewHolder extends RecyclerView.ViewHolder {

            private final TextView nameText;
            private final View checkMark;
            private final RelativeLayout container;


            public SelectBusViewHolder(ItemDialogBusSelectBinding binding) {
                super(binding.getRoot());
                this.nameText = binding.tvName;
                this.checkMark = binding.dot1;
                this.container = binding.fragmentRepeatRelaOne;
            }
        }


    }


    /**
     * Called by SelectAdapter with the tapped line; PlanBusDelegate stores it until confirm.
     */
    public interface OnBusLineSelectListener {
        void onBusLineSelected(RouteBusLineItem busLine);
    }

    /**
     * Receives the position of the row whose leg was replaced from the switch dialog.
     */
    public interface OnBusChangeListener {
        void onBusChanged(int position);
    }

    /**
     * Receives the tapped leg; only non-metro legs are delivered.
     */
    public interface OnPlanClickListener {
        void onPlanClick(BusLegInfo info);
    }

}
