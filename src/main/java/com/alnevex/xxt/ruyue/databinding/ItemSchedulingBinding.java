/*
 * Holds typed references to the views of a scheduling list item and applies
 * BindingAdapters.applyIconFont to its name text on the first pass. mapBindings fills a 6-slot
 * array from the root, and the slots are cast into fields. invalidateAll queues that first pass.
 * executeBindings takes and clears dirtyFlags under the lock and runs the adapter only when bit 1
 * was set. bind checks the root tag before constructing.
 */
package com.alnevex.xxt.ruyue.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.adapter2.BindingAdapters;

public class ItemSchedulingBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    public final TextView txtText;
    @NonNull
    public final ImageView icoImage;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView numberText;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView carTypeText;
    private long dirtyFlags;

    public ItemSchedulingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        // Six slots. The root at 0 and nameText at 1 are found by tag, since the static table only
        // lists slots 2 to 5.
        Object[] bindings = mapBindings(bindingComponent, root, 6, includes, viewsWithIds);
        this.carTypeText = (TextView) bindings[5];
        this.icoImage = (ImageView) bindings[2];
        this.numberText = (TextView) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText = (TextView) bindings[1];
        // Clears the tag that located nameText, so it does not stay on the view.
        this.nameText.setTag(null);
        this.txtText = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks the icon-font pass as due. hasPendingBindings reports true until
            // executeBindings runs.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                // True from construction until the first pass clears the flags.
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
        // No fields are observed, so nothing here triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copies and clears the flags together under the lock, so a concurrent invalidateAll
            // is kept for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Example: flags 1 after construction give 1 & 1 = 1, so the icon font is applied once.
        // Later passes see 0 and skip it until invalidateAll runs again.
        if ((dirtyFlags & 1) != 0) {
            BindingAdapters.applyIconFont(this.nameText, true);
        }
    }

    @NonNull
    public static ItemSchedulingBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Rejects any root whose tag isn't layout/item_scheduling_0 with a RuntimeException that
        // names the tag.
        if ("layout/item_scheduling_0".equals(view.getTag())) {
            return new ItemSchedulingBinding(component, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.item_scheduling_ico, 2);
        viewsWithIds.put(R.id.txt, 3);
        viewsWithIds.put(R.id.item_scheduling_number, 4);
        viewsWithIds.put(R.id.item_scheduling_car_type, 5);
    }
}
