/*
 * Wraps a popup-menu view tree. The constructor pulls the outer and inner menu containers, the
 * close text view and four option rows out of the hierarchy by id and stores them as public fields
 * for callers to wire up. No values flow into the views: invalidateAll and executeBindings only
 * set and clear the dirty flag, so the binding engine sees a completed pass. bind checks the
 * root's layout tag before building the instance.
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

/**
 * Binding for the view_menu layout: the root and its id-mapped views, with no expressions.
 */
public class ViewMenuBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven ids take slots 1 to 7 in order, and the constructor's casts depend on the same
        // numbering.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.popup_menu_rela, 1);
        sViewsWithIds.put(R.id.popup_menu_linear, 2);
        sViewsWithIds.put(R.id.close_tv, 3);
        sViewsWithIds.put(R.id.all_linear, 4);
        sViewsWithIds.put(R.id.bus_linear, 5);
        sViewsWithIds.put(R.id.metro_linear, 6);
        sViewsWithIds.put(R.id.water_bus_linear, 7);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final RelativeLayout popupMenuRela;
    @NonNull
    public final LinearLayout popupMenuLinear;
    @NonNull
    public final TextView closeTv;
    @NonNull
    public final LinearLayout allLinear;
    @NonNull
    public final LinearLayout busLinear;
    @NonNull
    public final LinearLayout metroLinear;
    @NonNull
    public final LinearLayout waterBusLinear;
    /**
     * -1 sets all bits, so the binding counts as pending from the first moment. The constructor
     * then resets it to 0x1 through invalidateAll.
     */
    private long mDirtyFlags = -1;

    public ViewMenuBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 8 slots: one for the root and one for each id above. Every slot index in the map must be
        // below this size.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Each cast must match the widget type in the layout for that id, or a ClassCastException
        // is thrown here.
        this.popupMenuRela = (RelativeLayout) bindings[1];
        this.popupMenuLinear = (LinearLayout) bindings[2];
        this.closeTv = (TextView) bindings[3];
        this.allLinear = (LinearLayout) bindings[4];
        this.busLinear = (LinearLayout) bindings[5];
        this.metroLinear = (LinearLayout) bindings[6];
        this.waterBusLinear = (LinearLayout) bindings[7];
        setRootTag(root);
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ViewMenuBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Compares against the tag the layout's root carries. Any other value, including null,
        // throws.
        if (!"layout/view_menu_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewMenuBinding(bindingComponent, view);
    }
}
