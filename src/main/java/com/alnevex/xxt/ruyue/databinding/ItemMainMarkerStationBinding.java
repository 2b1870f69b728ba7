/*
 * Binds item_main_marker_station by finding its root and five text views, bus_name, end_station,
 * time, fen and remain_station, once through mapBindings, and exposing the text views as public
 * final fields. No variables or observed fields exist, so the dirty flag is the only state. The
 * constructor's invalidateAll sets the flag to 1 and requests a rebind, executeBindings returns it
 * to 0 without touching the views, and hasPendingBindings reads it under the same monitor.
 */
package com.alnevex.xxt.ruyue.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;

/**
 * Binding for the item_main_marker_station layout: the root and its id-mapped views, with no expressions.
 */
public class ItemMainMarkerStationBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id maps to the slot its field reads in the constructor. Five entries plus root slot
        // 0 make the size 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bus_name, 1);
        sViewsWithIds.put(R.id.end_station, 2);
        sViewsWithIds.put(R.id.time, 3);
        sViewsWithIds.put(R.id.fen, 4);
        sViewsWithIds.put(R.id.remain_station, 5);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView busName;
    @NonNull
    public final TextView endStation;
    @NonNull
    public final TextView time;
    @NonNull
    public final TextView fen;
    @NonNull
    public final TextView remainStation;
    /**
     * A value of -1 has all bits set, so the binding is pending from construction until
     * executeBindings.
     */
    private long mDirtyFlags = -1;

    public ItemMainMarkerStationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // A single tree walk fills all six slots; a view type that differs from a cast below
        // throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the layout tag on the root before setRootTag attaches this binding.
        this.rootLayout.setTag(null);
        this.busName = (TextView) bindings[1];
        this.endStation = (TextView) bindings[2];
        this.time = (TextView) bindings[3];
        this.fen = (TextView) bindings[4];
        this.remainStation = (TextView) bindings[5];
        setRootTag(root);
        // Marks the binding dirty and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules a pass that ends in executeBindings, which resets the flag.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the lock so it cannot interleave with the reset in executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout defines no variables, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because nothing is observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resets the flag only; there are no expressions, so no view is written.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemMainMarkerStationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view not tagged for this layout, including a view with no tag, before
        // construction.
        if (!"layout/item_main_marker_station_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMainMarkerStationBinding(bindingComponent, view);
    }
}
