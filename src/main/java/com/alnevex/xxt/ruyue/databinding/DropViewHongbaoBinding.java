/*
 * Wraps the single-image drop view: the constructor finds the FrameLayout root and its one
 * ImageView through mapBindings and keeps them as fields. The binding carries no expressions, so
 * its whole lifecycle is the dirty flag, which invalidateAll sets and executeBindings clears.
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

import com.alnevex.xxt.ruyue.R;

/**
 * Binding for the view_dropview_hongbao layout: the root and its id-mapped views, with no expressions.
 */
public class DropViewHongbaoBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only one id is mapped, giving slot 1. With the root in slot 0, mapBindings is asked for
        // 2 slots.
        sViewsWithIds.put(R.id.hongbao_image, 1);
    }
    // views
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    public final ImageView hongbaoImage;
    /**
     * The value -1 has every bit set, so hasPendingBindings reports true from construction until
     * the first executeBindings clears it.
     */
    private long mDirtyFlags = -1;

    public DropViewHongbaoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.hongbaoImage = (ImageView) bindings[1];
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
        // Returns true only while mDirtyFlags is non-zero. The check is made under the same lock
        // that invalidateAll and executeBindings use, so it never reads a half-updated flag.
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
    public static DropViewHongbaoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/view_dropview_hongbao_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DropViewHongbaoBinding(bindingComponent, view);
    }
}
