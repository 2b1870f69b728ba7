/*
 * Stand-in for AdapterDelegates 1.x AdapterDelegatesManager (com.hannesdorfmann.adapterdelegates;
 * not served): picks the delegate for an item and hands creation and binding to it.
 */
package com.hannesdorfmann.adapterdelegates;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.ViewGroup;

public class AdapterDelegatesManager<T> {
    private final SparseArray<AdapterDelegate<T>> delegates = new SparseArray<>();

    public AdapterDelegatesManager<T> addDelegate(@NonNull AdapterDelegate<T> delegate) {
        int viewType = delegate.getItemViewType();
        if (delegates.get(viewType) != null && delegates.get(viewType) != delegate) {
            throw new IllegalArgumentException("An AdapterDelegate is already registered for the viewType = "
                    + viewType + ": " + delegates.get(viewType));
        }
        delegates.put(viewType, delegate);
        return this;
    }

    public int getItemViewType(@NonNull T items, int position) {
        for (int i = 0; i < delegates.size(); i++) {
            AdapterDelegate<T> delegate = delegates.valueAt(i);
            if (delegate.isForViewType(items, position)) {
                return delegate.getItemViewType();
            }
        }
        throw new IllegalArgumentException("No AdapterDelegate added that matches position=" + position
                + " in data source");
    }

    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return delegateFor(viewType).onCreateViewHolder(parent);
    }

    public void onBindViewHolder(@NonNull T items, int position, @NonNull RecyclerView.ViewHolder holder) {
        delegateFor(holder.getItemViewType()).onBindViewHolder(items, position, holder);
    }

    private AdapterDelegate<T> delegateFor(int viewType) {
        AdapterDelegate<T> delegate = delegates.get(viewType);
        if (delegate == null) {
            throw new NullPointerException("No AdapterDelegate added for ViewType " + viewType);
        }
        return delegate;
    }
}
