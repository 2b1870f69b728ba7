/*
 * Wraps a single subway-row delegate in a click handler that moves the isFirstRun flag between
 * rows, tracked by selectedPosition, and then sends the tap on to the caller's listener. Every
 * list item must be a SubWayItemModel, because the handler casts them all.
 */
package com.alnevex.xxt.ruyue.adapter;

import android.app.Activity;

import com.alnevex.xxt.ruyue.adapter.delegate.BaseDelegate;
import com.alnevex.xxt.ruyue.adapter.delegate.SubWayDelegate;
import com.alnevex.xxt.ruyue.viewmodel.subway.SubWayItemModel;

import java.util.List;

public class SubWayAdapter extends BaseRecyclerViewAdapter {
    /**
     * Index of the row whose flag the handler last set or toggled, or -1 before the first tap.
     */
    private int selectedPosition = -1;

    public SubWayAdapter(Activity context, BaseDelegate.OnItemClickListener<SubWayItemModel> onItemClickListener) {
        super(context);

        SubWayDelegate subWayDelegate = new SubWayDelegate(context, 1);
        subWayDelegate.setItemClickListener((v, model, position) -> {
            // Tapping the tracked row again flips its flag without moving selectedPosition, so a
            // second tap on row 5 clears it and a third sets it again.
            if (selectedPosition == position) {
                ((SubWayItemModel) getItem(selectedPosition)).isFirstRun = !((SubWayItemModel) getItem(selectedPosition)).isFirstRun;
                notifyItemChanged(selectedPosition);

                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(v, model, position);
            } else {
                // On the first tap nothing is tracked yet, so the first item already flagged in
                // the data is found and cleared before the tapped row takes over. If no item is
                // flagged, only the tapped row changes.
                if (selectedPosition == -1) {
                    List<Object> items = getItems();
                    for (int i = 0; i < items.size(); i++) {
                        SubWayItemModel item = (SubWayItemModel) items.get(i);
                        if (item.isFirstRun) {
                            selectedPosition = i;
                            item.isFirstRun = false;
                            notifyItemChanged(selectedPosition);
                            break;
                        }
                    }

                    selectedPosition = position;
                    model.isFirstRun = true;
                    notifyItemChanged(selectedPosition);
                } else {
                    ((SubWayItemModel) getItem(selectedPosition)).isFirstRun = false;
                    // For example, with row 2 tracked, tapping row 5 clears row 2, sets row 5,
                    // refreshes both rows and stores 5.
                    model.isFirstRun = true;
                    notifyItemChanged(selectedPosition);
                    notifyItemChanged(position);
                    selectedPosition = position;
                }

                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(v, model, position);
            }
        });
        addDelegate(subWayDelegate);
        setHasStableIds(true);
    }
}
