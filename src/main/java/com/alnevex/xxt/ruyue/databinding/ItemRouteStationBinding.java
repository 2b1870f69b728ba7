/*
 * Holds typed references to the views of a route station list item: a root layout, upper and lower
 * line views, an unselected marker and two station texts. The constructor fills a 6-slot array
 * through mapBindings, casts each slot to its field and queues an initial pass through
 * invalidateAll. executeBindings only clears dirtyFlags, since no expression or adapter is
 * applied. bind checks the root tag before constructing.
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

public class ItemRouteStationBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final View lineUpView;
    @NonNull
    public final View noSelectView;
    @NonNull
    public final TextView selectedStationText;
    @NonNull
    public final TextView stationText;
    @NonNull
    public final View lineDownView;
    private long dirtyFlags;

    public ItemRouteStationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        // Six slots, 0 to 5. The static table places the five id-carrying views at 1 to 5, and the
        // root at 0 is found by its tag.
        Object[] bindings = mapBindings(bindingComponent, root, 6, includes, viewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's binding tag once mapBindings has located it.
        this.rootLayout.setTag(null);
        this.selectedStationText = (TextView) bindings[2];
        this.stationText = (TextView) bindings[5];
        this.lineDownView = (View) bindings[4];
        this.lineUpView = (View) bindings[1];
        this.noSelectView = (View) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the only bit in use, so hasPendingBindings reports true until the next
            // executeBindings.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable) {
        // This layout declares no variables, so any id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Just resets the flags to 0 under the lock. The copied value goes unused because there is
        // nothing to bind.
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemRouteStationBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // A root not tagged layout/item_route_station_0 makes this throw, with the actual tag in
        // the message.
        if ("layout/item_route_station_0".equals(view.getTag())) {
            return new ItemRouteStationBinding(component, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.v_line_up, 1);
        viewsWithIds.put(R.id.tv_selected_station, 2);
        viewsWithIds.put(R.id.v_no_select, 3);
        viewsWithIds.put(R.id.v_line_down, 4);
        viewsWithIds.put(R.id.tv_station, 5);
    }
}
