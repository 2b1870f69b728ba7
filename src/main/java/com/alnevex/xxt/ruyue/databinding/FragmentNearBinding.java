/*
 * Gives typed access to the nearby screen: a map, location and stretch icons, a tip line, and a
 * list container holding a ConditionRecyclerView. The CoordinatorLayout root and six children are
 * found in one mapBindings pass and kept as final fields, and no expression binds data to them.
 * The dirty flag is the only state: invalidateAll raises it in the constructor, and
 * executeBindings clears it on the next pass.
 */
package com.alnevex.xxt.ruyue.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.widget.ConditionRecyclerView;
import com.amap.api.maps.MapView;

/**
 * Binding for the fragment_near layout: the root and its id-mapped views, with no expressions.
 */
public class FragmentNearBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 1 is map and slot 6 is location_list. With slot 0 taken by the root, the
        // constructor asks mapBindings for 7 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.map, 1);
        sViewsWithIds.put(R.id.location_icon, 2);
        sViewsWithIds.put(R.id.stretch_icon, 3);
        sViewsWithIds.put(R.id.tip_text, 4);
        sViewsWithIds.put(R.id.list_layout, 5);
        sViewsWithIds.put(R.id.location_list, 6);
    }
    // views
    @NonNull
    private final CoordinatorLayout rootLayout;
    @NonNull
    public final MapView map;
    @NonNull
    public final ImageView locationIcon;
    @NonNull
    public final ImageView stretchIcon;
    @NonNull
    public final TextView tipText;
    @NonNull
    public final RelativeLayout listLayout;
    @NonNull
    public final ConditionRecyclerView locationList;
    /**
     * Every method that touches this value holds this object's lock, and zero means nothing is
     * pending.
     */
    private long mDirtyFlags = -1;

    public FragmentNearBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.map = (MapView) bindings[1];
        this.locationIcon = (ImageView) bindings[2];
        this.stretchIcon = (ImageView) bindings[3];
        this.tipText = (TextView) bindings[4];
        this.listLayout = (RelativeLayout) bindings[5];
        this.locationList = (ConditionRecyclerView) bindings[6];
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
        // No variables exist for this layout, so every id is refused with false, and no field of
        // the binding changes.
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
    public static FragmentNearBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/fragment_near_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentNearBinding(bindingComponent, view);
    }
}
