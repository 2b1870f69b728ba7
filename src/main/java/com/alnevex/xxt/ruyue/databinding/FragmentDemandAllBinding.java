/*
 * Binds the inflated demand-list fragment layout to typed fields for its root FrameLayout, a
 * TabLayout, a ViewPager and a button. The constructor fills all four in one mapBindings pass and
 * schedules a rebind. The layout has no variables or observed fields, so each rebind only resets
 * the dirty flags.
 */
package com.alnevex.xxt.ruyue.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.alnevex.xxt.ruyue.R;

public class FragmentDemandAllBinding extends ViewDataBinding {
    @NonNull
    public final Button btnDiy;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Root of the layout, kept private because callers reach it through the binding's root.
     */
    @NonNull
    private final FrameLayout frameLayout;
    @NonNull
    public final TabLayout slidingTabs;
    @NonNull
    public final ViewPager viewPager;
    /**
     * All bits set at construction, so pending bindings are reported until the first
     * executeBindings clears them.
     */
    private long mDirtyFlags = -1L;

    static {
        // Slot indices must agree with the casts in the constructor: sliding_tabs2 goes to slot 1,
        // viewpager12 to 2 and btn_diy to 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sliding_tabs2, 1);
        sViewsWithIds.put(R.id.viewpager12, 2);
        sViewsWithIds.put(R.id.btn_diy, 3);
    }

    public FragmentDemandAllBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 0);
        // Allocates 4 slots, one more than the highest index in sViewsWithIds, because slot 0
        // holds the root FrameLayout.
        Object[] bindings = mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds);
        this.btnDiy = ((Button) bindings[3]);
        this.frameLayout = ((FrameLayout) bindings[0]);
        // Drops the layout tag the root carried for matching during mapping.
        this.frameLayout.setTag(null);
        this.slidingTabs = ((TabLayout) bindings[1]);
        this.viewPager = ((ViewPager) bindings[2]);
        setRootTag(view);
        // Sets the flags to 1 and posts a rebind, so the binding starts out pending.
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
            // True while any flag bit is set; executeBindings is the only place that clears them.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable) {
        // Every variable id is rejected because the layout declares none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object,
                                    int fieldId) {
        // Nothing is observed (0 was passed to super), so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are copied and zeroed inside the lock, and the copy goes unused because
            // there is nothing to bind.
            long l = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static FragmentDemandAllBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag is not this layout's tag, null included, raises a RuntimeException
        // instead of being wrapped.
        if (!"layout/fragment_demand_all_0".equals(view.getTag()))
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        return new FragmentDemandAllBinding(bindingComponent, view);
    }
}
