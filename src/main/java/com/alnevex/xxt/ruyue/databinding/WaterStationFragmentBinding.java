/*
 * Gives typed access to two buttons and a ConditionRecyclerView inside an inflated
 * fragment_water_station tree. The constructor gathers them in one mapBindings pass, casts each
 * slot and requests a rebind. Since the layout binds no expressions, executeBindings only clears
 * the dirty mark. hasPendingBindings reads that mark under the same lock.
 */
package com.alnevex.xxt.ruyue.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.widget.ConditionRecyclerView;

/**
 * Binding for the fragment_water_station layout: the root and its id-mapped views, with no expressions.
 */
public class WaterStationFragmentBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The two buttons take slots 1 and 2 and the list takes slot 3; the root keeps slot 0.
        sViewsWithIds.put(R.id.navi_button, 1);
        sViewsWithIds.put(R.id.h5_button, 2);
        sViewsWithIds.put(R.id.pass_route_list, 3);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final Button naviButton;
    @NonNull
    public final Button h5Button;
    @NonNull
    public final ConditionRecyclerView passRouteList;
    private long mDirtyFlags = -1;

    public WaterStationFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root plus the three mapped ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Drops the marker tag from the root after mapping.
        this.rootLayout.setTag(null);
        this.naviButton = (Button) bindings[1];
        this.h5Button = (Button) bindings[2];
        // Throws ClassCastException unless the view under this id is a ConditionRecyclerView or
        // one of its subclasses.
        this.passRouteList = (ConditionRecyclerView) bindings[3];
        setRootTag(root);
        // Starts with the mark at 1, so the binding is pending until the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so this returns false for any id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so changes are never reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears the mark only; the buttons and the list are left as they are.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static WaterStationFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws unless the view's tag is this layout's marker; an untagged view throws with
        // "null" in the message.
        if (!"layout/fragment_water_station_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WaterStationFragmentBinding(bindingComponent, view);
    }
}
