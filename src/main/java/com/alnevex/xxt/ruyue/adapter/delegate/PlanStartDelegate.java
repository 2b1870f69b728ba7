/*
 * Shows the start row of a route plan: each StationLabel binds to one inflated item_plan_start row
 * whose single text reads "起点:" followed by the label. onCreateViewHolder builds the
 * PlanStartViewHolder, which bindItem then fills because that is its declared holder type.
 */
package com.alnevex.xxt.ruyue.adapter.delegate;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.viewmodel.plan.StationLabel;

/**
 * 交通方式—起点
 */
public class PlanStartDelegate extends BaseDelegate<StationLabel, PlanStartDelegate.PlanStartViewHolder> {

    public PlanStartDelegate(Activity context, int viewType) {
        super(context,viewType);
    }


    @NonNull
    @Override
    protected Class<StationLabel> getModelClass() {
        return StationLabel.class;
    }

    @Override
    public void bindItem(StationLabel dataModel, int position, @NonNull PlanStartViewHolder viewHolder) {
        // The label is appended as it is, so a null label would read as the text "null" after the
        // prefix.
        viewHolder.startText.setText("起点:"+dataModel.label);
    }


    @Override @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        PlanStartViewHolder viewHolder = new PlanStartViewHolder(mLayoutInflater.inflate(R.layout.item_plan_start, parent, false));

        return viewHolder;
    }


    /**
     * Caches the one TextView, looked up once per inflated row, so binding only has to set text.
     */
    protected static final class PlanStartViewHolder extends RecyclerView.ViewHolder {

        @NonNull private final TextView  startText;

        public PlanStartViewHolder(View itemView) {
            super(itemView);
            startText     = itemView.findViewById(R.id.item_plan_tv_start);
        }
    }
}
