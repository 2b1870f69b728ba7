/*
 * Base for the list adapters: it holds one untyped item list and hands view-type lookup, holder
 * creation and binding to an AdapterDelegatesManager. Subclasses register their delegates in the
 * constructor with addDelegate, then supply data through setItems and notify the RecyclerView
 * themselves.
 */
package com.alnevex.xxt.ruyue.adapter;

import android.app.Activity;
import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.hannesdorfmann.adapterdelegates.AdapterDelegate;
import com.hannesdorfmann.adapterdelegates.AdapterDelegatesManager;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerViewAdapter extends RecyclerView.Adapter {

    private final AdapterDelegatesManager<List<Object>> delegatesManager = new AdapterDelegatesManager<>();

    /**
     * Starts empty, so getItemCount is 0 before setItems; setItems swaps in the caller's own list
     * without copying it.
     */
    private List<Object> items = new ArrayList<>();

    BaseRecyclerViewAdapter(Activity activity) {
    }

    BaseRecyclerViewAdapter() {
    }

    @CallSuper
    @Override
    public int getItemViewType(int position) {
        return delegatesManager.getItemViewType(items, position);
    }

    @CallSuper
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return delegatesManager.onCreateViewHolder(parent, viewType);
    }

    @CallSuper
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        delegatesManager.onBindViewHolder(items, position, holder);
    }

    @CallSuper
    @Override
    public int getItemCount() {
        return items.size();
    }

    @CallSuper
    @Override
    public long getItemId(int position) {
        // Ids equal positions, so a row's id changes whenever items shift; for example, removing
        // row 0 gives the old row 3 the id 2.
        return position;
    }

    public final void addDelegate(AdapterDelegate<List<Object>> delegate) {
        delegatesManager.addDelegate(delegate);
    }

    public final void setItems(List<?> items) {
        //noinspection unchecked
        this.items = (List<Object>) items;
    }

    public final List<Object> getItems() {
        return items;
    }

    final Object getItem(int position) {
        return items.get(position);
    }
}
