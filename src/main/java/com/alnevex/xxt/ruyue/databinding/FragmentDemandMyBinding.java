/*
 * Binds the "my demand" fragment layout, a root FrameLayout holding one ConditionRecyclerView, to
 * typed fields. The constructor gets both views from one mapBindings call and requests a rebind.
 * No variables or observed fields exist, so rebinding only clears the dirty flags.
 */
package com.alnevex.xxt.ruyue.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.widget.ConditionRecyclerView;

public class FragmentDemandMyBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds a single entry that places recycle_my_demand in slot 1.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * All bits set at first, so the binding is pending from the start.
     */
    private long mDirtyFlags = -1L;

    /**
     * Private root view, taken from slot 0.
     */
    @NonNull
    private final FrameLayout frameLayout;
    @NonNull
    public final ConditionRecyclerView recycleMyDemand;

    static

    {
        sViewsWithIds.put(R.id.recycle_my_demand, 1);
    }

    public FragmentDemandMyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 0);
        // Two slots: the root at 0 and the recycler at 1.
        Object[] bindings = mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds);
        this.frameLayout = ((FrameLayout) bindings[0]);
        // Drops the root's layout tag once mapping has matched it.
        this.frameLayout.setTag(null);
        this.recycleMyDemand = ((ConditionRecyclerView) bindings[1]);
        setRootTag(view);
        // Leaves flag 1 set and a rebind scheduled, which binds nothing.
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
            // True until executeBindings resets the flags to 0.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable) {
        // Every id is rejected because the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object,
                                    int fieldId) {
        // Zero observed fields were passed to super, so no change is handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears the flags under the lock; the copied value is not used further.
            long l = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static FragmentDemandMyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws unless the view carries this layout's tag; a null tag fails too.
        if (!"layout/fragment_demand_my_0".equals(view.getTag()))
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        return new FragmentDemandMyBinding(bindingComponent, view);
    }
}
