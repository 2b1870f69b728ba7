/*
 * Holds typed references to the views of the final stop item on a route list: a root layout, an
 * unselected marker and two station texts. mapBindings fills a 4-slot array, each slot is cast to
 * its field, and an initial pass is queued through invalidateAll. executeBindings merely clears
 * dirtyFlags because nothing is bound. bind gates construction on the root's layout tag.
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

public class ItemRouteStationEndBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    public final View noSelectView;
    @NonNull
    public final TextView selectedStationText;
    @NonNull
    public final TextView stationText;
    @NonNull
    private final LinearLayout rootLayout;
    private long dirtyFlags;

    public ItemRouteStationEndBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // All bits are set at first, and invalidateAll then narrows them to 1.
        this.dirtyFlags = -1L;
        // Four slots: the root at 0 is found by its tag, and the three ids listed in the static
        // block fill slots 1 to 3.
        Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.selectedStationText = (TextView) bindings[1];
        this.stationText = (TextView) bindings[3];
        this.noSelectView = (View) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true from construction until the first executeBindings zeroes the flags.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable) {
        // No variables exist here, so every call returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the pending state under the lock. The copied value is not used.
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemRouteStationEndBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Any other root tag, including none, ends in a RuntimeException quoting that tag.
        if ("layout/item_route_station_end_0".equals(view.getTag())) {
            return new ItemRouteStationEndBinding(component, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        // Uses the same view ids as the route station item, but here tv_station sits at slot 3.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.tv_selected_station, 1);
        viewsWithIds.put(R.id.v_no_select, 2);
        viewsWithIds.put(R.id.tv_station, 3);
    }
}
