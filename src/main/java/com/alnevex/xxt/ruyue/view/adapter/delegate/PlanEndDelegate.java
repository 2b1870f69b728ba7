/*
 * Binds the route plan's final row, showing the destination name after the prefix 终点:.
 */
package com.alnevex.xxt.ruyue.view.adapter.delegate;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.viewmodel.plan.PlanEndViewModel;

public class PlanEndDelegate extends BaseDelegate<PlanEndViewModel, PlanEndDelegate.PlanEndViewHolder> {

    public PlanEndDelegate(Activity activity, int layoutId) {
        super(activity, layoutId);
    }

    @Override
    public void bindViewHolder(PlanEndViewModel model, int position, @NonNull PlanEndViewHolder holder) {
        // String concatenation turns a null endName into the text null rather than throwing.
        holder.endPointView.setText("终点:" + model.endName);
    }

    @NonNull
    @Override
    protected Class<PlanEndViewModel> getModelClass() {
        return PlanEndViewModel.class;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        // Passing false attaches nothing to the parent; the RecyclerView adds the row itself while
        // the parent's layout params still apply.
        return new PlanEndViewHolder(mLayoutInflater.inflate(R.layout.item_plan_end, parent, false));
    }

    protected static final class PlanEndViewHolder extends RecyclerView.ViewHolder {
        private final TextView endPointView;

        public PlanEndViewHolder(View view) {
            super(view);
            endPointView = (TextView) view.findViewById(R.id.item_plan_tv_end);
        }
    }

}
