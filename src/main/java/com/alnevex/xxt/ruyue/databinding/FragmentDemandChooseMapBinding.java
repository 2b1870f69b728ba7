/*
 * Binds the map-picker fragment layout to typed fields: a root FrameLayout, an AMap MapView and
 * two ImageViews. The constructor collects them through one mapBindings call and schedules a
 * rebind. The layout declares no variables and observes nothing, so rebinding only clears the
 * dirty flags.
 */
package com.alnevex.xxt.ruyue.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.amap.api.maps.MapView;
import com.alnevex.xxt.ruyue.R;

public class FragmentDemandChooseMapBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each view id is paired with the array slot that the constructor later casts from.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Begins with all bits set; the constructor's invalidateAll then narrows it to 1.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    public final ImageView busMapLocation;
    /**
     * Private root view, found at slot 0.
     */
    @NonNull
    private final FrameLayout frameLayout;
    @NonNull
    public final ImageView ivPosition;
    @NonNull
    public final MapView mapView;

    static

    {
        // Mapview takes slot 1, iv_position 2 and bus_map_iv_location 3, and the constructor reads
        // those slots by the same numbers.
        sViewsWithIds.put(R.id.Mapview, 1);
        sViewsWithIds.put(R.id.iv_position, 2);
        sViewsWithIds.put(R.id.bus_map_iv_location, 3);
    }

    public FragmentDemandChooseMapBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 0);
        // Requests 4 slots: the root plus the three ids listed in sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds);
        this.mapView = ((MapView) bindings[1]);
        this.busMapLocation = ((ImageView) bindings[3]);
        this.ivPosition = ((ImageView) bindings[2]);
        this.frameLayout = ((FrameLayout) bindings[0]);
        // Clears the tag that marked the root during mapping.
        this.frameLayout.setTag(null);
        setRootTag(view);
        // Leaves the binding pending with flag 1 and a rebind requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work until executeBindings resets the flags to 0.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable) {
        // The layout has no variables, so no id is ever accepted.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object,
                                    int fieldId) {
        // With 0 observed fields passed to super, no notification reaches a handler here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The read and the reset share one lock with invalidateAll, so a concurrent
            // invalidation either lands before the reset or sets the flags again afterwards.
            long l = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static FragmentDemandChooseMapBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Tag mismatch, including a missing tag, throws a RuntimeException rather than binding.
        if (!"layout/fragment_demand_choose_map_0".equals(view.getTag()))
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        return new FragmentDemandChooseMapBinding(bindingComponent, view);
    }
}
