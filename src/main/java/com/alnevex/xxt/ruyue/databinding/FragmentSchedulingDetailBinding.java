/*
 * Wraps an inflated layout whose LinearLayout root holds an ImageView, a TextView and a
 * ConditionRecyclerView, and exposes those three as public fields. The constructor resolves the
 * views once through mapBindings, stores this binding on the root and schedules a first rebind.
 * bind() is the checked way to wrap a view that is already inflated. No variables or observable
 * fields exist, so the dirty flag is the only state, and executeBindings only clears it.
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
import com.alnevex.xxt.ruyue.widget.ConditionRecyclerView;

/**
 * Binding for the fragment_scheduling_detail layout: the root and its id-mapped views, with no expressions.
 */
public class FragmentSchedulingDetailBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id maps to its slot in the array that mapBindings returns. Slot 0 is reserved for
        // the root, so three ids take slots 1 to 3 and the array needs 4 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_icon, 1);
        sViewsWithIds.put(R.id.detail_name, 2);
        sViewsWithIds.put(R.id.detail_list, 3);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final TextView detailName;
    @NonNull
    public final ConditionRecyclerView detailList;
    /**
     * Starts with every bit set. The constructor's call to invalidateAll narrows it to the single
     * bit 0x1 before any rebind runs.
     */
    private long mDirtyFlags = -1;

    public FragmentSchedulingDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the layout tag on the root once mapping is done.
        this.rootLayout.setTag(null);
        this.ivIcon = (ImageView) bindings[1];
        this.detailName = (TextView) bindings[2];
        this.detailList = (ConditionRecyclerView) bindings[3];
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
            // The flag is non-zero from construction or invalidateAll until executeBindings resets
            // it.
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
    public static FragmentSchedulingDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/fragment_scheduling_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSchedulingDetailBinding(bindingComponent, view);
    }
}
