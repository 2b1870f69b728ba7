/*
 * Holds typed references to the bus-arrival dialog's five views, located by one pass of
 * mapBindings over the inflated tree and stored in final fields. The layout has no variables or
 * observables, so the rest of the class only keeps the pending-rebind flag. invalidateAll raises
 * it and requests a rebind, and executeBindings lowers it.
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

/**
 * Binding for the dialog_bus_coming layout: the root and its id-mapped views, with no expressions.
 */
public class DialogBusComingBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The numbers are slot indexes. Slot 0 is the LinearLayout root, so five ids give 6 slots,
        // which is the count passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_text, 1);
        sViewsWithIds.put(R.id.bus_icon, 2);
        sViewsWithIds.put(R.id.bus_text, 3);
        sViewsWithIds.put(R.id.detail_text, 4);
        sViewsWithIds.put(R.id.close_text, 5);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView busIcon;
    @NonNull
    public final TextView busText;
    @NonNull
    public final TextView detailText;
    @NonNull
    public final TextView closeText;
    private long mDirtyFlags = -1;

    public DialogBusComingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero local observable fields are registered, which is why onFieldChange has nothing to
        // handle and returns false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.busIcon = (ImageView) bindings[2];
        this.busText = (TextView) bindings[3];
        this.detailText = (TextView) bindings[4];
        this.closeText = (TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // All access to mDirtyFlags takes this object's lock, so a flag raised here on one thread
        // is seen by hasPendingBindings or executeBindings on another. The flag is set before
        // requestRebind so that the requested pass finds it dirty.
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
    public static DialogBusComingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/dialog_bus_coming_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogBusComingBinding(bindingComponent, view);
    }
}
