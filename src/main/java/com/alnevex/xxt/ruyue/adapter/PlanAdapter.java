/*
 * Lays out a plan as start, walk, bus, end and footer rows, each kind with its own delegate and a
 * distinct number. The adapter registers no row click listeners; the caller's OnPlanClickListener
 * goes only to the bus delegate.
 */
package com.alnevex.xxt.ruyue.adapter;

import android.app.Activity;

import com.alnevex.xxt.ruyue.adapter.delegate.FooterDelegate;
import com.alnevex.xxt.ruyue.adapter.delegate.PlanBusDelegate;
import com.alnevex.xxt.ruyue.adapter.delegate.PlanEndDelegate;
import com.alnevex.xxt.ruyue.adapter.delegate.PlanStartDelegate;
import com.alnevex.xxt.ruyue.adapter.delegate.PlanWalkDelegate;

public class PlanAdapter extends BaseRecyclerViewAdapter {

    public PlanAdapter(Activity activity, PlanBusDelegate.OnPlanClickListener listener) {
        super(activity);
        PlanStartDelegate subwayStartDelegate = new PlanStartDelegate(activity, 1);
        // Passing this::notifyItemChanged lets the bus delegate ask this adapter to redraw one of
        // its rows.
        PlanBusDelegate subwayDelegate = new PlanBusDelegate(activity, 3, this::notifyItemChanged, listener);
        PlanWalkDelegate subwayWalkDelegate = new PlanWalkDelegate(activity, 2);
        PlanEndDelegate subwayEndDelegate = new PlanEndDelegate(activity, 4);
        FooterDelegate subwayFooterDelegate = new FooterDelegate(activity, 5);
        addDelegate(subwayStartDelegate);
        addDelegate(subwayDelegate);
        addDelegate(subwayWalkDelegate);
        addDelegate(subwayEndDelegate);
        addDelegate(subwayFooterDelegate);
        setHasStableIds(true);
    }
}
