/*
 * Binds the views of one nearby bus list item: a LinearLayout root and six TextViews, each looked
 * up by id through sViewsWithIds. The layout carries no binding expressions, so executeBindings
 * only clears the dirty flags, and callers get typed fields from a single tree walk.
 * invalidateAll, hasPendingBindings and executeBindings share dirtyFlags under the instance lock.
 */
package com.alnevex.xxt.ruyue.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;

public class BusNearItemBinding extends ViewDataBinding {

    private static final IncludedLayouts includes = null;

    /**
     * Slots 1 to 6 come from ids, and slot 0, the root, is found by its layout tag. Field names
     * follow the ids loosely; for example, tvIcon holds item_bus_near_icon and tvText1 holds
     * text1.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.item_bus_near_icon, 1);
        sViewsWithIds.put(R.id.item_bus_near_name, 2);
        sViewsWithIds.put(R.id.text1, 3);
        sViewsWithIds.put(R.id.item_bus_near_number, 4);
        sViewsWithIds.put(R.id.item_bus_near_closeer, 5);
        sViewsWithIds.put(R.id.item_bus_near_distance, 6);
    }
    @NonNull
    public final TextView tvCloseer;
    @NonNull
    public final TextView tvDistance;
    @NonNull
    public final TextView tvIcon;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvNumber;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView tvText1;

    private long dirtyFlags = -1L;
    public BusNearItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count must be one more than the largest slot in sViewsWithIds, here 6 + 1 = 7, or
        // the array is too short for the mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, includes, sViewsWithIds);
        this.tvCloseer = (TextView) bindings[5];
        this.tvDistance = (TextView) bindings[6];
        this.tvIcon = (TextView) bindings[1];
        this.tvName = (TextView) bindings[2];
        this.tvNumber = (TextView) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvText1 = (TextView) bindings[3];
        setRootTag(root);
        // Here invalidateAll only marks the binding dirty, because the pass it schedules sets no
        // view property.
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
            // True from construction until the first executeBindings clears the flags.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable) {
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
            // Clearing the field under the lock is what makes hasPendingBindings return false
            // after a pass.
            this.dirtyFlags = 0;
        }
    }
    @NonNull
    public static BusNearItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag string must match the inflated layout exactly; otherwise the view belongs to a
        // different layout and binding stops here.
        if (!"layout/item_bus_near_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BusNearItemBinding(bindingComponent, view);
    }

}
