/*
 * Binds a MapPointInfo to one walk segment row of a route plan, which is either a transfer note or
 * a walk line with distance, destination and time, chosen by the model's marked flag. Every bind
 * also rebuilds a CenterTextDrawable behind the line view, applies the icon typeface from App, and
 * attaches a click on the walk icon that opens AmapNaviActivity at the model's coordinates. The
 * stored Activity supplies resources and is the context the navigation screen starts from.
 */
package com.alnevex.xxt.ruyue.adapter.delegate;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.navi.model.NaviLatLng;
import com.alnevex.xxt.ruyue.App;
import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.common.UiUtils;
import com.alnevex.xxt.ruyue.view.AmapNaviActivity;
import com.alnevex.xxt.ruyue.viewmodel.plan.MapPointInfo;
import com.alnevex.xxt.ruyue.widget.CenterTextDrawable;

/**
 * 交通方式—步行信息
 */
public class PlanWalkDelegate extends BaseDelegate<MapPointInfo, PlanWalkDelegate.PlanWalkViewHolder> {

    /**
     * The same Activity handed to the superclass is kept here because bindItem needs an Activity
     * both for resources and for AmapNaviActivity.start.
     */
    private Activity activity;
    public PlanWalkDelegate(Activity context, int viewType) {
        super(context,viewType);
        activity=context;
    }

    @NonNull
    @Override
    protected Class<MapPointInfo> getModelClass() {
        return MapPointInfo.class;
    }

    @Override
    public void bindItem(MapPointInfo dataModel, int position, @NonNull PlanWalkViewHolder viewHolder) {
        // The marked flag selects the mode: true shows only the transfer text, false shows the
        // walk row. Both branches set both visibilities, so a reused holder never keeps the other
        // mode showing.
        if(dataModel.marked){
            viewHolder.transferText.setVisibility(View.VISIBLE);
            viewHolder.walkLayout.setVisibility(View.GONE);
        }else{
            viewHolder.transferText.setVisibility(View.GONE);
            viewHolder.walkLayout.setVisibility(View.VISIBLE);
            // description is printed as the distance in metres and snippet as the destination, e.g.
            // description "200" gives "步行200米至" plus the snippet. The title follows "约" as the time
            // text.
            viewHolder.walkDistanceText.setText("步行"+dataModel.description+"米至"+dataModel.snippet);
            viewHolder.walkTimeText.setText("约"+dataModel.title);
        }
        // A new drawable is created on every bind, with both colours set to color_green, its text
        // baseline placed 18dp down (converted to pixels for this activity) and its text taken
        // from exchange_walk; invalidateSelf then asks it to redraw with these settings.
        CenterTextDrawable textDrawable=new CenterTextDrawable(activity.getResources().getColor(R.color.color_green),
                activity.getResources().getColor(R.color.color_green));
        textDrawable.setTextBaseline(UiUtils.dp2px(activity,18.0F));
        textDrawable.setText(activity.getResources().getString(R.string.exchange_walk));
        viewHolder.lineView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        viewHolder.lineView.setBackgroundDrawable(textDrawable);
        textDrawable.invalidateSelf();
        // Both icon TextViews draw glyphs from the app-wide icon typeface, which is set again on
        // every bind rather than once per holder.
        viewHolder.iconText.setTypeface(App.getInstance().getIconTypeface());
        viewHolder.walkIconText.setTypeface(App.getInstance().getIconTypeface());
        // Setting a new listener on each bind replaces the previous one, so a recycled row always
        // navigates to its current model's latLng; a null latLng would fail only when clicked, not
        // during binding.
        viewHolder.walkIconText.setOnClickListener(v -> {
            AmapNaviActivity.start(activity,new NaviLatLng(dataModel.latLng.latitude,dataModel.latLng.longitude));
        });

    }


    @Override @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // The view is inflated through DataBindingUtil but only its root is kept; the holder finds
        // its views by id.
        PlanWalkViewHolder viewHolder = new PlanWalkViewHolder(DataBindingUtil.inflate(mLayoutInflater, R.layout.item_plan_walk, parent, false).getRoot());

        return viewHolder;
    }


    /**
     * Holds the row's views, looked up once at creation; transferText and walkLayout are the two
     * alternatives that bindItem toggles.
     */
    protected static final class PlanWalkViewHolder extends RecyclerView.ViewHolder {

        @NonNull private final TextView walkDistanceText;
        @NonNull private final TextView walkTimeText;
        @NonNull private final TextView walkIconText;
        @NonNull private final TextView transferText;
        @NonNull private final LinearLayout  walkLayout;
        TextView iconText;
        private final View lineView;

        public PlanWalkViewHolder(View itemView) {
            super(itemView);
            walkDistanceText     = itemView.findViewById(R.id.item_plan_tv_walk_long);
            walkTimeText     = itemView.findViewById(R.id.item_plan_tv_walk_time);
            walkIconText     = itemView.findViewById(R.id.item_plan_tv_walk_ico);
            transferText     = itemView.findViewById(R.id.item_plan_tv_tongzhan);
            walkLayout     = itemView.findViewById(R.id.item_plan_liner_walk);
            iconText   = itemView.findViewById(R.id.tv_icon);
            lineView   = itemView.findViewById(R.id.view_line);


        }
    }

}
