/*
 * Renders a BusLineNote as a row whose text is prefixed with "终点:". The holder looks up its one
 * TextView by id once, when it is created.
 */
package com.alnevex.xxt.ruyue.adapter.delegate;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.viewmodel.plan.BusLineNote;

public class PlanEndDelegate extends BaseDelegate<BusLineNote, PlanEndDelegate.PlanEndViewHolder> {

    public PlanEndDelegate(Activity context, int layout) {
        super(context, layout);
    }

    @NonNull
    @Override
    protected Class<BusLineNote> getModelClass() {
        return BusLineNote.class;
    }

    @Override
    public void bindItem(BusLineNote item, int position, @NonNull PlanEndViewHolder holder) {
        // The prefix is joined directly to item.text, so a note "X" shows as "终点:X" and a null
        // text shows "终点:null".
        holder.endText.setText("终点:"+item.text);
    }



    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        View view = mLayoutInflater.inflate(R.layout.item_plan_end, viewGroup, false);
        return new PlanEndViewHolder(view);
    }

    protected final static class PlanEndViewHolder extends RecyclerView.ViewHolder {
        private final TextView endText;

        public PlanEndViewHolder (View itemView) {
            super(itemView);
            endText = (TextView) itemView.findViewById(R.id.item_plan_tv_end);


        }
    }
}
