/*
 * Binds the demand fragment layout, whose root LinearLayout holds two label-and-container pairs
 * and a FrameLayout content area, to typed fields. The constructor resolves all six views in one
 * mapBindings pass and requests a rebind. No variables or observed fields exist, so
 * executeBindings only clears the dirty flags that invalidateAll sets.
 */
package com.alnevex.xxt.ruyue.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;

public class FragmentDemandBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each view id a fixed array slot; mapBindings looks views up by these ids and stores
     * each at its slot.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Initialised to all bits set, so the binding counts as pending from construction onwards.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    public final LinearLayout layoutAllDemand;
    @NonNull
    public final LinearLayout layoutMyDemand;
    @NonNull
    public final FrameLayout mainContent;
    /**
     * Root view, held privately; it is the view stored in slot 0.
     */
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView tvAllDemand;
    @NonNull
    public final TextView tvMyDemand;

    static

    {
        // The five entries fill slots 1 to 5: layout_all_demand 1, tv_all_demand 2,
        // layout_my_demand 3, tv_my_demand 4 and main_content 5.
        sViewsWithIds.put(R.id.layout_all_demand, 1);
        sViewsWithIds.put(R.id.tv_all_demand, 2);
        sViewsWithIds.put(R.id.layout_my_demand, 3);
        sViewsWithIds.put(R.id.tv_my_demand, 4);
        sViewsWithIds.put(R.id.main_content, 5);
    }

    public FragmentDemandBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 0);
        // Size 6 covers the root at slot 0 plus the five mapped ids; a smaller count would leave
        // the highest index outside the array.
        Object[] bindings = mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds);
        this.layoutAllDemand = ((LinearLayout) bindings[1]);
        this.layoutMyDemand = ((LinearLayout) bindings[3]);
        this.mainContent = ((FrameLayout) bindings[5]);
        this.rootLayout = ((LinearLayout) bindings[0]);
        // Removes the root's layout tag once mapping has matched it.
        this.rootLayout.setTag(null);
        this.tvAllDemand = ((TextView) bindings[2]);
        this.tvMyDemand = ((TextView) bindings[4]);
        setRootTag(view);
        // Resets the flags to 1 and schedules a rebind, so hasPendingBindings is true until that
        // rebind runs.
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
            // Any set bit counts as pending, whether from construction (all bits) or from
            // invalidateAll (bit 1).
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable) {
        // No variable ids exist in this layout, so every call is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object,
                                    int fieldId) {
        // Zero observed fields were registered with super, so there is never a change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are swapped to 0 under the same lock that invalidateAll uses; no views are
            // updated afterwards.
            long l = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static FragmentDemandBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag, otherwise the binding is refused with a
        // RuntimeException.
        if (!"layout/fragment_demand_0".equals(view.getTag()))
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        return new FragmentDemandBinding(bindingComponent, view);
    }
}
