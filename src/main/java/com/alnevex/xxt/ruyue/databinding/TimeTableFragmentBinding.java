/*
 * Binds the timetable layout's root, a name label and a list view into fields, with no values to
 * apply. mapBindings fills three slots: index 0 for the root linear layout, and 1 and 2 from the
 * id table. The dirty flag is only set by invalidateAll and cleared by executeBindings under the
 * lock, so hasPendingBindings is true only between those two calls.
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
import com.alnevex.xxt.ruyue.widget.ConditionRecyclerView;

public class TimeTableFragmentBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Pending bits: -1 at the start, 1 after invalidateAll and 0 after a pass. Guarded by the lock
     * on this.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout lnyRoot;
    @NonNull
    public final ConditionRecyclerView timeTableList;
    @NonNull
    public final TextView tvName;

    // View ids mapped to their index in the bindings array
    static {
        // Index 0 is the root, so the ids take 1 and 2. Both must stay below the 3 slots the
        // constructor requests.
        sViewsWithIds.put(R.id.tv_name, 1);
        sViewsWithIds.put(R.id.time_table_list, 2);
    }

    public TimeTableFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.lnyRoot = (LinearLayout) bindings[0];
        // The root's layout tag is cleared before setRootTag links the root to this binding.
        this.lnyRoot.setTag(null);
        this.timeTableList = (ConditionRecyclerView) bindings[2];
        this.tvName = (TextView) bindings[1];
        setRootTag(root);
        // Sets the flag and schedules a pass, which only clears it again.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable) {
        // No layout variables exist, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so nothing is handled on change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The pass only zeroes the flags under the lock, which makes hasPendingBindings false.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static TimeTableFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for the timetable layout is accepted. Any other tag, including null,
        // throws.
        if ("layout/fragment_time_table_0".equals(view.getTag())) {
            return new TimeTableFragmentBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
