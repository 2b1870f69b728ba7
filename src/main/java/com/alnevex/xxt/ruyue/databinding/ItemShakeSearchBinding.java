/*
 * Holds typed references to the views of a shake search result item: a root frame and four text
 * views. mapBindings fills a 5-slot array, with the root at 0 found by tag and the texts at 1 to 4
 * placed by the id table, and each slot is cast into its field. invalidateAll queues a first pass,
 * and executeBindings only clears dirtyFlags, as nothing is bound. bind checks the root tag before
 * constructing.
 */
package com.alnevex.xxt.ruyue.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;

public class ItemShakeSearchBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    public final TextView closerText;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final TextView distanceText;
    @NonNull
    public final TextView itemNameText;
    @NonNull
    private final FrameLayout rootFrame;
    private long dirtyFlags;

    public ItemShakeSearchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        // Five slots. Each cast below must match the view type at its slot, or a
        // ClassCastException follows.
        Object[] bindings = mapBindings(bindingComponent, root, 5, includes, viewsWithIds);
        this.rootFrame = (FrameLayout) bindings[0];
        // Clears the root's binding tag after mapping.
        this.rootFrame.setTag(null);
        this.closerText = (TextView) bindings[3];
        this.descriptionText = (TextView) bindings[2];
        this.distanceText = (TextView) bindings[4];
        this.itemNameText = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the only bit in use and requests a rebind that will clear it.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable) {
        // No variables are declared, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flags under the lock, since there is nothing to bind.
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemShakeSearchBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Accepts only a root tagged layout/item_shakesearch_0. Any other tag throws a
        // RuntimeException quoting it.
        if ("layout/item_shakesearch_0".equals(view.getTag())) {
            return new ItemShakeSearchBinding(component, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.tv_item_name, 1);
        viewsWithIds.put(R.id.tv_description, 2);
        viewsWithIds.put(R.id.tv_closer, 3);
        viewsWithIds.put(R.id.tv_distance, 4);
    }
}
