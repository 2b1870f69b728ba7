/*
 * Wraps the empty-alert tip view tree and holds its footer container and the add-reminder text
 * view as public fields found by id at construction. No data is bound. The dirty flag is set on
 * construction and by invalidateAll, and executeBindings just clears it when the scheduled pass
 * runs. bind is the checked entry point and requires this layout's tag on the root.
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

/**
 * Binding for the view_tip_alert_empty layout: the root and its id-mapped views, with no expressions.
 */
public class ViewTipAlertEmptyBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // footer takes slot 1 and remind_footer_add takes slot 2, which are the indexes the
        // constructor reads back.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.footer, 1);
        sViewsWithIds.put(R.id.remind_footer_add, 2);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final RelativeLayout footer;
    @NonNull
    public final TextView remindFooterAdd;
    private long mDirtyFlags = -1;

    public ViewTipAlertEmptyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 3 slots: the root at 0 and the two mapped views at 1 and 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.footer = (RelativeLayout) bindings[1];
        this.remindFooterAdd = (TextView) bindings[2];
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so a pass is pending right after
        // construction.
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
        // Nothing can be set on this binding, so every variable id returns false.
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
    public static ViewTipAlertEmptyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/view_tip_alert_empty_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewTipAlertEmptyBinding(bindingComponent, view);
    }
}
