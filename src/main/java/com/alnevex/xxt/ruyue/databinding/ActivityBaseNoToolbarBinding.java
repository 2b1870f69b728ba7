/*
 * Binds activity_base_no_toolbar, whose only bound view is the root frame, with no data
 * expressions. The constructor maps the root, attaches the binding to it and marks it dirty, and
 * executeBindings only clears that mark. The bind method checks the view's layout tag before it
 * builds a binding.
 */
package com.alnevex.xxt.ruyue.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Binding for the activity_base_no_toolbar layout: its root only, with no expressions.
 */
public class ActivityBaseNoToolbarBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Null because no child view is bound by id; only the root is mapped.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final FrameLayout frameLayout;
    /**
     * Begins at -1 so hasPendingBindings is true until the first executeBindings, which sets it to
     * 0.
     */
    private long mDirtyFlags = -1;

    public ActivityBaseNoToolbarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // A count of 1 leaves room for the root alone, at index 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.frameLayout = (FrameLayout) bindings[0];
        // Removes the layout tag from the root after mapping has used it.
        this.frameLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and asks for a rebind, which in this class only resets the flag.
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
        // The flag is read under the same lock that invalidateAll and executeBindings write it
        // under.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist in this layout, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Nothing to bind apart from clearing the dirty flag, because the layout has no expressions
     * and no view stub.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityBaseNoToolbarBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag must equal the layout key, or the method throws with the tag it found.
        if (!"layout/activity_base_no_toolbar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBaseNoToolbarBinding(bindingComponent, view);
    }
}
