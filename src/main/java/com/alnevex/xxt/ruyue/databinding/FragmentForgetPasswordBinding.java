/*
 * Binds a layout whose root FrameLayout contains one included layout, exposed as a
 * FragmentSystemUpdateWithRegBinding child binding. The constructor maps the root and the include,
 * registers the child as a contained binding, and schedules a rebind. Invalidation and pending
 * checks reach into the child, and executeBindings clears this binding's flags before running the
 * child's bindings. Bit 2 of the dirty flags stands for invalidate-all, and bit 1 is set when the
 * child reports its change with field id 0.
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

public class FragmentForgetPasswordBinding extends ViewDataBinding {
    /**
     * Sized 2 to match the binding array: slot 0 for the root and slot 1 for the include.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(2);
    /**
     * Left null because no view is looked up by id; the include is located through sIncludes.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * All bits set at start covers both the child-changed bit and the invalidate-all bit.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final FrameLayout frameLayout;
    @Nullable
    public final FragmentSystemUpdateWithRegBinding updateWithReg;

    static

    {
        // Declares that the view in slot 0 contains one include, fragment_system_update_with_reg,
        // whose binding is stored in slot 1.
        sIncludes.setIncludes(0, new String[]{"fragment_system_update_with_reg"}, new int[]{1}, new int[]{R.layout.fragment_system_update_with_reg});
        sViewsWithIds = null;
    }

    public FragmentForgetPasswordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // The 1 reserves one observed local field, id 0, which onFieldChange maps to the included
        // binding.
        super(bindingComponent, view, 1);
        Object[] bindings = mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds);
        this.updateWithReg = ((FragmentSystemUpdateWithRegBinding) bindings[1]);
        // Registers the child so the runtime can drive its bindings together with this one.
        setContainedBinding(this.updateWithReg);
        this.frameLayout = ((FrameLayout) bindings[0]);
        this.frameLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 2, the invalidate-all bit, rather than bit 1, which is kept for changes the
            // child reports.
            this.mDirtyFlags = 2L;
        }
        // Cascades the invalidation so the child also rebinds.
        this.updateWithReg.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) return true;
        }
        // The child's own pending work counts as this binding's, so a check reports true if either
        // level still has bits set.
        if (this.updateWithReg.hasPendingBindings()) return true;
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object,
                                    int fieldId) {
        // Local field 0 is the included binding; any other id is ignored.
        switch (localFieldId) {
            case 0:
                return onChangeUpdateBinding((FragmentSystemUpdateWithRegBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeUpdateBinding(FragmentSystemUpdateWithRegBinding binding, int fieldId) {
        switch (fieldId) {
            // Field id 0 sets bit 1 and returns true so a rebind follows; any other field id is
            // ignored.
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears this binding's flags before the child runs, so a change the child reports
            // while running sets them again.
            long l = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Runs the child's pending bindings; this binding has no expressions of its own.
        executeBindingsOn(this.updateWithReg);
    }

    @NonNull
    public static FragmentForgetPasswordBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; otherwise a RuntimeException is thrown.
        if (!"layout/fragment_forget_password_0".equals(view.getTag()))
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        return new FragmentForgetPasswordBinding(bindingComponent, view);
    }
}
