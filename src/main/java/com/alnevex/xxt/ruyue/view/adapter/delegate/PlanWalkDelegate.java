/*
 * Binds a walking step of a route plan. A row either shows a same-station transfer notice or a
 * walk line with distance, time and an icon. Which one it shows depends on the model's isTransfer
 * flag.
 */
package com.alnevex.xxt.ruyue.view.adapter.delegate;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.App;
import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.viewmodel.plan.PlanWalkViewModel;

public class PlanWalkDelegate extends BaseDelegate<PlanWalkViewModel, PlanWalkDelegate.PlanWalkViewHolder> {
    private Activity activity;

    public PlanWalkDelegate(Activity activity, int layoutId) {
        super(activity, layoutId);
        this.activity = activity;
    }

    @Override
    public void bindViewHolder(PlanWalkViewModel model, int position, @NonNull PlanWalkViewHolder holder) {
        // Both branches set the visibility of both views, so a recycled row never keeps the other
        // mode's layout visible.
        if (model.isTransfer) {
            holder.transferView.setVisibility(View.VISIBLE);
            holder.walkLayout.setVisibility(View.GONE);
        } else {
            holder.transferView.setVisibility(View.GONE);
            holder.walkLayout.setVisibility(View.VISIBLE);
            // A model with walkDistance 300 and nextStationName A shows 步行300米至A, and a walkTime
            // of 5分钟 shows 约5分钟.
            holder.walkDistanceView.setText("步行" + model.walkDistance + "米至" + model.nextStationName);
            holder.walkTimeView.setText("约" + model.walkTime);

            // The shared icon font from the App instance is set only on the walk branch, the only
            // branch that shows the walk layout.
            Typeface typeface = App.getInstance().getIconTypeface();
            holder.walkIconView.setTypeface(typeface);
        }
    }

    @NonNull
    @Override
    protected Class<PlanWalkViewModel> getModelClass() {
        return PlanWalkViewModel.class;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        // Inflates through data binding but keeps only the root view; the holder looks up its
        // views by id.
        return new PlanWalkViewHolder(DataBindingUtil.inflate(mLayoutInflater, R.layout
                .item_plan_walk, parent, false).getRoot());
    }

    protected static final class PlanWalkViewHolder extends RecyclerView.ViewHolder {
        private final TextView walkDistanceView;
        private final TextView walkTimeView;
        private final TextView walkIconView;
        private final TextView transferView;
        private final LinearLayout walkLayout;

        public PlanWalkViewHolder(View view) {
            super(view);
            walkDistanceView = (TextView) view.findViewById(R.id.item_plan_tv_walk_long);
            walkTimeView = (TextView) view.findViewById(R.id.item_plan_tv_walk_time);
            walkIconView = (TextView) view.findViewById(R.id.item_plan_tv_walk_ico);
            transferView = (TextView) view.findViewById(R.id.item_plan_tv_tongzhan);
            walkLayout = (LinearLayout) view.findViewById(R.id.item_plan_liner_walk);
        }
    }
}
