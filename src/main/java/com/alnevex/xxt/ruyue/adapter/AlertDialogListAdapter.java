/*
 * Shows a single-choice list of AlertDialogListModel rows through one delegate, and keeps at most
 * one row selected. The click handler wrapped around the caller's listener updates the models'
 * select flags and redraws the affected rows before it passes the click on.
 */
package com.alnevex.xxt.ruyue.adapter;

import android.content.Context;

import com.alnevex.xxt.ruyue.adapter.delegate.AlertDialogListDelegate;
import com.alnevex.xxt.ruyue.adapter.delegate.BaseDelegate;
import com.alnevex.xxt.ruyue.viewmodel.AlertDialogListModel;

public class AlertDialogListAdapter extends BaseRecyclerViewAdapter {
    /**
     * Index of the selected row, or -1 before the first click; it indexes the current list, so it
     * only stays meaningful while items are not reordered or replaced.
     */
    private int selectedPosition = -1;

    public AlertDialogListAdapter(Context context, BaseDelegate.OnItemClickListener<AlertDialogListModel> listener) {
        AlertDialogListDelegate delegate = new AlertDialogListDelegate(context, 1);
        delegate.setItemClickListener((view, item, position) -> {
            if (selectedPosition == -1) {
                selectedPosition = position;
                item.setSelect(true);
                notifyItemChanged(selectedPosition);
            } else {
                // For example, with row 2 selected, a tap on row 5 clears row 2, selects row 5,
                // redraws both rows and stores 5.
                AlertDialogListModel oldItem = (AlertDialogListModel) getItem(selectedPosition);
                oldItem.setSelect(false);
                item.setSelect(true);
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
