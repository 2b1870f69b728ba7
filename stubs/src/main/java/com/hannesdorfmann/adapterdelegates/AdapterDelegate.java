/*
 * Stand-in for AdapterDelegates 1.x (com.hannesdorfmann.adapterdelegates; not served): one view
 * type of a RecyclerView adapter. Only the members the app uses.
 */
package com.hannesdorfmann.adapterdelegates;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public interface AdapterDelegate<T> {
    int getItemViewType();

    boolean isForViewType(@NonNull T items, int position);

    @NonNull
    RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent);

    void onBindViewHolder(@NonNull T items, int position, @NonNull RecyclerView.ViewHolder holder);
}
