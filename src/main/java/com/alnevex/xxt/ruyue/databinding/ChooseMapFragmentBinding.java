/*
 * Gives typed access to the map screen's views. The constructor walks the inflated hierarchy once,
 * fills a slot array using sViewsWithIds, and keeps each slot in a final field. The layout has no
 * variables or expressions, so the dirty-flag methods only track whether a rebind is pending, and
 * executeBindings just clears that state. bind is the entry point for a view that is already
 * inflated, and it requires that view to be this layout's root.
 */
package com.alnevex.xxt.ruyue.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.widget.ConditionRecyclerView;
import com.amap.api.maps.MapView;

/**
 * Binding for the fragment_choose_map layout: the root and its id-mapped views, with no expressions.
 */
public class ChooseMapFragmentBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array that mapBindings returns. Slot 0 is reserved
        // for the root, so ids start at 1, and the array size passed to mapBindings is 5: four ids
        // plus the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.map_view, 1);
        sViewsWithIds.put(R.id.location_button, 2);
        sViewsWithIds.put(R.id.near_result_layout, 3);
        sViewsWithIds.put(R.id.recycle_view, 4);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final MapView mapView;
    @NonNull
    public final ImageView locationButton;
    @NonNull
    public final LinearLayout nearResultLayout;
    @NonNull
    public final ConditionRecyclerView recycleView;
    /**
     * Starts with every bit set, so the binding counts as pending even before invalidateAll
     * narrows the value to 0x1.
     */
    private long mDirtyFlags = -1;

    public ChooseMapFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the string tag that bind checks. After this, getTag() on this root no longer
        // matches, so a second bind call on the same view throws.
        this.rootLayout.setTag(null);
        this.mapView = (MapView) bindings[1];
        this.locationButton = (ImageView) bindings[2];
        this.nearResultLayout = (LinearLayout) bindings[3];
        this.recycleView = (ConditionRecyclerView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ChooseMapFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/fragment_choose_map_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ChooseMapFragmentBinding(bindingComponent, view);
    }
}
