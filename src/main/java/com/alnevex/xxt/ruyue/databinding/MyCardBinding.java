/*
 * Wraps the fragment_my_card layout, whose only non-root view is a ConditionRecyclerView. The
 * constructor fills a 2-slot array through mapBindings, slot 0 from the root's binding tag and
 * slot 1 by id, then calls invalidateAll. The pass in executeBindings only reads and clears the
 * locked dirty flags, so it sets nothing on either view.
 */
package com.alnevex.xxt.ruyue.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.widget.ConditionRecyclerView;

public class MyCardBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Starts with every bit set at -1 and holds 0x1 after the constructor's invalidateAll, until
     * the first pass zeroes it.
     */
    private long mDirtyFlags = -1;

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final ConditionRecyclerView cardRecyclerView;

    static {
        // Slot 1 is the only id-located view, so it keeps its own tag.
        sViewsWithIds.put(R.id.recycle, 1);
    }
    public MyCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Two slots: 0 for the root and 1 for the list view; a wrong view type in either makes its
        // cast throw ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, includes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Only the root was found by tag, so only its tag is cleared.
        this.rootLayout.setTag(null);
        this.cardRecyclerView = (ConditionRecyclerView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true until the first pass runs, even though that pass changes no view.
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable) {
        // No variables exist on this layout, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Resetting the flags is the whole pass: no flag test follows and no view is updated.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static MyCardBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view without this layout's tag, or with a null tag, is rejected with a
        // RuntimeException before construction.
        if (!"layout/fragment_my_card_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MyCardBinding(bindingComponent, view);
    }
}
