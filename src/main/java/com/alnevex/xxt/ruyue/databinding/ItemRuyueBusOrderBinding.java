/*
 * Holds typed references to the views of a bus order list item: order number, ticket count, times,
 * up and down stations, price, state and a small marker view. The constructor hands the root to
 * mapBindings, which returns a 10-slot array built with the id table in the static block. It then
 * casts the slots into fields and queues a first pass. executeBindings only clears dirtyFlags,
 * because no expression or adapter is applied here, and bind is the tag-checked entry point.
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

public class ItemRuyueBusOrderBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    public final LinearLayout rightLinear;
    @NonNull
    public final TextView downStationText;
    @NonNull
    public final TextView oidText;
    @NonNull
    public final TextView upStationText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView stateText;
    @NonNull
    public final TextView tickNumText;
    @NonNull
    public final TextView orderTimeText;
    @NonNull
    public final View ovalTopView;
    @NonNull
    private final LinearLayout rootLayout;
    private long dirtyFlags;

    public ItemRuyueBusOrderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        // Ten slots, 0 to 9. Slot 0 is the root found by tag, and slots 1 to 9 come from the
        // static table. Each cast below must match the view type at its slot, or it throws
        // ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 10, includes, viewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's binding tag after mapping.
        this.rootLayout.setTag(null);
        this.rightLinear = (LinearLayout) bindings[7];
        this.downStationText = (TextView) bindings[6];
        this.oidText = (TextView) bindings[1];
        this.upStationText = (TextView) bindings[3];
        this.priceText = (TextView) bindings[8];
        this.stateText = (TextView) bindings[9];
        this.tickNumText = (TextView) bindings[2];
        this.orderTimeText = (TextView) bindings[4];
        this.ovalTopView = (View) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the single bit read by hasPendingBindings. The rebind request runs
            // executeBindings later.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True after construction or invalidateAll, and false after a pass has run.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable) {
        // No variables are declared, so false is returned for any id and value.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is tracked, so no change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and zeroes the flags under the lock. There is no binding work to do with them.
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemRuyueBusOrderBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Accepts only the layout/item_ruyuebusorder_0 tag. Any other tag gives a RuntimeException
        // quoting that tag.
        if ("layout/item_ruyuebusorder_0".equals(view.getTag())) {
            return new ItemRuyueBusOrderBinding(component, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        // Maps each view id to a slot index. Every index must stay below the 10 passed to
        // mapBindings.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.tv_oid, 1);
        viewsWithIds.put(R.id.tv_tickNum, 2);
        viewsWithIds.put(R.id.tv_order_time, 3);
        viewsWithIds.put(R.id.tv_up_station, 4);
        viewsWithIds.put(R.id.view_oval_top, 5);
        viewsWithIds.put(R.id.tv_down_station, 6);
        viewsWithIds.put(R.id.right_linear, 7);
        viewsWithIds.put(R.id.tv_price, 8);
        viewsWithIds.put(R.id.tv_state, 9);
    }
}
