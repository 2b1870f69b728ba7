/*
 * Holds typed references to one bluetooth search list item: a FrameLayout root, a label TextView
 * located by its binding tag, and name and description TextViews located by id. Construction maps
 * the tree, drops the tags mapBindings relied on and records this binding on the root. It then
 * marks everything dirty, so the next executeBindings passes the label to
 * BindingAdapters.applyIconFont. With no variables and no watched fields, only invalidateAll sets
 * the dirty bit again.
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

public class BluetoothSearchItemBinding extends ViewDataBinding {

    private static final IncludedLayouts includes = null;

    /**
     * Holds only the id-located views: tv_item_name goes to slot 2 and tv_description to slot 3.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_item_name, 2);
        sViewsWithIds.put(R.id.tv_description, 3);
    }
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    public final TextView tvDescription;
    @NonNull
    public final TextView tvItemName;
    @NonNull
    public final TextView tvItemLabel;

    private long dirtyFlags = -1L;
    public BluetoothSearchItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includes, sViewsWithIds);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvDescription = (TextView) bindings[3];
        this.tvItemName = (TextView) bindings[2];
        this.tvItemLabel = (TextView) bindings[1];
        // tvItemLabel was found through a binding tag, so that tag is cleared; the id-located
        // views keep their tags.
        this.tvItemLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable) {
        // This layout declares no variable, so every id is refused and false tells the caller
        // nothing was set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // the fixed layout attributes are applied only after invalidateAll()
        if ((dirtyFlags & 0x1L) != 0) {
            // Runs only when bit 0x1 is set, which only invalidateAll does. A pass with no flags
            // leaves the label untouched.
            com.alnevex.xxt.ruyue.adapter2.BindingAdapters.applyIconFont(this.tvItemLabel, true);
        }
    }
    @NonNull
    public static BluetoothSearchItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any root whose tag is not this layout's, including a null tag, because
        // equals(null) is false.
        if (!"layout/item_bluetoothsearch_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BluetoothSearchItemBinding(bindingComponent, view);
    }

}
