/*
 * Binds a FrameLayout-rooted layout holding two AutoIncreaseTextView fields and a
 * ConditionRecyclerView. A four-slot array holds the root at slot 0, found by its binding tag, and
 * slots 1 to 3 from the id table. executeBindings only clears the dirty flags, so a rebind changes
 * no view; hasPendingBindings is true from construction until the first pass, and again after each
 * invalidateAll until the next pass.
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
import com.alnevex.xxt.ruyue.widget.AutoIncreaseTextView;
import com.alnevex.xxt.ruyue.widget.ConditionRecyclerView;

public class FragmentStatisticsBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // km text goes to slot 1, kg text to slot 2, the history list to slot 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title_km, 1);
        sViewsWithIds.put(R.id.tv_title_kg, 2);
        sViewsWithIds.put(R.id.lv_history, 3);
    }

    @NonNull
    public final ConditionRecyclerView historyList;

    @NonNull
    private final FrameLayout frameLayout;

    @NonNull
    public final AutoIncreaseTextView kmTextView;

    @NonNull
    public final AutoIncreaseTextView kgTextView;

    private long mDirtyFlags = -1L;

    public FragmentStatisticsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots: 0 is the root frame, and 1 to 3 follow the id table above.
        final Object[] fs = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.historyList = (ConditionRecyclerView) fs[3];
        this.frameLayout = (FrameLayout) fs[0];
        // Only the root's tag is cleared, since it is the only slot not taken from the id table.
        this.frameLayout.setTag(null);
        this.kmTextView = (AutoIncreaseTextView) fs[1];
        this.kgTextView = (AutoIncreaseTextView) fs[2];
        setRootTag(root);
        // Sets the flag to 1 and schedules a pass, which does nothing but reset the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable) {
        // No variables exist in this layout, so every id is turned down.
        return false;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // The super call registers zero observed fields, so no field change can force a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound here; zeroing the flags is the whole effect, and it is what makes
        // hasPendingBindings report false afterwards.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentStatisticsBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // A view whose tag is not this layout's root tag is turned down with a RuntimeException
        // naming the tag it found.
        if (!"layout/fragment_statistics_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentStatisticsBinding(bindingComponent, view);
    }
}
