/*
 * Holds typed references to the views of a scheduling detail row: a root layout, a row layout, and
 * name and status texts. mapBindings fills a 4-slot array from the root using the id table in the
 * static block, and the slots are cast into fields. invalidateAll queues a first pass.
 * executeBindings only resets dirtyFlags, since nothing is bound, and bind checks the root tag
 * before constructing.
 */
package com.alnevex.xxt.ruyue.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;

public class ItemSchedulingDetailBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    public final RelativeLayout rowLayout;
    @NonNull
    public final TextView nameText;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView statusText;
    private long dirtyFlags;

    public ItemSchedulingDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        // Four slots: the root at 0 is found by tag, and the row, name and status views fill slots
        // 1 to 3.
        Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewsWithIds);
        this.nameText = (TextView) bindings[2];
        this.statusText = (TextView) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        // Drops the root's binding tag once it has been mapped.
        this.rootLayout.setTag(null);
        this.rowLayout = (RelativeLayout) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the one bit that hasPendingBindings checks.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                // Pending from construction until the first executeBindings.
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable) {
        // No variables exist for this layout, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the pending state. The copied value is unused.
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemSchedulingDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Only a layout/item_schedulingdetail_0 tag is accepted. Any other tag throws a
        // RuntimeException naming it.
        if ("layout/item_schedulingdetail_0".equals(view.getTag())) {
            return new ItemSchedulingDetailBinding(component, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.rela, 1);
        viewsWithIds.put(R.id.item_schedulingdetail_name, 2);
        viewsWithIds.put(R.id.item_schedulingdetail_status, 3);
    }
}
