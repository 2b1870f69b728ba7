/*
 * Holds typed references to the views of a search history item and applies
 * BindingAdapters.applyIconFont to its two text lines on the first pass. mapBindings fills a
 * 5-slot array, and only slots 3 and 4 come from the id table. The root and both text lines are
 * found by tag, which is then cleared. invalidateAll sets dirtyFlags and asks for a rebind.
 * executeBindings takes and zeroes the flags under the lock and runs the adapter only when bit 1
 * was set.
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
import com.alnevex.xxt.ruyue.adapter2.BindingAdapters;

public class ItemSearchHistoryBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView roundNameText;
    @NonNull
    public final RelativeLayout roundLayout;
    @NonNull
    public final TextView secondText;
    @NonNull
    private final RelativeLayout rootLayout;
    private long dirtyFlags;

    public ItemSearchHistoryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        // Five slots, 0 to 4, of which the static table covers only 3 and 4.
        Object[] bindings = mapBindings(bindingComponent, root, 5, includes, viewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstText = (TextView) bindings[1];
        // Slots 1 and 2 were located by tag, so each tag is cleared after use.
        this.firstText.setTag(null);
        this.roundNameText = (TextView) bindings[4];
        this.roundLayout = (RelativeLayout) bindings[3];
        this.secondText = (TextView) bindings[2];
        this.secondText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks the icon-font pass as due.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first pass clears the flags.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable) {
        // No variables are declared, so any id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copies and zeroes the flags under the lock. An invalidateAll that arrives later sets
            // a new bit for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // With flags 1, both text lines get the icon font. With flags 0, nothing happens.
        if ((dirtyFlags & 1) != 0) {
            BindingAdapters.applyIconFont(this.firstText, true);
            BindingAdapters.applyIconFont(this.secondText, true);
        }
    }

    @NonNull
    public static ItemSearchHistoryBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Any tag other than layout/item_search_history_0 throws a RuntimeException naming it.
        if ("layout/item_search_history_0".equals(view.getTag())) {
            return new ItemSearchHistoryBinding(component, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.round_rela, 3);
        viewsWithIds.put(R.id.round_name, 4);
    }
}
