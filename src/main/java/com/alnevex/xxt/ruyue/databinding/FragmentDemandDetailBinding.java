/*
 * Binds the demand-detail fragment layout to typed fields for its root CoordinatorLayout, a
 * FrameLayout, a ConditionRecyclerView and a button. The constructor gathers them in one
 * mapBindings pass and schedules a rebind. The layout has no variables or observed fields, so
 * executeBindings only resets the dirty flags.
 */
package com.alnevex.xxt.ruyue.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.widget.ConditionRecyclerView;

public class FragmentDemandDetailBinding extends ViewDataBinding {
    @NonNull
    public final Button btnDiy;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table that mapBindings fills from; the slot numbers here must match the
     * constructor's casts.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final CoordinatorLayout coordinator;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final ConditionRecyclerView recycleDemand;
    /**
     * All bits are set initially, so hasPendingBindings is already true when the constructor runs
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    static

    {
        // frame_layout takes slot 1, recycle_demand slot 2 and btn_diy slot 3.
        sViewsWithIds.put(R.id.frame_layout, 1);
        sViewsWithIds.put(R.id.recycle_demand, 2);
        sViewsWithIds.put(R.id.btn_diy, 3);
    }

    public FragmentDemandDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 0);
        // Four slots: 0 for the root CoordinatorLayout and 1 to 3 for the mapped ids.
        Object[] bindings = mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds);
        this.btnDiy = ((Button) bindings[3]);
        this.coordinator = ((CoordinatorLayout) bindings[0]);
        // Clears the root's layout tag after mapping has used it.
        this.coordinator.setTag(null);
        this.frameLayout = ((FrameLayout) bindings[1]);
        this.recycleDemand = ((ConditionRecyclerView) bindings[2]);
        setRootTag(view);
        // Sets flag 1 and posts a rebind, which here binds nothing and only clears the flag.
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
            // Any non-zero flag means a rebind is still outstanding.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable) {
        // Always declines, because this layout exposes no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object,
                                    int fieldId) {
        // Nothing is registered for observation (0 passed to super), so this always returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Takes and zeroes the flags atomically under the lock; there are no expressions to
            // evaluate with the copy.
            long l = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static FragmentDemandDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; any other tag or null throws.
        if (!"layout/fragment_demand_detail_0".equals(view.getTag()))
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        return new FragmentDemandDetailBinding(bindingComponent, view);
    }
}
