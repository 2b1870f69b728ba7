/*
 * Binds the route plan's first row, showing the origin name after the prefix 起点:.
 */
package com.alnevex.xxt.ruyue.view.adapter.delegate;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.viewmodel.plan.PlanStartViewModel;

public class PlanStartDelegate extends BaseDelegate<PlanStartViewModel, PlanStartDelegate.PlanStartViewHolder> {

    public PlanStartDelegate(Activity activity, int layoutId) {
        super(activity, layoutId);
    }

    @Override
    public void bindViewHolder(PlanStartViewModel model, int position, @NonNull PlanStartViewHolder holder) {
        // String concatenation turns a null startName into the text null rather than throwing.
        holder.startPointView.setText("起点:" + model.startName);
    }

    @NonNull
    @Override
    protected Class<PlanStartViewModel> getModelClass() {
        return PlanStartViewModel.class;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        // Passing false lets the parent supply layout params without attaching the row, leaving
        // that step to the RecyclerView.
        return new PlanStartViewHolder(mLayoutInflater.inflate(R.layout.item_plan_start,parent,false));
    }

    protected static final class PlanStartViewHolder extends RecyclerView.ViewHolder {
        private final TextView startPointView;

        public PlanStartViewHolder(View view) {
            super(view);
            startPointView = (TextView) view.findViewById(R.id.item_plan_tv_start);
        }
    }

}
