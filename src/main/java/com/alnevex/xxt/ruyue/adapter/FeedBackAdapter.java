/*
 * Lists FeedBackModel rows and keeps one of them marked selected. It wraps the caller's listener
 * in a handler that first updates the public isSelect flags and redraws the changed rows.
 */
package com.alnevex.xxt.ruyue.adapter;

import android.app.Activity;

import com.alnevex.xxt.ruyue.adapter.delegate.BaseDelegate;
import com.alnevex.xxt.ruyue.adapter.delegate.FeedBackDelegate;
import com.alnevex.xxt.ruyue.viewmodel.correction.FeedBackModel;

public class FeedBackAdapter extends BaseRecyclerViewAdapter {

    private int selectedPosition = -1;

    public FeedBackAdapter(Activity activity, BaseDelegate.OnItemClickListener<FeedBackModel> listener) {
        super(activity);
        FeedBackDelegate delegate = new FeedBackDelegate(activity, 1);
        delegate.setItemClickListener((view, item, position) -> {
            // Both branches below set the clicked item to true, so this toggle never decides the
            // final state. For example, tapping the already selected row 4 flips it off, then the
            // else branch clears and resets it, and row 4 stays selected.
            item.isSelect = !item.isSelect;
            notifyItemChanged(position);
            if (selectedPosition == -1) {
                selectedPosition = position;
                item.isSelect = true;
                notifyItemChanged(selectedPosition);
            } else {
                FeedBackModel oldItem = (FeedBackModel) getItem(selectedPosition);
                oldItem.isSelect = false;
                item.isSelect = true;
                notifyItemChanged(selectedPosition);
                notifyItemChanged(position);
                selectedPosition = position;
            }
            if (listener != null) {
                listener.onItemClick(view, item, position);
            }
        });
        addDelegate(delegate);
        setHasStableIds(true);
    }


}
