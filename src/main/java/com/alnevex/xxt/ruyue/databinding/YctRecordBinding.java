/*
 * Binds a layout made of a FrameLayout root and one ConditionRecyclerView exposed as recordList.
 * The constructor maps two slots, clears the root's layout tag, records the binding on the root
 * and calls invalidateAll. The scheduled pass has nothing to apply and only clears dirtyFlags,
 * which ends hasPendingBindings returning true.
 */
package com.alnevex.xxt.ruyue.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.widget.ConditionRecyclerView;

public class YctRecordBinding extends ViewDataBinding {

    private static final IncludedLayouts includes = null;

    /**
     * rv_record maps to slot 1; the FrameLayout root sits in slot 0 via its layout tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rv_record, 1);
    }
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    public final ConditionRecyclerView recordList;

    private long dirtyFlags = -1L;
    public YctRecordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Two slots, matching the root plus one mapped id.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, includes, sViewsWithIds);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Throws ClassCastException unless rv_record inflates as a ConditionRecyclerView.
        this.recordList = (ConditionRecyclerView) bindings[1];
        setRootTag(root);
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
            // Reads the flag under the same lock that invalidateAll and executeBindings use.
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
        // No observable fields are registered, since super received 0, so no change is ever
        // handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    @NonNull
    public static YctRecordBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag must name fragment_yct_record; a null or foreign tag throws before the
        // constructor runs.
        if (!"layout/fragment_yct_record_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new YctRecordBinding(bindingComponent, view);
    }

}
