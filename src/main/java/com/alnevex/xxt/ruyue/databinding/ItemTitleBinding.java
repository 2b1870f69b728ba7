/*
 * Binds the item_title layout, a root RelativeLayout holding one title TextView, to typed fields.
 * The constructor fetches both views with mapBindings, stores them, tags the root with this
 * binding and marks a rebind pending. With no variables or observed fields, a rebind only clears
 * the dirty flags. Instances are made through bind after the root's tag is checked.
 */
package com.alnevex.xxt.ruyue.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;

public class ItemTitleBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    public final TextView itemTvTitle;
    @NonNull
    private final RelativeLayout root;
    // runtime
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.item_tv_title,1);
    }

    public ItemTitleBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {

        super(bindingComponent, root, 0);

        final Object[] bindings = mapBindings(bindingComponent,root,2, sIncludes, sViewsWithIds);

        this.itemTvTitle = (TextView) bindings[1];
        this.root = (RelativeLayout) bindings[0];
        // The root's tag is cleared once the view is stored. setRootTag then uses the
        // constructor's View parameter, which shadows the private root field.
        this.root.setTag(null);

        setRootTag(root);

        invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable) {
        // No variable ids exist for this layout, so every call reports that nothing was set.
        return false;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemTitleBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout passes. Any other value, including null, throws.
        if (!"layout/item_title_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemTitleBinding(bindingComponent, view);
    }
}
